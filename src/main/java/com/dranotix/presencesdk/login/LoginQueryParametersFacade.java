package com.dranotix.presencesdk.login;

import java.util.HashMap;
import java.util.Map;

/**
 * Query parameters of a login page: the page's language, then the app's own parameters, which
 * win over the defaults.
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
        if (appParameters != null) {
            result.putAll(appParameters);
        }
        return result;
    }
}
