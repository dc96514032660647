/*
 * Accumulates the three inputs a CommerceParams subclass reads when it is constructed: an event
 * parameter map, a currency and a list of TmProduct. Each initWith method sets the currency and
 * then replaces the product list, so the last one called wins. The offer and ticket variants pass
 * the current params map to TmProduct, so eventParams must be called first for their products to
 * pick up event name, ID, category and country. The upsell variant ignores params.
 */
package com.dranotix.android.shared.tracking.product;

import com.obrenor.app.model.ReserveTicketsParams;
import com.obrenor.app.model.UpsellCartItem;
import com.obrenor.app.model.resale.Offer;

import java.util.List;
import java.util.Map;

public class ProductParamBuilder {
    public static final String PRODUCT_TYPE = "Product Type";
    protected static final String INVENTORY_TYPE = "Inventory Type";
    public static final String IS_RESALE = "isResale";
    protected static final String PRODUCT_VARIANT = "variant";

    protected static final String TICKET_TYPE = "Ticket Type";
    protected static final String SECTION = "Section";
    protected static final String ROW = "Row";
    protected static final String SEAT = "Seat";

    /**
     * Held as the caller's map object, not a copy, and handed on as is to CommerceParams.
     */
    protected Map<String, String> params;
    private List<TmProduct> productList;
    private String currency;

    public ProductParamBuilder eventParams(Map<String, String> evars) {
        this.params = evars;
        return this;
    }

    public ProductParamBuilder initWithOffers(List<? extends Offer> offers, String currency) {
        currency(currency);
        productList = TmProduct.fromOffers(offers, params);
        return this;
    }

    public ProductParamBuilder initWithTickets(ReserveTicketsParams tickets, String currency) {
        currency(currency);
        productList = TmProduct.fromTicketSelections(tickets, params);
        return this;
    }

    public ProductParamBuilder currency(String currency) {
        this.currency = currency;
        return this;
    }

    public ProductParamBuilder initWithUpsells(List<UpsellCartItem> addons, String currency) {
        currency(currency);
        productList = TmProduct.fromUpsells(addons);
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public List<TmProduct> getProductList() {
        return productList;
    }

    public String getCurrency() {
        return currency;
    }
}
