package com.obrenor.app.model.resale;

import java.io.Serializable;

/**
 * A payment applied to a resale cart.
 */
public class Payment implements Serializable {
}
