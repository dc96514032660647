/*
 * Builds the query parameter map for a modern accounts sign-in page of one back end. The
 * constructor fixes the configuration, locale and back end. mergeParameters then fills in the
 * language, the host or team values from ConfigManager and a fixed response_type, and lastly
 * copies the app's map over them.
 */
package com.dranotix.presencesdk.login;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Query parameters of a login page: the page's language and the backend's modern-accounts values
 * from the configuration (client, return address, scope, integrator, placement, visual presets,
 * site token), then the app's own parameters, which win over the defaults.
 */
class LoginQueryParametersFacade {
    static final String PARAM_LANGUAGE = "lang";

    private final ConfigManager mConfigManager;
    private final String mLocale;
    private final TMLoginApi.BackendName mBackendName;

    LoginQueryParametersFacade(ConfigManager configManager, String locale, TMLoginApi.BackendName backendName) {
        mConfigManager = configManager;
        mLocale = locale;
        mBackendName = backendName;
    }

    Map<String, String> mergeParameters(Map<String, String> appParameters) {
        Map<String, String> result = new HashMap<>();
        // A null or empty locale leaves lang out.
        if (mLocale != null && !mLocale.isEmpty()) {
            result.put(PARAM_LANGUAGE, mLocale);
        }
        // The sign-in page returns to <scheme>://login (host) or <scheme>://archticslogin (team),
        // the two hosts ModernAccountsLoginActivity reads.
        boolean host = mBackendName == TMLoginApi.BackendName.HOST;
        ConfigManager configManager = mConfigManager;
        // Each value comes from the HOST or the team (Archtics) field of the configuration;
        // putIfSet drops null or empty ones, so an unset field sends no key at all.
        putIfSet(result, "client_id", host ? configManager.mModernAccountsClientId : configManager.mArchticsModernAccountsClientId);
        String scheme = configManager.mModernAccountsRedirectScheme;
        putIfSet(result, "redirect_uri", TextUtils.isEmpty(scheme) ? null : scheme + (host ? "://login" : "://archticslogin"));
        putIfSet(result, "scope", host ? configManager.mModernAccountsScope : configManager.mArchticsModernAccountsScope);
        result.put("response_type", "code");
        putIfSet(result, "integratorId", host ? configManager.mModernAccountsIntegratorId : configManager.mArchticsModernAccountsIntegratorId);
        putIfSet(result, "placementId", host ? configManager.mModernAccountsPlacementId : configManager.mArchticsModernAccountsPlacementId);
        putIfSet(result, "visualPresets", host ? configManager.mModernAccountsVisualPresets : configManager.mArchticsModernAccountsVisualPresets);
        putIfSet(result, "intSiteToken", host ? configManager.mModernAccountsIntSiteToken : configManager.mArchticsModernAccountsIntSiteToken);
        if (appParameters != null) {
            // Copied last, so an app key replaces the default; for example, an app lang=fr
            // overrides the locale. A null map adds nothing.
            result.putAll(appParameters);
        }
        return result;
    }

    private static void putIfSet(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
