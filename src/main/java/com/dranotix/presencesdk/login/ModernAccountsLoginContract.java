/*
 * Declares the view and presenter roles for the sign-in screen, implemented by
 * ModernAccountsLoginActivity and ModernAccountsLoginPresenter.
 */
package com.dranotix.presencesdk.login;

interface ModernAccountsLoginContract {

    interface View {
        void showModernAccountsLogin(String uri);

        void displayOfflineError();

        void showLinkHostAccount();

        void displayLoginFailed();

        void onFinishLogin();
    }

    interface Presenter {
        void startModernAccountsLogin();

        void handleDeepLink(String authCode, boolean isConnected);

        void onDialogOkayTapped();

        void onRestartCalled();
    }
}
