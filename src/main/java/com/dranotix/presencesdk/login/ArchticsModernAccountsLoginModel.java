/*
 * Adapts the Modern Accounts login flow to the Archtics backend. It builds the authorization URI
 * from an Archtics path plus the shared parameters, exchanges the returned code for tokens, and
 * requests user information. Each of these calls is tagged with the ARCHTICS backend name.
 */
package com.dranotix.presencesdk.login;

import android.content.Context;

import androidx.core.util.Consumer;

import java.util.Map;

/**
 * Modern Accounts login model for the Archtics backend.
 */
class ArchticsModernAccountsLoginModel extends ModernAccountsLoginModel {

    ArchticsModernAccountsLoginModel(Context context, Map<String, String> params, UserInfoManager userInfoManager) {
        super(context, params, userInfoManager);
    }

    @Override
    String getModernAccountsUri() {
        return ModernAccountsUriCreator.create("/archtics/as/authorization.oauth2", mParams).toString();
    }

    @Override
    void exchangeTokens(String code, final Consumer<Data> modelCallback) {
        // Wraps the exchange's boolean result in a Data object that also names the ARCHTICS
        // backend, so the model callback knows which login finished.
        final Consumer<Boolean> consumerCallback = success -> modelCallback.accept(
                new Data(success, TMLoginApi.BackendName.ARCHTICS));

        // The redirect_uri entry of mParams is forwarded; if the map has no such key, null is
        // passed.
        ModernAccountApi.exchangeTokens(mContext, code, consumerCallback, TMLoginApi.BackendName.ARCHTICS,
                mParams.get("redirect_uri"));
    }

    @Override
    void getUserInformation(final Consumer<Boolean> modelCallback) {
        mUserInfoManager.requestUserInfo(TMLoginApi.BackendName.ARCHTICS, modelCallback);
    }

}
