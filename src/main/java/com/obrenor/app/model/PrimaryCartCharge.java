package com.obrenor.app.model;

import java.io.Serializable;

/**
 * A charge on the primary (non-resale) part of a cart.
 */
public class PrimaryCartCharge implements Serializable {
}
