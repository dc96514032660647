/*
 * Immutable holder for a cart's total amount, tax, shipping and currency. Nothing here computes or
 * checks these values.
 */
package com.dranotix.android.shared.tracking.product.commerce;

public final class UalCart {
    private final double totalAmount;
    private final double tax;
    private final double shipping;
    private final String currency;

    public final double getTotalAmount() {
        return this.totalAmount;
    }

    public final double getTax() {
        return this.tax;
    }

    public final double getShipping() {
        return this.shipping;
    }

    public final String getCurrency() {
        return this.currency;
    }

    /**
     * The three doubles are positional, so callers must pass total, tax and shipping in that
     * order; passing them swapped still compiles.
     */
    public UalCart(double totalAmount, double tax, double shipping, String currency) {
        this.totalAmount = totalAmount;
        this.tax = tax;
        this.shipping = shipping;
        this.currency = currency;
    }
}
