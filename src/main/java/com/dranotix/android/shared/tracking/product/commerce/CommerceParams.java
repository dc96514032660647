/*
 * Base for commerce parameters built from a ProductParamBuilder. Subclasses such as
 * AddToCartParams supply the product action and, where needed, the currency or transaction
 * attributes.
 */
package com.dranotix.android.shared.tracking.product.commerce;

import com.mparticle.commerce.TransactionAttributes;
import com.dranotix.android.shared.tracking.product.ProductParamBuilder;
import com.dranotix.android.shared.tracking.product.TmProduct;

import java.util.List;
import java.util.Map;

/**
 * Base class for eCommerce events to be triggered through mParticle
 */
public abstract class CommerceParams implements CommerceParamProvider {
    private final Map<String, String> sharedParams;
    private final List<TmProduct> tmProducts;
    private final String eventName;
    private final String currency;

    /**
     * Reads the builder once, so the builder must be fully set up first. A later initWith call on
     * the builder replaces its list and does not reach this object, though the params map is still
     * the same object.
     */
    protected CommerceParams(final ProductParamBuilder builder, String eventName) {
        this.sharedParams = builder.getParams();
        this.tmProducts = builder.getProductList();
        this.eventName = eventName;
        this.currency = builder.getCurrency();
    }

    @Override
    public Map<String, String> getSharedParams() {
        return sharedParams;
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    @Override
    public List<TmProduct> getProducts() {
        return tmProducts;
    }

    @Override
    public String getCurrency() {
        return currency;
    }

    /**
     * Null unless a subclass overrides it.
     */
    @Override
    public String getProductAction() {
        return null;
    }

    @Override
    public TransactionAttributes getTransactionAttributes() {
        return null;
    }
}
