/*
 * Wraps the token, user info, login and config managers behind package-level calls for the main
 * screen, and chooses which login flow to launch from configuration. getTypeOfLogin checks the
 * settings in a fixed priority order and returns the chosen flow paired with a backend name, which
 * is set only for the quick-login case.
 */
package com.dranotix.presencesdk;

import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.PresenceLoginListener;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.login.UserInfoManager;

public class MainModel {

    private final TokenManager mTokenManager;

    private final UserInfoManager mUserInfoManager;

    private final TMLoginApi mLoginApi;

    private final ConfigManager mConfigManager;

    public MainModel(TokenManager tokenManager, UserInfoManager userInfoManager, TMLoginApi loginApi, ConfigManager configManager) {
        mTokenManager = tokenManager;
        mUserInfoManager = userInfoManager;
        mLoginApi = loginApi;
        mConfigManager = configManager;
    }

    String getAccessToken(TMLoginApi.BackendName backendName) {
        return mTokenManager.getAccessToken(backendName);
    }

    /**
     * Treats null and zero-length input as empty; a string of only spaces counts as non-empty.
     */
    boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    void refreshAccessToken(TMLoginApi.BackendName backendName, PresenceLoginListener presenceLoginListener) {
        mTokenManager.refreshAccessToken(backendName, presenceLoginListener);
    }

    /**
     * Always targets the ARCHTICS backend, unlike the token and login calls, which take the
     * backend as a parameter.
     */
    void forceGetArchticsUserInfoFromServer() {
        mUserInfoManager.forceGetUserInfoFromServer(TMLoginApi.BackendName.ARCHTICS);
    }

    boolean isLoggedIn(TMLoginApi.BackendName backendName) {
        return mLoginApi.isLoggedIn(backendName);
    }

    /**
     * The first matching rule wins: a non-empty SportsXR consumer key, then either modern-accounts
     * flag, then a UK host, then an es-MX locale, then dual identity, with federated as the
     * fallback. Example: an empty consumer key, host modern accounts on, and quick login on and
     * not disabled gives MODERN_ACCOUNTS_QUICK_LOGIN with HOST.
     */
    BackendLogin getTypeOfLogin() {
        if (!isEmpty(mConfigManager.getSportsXRServiceSettings().getConsumerKey())) {
            return new BackendLogin(Login.SPORTSXR, null);
        } else if (mConfigManager.mHostLoginModernAccountsEnabled
                || mConfigManager.mArchticsLoginModernAccountsEnabled) {
            // When both modern-accounts flags are on, ARCHTICS is preferred over HOST.
            TMLoginApi.BackendName preferredBackendName = mConfigManager.mArchticsLoginModernAccountsEnabled ?
                    TMLoginApi.BackendName.ARCHTICS : TMLoginApi.BackendName.HOST;
            // Quick login needs getQuickLogin true and getDisableQuickLogin false; otherwise plain
            // modern accounts is returned with no backend name.
            if (mConfigManager.getQuickLogin()
                    && !mConfigManager.getDisableQuickLogin()) {
                return new BackendLogin(Login.MODERN_ACCOUNTS_QUICK_LOGIN, preferredBackendName);
            } else {
                return new BackendLogin(Login.MODERN_ACCOUNTS, null);
            }
        } else if (mConfigManager.getHostEnvironment() == PresenceSDK.HostEnvironment.UK) {
            return new BackendLogin(Login.IDENTITY, null);
        } else if (mConfigManager.getLocale().equalsIgnoreCase("es-MX")) { // LATAM
            return new BackendLogin(Login.IDENTITY, null);
        } else if (mConfigManager.mDualLoginIdentityEnabled) {
            return new BackendLogin(Login.DUAL_IDENTITY, null);
        } else {
            return new BackendLogin(Login.FEDERATED, null);
        }
    }

    /**
     * Immutable pair of the chosen login flow and its backend; getTypeOfLogin sets the backend
     * name only for quick login and leaves it null for every other flow.
     */
    static final class BackendLogin {
        private final Login mLogin;
        private final TMLoginApi.BackendName mBackendName;

        public BackendLogin(Login login, TMLoginApi.BackendName backendName) {
            mLogin = login;
            mBackendName = backendName;
        }

        public Login getLogin() {
            return mLogin;
        }

        public TMLoginApi.BackendName getBackendName() {
            return mBackendName;
        }
    }

    enum Login {
        MODERN_ACCOUNTS_QUICK_LOGIN,
        MODERN_ACCOUNTS,
        DUAL_IDENTITY,
        FEDERATED,
        IDENTITY,
        SPORTSXR,
    }
}
