/*
 * Builds Intents that open PresenceLoginActivity, either plainly or marked with an action string
 * for the MFA flow.
 */
package com.dranotix.mobile.android.library.checkout.util;

import android.content.Context;
import android.content.Intent;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.views.PresenceLoginActivity;

import java.util.Map;

public class LoginUtil {
    public static final String MANAGE_PAYMENT_OPTIONS_FROM_ACCOUNT = "MANAGE_PAYMENT_OPTIONS_FROM_ACCOUNT";
    private static final String MFA_LOGIN_ACTION = "mfa_login_action";

    public static Intent getSignInIntent(Context context) {
        return new Intent(context, PresenceLoginActivity.class);
    }

    /**
     * The params are handed to SharedToolkit, not put into the Intent's extras, so they live in
     * that shared state while the Intent carries only the action. Call this again before each
     * launch if the params change.
     */
    public static Intent getSignInIntentWithMfa(Context context, Map<String, Object> params) {
        SharedToolkit.setMfaParams(params);
        final Intent intent = new Intent(context, PresenceLoginActivity.class);
        intent.setAction(MFA_LOGIN_ACTION);

        return intent;
    }
}
