/*
 * Add-to-cart commerce parameters. Product and shared data come from the ProductParamBuilder, the
 * action is "add_to_cart", and no transaction attributes are sent.
 */
package com.dranotix.android.shared.tracking.product.commerce;

import com.mparticle.commerce.TransactionAttributes;
import com.dranotix.android.shared.tracking.product.ProductParamBuilder;

/**
 * Implementation of {@link CommerceParams} for the Add To Cart event
 */
public class AddToCartParams extends CommerceParams {
    //MP event name constants
    private static String EVENT_NAME = "Add to Cart";

    /**
     * Set from the constructor argument, so getCurrency returns this value and ignores any
     * currency set on the builder.
     */
    private String currency;

    public AddToCartParams(final ProductParamBuilder builder, String currency) {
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

    @Override
    public TransactionAttributes getTransactionAttributes() {
        return null;
    }
}
