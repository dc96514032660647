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
        if (mLocale != null && !mLocale.isEmpty()) {
            result.put(PARAM_LANGUAGE, mLocale);
        }
        // The sign-in page returns to <scheme>://login (host) or <scheme>://archticslogin (team),
        // the two hosts ModernAccountsLoginActivity reads.
        boolean host = mBackendName == TMLoginApi.BackendName.HOST;
        ConfigManager c = mConfigManager;
        putIfSet(result, "client_id", host ? c.mModernAccountsClientId : c.mArchticsModernAccountsClientId);
        String scheme = c.mModernAccountsRedirectScheme;
        putIfSet(result, "redirect_uri", TextUtils.isEmpty(scheme) ? null : scheme + (host ? "://login" : "://archticslogin"));
        putIfSet(result, "scope", host ? c.mModernAccountsScope : c.mArchticsModernAccountsScope);
        result.put("response_type", "code");
        putIfSet(result, "integratorId", host ? c.mModernAccountsIntegratorId : c.mArchticsModernAccountsIntegratorId);
        putIfSet(result, "placementId", host ? c.mModernAccountsPlacementId : c.mArchticsModernAccountsPlacementId);
        putIfSet(result, "visualPresets", host ? c.mModernAccountsVisualPresets : c.mArchticsModernAccountsVisualPresets);
        putIfSet(result, "intSiteToken", host ? c.mModernAccountsIntSiteToken : c.mArchticsModernAccountsIntSiteToken);
        if (appParameters != null) {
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
