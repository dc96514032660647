/*
 * Extends the shared connectivity delegate so each status change is first copied into two data
 * stores, the library's and the checkout module's, before the base class handles it.
 */
package com.dranotix.mobile.android.library.util;

import com.obrenor.app.ws.ConnectivityStatus;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.system.ConnectivityListener;
import com.dranotix.android.shared.system.SharedConnectivityDelegate;
import com.dranotix.mobile.android.library.AndroidLibToolkit;
import com.dranotix.mobile.android.library.checkout.Checkout;

public class ConnectivityHelper extends SharedConnectivityDelegate {
    public ConnectivityHelper(ConnectivityListener listener) {
        super(listener);
    }

    @Override
    public void onConnectivityChange(ConnectivityStatus connectivityStatus) {
        // Both stores are set ahead of the super call, so they already hold the new status when
        // the base handling runs.
        AndroidLibToolkit.getInstance().getDataManager().setConnectivityStatus(connectivityStatus);
        Checkout.getInstance(SharedToolkit.getApplicationContext())
                .getDataManager()
                .setConnectivityStatus(connectivityStatus);
        super.onConnectivityChange(connectivityStatus);
    }
}
