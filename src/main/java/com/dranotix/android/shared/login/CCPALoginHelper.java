/*
 * A known do-not-sell value is copied from a CCPALoginState into AppPreference and logged.
 * fromLogin changes only the log text, never what is stored.
 */
package com.dranotix.android.shared.login;

import android.content.Context;

import com.dranotix.android.shared.preferences.AppPreference;

import timber.log.Timber;

/**
 * Keeps the app's do-not-sell flag (read by the analytics and feedback SDK gates) in step with
 * the member's CCPA state. An unknown state leaves the stored flag as it is.
 */
public class CCPALoginHelper {

    private final Context context;

    public CCPALoginHelper(Context context) {
        this.context = context;
    }

    /**
     * @param fromLogin true when the state comes with the member's login, false for a consent
     *                  change made in the app
     */
    public void toLoginState(CCPALoginState state, boolean fromLogin) {
        if (state == null || state.getDoNotSell() == null) {
            return;
        }
        Timber.i("CCPA doNotSell=%s (from %s)", state.getDoNotSell(), fromLogin ? "login" : "consent");
        // getDoNotSell was checked for null above, so unboxing it for the boolean setter cannot
        // throw.
        AppPreference.setDoNotSell(context, state.getDoNotSell());
    }
}
