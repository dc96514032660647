package com.dranotix.presencesdk.entrance;

import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.util.Log;

/**
 * Login with TM or Team account options model;
 * It just calls login api redirects
 */

class LoginOptionPresenter {
    /**
     * Only the view is released on destroy; the login API reference lives as long as the
     * presenter.
     */
    private final String TAG = getClass().getSimpleName();
    private TMLoginApi mLoginApi; // uses Login API only to redirect to TM login
    private LoginOptionView mView;

    LoginOptionPresenter(TMLoginApi api) {
        mLoginApi = api;
    }

    /**
     * A null view marks the presenter as disconnected; refreshView must tolerate that.
     */
    void onTakeView(LoginOptionView view) {
        mView = view;
        refreshView();
    }

    void signIntoTicketmaster() {
        // just redirect to TM login ui for now
        mLoginApi.logIn(TMLoginApi.BackendName.HOST, null);
    }

    void signIntoTeamAccount() {
        Log.w(TAG, "Feature not yet implemented");
    }

    private void refreshView() {
        /* currently nothing to refresh */
    }

}
