/*
 * Callbacks that FetchOAuthTask runs on the main thread, at most one per execute call.
 */
package com.dranotix.android.shared;

public interface FetchOAuthListener {

    void onOAuthFetched();

    void onOAuthFailure();
}
