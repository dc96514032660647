package com.obrenor.app.model.resale;

import java.io.Serializable;

/**
 * A warning the resale service attaches to a cart.
 */
public class Warning implements Serializable {
}
