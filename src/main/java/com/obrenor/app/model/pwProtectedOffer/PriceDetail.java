package com.obrenor.app.model.pwProtectedOffer;

import java.io.Serializable;

/**
 * One line of the breakdown of a password-protected offer's price.
 */
public class PriceDetail implements Serializable {
}
