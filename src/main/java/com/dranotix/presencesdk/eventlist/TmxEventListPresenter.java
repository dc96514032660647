/*
 * Loads the signed-in user's event list and keeps the list view, the main view's error banners and
 * any PresenceOrderDelegate in step with it. loadEvents either reads the model's cache when
 * offline or has the model start a network load, whose result comes back through mEventsListener.
 * On success the model parses the response, the load time is stored under "events_last_updated",
 * and the events go to the delegate before onFinishedLoading updates the view. On failure a retry
 * banner is shown and the list saved in "TmxEventList.ser" is used if there is one.
 * refreshEventList limits repeated manual refreshes using the model's refresh count and that
 * stored time, and forceEventsRefresh resets the count first.
 */
package com.dranotix.presencesdk.eventlist;

import android.content.Context;
import android.text.TextUtils;

import com.dranotix.presencesdk.MainView;
import com.dranotix.presencesdk.PresenceEvent;
import com.dranotix.presencesdk.PresenceOrderDelegate;
import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.SDKState;
import com.dranotix.presencesdk.base.BasePresenter;
import com.dranotix.presencesdk.common.TmxAlertMessageResponseObject;
import com.dranotix.presencesdk.customui.ErrorBannerHelper;
import com.dranotix.presencesdk.customui.TmxSnackbar;
import com.dranotix.presencesdk.customui.TmxWebURLHelper;
import com.dranotix.presencesdk.datastore.TmxListDataStorage;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.login.UserInfoManager;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.DateUtil;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.TmEventPresenceKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class TmxEventListPresenter extends BasePresenter<TmxEventListContract.View> implements TmxEventListContract.Presenter {
    private static final String TAG = TmxEventListPresenter.class.getSimpleName();

    private Context mContext;

    private TmxEventListModel mModel;

    /**
     * A single listener instance is handed to mModel.startLoadingList, so the first load,
     * pull-to-refresh and the banner's retry all finish through these two callbacks.
     */
    private final TmxNetworkRequestListener mEventsListener = new TmxNetworkRequestListener() {
        @Override
        public void onResponse(String response) {
            Log.d(TAG, "onResponse() called with: response = [" + response + "]");
            // The model must parse first, because onFinishedLoading below reads
            // mModel.getEventInfoList(); the delegate gets its own list, parsed again from the raw
            // response by getEventsByResponse.
            mModel.handleResponse(response);

            // Only a successful load updates this time, so the refresh limit in refreshEventList
            // and the banner's "last updated" text both count from the last good response.
            ErrorBannerHelper.logLastUpdate(mContext, "events_last_updated");

            sendEventsToPresenceOrderDelegate(getEventsByResponse(response));

            onFinishedLoading(mModel.getEventInfoList());
        }

        @Override
        public void onError(int statusCode, String errorBody) {
            Log.d(TAG, "onError() called with: statusCode = [" + statusCode + "], error = [" + errorBody + "]");

            // The failure banner is shown on every error, before either branch below runs.
            TmxEventListPresenter.this.displayErrorBanner(ErrorBannerHelper.ErrorType.ERROR_BANNER_GET_EVENTS_FAILED);

            // A status of -1 with an empty body reports a non-fatal error and skips both the alert
            // messages and the cached fallback.
            if (statusCode == -1 && TextUtils.isEmpty(errorBody)) {
                Log.d(TAG, "Volley reports an empty error");
                if (getView() != null) {
                    getView().reportError(false);
                }
            } else {
                // fromJson can return null for a body it cannot read, in which case no alert
                // messages are processed but the cache fallback still runs.
                TmxEventListErrorResponseBody error = TmxEventListErrorResponseBody.fromJson(errorBody);
                if (error != null) {
                    List<TmxAlertMessageResponseObject> messages = error.getAlertMessages();
                    CommonUtils.processTmxAlertMessages(mContext, messages, "");
                }

                // fall back to the last event list saved on disk
                TmxListDataStorage<TmxEventListResponseBody.TmEvent> listDataStorage =
                        new TmxListDataStorage<TmxEventListResponseBody.TmEvent>(
                                mContext, TmxEventListResponseBody.TmEvent.class);

                List<TmxEventListResponseBody.TmEvent> cachedEventList = listDataStorage.getLatestKnownDataFromLocalFile("TmxEventList.ser");

                // With no cached file there is nothing to show: the failure's error state shows
                // (not an empty list).
                if (cachedEventList != null) {
                    // Cached events go through the same path as a fresh response: model, then
                    // delegate, then view.
                    mModel.populateEventInfoList(cachedEventList);
                    sendEventsToPresenceOrderDelegate(cachedEventList);
                    onFinishedLoading(mModel.getEventInfoList());
                } else if (getView() != null) {
                    getView().reportError(true);
                }
            }
        }
    };

    /**
     * The view is not passed in here; it is reached through BasePresenter.getView(), which can be
     * null once detached.
     */
    TmxEventListPresenter(final Context context, final TmxEventListModel model) {
        mContext = context;
        mModel = model;
    }

    @Override
    public void start() {
        // An account whose host and Archtics tokens are the same string is refused with a login
        // error instead of loading events.
        if (checkForOldModernAccounts()) {
            getView().showObsoleteModernAccountLoginError();
        } else {
            getView().loadEvents();
        }
    }

    @Override
    public void updateEvent(final TmxEventListModel.EventInfo eventinfo) {
        // The model applies the single change, then the whole list is redrawn.
        mModel.updateEvent(eventinfo);

        getView().displayData(mModel.getEventInfoList());
    }

    @Override
    public void updateAllEvents(final List<? extends TmxEventTicketsResponseBody.EventTicket> eventTicketList) {
        // The member id is passed so the model can match the tickets to the current user.
        String memberId = UserInfoManager.getInstance(mContext).getMemberId();
        mModel.updateAllEvents(memberId, eventTicketList);

        getView().displayData(mModel.getEventInfoList());
    }

    @Override
    public void loadEvents(final boolean isConnected) {
        // Progress shows at once; it is hidden in onFinishedLoading, which the offline path calls
        // right away and the online path only when mEventsListener answers.
        getView().displayProgress(true);

        if (!isConnected) {
            displayErrorBanner(ErrorBannerHelper.ErrorType.ERROR_BANNER_NO_CONNECTION);

            // The offline path is synchronous and never calls the network, but still shows the
            // no-connection banner first.
            final List<TmxEventListModel.EventInfo> eventInfoList = mModel.loadDataFromCache();

            onFinishedLoading(eventInfoList);
        } else {
            mModel.startLoadingList(mEventsListener);
        }

        // Runs on both paths, right after the load is started rather than after it ends.
        TmxWebURLHelper.checkIfShowWebURL(mContext);
    }

    @Override
    public void onFinishedLoading(final List<TmxEventListModel.EventInfo> eventInfoList) {
        // An asynchronous response can arrive after the view has gone, so nothing is shown then.
        if (getView() == null) {
            return;
        }
        getView().displayProgress(false);

        // An empty list leaves whatever the view already shows, and loadInvites is told true in
        // that case.
        if (!eventInfoList.isEmpty()) {
            getView().displayData(eventInfoList);
        }

        getView().loadInvites(eventInfoList.isEmpty());
    }

    @Override
    public void displayErrorBanner(final ErrorBannerHelper.ErrorType type) {
        // The retry action marks the model as already retried, so later banners are built with
        // getAlreadyRetried() returning true.
        final TmxSnackbar.TmxSnackbarCallback retryCallback = new TmxSnackbar.TmxSnackbarCallback() {
            @Override
            public void onAction() {
                Log.d(TAG, "Retry the eventList request");
                TmxEventListPresenter.this.mModel.setAlreadyRetried(true);
                // An error state (MainView.onError) may have taken the list's place: the list is
                // put back and loads, as the error state's own retry does.
                final MainView mainView = PresenceSDK.getPresenceSDK(mContext).getMainView();
                // When the main view is in a state other than EventList, it reloads the list with
                // both current tokens and this presenter's listener is not used.
                if (mainView != null && mainView.getSdkState() != SDKState.EventList) {
                    mainView.loadEventList(TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST),
                            TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS));
                    return;
                }
                getView().displayProgress(true);
                mModel.startLoadingList(mEventsListener);
            }
        };

        // Without a context, SDK instance or main view no banner appears and the retry callback is
        // dropped.
        if (mContext != null) {
            final PresenceSDK presenceSDK = PresenceSDK.getPresenceSDK(mContext);
            if (presenceSDK != null && presenceSDK.getMainView() != null) {
                presenceSDK.getMainView().displayErrorBanner(
                        type,
                        ErrorBannerHelper.getLastUpdate(mContext, "events_last_updated"),
                        mModel.getAlreadyRetried(),
                        retryCallback
                );
            }
        }
    }

    @Override
    public void refreshEventList(final boolean isConnected) {
        if (isConnected) {
            // A true result means member info is being fetched again, so this refresh just stops
            // its spinner and does not load.
            boolean loadingMemberInfo = UserInfoManager.getInstance(mContext).regetMemberInfoIfDirty();

            if (loadingMemberInfo) {
                getView().displayProgress(false);
            } else {
                MainView mainView = PresenceSDK.getPresenceSDK(mContext).getMainView();
                // The first refresh after a reset (count 0) is never limited. With count 1 the
                // limit is 60000 ms, so a refresh 45 s after the last good load (interval 45000)
                // is refused; from count 2 on the limit is 300000 ms (5 minutes).
                if (mModel.getRefreshCount() > 0) {
                    final long now = System.currentTimeMillis();
                    final long lastUpdate = ErrorBannerHelper.getLastUpdate(mContext, "events_last_updated");

                    final long refreshLimit = (mModel.getRefreshCount() > 1) ? (5 * 60 * 1000) : (60 * 1000);  //number of millis

                    final long interval = now - lastUpdate;

                    Log.d(TAG, "Refresh limit: " + refreshLimit/1000 + " seconds. Time since last update: " + interval/1000.0 + " seconds");

                    if (interval < refreshLimit) {
                        // The quota banner appears once per run of refused refreshes; the flag is
                        // cleared below when a refresh goes through.
                        if (!mModel.isErrorBannerShown()) {
                            String text = DateUtil.makeIntervalTimeText(mContext, interval);

                            mainView.displayErrorBanner(mContext.getString(R.string.presence_sdk_refresh_quota_line_1, text),
                                    mContext.getString(R.string.presence_sdk_refresh_quota_line_2), TmxSnackbar.ButtonType.BUTTON_OK, 0);

                            mModel.setErrorBannerShown(true);
                        }
                        getView().displayProgress(false);
                        return;
                    }
                }

                mModel.setErrorBannerShown(false);

                // Counting before the load means the next refresh is already measured against the
                // limit, even if this load fails.
                mModel.incrementRefreshCount();

                mainView.hideErrorBanner();

                loadEvents(true);

                //force config refresh
                ConfigManager.getInstance(mContext).forceRefreshApigeeConfig();
            }
        } else {
            // An offline refresh changes neither the refresh count nor the banner flag.
            getView().displayProgress(false);

            displayErrorBanner(ErrorBannerHelper.ErrorType.ERROR_BANNER_NO_CONNECTION);
        }
    }

    @Override
    public List<TmxEventListResponseBody.TmEvent> getAllTmEvents() {
        // Callers get an empty list rather than null when the model has no events yet.
        if (mModel.getTmEvents() != null) {
            return mModel.getTmEvents();
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Both tokens null gives false, since only a non-null host token equal to the Archtics token
     * counts.
     */
    private boolean checkForOldModernAccounts() {
        String hostToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST);
        String archticsToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS);

        return (hostToken != null && hostToken.equals(archticsToken));
    }

    /**
     * With the count reset to 0 the time limit in refreshEventList is skipped for this call.
     */
    public void forceEventsRefresh(final Boolean isConnected) {
        mModel.resetRefreshCount();
        refreshEventList(isConnected);
    }

    /**
     * When a delegate is set it always gets a call, with an empty list if there were no events.
     */
    private void sendEventsToPresenceOrderDelegate(final List<TmxEventListResponseBody.TmEvent> evList) {
        final PresenceSDK presenceSDK = PresenceSDK.getPresenceSDK(mContext);
        final PresenceOrderDelegate delegate = presenceSDK.getPresenceOrderDelegate();

        // If the delegate is set, send events update.
        if (delegate != null) {
            final List<PresenceEvent> eventList = new ArrayList<>();
            if (evList != null && !evList.isEmpty()) {
                for (final TmxEventListResponseBody.TmEvent event : evList) {
                    eventList.add(TmEventPresenceKt.toPresenceEvent(event));
                }
            }
            delegate.didUpdateEvents(eventList);
        }
    }

    private List<TmxEventListResponseBody.TmEvent> getEventsByResponse(final String response) {
        TmxEventListResponseBody responseBody = TmxEventListResponseBody.fromJson(response);
        // A response that fails to parse becomes an empty list.
        return (responseBody == null) ? Collections.<TmxEventListResponseBody.TmEvent>emptyList() : responseBody.getEvents();
    }
}
