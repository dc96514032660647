/*
 * Presenter between a tickets screen and its model: the constructor works out which event to show
 * from the launching intent, then creates the model with a reference back to this presenter. The
 * intent can already carry the selected event in its extras, or be a jump-to-order link or a
 * jump-to-event action. For a jump, the event is looked up in the cached event list file. If it is
 * not there, the event list is requested from the network and the onResponse and onError callbacks
 * retry with delays until the model can be built. showTickets uses mHasLoaded to choose between a
 * full detail load and a lighter reload. Because callbacks can arrive after onDestroy clears mView
 * and mModel, most methods check both for null first.
 */
package com.dranotix.presencesdk.event_tickets;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.common.TmxAlertMessageResponseObject;
import com.dranotix.presencesdk.common.TmxNotificationInfoView;
import com.dranotix.presencesdk.datastore.TmxListDataStorage;
import com.dranotix.presencesdk.eventanalytic.AnalyticsConstants;
import com.dranotix.presencesdk.eventanalytic.PresenceAnalytics;
import com.dranotix.presencesdk.eventanalytic.PresenceEventAnalytics;
import com.dranotix.presencesdk.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.presencesdk.eventlist.TmxEventListModel;
import com.dranotix.presencesdk.eventlist.TmxEventListRepoImpl;
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.DateUtil;
import com.dranotix.presencesdk.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * While TmxEventTicketsModel fetches data from the TmxEventTicketsRepo, it will call methods to show the current ticket details on the TmxEventTickets Activity
 * An up to date listener needs to be attached to the model - this
 */
class TmxEventTicketsPresenter implements TmxNetworkRequestListener {

    private static final String TAG = "TmxEventTicketsPresenter";
    /**
     * Not read by any code in this class.
     */
    private static final int MAX_NUMBER_OF_SUCCESS_RETRYS = 3;
    /**
     * Retry cap checked with <=. The first request sets the counter to 1, and each retry
     * increments it, so up to four event-list requests are made before the activity is finished.
     */
    private static final int MAX_NUMBER_OF_RETRYS = 3;
    /**
     * False until the first full ticket load. The cancel-transfer and cancel-posting methods reset
     * it so the next showTickets does a full load again.
     */
    private boolean mHasLoaded = false;
    /**
     * Ensures alert messages are handled for only the first list passed to processTmxAlertMessage.
     */
    private AtomicBoolean hasProcessAlertMessageBefore = new AtomicBoolean();
    /**
     * Set by the cancel methods to the affected ticket's id. On the next full load it is preferred
     * over the model's default ticket.
     */
    private String ticketIdToSelect;
    TmxEventTicketsView mView;
    /**
     * Comes from the intent bundle, or from a network lookup in onResponse. Analytics and alert
     * processing read it.
     */
    private TmxEventListModel.EventInfo eventInfo = null;
    private Bundle mEventDetailsInfoBundle;
    /**
     * Non-null while a jump-to-order lookup is pending. It may be rewritten from a legacy id to
     * the current order id by findEventInfoFromCacheFile.
     */
    private String mJTOrderId;
    private String mJTEventId;
    /**
     * Number of event-list network requests made so far for a jump lookup. It drives both the
     * retry limit and the retry delay.
     */
    private int mNumOfEventListInquiry = 0;
    /**
     * A no-argument Handler posts to the looper of the thread that creates the presenter. Pending
     * retries are removed in onDestroy.
     */
    private Handler handler = new Handler();
    private PresenceSDK.EventIdType mEventIdType;
    /**
     * Latest ticket list passed to showTickets. The cancel methods search it to find the ticket to
     * reselect.
     */
    private List<TmxEventTicketsResponseBody.EventTicket> data = new ArrayList<TmxEventTicketsResponseBody.EventTicket>();

    private TmxEventTicketsModel mModel;

    TmxEventTicketsPresenter(TmxEventTicketsView view) {
        super();
        hasProcessAlertMessageBefore.set(false);
        mView = view;
        // May start a network request with this presenter as listener, when a jump intent's event
        // is not in the cache.
        mEventDetailsInfoBundle = getEventInfoInBundle();

        // Null when the intent matches none of the three launch cases or the jump data is invalid.
        // No model is created and no loading view is shown.
        if (mEventDetailsInfoBundle == null) {
            return;
        }

        // For a jump intent whose event was not cached, the bundle is empty, so the model is
        // created later in onResponse.
        if (mEventDetailsInfoBundle.getParcelable("selected_event") != null) {
            eventInfo = mEventDetailsInfoBundle.getParcelable("selected_event");

            mModel = new TmxEventTicketsModel(mView, mEventDetailsInfoBundle, this);
        }
        // Shown both when the model starts loading and while a jump lookup is waiting on the
        // network.
        mView.showLoadingView();
    }

    /**
     * Empty string until a model exists, for example during a pending jump lookup.
     */
    String getHostAccessToken() {
        if (mModel != null) {
            return mModel.getHostAccessToken();
        }
        return "";
    }

    String getArchticsAccessToken() {
        if (mModel != null) {
            return mModel.getArchticsAccessToken();
        }
        return "";
    }

    /**
     * Does nothing while the model has not been created yet.
     */
    void getData() {
        if (mModel != null) {
            mModel.getData(true);
        }
    }

    void onDestroy() {
        // Cleared first so that any callback arriving afterwards returns early on its null check.
        mView = null;
        if (mModel != null) {
            mModel.onDestroy();
            mModel = null;
        }
        if (handler != null) {
            // A null token removes every pending runnable, so no scheduled event-list retry runs
            // against a destroyed view.
            handler.removeCallbacksAndMessages(null);
        }
    }

    void onPause() {
        if (mModel != null) {
            mModel.onExit();
        }
    }

    void showError(TmxNotificationInfoView.NotificationInfoState networkFailure) {
        if ( mView != null) {
            mView.loadError(networkFailure);
        }
    }

    void linkAccount() {
        if ( mView != null ) {
            mView.showVerificationCodeActivity();
        }
    }

    synchronized boolean hasLoaded() {
        return mHasLoaded;
    }

    synchronized void showTickets(List<TmxEventTicketsResponseBody.EventTicket> ticketList,
                                  List<TmxEventTicketsResponseBody.EventTicket> resellableTickets,
                                  List<TmxEventTicketsResponseBody.EventTicket> transferableTickets,
                                  TmxEventTicketsResponseBody.EventTicket defaultTicket,
                                  boolean isOnline,
                                  boolean forceFullScreenReload) {
        // Stored before the view check, so the cancel methods still search the newest list even if
        // the view is gone.
        data = ticketList;
        if ( mView == null ) {
            return;
        }
        // A full load happens the first time, or when forced. Otherwise only the list and
        // selection are refreshed through reloadData.
        if( !mHasLoaded || forceFullScreenReload ) {
            mHasLoaded = true;
            TmxEventTicketsResponseBody.EventTicket defaultTicketToLoad = defaultTicket;
            // Case-insensitive match on ticket id. If no ticket matches, the model's defaultTicket
            // is kept.
            if (!TextUtils.isEmpty(ticketIdToSelect)) {
                for (TmxEventTicketsResponseBody.EventTicket ticket : ticketList) {
                    if (ticket.mTicketId != null && ticket.mTicketId.equalsIgnoreCase(ticketIdToSelect)) {
                        defaultTicketToLoad = ticket;
                        break;
                    }
                }
            }
            mView.loadTicketDetails(eventInfo, ticketList, resellableTickets, transferableTickets, defaultTicketToLoad, isOnline);
            // Screen-shown analytics are sent only on full loads, never on reloads.
            sendEventTicketShownAnalytics();
        } else {
            // Dynamic reload of ticket list and selected ticket data if they are still valid
            mView.reloadData(ticketList, resellableTickets, transferableTickets, defaultTicket, isOnline);
        }
    }

    void setTicketsLoading(boolean showLoading) {
        if (mView != null ) {
            mView.setTicketsLoading(showLoading);
        }
    }

    /**
     * Called after the repo has successfully cancelled a transfer for a ticket.
     * Keeps the ticket of that transfer selected and reloads the ticket data.
     *
     * @param transferId id of the cancelled transfer
     */
    void updateLocalTicketsCancelTransferStarted(String transferId) {
        // Finds the ticket carrying this transfer id (case-insensitive) so it stays selected. A
        // null id or no match leaves ticketIdToSelect unchanged.
        if (transferId != null) {
            for (TmxEventTicketsResponseBody.EventTicket ticket : data) {
                if (ticket.mTransferId != null && ticket.mTransferId.equalsIgnoreCase(transferId)) {
                    ticketIdToSelect = ticket.mTicketId;
                    break;
                }
            }
        }
        // Forces the next showTickets down the full-load path, where ticketIdToSelect is applied.
        mHasLoaded = false;
        if (mModel != null) {
            mModel.getData(false);
        }
        if (mView != null) {
            mView.showLoadingView();
        }
    }

    /**
     * Called to update the showing Tickets View.
     */
    void refreshTicketsView() {
        // Unlike the cancel methods, mHasLoaded is left unchanged. The result normally reaches the
        // view through reloadData unless the model forces a full reload.
        if (mView != null) {
            mView.showLoadingView();
        }
        if (mModel != null) {
            mModel.getData(false);
        }
    }

    /**
     * Called  after the repo has successfully initiated a transfer for a ticket
     *
     * @param transferredTickets - the tickets that were transferred in the repo functional call
     */
    void updateLocalTicketsInitiateTransfer(List<TmxEventTicketsResponseBody.EventTicket> transferredTickets) {
        // Delegates to the model, so the presenter's data list is only replaced when the model
        // next calls showTickets.
        if (mModel != null) {
            mModel.updateLocalTicketsInitiateTransfer(transferredTickets);
        }
    }

    /**
     * Same flow as the transfer cancel, but matches the ticket by posting id before forcing a full
     * reload.
     */
    void updateLocalTicketsCancelPosting(String postingId) {
        if ( postingId != null ) {
            for (TmxEventTicketsResponseBody.EventTicket ticket : data) {
                if ( ticket.mPostingId != null && ticket.mPostingId.equalsIgnoreCase( postingId ) ) {
                    ticketIdToSelect = ticket.mTicketId;
                    break;
                }
            }
        }
        mHasLoaded = false;
        Log.d("Ticket", "Fetching ticket list.");
        if (mModel != null) {
            mModel.getData(false);
        }
        if (mView != null) {
            mView.showLoadingView();
        }
    }

    /**
     * Called after the repo has successfully created a new posting for a ticket
     * @param postedTickets the tickets that were posted
     * @param defaultTicketId id of the ticket to select afterwards
     */
    void updateLocalTicketsInitiatePosting(List<TmxEventTicketsResponseBody.EventTicket> postedTickets, String defaultTicketId) {
        if (mModel != null) {
            mModel.updateLocalTicketsCreatePosting(postedTickets, defaultTicketId);
        }
    }

    /**
     * Returns the intent extras if they already hold the selected event, otherwise builds a bundle
     * for a jump to order or jump to event intent, or returns null.
     */
    private Bundle getEventInfoInBundle(){
        //If the intent has appropriate extras, continue
        if (mView != null && mView.getIntent().getExtras() != null && mView.getIntent().getExtras().getParcelable("selected_event") != null){
            // The selected event is already in the extras, so no lookup is needed.
            return mView.getIntent().getExtras();

            //Else if intent is not null, check if intent is a jump to order (JTO) intent
        } else if (Intent.ACTION_VIEW.equals(mView.getIntent().getAction())){
            // Only https links to the expected host are accepted. Anything else returns null, so
            // no model is created.
            Uri jtoUrl = mView.getIntent().getData();
            //Check for null then for the correct scheme and authority
            if (jtoUrl == null || !"https".equals(jtoUrl.getScheme()) || !"www.jto-host.example".equals(jtoUrl.getAuthority())) {
                Log.d(TAG, "Incorrect scheme or authority in uri for jump to order.");
                return null;
            }
            //Retrieve order id from jtoUrl
            String url = jtoUrl.toString();
            // Takes everything after the first '#'. A link ending in '#A1B2' gives 'A1B2'. With no
            // '#', indexOf returns -1, so the whole link string becomes the order id.
            int fragmentStartingPosition = url.indexOf('#') + 1;
            mJTOrderId = url.substring(fragmentStartingPosition);
            Log.d(TAG, "JTO url path: " + url);
            // An empty id is only logged; the cache lookup and network request still go ahead.
            if (TextUtils.isEmpty(mJTOrderId)) {
                Log.d(TAG, String.format("order id not found for jumping to order: %s", mJTOrderId));
            }

            // Stays empty when the order is not cached. The constructor then skips model creation
            // and onResponse fills this bundle later.
            Bundle bundle = new Bundle();
            TmxEventListModel.EventInfo eventInfo = findEventInfoFromCacheFile(mJTOrderId);
            if (eventInfo == null){
                TmxEventListRepoImpl eventsListRepo =
                    new TmxEventListRepoImpl(mView.getApplicationContext(), TmxNetworkRequestQueue.getInstance(mView.getApplicationContext()));
                // This presenter is the listener, so the result arrives in onResponse or onError.
                // The counter starts the retry budget.
                eventsListRepo.getEventList(this);
                mNumOfEventListInquiry++;
                Log.d(TAG, String.format("JTO orde number: %s Number of times refreshing eventlist : %s", mJTOrderId,mNumOfEventListInquiry));
            } else {
                bundle.putParcelable("selected_event", eventInfo);
            }
            return bundle;
        }
        // Check if intent is a jump to event (JTE) intent and retrieve the event info
        if ("android.intent.action.VIEW_EVENT".equals(mView.getIntent().getAction())) {
            mJTEventId = mView.getIntent().getStringExtra("JUMPTOEVENT_search_string");
            // Enum.valueOf throws if this extra is missing or is not an exact constant name.
            mEventIdType = PresenceSDK.EventIdType.valueOf(mView.getIntent().getStringExtra("JUMPTOEVENT_id_type"));
            Log.d(TAG, "JTEvent id: " + mJTEventId);
            if (TextUtils.isEmpty(mJTEventId)) {
                Log.d(TAG, String.format("order id not found for jumping to order: %s", mJTEventId));
                // Unlike the jump-to-order path, an empty event id stops here with no network
                // request.
                return null;
            }

            Bundle bundle = new Bundle();
            // The id type decides which fields are compared; see findEventInfo.
            TmxEventListModel.EventInfo eventInfo = findEventInfoFromCacheFileCustom(mJTEventId, mEventIdType);
            if (eventInfo == null){
                TmxEventListRepoImpl eventsListRepo =
                    new TmxEventListRepoImpl(mView.getApplicationContext(), TmxNetworkRequestQueue.getInstance(mView.getApplicationContext()));
                eventsListRepo.getEventList(this);
                mNumOfEventListInquiry++;
                Log.d(TAG, String.format("JTO orde number: %s Number of times refreshing eventlist : %s", mJTOrderId,mNumOfEventListInquiry));
            } else {
                bundle.putParcelable("selected_event", eventInfo);
            }
            return bundle;
        }
        //If incoming intent is neither JTO or had necessary extra parcelable, return null
        return null;
    }

    /**
     * Search event list cache file to find eventInfo that match with orderId.
     * @param orderId
     *          matched against both the legacy order id and the order id
     * @return the matching event info, or null if none is found.
     */
    @Deprecated
    private TmxEventListModel.EventInfo findEventInfoFromCacheFile(String orderId){
        // Reads the cached event list file. If the file yields no list, null is returned.
        TmxEventListModel.EventInfo eventInfo = null;

        TmxListDataStorage<TmxEventListResponseBody.TmEvent> eventListRepo =
            new TmxListDataStorage<TmxEventListResponseBody.TmEvent>(mView, TmxEventListResponseBody.TmEvent.class);
        List<TmxEventListResponseBody.TmEvent> eventList = eventListRepo
            .getLatestKnownDataFromLocalFile("TmxEventList.ser");
        TmxEventListResponseBody.TmEvent searchEvent = null;

        if (eventList != null) {
            for( TmxEventListResponseBody.TmEvent tmEvent : eventList) {
                boolean found = false;
                if(tmEvent.mHostOrders != null) {
                    for (TmxEventListResponseBody.HostOrder order : tmEvent.mHostOrders) {
                        // A legacy id match swaps orderId and mJTOrderId to the current order id.
                        // For example, legacy 'L7' with current 'O9' makes both 'O9', so the next
                        // check matches the same order and later onResponse lookups use 'O9'.
                        if (orderId != null && orderId.equals(order.mLegacyOrderId)) {
                            orderId = order.mOrderId;
                            mJTOrderId = order.mOrderId;
                        }
                        // Exact, case-sensitive comparison. This differs from eventHasInOrders,
                        // which ignores case.
                        if (orderId != null && orderId.equals(order.mOrderId)) {
                            found = true;
                            break;
                        }
                    }
                }
                if (found) {
                    searchEvent = tmEvent;
                    break;
                }
            }
        }

        if (searchEvent != null) {
            // Built from the first event whose orders match.
            eventInfo = new TmxEventListModel.EventInfo(searchEvent);
        }
      return eventInfo;
    }

    /**
     * Search event list cache file to find eventInfo that match with eventId.
     * @param eventId
     *          matched against the orders and/or the host, archtics and tap event ids and the archtics event code, depending on eventIdType.
     * @return the matching event info, or null if none is found.
     */
    private TmxEventListModel.EventInfo findEventInfoFromCacheFileCustom(String eventId, PresenceSDK.EventIdType eventIdType){
        // Same cache file as findEventInfoFromCacheFile, but the match is done by findEventInfo.
        TmxListDataStorage<TmxEventListResponseBody.TmEvent> eventListRepo =
            new TmxListDataStorage<TmxEventListResponseBody.TmEvent>(mView, TmxEventListResponseBody.TmEvent.class);
        List<TmxEventListResponseBody.TmEvent> eventList = eventListRepo
            .getLatestKnownDataFromLocalFile("TmxEventList.ser");
        return findEventInfo(eventList, eventId, eventIdType);
    }

    /** The event info of the list's event that matches eventId (as above), or null. */
    static TmxEventListModel.EventInfo findEventInfo(List<TmxEventListResponseBody.TmEvent> eventList, String eventId, PresenceSDK.EventIdType eventIdType) {
        // First matching event wins. Types order and any check the event's orders; types event and
        // any check the host, archtics and tap event ids and the archtics event code, all ignoring
        // case. eventId must be non-null because equalsIgnoreCase is called on it.
        TmxEventListModel.EventInfo eventInfo = null;
        TmxEventListResponseBody.TmEvent searchEvent = null;

        if (eventList != null) {
            for( TmxEventListResponseBody.TmEvent tmEvent : eventList) {
                boolean found = false;
                if ( eventIdType == PresenceSDK.EventIdType.order || eventIdType == PresenceSDK.EventIdType.any ) {
                    found = eventHasInOrders(tmEvent, eventId);
                }
                if ( eventIdType == PresenceSDK.EventIdType.event || eventIdType == PresenceSDK.EventIdType.any) {
                    // For type any, this can only set found to true, never clear a match already
                    // found in the orders.
                    if (eventId.equalsIgnoreCase(tmEvent.mHostEventId)
                        || eventId.equalsIgnoreCase(tmEvent.mArchticsEventId)
                        || eventId.equalsIgnoreCase(tmEvent.tapEventId)
                        || eventId.equalsIgnoreCase(tmEvent.mArchticsEventCode)) {
                        found = true;
                    }
                }
                if (found) {
                    searchEvent = tmEvent;
                    break;
                }
            }
        }

        if (searchEvent != null) {
            eventInfo = new TmxEventListModel.EventInfo(searchEvent);
        }
        return eventInfo;
    }

    private static boolean eventHasInOrders(TmxEventListResponseBody.TmEvent tmEvent, String orderId) {
        // An event with no host orders never matches by order.
        if (tmEvent.mHostOrders == null) {
            return false;
        }
        for (TmxEventListResponseBody.HostOrder order : tmEvent.mHostOrders) {
            // An order matches on its legacy, current or display id, ignoring case.
            if (orderId.equalsIgnoreCase(order.mLegacyOrderId)
                || orderId.equalsIgnoreCase(order.mOrderId)
                || orderId.equalsIgnoreCase(order.mDisplayOrderId)) {
                return true;
            }
        }
        return false;
    }

    private void sendEventTicketShownAnalytics() {
        if (mView == null) {
            return;
        }
        Intent analyticIntent = new Intent("com.dranotix.presencesdk.eventanalytic.action.MANAGETICKETSCREENSHOWED");
        Bundle bundle = new Bundle();
        // With a bundle but no event info, nothing is sent. With no bundle at all, the event is
        // still sent with empty extras.
        if (mEventDetailsInfoBundle != null) {
            if (eventInfo == null) {
                return;
            }
            bundle.putString("event_id", eventInfo.mEventId);
            bundle.putString("event_name", eventInfo.mEventName);
            // The cast requires mHostOrderIds to be an ArrayList at runtime.
            bundle.putStringArrayList("event_order_id", (ArrayList<String>) eventInfo.mHostOrderIds);
            bundle.putString("event_image_url", eventInfo.mEventImageLink);
            String eventStartTime;
            // Uses the context-aware formatter when a base context exists, and falls back to the
            // context-free one otherwise.
            if (mView != null && mView.getBaseContext() != null) {
                eventStartTime = DateUtil.getFormattedDate(mView.getBaseContext(), eventInfo.mEventDate);
            } else {
                eventStartTime = DateUtil.getFormattedDate(eventInfo.mEventDate);
            }
            // The date key is left out when formatting yields null.
            if ( eventStartTime != null) {
                bundle.putString("event_date", eventStartTime);
            }
        }
        analyticIntent.putExtras(bundle);
        // The same action and bundle are sent through both analytics channels.
        PresenceEventAnalytics analytics = new PresenceEventAnalytics(mView);
        analytics.sendAnalyticEvent(analyticIntent);
        PresenceAnalytics.INSTANCE.getHandler().
                sendAnalyticsEvent(new PresenceAnalytics.AnalyticsData("com.dranotix.presencesdk.eventanalytic.action.MANAGETICKETSCREENSHOWED", bundle));
        // Proxy tracking needs the model's event details, so it is skipped without a model.
        if (mModel == null) {
            return;
        }
        AnalyticsConstants.EventDetails eventDetails = mModel.getEventDetails();
        TmxProxyAnalyticsApi.getInstance(mView.getApplicationContext()).trackEventDetails(eventDetails);
    }

   @Override
    public void onResponse(String message) {
        // The message text is not used. The lookup re-reads the cache file instead.
        if (mView == null) {
            return;
        }
        TmxEventListModel.EventInfo eventInfo = null;
        // If both jump ids were set, the order lookup below runs last and its result wins.
        if(mJTEventId != null){
            Log.d(TAG, "JumpToEvent - got response from Server");
            eventInfo = findEventInfoFromCacheFileCustom(mJTEventId, mEventIdType);
        }

        if(mJTOrderId != null){
            eventInfo = findEventInfoFromCacheFile(mJTOrderId);
        }

        // Has found the event info for jumping to order.
        if (eventInfo != null) {
            // The bundle is non-null here because both jump paths return a bundle rather than
            // null.
            mEventDetailsInfoBundle.putParcelable("selected_event", eventInfo);
            this.eventInfo = eventInfo;
            // The model is built only now for jump intents, and loading starts with getData(true)
            // as in getData.
            mModel = new TmxEventTicketsModel(mView, mEventDetailsInfoBundle, this);
            mModel.getData(true);
            // Clearing both ids marks the jump lookup as finished.
            mJTEventId = null;
            mJTOrderId = null;

            //If event info is still null
        } else if (mNumOfEventListInquiry <= MAX_NUMBER_OF_RETRYS) {
            retryLoadEventList();

            //If total number of retry exceed limit, stop launching and finish activity
        } else {
            mJTEventId = null;
            mJTOrderId = null;
            Log.e(TAG, "Failed to get event info to show order in JTO scenario.");
            mView.finish();
            return;
        }
    }

    @Override
    public void onError(int networkResponse, String error) {
        if (mView == null) {
            return;
        }
        // Applies the same retry budget as an unmatched response, without reading the cache.
        if (mNumOfEventListInquiry <= MAX_NUMBER_OF_RETRYS) {
            retryLoadEventList();
        } else {
            Log.e(TAG, "There is a failure due to an error response from the server in event info inquiry for JTO scenario.");
            mView.finish();
        }
    }

    private void retryLoadEventList(){
        // The delay is computed when scheduling. With the counter at 1 it is (3 - 1) seconds × 5 =
        // 10000 ms, at 2 it is 5000 ms, and at 3 it is 0 ms.
        final long delayTime = TimeUnit.SECONDS.toMillis(MAX_NUMBER_OF_RETRYS - mNumOfEventListInquiry) * 5;
        handler.postDelayed( new Runnable() {
            @Override
            public void run() {
                // Reads mView when it runs. onDestroy removes pending runnables before mView would
                // be used after destruction.
                TmxEventListRepoImpl eventsListRepo =
                    new TmxEventListRepoImpl(mView.getApplicationContext(), TmxNetworkRequestQueue.getInstance(mView.getApplicationContext()));
                eventsListRepo.getEventList(TmxEventTicketsPresenter.this);
                Log.w(TAG, String.format("JTO orde number: %s Number of times refreshing eventlist : %s", mJTOrderId,mNumOfEventListInquiry));
                // Incremented after the request is sent, so the log shows the count before this
                // retry.
                mNumOfEventListInquiry++;
            }
        } , delayTime);
    }

    /**
     * Examine alert messages coming from server and process them.
     */
    void processTmxAlertMessage(List<TmxAlertMessageResponseObject> alertMessages) {
        // compareAndSet lets only the first caller through, even across threads. An unknown event
        // is passed as an empty id.
        if (hasProcessAlertMessageBefore.compareAndSet(false, true)) {
            String eventId = eventInfo != null ? eventInfo.mEventId : "";
            CommonUtils.processTmxAlertMessages(mView, alertMessages, eventId);
        }
    }

    // Called once all requests have completed; shows the add-to-phone banner once when applicable
    void allRequestsCompleted() {
        // The banner shows only with a wallet, when it has not been shown before, and when the
        // event date is not a game day.
        if (mView != null &&  mModel != null && mModel.hasWallet() && !mModel.hasAddToPhoneBannerShownBefore() &&
                !DateUtil.isGameDay(mModel.getEventDate(), true)) {
            // Saved before displaying, so the banner is not offered again on later completions.
            mModel.saveAddToPhoneBannerDisplayed();
            String bannerMsg = mView.getApplicationContext().getResources().getString(R.string.presence_sdk_save_to_phone_banner_message);
            mView.displayAddToPhoneBanner(bannerMsg, true);
        }
    }

}
