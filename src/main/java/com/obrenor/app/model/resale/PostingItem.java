package com.obrenor.app.model.resale;

import java.io.Serializable;

/**
 * One ticket listed in a resale posting.
 */
public class PostingItem implements Serializable {
}
