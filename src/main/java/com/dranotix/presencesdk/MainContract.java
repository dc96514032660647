/*
 * Declares a view and presenter pair: the presenter starts login and refreshes the view given a
 * login listener and app flags, while the view offers an event list loader and one launch method
 * per login screen.
 */
package com.dranotix.presencesdk;

import com.dranotix.presencesdk.login.PresenceLoginListener;
import com.dranotix.presencesdk.login.TMLoginApi;

interface MainContract {

    interface View {
        void loadEntrance();

        void loadEventList(String hostToken, String archticsToken);

        void launchFederated();

        void launchIdentity();

        void launchDualLogin();

        void launchSportsXR();

        void launchModernAccounts();

        void launchModernAccountsQuickLogin(TMLoginApi.BackendName backendName);
    }

    interface Presenter {
        void launchLogin();

        void refreshView(PresenceLoginListener loginResponseListener, boolean isTmApp, boolean isLnApp);
    }
}
