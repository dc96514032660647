/*
 * Tells its listener whether fetching the market id succeeded or failed.
 */
package com.dranotix.android.shared.listeners;

public interface MarketIdChangeListener {

    void onSuccessFetchingMarketId();

    void onFailedFetchingMarketId();
}
