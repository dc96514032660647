package com.dranotix.presencesdk;

import com.dranotix.presencesdk.base.BasePresenter;
import com.dranotix.presencesdk.login.PresenceLoginListener;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.util.Log;

/**
 * Chooses between the login entrance and the event list from the stored tokens for the two
 * backends.
 */
class TmxMainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
    private static final String TAG = TmxMainPresenter.class.getSimpleName();

    private MainModel mModel;

    TmxMainPresenter(MainModel model) {
        super();
        mModel = model;
    }

    /**
     * Expired tokens start a refresh and end this pass; the caller is expected to call again from
     * the callback. The entrance opens only when neither backend has a token and the host app is
     * neither the TM app nor the LN app.
     */
    @Override
    public void refreshView(PresenceLoginListener callback, boolean isTmApp, boolean isLnApp) {
        if (getView() == null) {
            Log.e(MainView.TAG, "MainPresenter.refreshView() MainView is null");
            return;
        }
        String hostToken = "",
                archticsToken = "";
        boolean isRefreshLaunched = false;

        // Valid token: use it. Token present but not logged in: treat it as expired and refresh.
        // No token at all: leave this backend empty.
        if (mModel.isLoggedIn(TMLoginApi.BackendName.HOST)) {
            // if BE1 token exists -> show EventList and pass token
            hostToken = mModel.getAccessToken(TMLoginApi.BackendName.HOST);
        } else if (!mModel.isEmpty(mModel.getAccessToken(TMLoginApi.BackendName.HOST))) {
            // if BE1 token is expired -> refresh
            Log.d("FederatedLoginAPI", "Host has logged in before, but token is expired -> refresh Host token");
            mModel.refreshAccessToken(TMLoginApi.BackendName.HOST, callback);
            isRefreshLaunched = true;
        }

        if (mModel.isLoggedIn(TMLoginApi.BackendName.ARCHTICS)) {
            // if Archtics token exists -> pass it to EventList
            archticsToken = mModel.getAccessToken(TMLoginApi.BackendName.ARCHTICS);
        } else if (!mModel.isEmpty(mModel.getAccessToken(TMLoginApi.BackendName.ARCHTICS))) {
            // if Archtics token is expired -> refresh
            Log.d("FederatedLoginAPI", "Archtics has logged in before, but token is expired -> refresh Archtics token");
            mModel.refreshAccessToken(TMLoginApi.BackendName.ARCHTICS, callback);
            isRefreshLaunched = true;
        }

        // One expired backend stops the whole pass, even if the other backend's token is valid.
        // This keeps the event list from loading with only part of the tokens.
        if (isRefreshLaunched) {
            Log.d(TAG, "refreshLaunched...");
            return;
        }

        // With no tokens in the TM app or the LN app, nothing is loaded, so the current screen
        // stays as it is.
        if (mModel.isEmpty(hostToken) && mModel.isEmpty(archticsToken)) {
            if (!isTmApp && !isLnApp) {
                Log.d(TAG, "MainView.starting login!");
                getView().loadEntrance();
            }
        } else {
            Log.d(TAG, "MainView.starting EventList!");

            // Archtics user info is fetched again before the list loads whenever an Archtics token
            // is in use.
            if (!mModel.isEmpty(archticsToken)) {
                Log.d(TAG, "been Logged into Archtics previously. Refresh userInfo for Archtics from server");
                mModel.forceGetArchticsUserInfoFromServer();
            }
            getView().loadEventList(hostToken, archticsToken);
        }
    }

    @Override
    public void launchLogin() {
        // Each login type opens its own screen. Any other value falls through and opens nothing.
        final MainModel.BackendLogin backendLogin = mModel.getTypeOfLogin();
        switch (backendLogin.getLogin()) {
            case IDENTITY:
                getView().launchIdentity();
                break;
            case FEDERATED:
                getView().launchFederated();
                break;
            case SPORTSXR:
                getView().launchSportsXR();
                break;
            case MODERN_ACCOUNTS_QUICK_LOGIN:
                getView().launchModernAccountsQuickLogin(backendLogin.getBackendName());
                break;
            case DUAL_IDENTITY:
                getView().launchDualLogin();
                break;
            case MODERN_ACCOUNTS:
                getView().launchModernAccounts();
                break;
        }
    }
}
