package com.obrenor.app.model;

import java.io.Serializable;

/**
 * One element (text, link, image) of a ticket insurance offer's layout.
 */
public class UIElement implements Serializable {
}
