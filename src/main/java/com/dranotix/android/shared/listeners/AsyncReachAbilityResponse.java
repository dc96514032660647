/*
 * Receives the two flags produced when a reachability check finishes.
 */
package com.dranotix.android.shared.listeners;

public interface AsyncReachAbilityResponse {

    void onPostReachAbilityCheck(boolean isAutoLocation, boolean isReachable);
}
