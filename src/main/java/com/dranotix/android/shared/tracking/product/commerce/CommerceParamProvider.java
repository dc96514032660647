/*
 * Read-only view a CommerceTracker takes to log an event: its name, product action, shared string
 * map, products, transaction attributes and currency.
 */
package com.dranotix.android.shared.tracking.product.commerce;

import com.mparticle.commerce.TransactionAttributes;
import com.dranotix.android.shared.tracking.product.TmProduct;

import java.util.List;
import java.util.Map;

public interface CommerceParamProvider {

    Map<String, String> getSharedParams();

    String getEventName();

    String getProductAction();

    List<TmProduct> getProducts();

    TransactionAttributes getTransactionAttributes();

    String getCurrency();
}
