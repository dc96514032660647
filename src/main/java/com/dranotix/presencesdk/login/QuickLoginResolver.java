/*
 * Decides from ConfigManager whether quick login applies: quick login must be on and not disabled,
 * and modern accounts must be enabled for the host or the team back end.
 */
package com.dranotix.presencesdk.login;

import android.content.Context;

/**
 * Whether the login runs as a quick login on modern accounts (then the team login asks to link
 * the host account next).
 */
class QuickLoginResolver {
    private final Context mContext;

    QuickLoginResolver(Context context) {
        mContext = context;
    }

    boolean isQuickLoginAndModernAccounts() {
        ConfigManager configManager = ConfigManager.getInstance(mContext);
        return configManager.getQuickLogin() && !configManager.getDisableQuickLogin()
                && (configManager.mHostLoginModernAccountsEnabled || configManager.mArchticsLoginModernAccountsEnabled);
    }
}
