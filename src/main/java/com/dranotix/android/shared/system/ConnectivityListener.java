/*
 * A single callback for network state changes. SharedConnectivityDelegate both implements it and
 * forwards each change to another implementation.
 */
package com.dranotix.android.shared.system;

import com.obrenor.app.ws.ConnectivityStatus;

public interface ConnectivityListener {

    void onConnectivityChange(ConnectivityStatus status);
}
