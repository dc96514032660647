package com.dranotix.android.shared.tracking.product.commerce;

import com.dranotix.android.shared.tracking.product.ProductParamBuilder;

/**
 * Implementation of {@link CommerceParams} for the Find Tickets / Product Impression event
 */
public class ProductViewsParams extends CommerceParams {
    //MP event name constants
    private static String EVENT_NAME = "Best Available - Find Tickets";

    /**
     * Uses the currency set on the builder. There is no transaction attributes override, so the
     * inherited null applies.
     */
    public ProductViewsParams(final ProductParamBuilder builder) {
        super(builder, EVENT_NAME);
    }

    @Override
    public String getProductAction() {
        return "view_detail";
    }
}
