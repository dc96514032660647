/*
 * Base for the per-backend sign-in models that the activity picks by backend. It keeps the
 * context, that backend's login query parameters and the user info manager for subclasses.
 * Subclasses supply the sign-in URI, exchange an auth code for tokens and fetch user information,
 * reporting results through Consumer callbacks. Data carries the exchange outcome and the backend
 * it came from.
 */
package com.dranotix.presencesdk.login;

import android.content.Context;

import androidx.core.util.Consumer;

import java.util.Map;

abstract class ModernAccountsLoginModel {

    protected Context mContext;
    protected Map<String, String> mParams;
    UserInfoManager mUserInfoManager;

    ModernAccountsLoginModel(Context context, Map<String, String> params, UserInfoManager userInfoManager) {
        mContext = context;
        mParams = params;
        mUserInfoManager = userInfoManager;
    }

    /**
     * The Data passed on decides the presenter's next step: success gates everything, and the
     * backend name selects the host-linking prompt.
     */
    abstract void exchangeTokens(String authCode, Consumer<Data> afterExchangeTokens);

    abstract void getUserInformation(Consumer<Boolean> afterGetUserInformation);

    abstract String getModernAccountsUri();

    static class Data {

        public Data(Boolean success, TMLoginApi.BackendName backendName) {
            this.success = success;
            this.backendName = backendName;
        }

        private Boolean success;
        private TMLoginApi.BackendName backendName;

        public Boolean getSuccess() {
            return success;
        }

        public void setSuccess(Boolean success) {
            this.success = success;
        }

        public TMLoginApi.BackendName getBackendName() {
            return backendName;
        }

        public void setBackendName(TMLoginApi.BackendName backendName) {
            this.backendName = backendName;
        }
    }
}
