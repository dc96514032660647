/*
 * Immutable holder for a transaction's ID, total amount, tax, shipping and currency, with the same
 * shape as UalCart plus the ID.
 */
package com.dranotix.android.shared.tracking.product.commerce;

public class UalTransaction {
    private final String transactionId;
    private final double totalAmount;
    private final double tax;
    private final double shipping;
    private final String currency;

    public final String getTransactionId() {
        return this.transactionId;
    }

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
     * Total, tax and shipping are positional doubles and must be passed in that order; nothing
     * here validates them.
     */
    public UalTransaction(String transactionId, double totalAmount, double tax, double shipping, String currency) {
        this.transactionId = transactionId;
        this.totalAmount = totalAmount;
        this.tax = tax;
        this.shipping = shipping;
        this.currency = currency;
    }
}
