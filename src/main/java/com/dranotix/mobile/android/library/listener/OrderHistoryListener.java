/*
 * Callbacks for an order-history request: the result on success, the error on failure, and finish.
 */
package com.dranotix.mobile.android.library.listener;

import com.obrenor.app.model.ui.AdapterListEvent;

public interface OrderHistoryListener {
    void onOrderHistorySuccess(AdapterListEvent adapterListEvent);

    void onOrderHistoryFailure(Throwable throwable);

    void onOrderHistoryFinish();
}
