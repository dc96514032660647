/*
 * Holder for one product's name, ID, variant, category, price, quantity and string attributes: the
 * same fields as TmProduct but without a brand. The fields are final and are only read through
 * getters.
 */
package com.dranotix.android.shared.tracking.product.commerce;

import java.util.Map;

public class UalProduct {
    private final String name;
    private final String id;
    private final String variant;
    private final String category;
    private final double price;
    private final int quantity;
    /**
     * Stored as passed, so later changes to the caller's map show through getAttributes.
     */
    private final Map<String, String> attributes;

    public final String getName() {
        return this.name;
    }

    public final String getId() {
        return this.id;
    }

    public final String getVariant() {
        return this.variant;
    }

    public final String getCategory() {
        return this.category;
    }

    public final double getPrice() {
        return this.price;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final Map<String, String> getAttributes() {
        return this.attributes;
    }

    /**
     * The arguments are positional, and name, id, variant and category are all strings, so their
     * order must match exactly.
     */
    public UalProduct(String name, String id, String variant, String category, double price, int quantity, Map<String, String> attributes) {
        this.name = name;
        this.id = id;
        this.variant = variant;
        this.category = category;
        this.price = price;
        this.quantity = quantity;
        this.attributes = attributes;
    }
}
