/*
 * Runs the modern accounts login for the HOST backend. It builds the authorization URI on the
 * OAuth authorization path, exchanges the returned code for HOST tokens and fetches HOST user
 * info. Each step reports through a consumer.
 */
package com.dranotix.presencesdk.login;

import android.content.Context;

import androidx.core.util.Consumer;

import java.util.Map;

class HostModernAccountsLoginModel extends ModernAccountsLoginModel {


    HostModernAccountsLoginModel(Context context, Map<String, String> params, UserInfoManager userInfoManager) {
        super(context, params, userInfoManager);
    }

    @Override
    String getModernAccountsUri() {
        return ModernAccountsUriCreator.create("/as/authorization.oauth2", mParams).toString();
    }

    @Override
    void exchangeTokens(String authCode, Consumer<Data> tokenExchangeResultConsumer) {
        // Wraps the exchange's success flag in a Data tagged HOST. redirect_uri comes from the
        // same params map the authorization URI is built from, and is null if that key is absent.
        final Consumer<Boolean> callback = data -> tokenExchangeResultConsumer.accept(new Data(data, TMLoginApi.BackendName.HOST));
        ModernAccountApi.exchangeTokens(mContext, authCode, callback, TMLoginApi.BackendName.HOST, mParams.get("redirect_uri"));
    }

    @Override
    void getUserInformation(Consumer<Boolean> userInfoFetchingResultConsumer) {
        mUserInfoManager.requestUserInfo(TMLoginApi.BackendName.HOST, userInfoFetchingResultConsumer);
    }
}
