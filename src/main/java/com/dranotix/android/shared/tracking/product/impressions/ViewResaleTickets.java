/*
 * Commerce tracking parameters labelled "View Resale Tickets"; the constructor only forwards the
 * builder and that label to CommerceParams, and it also exposes three public key names.
 */
package com.dranotix.android.shared.tracking.product.impressions;

import com.dranotix.android.shared.tracking.product.ProductParamBuilder;
import com.dranotix.android.shared.tracking.product.commerce.CommerceParams;

public class ViewResaleTickets extends CommerceParams {

    private static final String VIEW_RESALE_TIX = "View Resale Tickets";
    /**
     * Public key names for the result count and price range; nothing in this class puts them into
     * the parameters, so callers add them themselves.
     */
    public static final String NUMBER_OF_RESULTS = "Number of returned results";
    public static final String LOWEST_PRICE = "Lowest Price";
    public static final String HIGHEST_PRICE = "Highest Price";

    public ViewResaleTickets(ProductParamBuilder builder) {
        super(builder, VIEW_RESALE_TIX);
    }

}
