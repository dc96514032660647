package com.obrenor.app.model;

import java.io.Serializable;

/**
 * An image shown in a ticket insurance offer.
 */
public class InsuranceImage implements Serializable {
}
