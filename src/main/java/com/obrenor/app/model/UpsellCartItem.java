/*
 * Holds one add-on line of a cart as read-only data: type, title, price and quantity. Nothing in
 * the class sets the fields, so a new instance holds nulls and a quantity of 0.
 */
package com.obrenor.app.model;

import java.io.Serializable;

/**
 * An add-on (e.g. parking) in the cart.
 */
public class UpsellCartItem extends AbstractEntity implements Serializable {

    private UpsellType type;
    private String title;
    private Price price;
    private int quantity;

    public UpsellCartItem() {
        super();
    }

    public UpsellType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public Price getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }
}
