/*
 * Pairs the terms dialog's view callbacks with presenter actions, so the presenter drives loading,
 * text display, outcome and dismissal through View.
 */
package com.dranotix.presencesdk.entrance;

/**
 * Protocol contract for TermsOfUse
 */
interface TermsOfUseContract {
    interface View {
        void setLoading(boolean loading);

        void showTermsText(String text);

        void onTermsAccepted();

        void onTermsRejected();

        void dismissView();
    }

    interface Presenter {
        void start();

        void acceptTerms();

        void declineTerms();
    }
}
