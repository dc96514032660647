/*
 * Commerce params for a ticket upsell. They take products from the given ProductParamBuilder and
 * report a fixed event name and the currency passed in.
 */
package com.dranotix.android.shared.tracking;

import androidx.annotation.NonNull;

import com.dranotix.android.shared.tracking.product.ProductParamBuilder;
import com.dranotix.android.shared.tracking.product.commerce.CommerceParams;

/**
 * Commerce event for the add_to_cart action of a ticket upsell.
 */
public class PurchaseTicketUpsellParams extends CommerceParams {
    private static final String EVENT_NAME = "Purchase Ticket Upsell";

    /**
     * Kept exactly as given and returned unchanged by getCurrency.
     */
    private String currency;

    public PurchaseTicketUpsellParams(@NonNull ProductParamBuilder builder, @NonNull String currency) {
        super(builder, EVENT_NAME);
        this.currency = currency;

    }

    @Override
    public String getCurrency() {
        return currency;
    }

    @Override
    public String getProductAction() {
        return "add_to_cart";
    }
}
