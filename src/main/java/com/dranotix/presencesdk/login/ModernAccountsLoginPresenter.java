/*
 * Connects the login view to a backend model. startModernAccountsLogin asks the model for the
 * sign-in URI and hands it to the view. handleDeepLink checks connectivity and the auth code, then
 * has the model exchange it, and manageExchangeTokenResult decides the outcome. A successful
 * exchange always leads to a user-info fetch, followed by finishing or, for Archtics under quick
 * login with modern accounts, the host-linking prompt.
 */
package com.dranotix.presencesdk.login;

import com.dranotix.presencesdk.base.BasePresenter;
import com.dranotix.presencesdk.util.Log;

class ModernAccountsLoginPresenter extends BasePresenter<ModernAccountsLoginContract.View> implements ModernAccountsLoginContract.Presenter {

    private static final String TAG = ModernAccountsLoginPresenter.class.getSimpleName();
    private ModernAccountsLoginModel mModel;
    private QuickLoginResolver quickLoginResolver;

    ModernAccountsLoginPresenter(ModernAccountsLoginModel model, QuickLoginResolver quickLoginResolver) {
        mModel = model;
        this.quickLoginResolver = quickLoginResolver;
    }

    @Override
    public void startModernAccountsLogin() {
        getView().showModernAccountsLogin(mModel.getModernAccountsUri());
    }

    @Override
    public void handleDeepLink(String authCode, boolean isConnected) {
        // Connectivity is checked first, so an offline redirect shows the offline error even with
        // a valid code.
        if (isConnected) {
            if (authCode != null && !authCode.isEmpty()) {
                // A code returned to the app is a sign-in in progress, even after a refused one
                // ended the last: its listeners hear how it ends.
                TmxLoginCounter.getInstance().setLoginIsPending(true);
                mModel.exchangeTokens(authCode, this::manageExchangeTokenResult);
            } else {
                getView().displayLoginFailed();
            }
        } else {
            getView().displayOfflineError();
        }
    }


    @Override
    public void onRestartCalled() {
        getView().onFinishLogin();
    }

    /**
     * Failure shows the login-failed dialog. If the quick-login and modern-accounts check is
     * false, the login finishes. Otherwise ARCHTICS gets the link prompt and any other backend
     * finishes; for example, a successful HOST exchange under quick login goes to finishLogin.
     */
    public void manageExchangeTokenResult(ModernAccountsLoginModel.Data data) {
        if (!data.getSuccess()) {
            Log.d(TAG, "Could not exchange token for modern accounts");
            if (getView() != null) {
                getView().displayLoginFailed();
            }
            return;
        }
        if (!quickLoginResolver.isQuickLoginAndModernAccounts()) {
            finishLogin();
            return;
        }
        if (data.getBackendName() == TMLoginApi.BackendName.ARCHTICS) {

            showLinkHostAccount();
            return;
        }

        finishLogin();

    }

    private void finishLogin() {
        // The success flag from getUserInformation is ignored; the view finishes either way,
        // guarded against a null view.
        mModel.getUserInformation(success -> {
            if (getView() != null) {
                getView().onFinishLogin();
            }
        });
    }

    private void showLinkHostAccount() {
        // The link prompt appears only after the user-info fetch reports back, whatever its
        // result.
        mModel.getUserInformation(success -> {
            if (getView() != null) {
                getView().showLinkHostAccount();
            }
        });
    }


    @Override
    public void onDialogOkayTapped() {
        getView().onFinishLogin();
    }

}
