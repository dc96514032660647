/*
 * Outcome callbacks for FusedLocator. A request that completes calls exactly one of the two
 * methods.
 */
package com.dranotix.android.shared.system;

import android.location.Location;

public interface LocatorListener {

    void locationFound(Location location);

    void locationFailed();
}
