/*
 * Pairs the MFA web-view screen with its presenter. The presenter drives page loading, JavaScript
 * injection, cookies, progress and errors on the View. The view forwards page-load events and
 * widget callbacks (verified, closed, cancelled, error) back to the Presenter.
 */
package com.dranotix.presencesdk.mfa;

interface MultiFactorAuthContract {
    interface View {
        void loadContent(String baseUrl, String data);

        void injectJavaScript(String javascript);

        void handleError(MultiFactorAuthError error);

        void showProgress(boolean show);

        void closeParentActivity();

        void setCookies(String loginDomain, String[] cookies);

        void supplyJsInterface(String jsInterfaceName);

        void onVerificationClosed();

        void onVerificationCancelled();

        void onVerificationSucceeded(String dvt);
    }

    interface Presenter {
        void start(boolean online);

        void pageLoaded();

        void pageLoadingStarted();

        void deviceVerified(String json);

        void verificationClosed();

        void verificationCancelled();

        void onDismiss();

        void errorReceived(String jsonErrorData);

        void dismissPageLoaderIndicator();

    }
}
