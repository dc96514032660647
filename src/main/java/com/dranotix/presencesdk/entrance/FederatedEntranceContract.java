/*
 * Pairs the sign-in screen's display operations with the user actions the presenter handles. The
 * presenter receives typed credentials and button presses and runs logins through the federated
 * login API. It then drives the view by toggling progress, marking fields, showing errors or
 * panels, and navigating to the events or link-accounts screen.
 */
package com.dranotix.presencesdk.entrance;

import com.dranotix.presencesdk.login.FederatedLoginAPI;
import com.dranotix.presencesdk.login.TMLoginApi;

interface FederatedEntranceContract {
    interface View {
        void showProgress(boolean active);

        void proceedToEventsScreen();

        void showLinkAccounts();

        /**
         * Lets the presenter decide whether forgot-password opens a panel or a web view.
         */
        boolean isLinkAccountsPageDisplayed();

        void showErrorMessage(int errorMessage);

        void showSlidingPanelForgotPassword();

        void showSlidingPanelCreateAccount();

        void launchWebViewForgotPassword();

        void hideSlidingPanel();

        void toggleSignInButton(boolean enabled);

        void markEmail();

        void markPassword();

        void sendToAnalyticsPasswordPressed();

        void storeFederatedLoginAPIprogress();

        void hideKeyboard();

        /**
         * Checked first on login errors to choose the no-connection message.
         */
        boolean isDeviceConnected();
    }

    interface Presenter {
        void credentialsTextChanged(String username, String password, boolean isViewVisible);

        void updateSignInButton(boolean isViewVisible);

        void logInPressed(String username, String password, FederatedLoginAPI federatedLogin);

        void passwordEnterPressed(String username, String password, FederatedLoginAPI federatedLogin);

        void linkAccountsPressed(String password, FederatedLoginAPI federatedLogin);

        void noThanksPressed(TMLoginApi federatedLogin);

        void forgotPasswordPressed();

        void createAccountPressed();

        void forgotPasswordArchtics();

        void forgotPasswordHost();

        void createAccountArchtics();

        void createAccountHost();
    }
}
