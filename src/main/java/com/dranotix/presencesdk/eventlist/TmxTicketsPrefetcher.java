/*
 * Fetches all of the user's tickets for a list of events in one request, then caches and indexes
 * them on disk for the event and barcode views. prefetchTickets builds static lookup maps from the
 * events and queues the request. onResponse writes the raw body to a file and enqueues
 * TicketsCacheService, whose worker calls processTicketsFromServer to merge tickets, transfers and
 * postings into files, drop voided orders, and either queue a retry for failed entries or finish
 * with a status, a local broadcast and analytics. Most state is static and shared by the
 * singleton, the service and the static finders, so prefetchTickets must run before lookups return
 * anything.
 */
package com.dranotix.presencesdk.eventlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.customui.ErrorBannerHelper;
import com.dranotix.presencesdk.customui.TmxSnackbar;
import com.dranotix.presencesdk.datastore.TmxListDataStorage;
import com.dranotix.presencesdk.datastore.TmxObjectDataStorage;
import com.dranotix.presencesdk.entry.PresenceEntry;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.eventanalytic.AnalyticsConstants;
import com.dranotix.presencesdk.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.login.UserInfoManager;
import com.dranotix.presencesdk.network.RequestTag;
import com.dranotix.presencesdk.network.TmxNetworkRequest;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.network.TmxNetworkResponseErrorListener;
import com.dranotix.presencesdk.network.TmxNetworkResponseListener;
import com.dranotix.presencesdk.network.TmxNetworkUtil;
import com.dranotix.presencesdk.resale.TmxPostingDetailsResponseBody;
import com.dranotix.presencesdk.transfer.TmxTransferDetailsResponseBody;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkBrandingColor;
import com.dranotix.presencesdk.util.PresenceSdkFileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Singleton that is also the request listener: the response and error listeners built with this
 * instance route Volley results back to onResponse and onError.
 */
public class TmxTicketsPrefetcher implements TmxNetworkRequestListener {
    public static final String TAG = "TmxTicketsPrefetcher";
    /**
     * Static application context set by the constructor; the nested service and the static finders
     * rely on it, and the service skips its work while it is null.
     */
    private static Context mContext;
    /**
     * Tickets gathered in the current prefetch run; replaced with a fresh list by prefetchTickets
     * and relaunchPrefetch, and it keeps growing across retry passes until the final pass stores
     * and broadcasts it.
     */
    private static List<TmxEventTicketsResponseBody.EventTicket> cachedTickets;

    /**
     * Number of retry requests already sent for failed entries; reset to 0 whenever a full
     * prefetch starts.
     */
    private static int retryCount;
    /**
     * Retries are allowed while the count is at most this value, so counts 0 through 4 each allow
     * one more request. After the fifth retry the count is 5, and the next pass ends as partial.
     */
    private static final int MAX_NUMBER_OF_RETRYS = 4;

    /**
     * Intent extra that carries the cache file name rather than the body; the service reads the
     * body back from that file.
     */
    private static final String BODY_EXTRA = "body_extra";

    /**
     * Values reported by getStatus. The static field starts at STATUS_NONE, becomes PROGRESS when
     * a request is queued, FAILED on a network error, PARTLY when retries run out and SUCCESS
     * otherwise.
     */
    public final static int STATUS_NONE = 0;
    public final static int STATUS_PROGRESS = 1;
    public final static int STATUS_PARTLY = 2;
    public final static int STATUS_FAILED = 3;
    public final static int STATUS_SUCCESS = 4;
    private static int status;

    /**
     * Created lazily on the first send and reused for prefetch, relaunch and retry requests.
     */
    private RequestQueue mRequestQueue;
    /**
     * URL of the last full prefetch, kept for relaunchPrefetch; retry URLs never overwrite it.
     */
    private String requestUrl = null;
    /**
     * Becomes true once the user taps the banner's retry action and is passed to later error
     * banners; nothing in this class sets it back to false.
     */
    private boolean retryRepeated = false;

    /**
     * Member id captured when a prefetch starts; used for the Member-Id header and inside
     * per-order ticket file names.
     */
    private static String mStoredMemberId;
    /**
     * Tokens are re-read each time a request is built and read again by getHeaders when Volley
     * sends it; an empty token means that backend is not requested.
     */
    private static String mArchticsAccessToken = "";
    private static String mHostAccessToken = "";

    private static TmxTicketsPrefetcher prefetcher;
    /**
     * Lookup maps rebuilt by makeOrdersHash: host order id to event, legacy order id to event,
     * non-host event id to event, and both directions between order id and legacy order id. Being
     * static lets the finders work without an instance.
     */
    private static HashMap<String, ShortEvent> eventForOrderId = new HashMap<>();
    private static HashMap<String, ShortEvent> eventForTapId = new HashMap<>();
    private static HashMap<String, ShortEvent> eventForEventId = new HashMap<>();
    private static HashMap<String, String> orderIdForTapOrderId = new HashMap<>();
    private static HashMap<String, String> tapOrderIdForOrderId = new HashMap<>();
    /**
     * Every event from the last prefetch, in list order, scanned by findEventsByOrder.
     */
    private static ArrayList<ShortEvent> allEvents = new ArrayList<>();
    /**
     * Set by onResponse before enqueuing the service and cleared only in the service's onDestroy;
     * while it is true, further responses are dropped.
     */
    private static boolean isServiceStarted = false;

    /**
     * JobIntentService that moves response processing off the delivering thread; onHandleWork runs
     * on the service's background worker.
     */
    public static class TicketsCacheService extends JobIntentService {
        private static final String TAG_LOG = "TicketsCacheService";
        /**
         * JobIntentService expects every enqueue for one service class to use the same job id, so
         * all work goes through enqueueWork below.
         */
        final static int JOB_ID = 428482;
        /**
         * Per-instance flag so that only one onHandleWork call processes at a time.
         */
        private boolean isServiceProcessing = false;

        /**
         * Forwards to JobIntentService.enqueueWork with this class and JOB_ID so callers need only
         * the intent.
         */
        static void enqueueWork(Context context, Intent work) {
            Log.d(TAG_LOG, "enqueueWork() called with: context = [" + context + "], work = [" + work + "]");
            enqueueWork(context, TicketsCacheService.class, JOB_ID, work);
        }

        /**
         * Reads the string stored under the given file name by
         * serializeAndWriteToFileWithResponseObject. It returns an empty string when nothing can
         * be read, which makes processTicketsFromServer return at once.
         */
        private String retrieveResponseDataWith(String extraFileName) {
            Log.d(TAG_LOG, "retrieveResponseDataWith() called with: fileName = [" + extraFileName + "]");

            String responseStringData;

            TmxObjectDataStorage<String> localDataStorageRequestObject = new TmxObjectDataStorage<>(mContext);
            responseStringData = localDataStorageRequestObject.getLatestKnownDataFromLocalFile(extraFileName);

            if (responseStringData == null) {
                Log.e(TAG_LOG, "Failed to retreive prefetched cached data from file storage.");
                responseStringData = "";
            }

            return responseStringData;
        }

        /**
         * This and onStartCommand only add logging; calling super keeps the JobIntentService
         * lifecycle unchanged.
         */
        @Override
        public void onStart(Intent intent, int startId) {
            super.onStart(intent, startId);

            Log.d(TAG_LOG, "onStart() called with: intent = [" + intent + "], startId = [" + startId + "]");
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            Log.d(TAG_LOG, "onStartCommand() called with: intent = [" + intent + "], flags = [" + flags + "], startId = [" + startId + "]");

            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        protected void onHandleWork(Intent intent) {
            Log.d(TAG_LOG, "onHandleWork() called with: intent = [" + intent + "]");

            // Guard against simultaneous runs.
            synchronized (this) {
                // A null intent, a missing file-name extra or a run already in progress ends this
                // work item without processing. The check and the set happen under the same lock,
                // so two calls cannot both pass.
                if (intent == null || !intent.hasExtra(BODY_EXTRA) || isServiceProcessing) {
                    return;
                } else {
                    isServiceProcessing = true;
                }
            }

            // mContext exists only after getInstance has been called once; without it the work
            // item is dropped, though the flag below is still reset.
            if (mContext != null) {
                String responseStringData = retrieveResponseDataWith(intent.getStringExtra(BODY_EXTRA));
                getInstance(mContext).processTicketsFromServer(responseStringData);
            }

            // Cleared after processing so a later work item can run.
            isServiceProcessing = false;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            Log.d(TAG_LOG, "onDestroy() called");
            // Clearing the flag here lets the next onResponse enqueue work again; until the
            // service is destroyed, responses are ignored.
            isServiceStarted = false;
        }
    } // TicketsCacheService class

    /**
     * Keeps the application context, not the caller's, because it is held in a static field for
     * the life of the process.
     */
    private TmxTicketsPrefetcher(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Gets the instance of the prefetcher.
     *
     * @return instance
     */
    public static synchronized TmxTicketsPrefetcher getInstance(Context context) {

        // The context is used only on the first call; later calls ignore it and return the same
        // instance.
        if (prefetcher == null) {
            prefetcher = new TmxTicketsPrefetcher(context);
        }

        return prefetcher;
    }

    /**
     * Order matters: the member id and a fresh cache come first, then the lookup maps, because the
     * ticket processing later resolves every ticket through those maps.
     */
    void prefetchTickets(List<TmxEventListResponseBody.TmEvent> events) {
        mStoredMemberId = UserInfoManager.getInstance(mContext).getMemberId();
        // CopyOnWriteArrayList lets the service thread add and remove entries while other code
        // iterates the list, without a ConcurrentModificationException.
        cachedTickets = new CopyOnWriteArrayList<>();

        // make hash orderId->ShortEvent
        makeOrdersHash(events);

        // The URL depends on the events and on the barcode V2 and NFC support flags.
        requestUrl = GetTicketsUrlBuilder.buildGetAllTicketsUrl(events, ConfigManager.getInstance(mContext).mBarcodeV2Enabled, PresenceEntry.shared.isNfcSupported(mContext));

        Log.d(TAG, "PrefetchTickets Request:" + requestUrl);
        retryCount = 0;
        status = STATUS_PROGRESS;
        TmxNetworkRequest request = createAllTicketsRequest(requestUrl);

        // A null request means login data was unavailable; status then stays PROGRESS and nothing
        // is sent.
        if (request == null) {
            return;
        }
        if (mRequestQueue == null) {
            mRequestQueue = TmxNetworkUtil.initializeRequestQueue(mContext);
        }
        // Volley delivers the result through TmxNetworkResponseListener or
        // TmxNetworkResponseErrorListener to onResponse or onError of this instance.
        mRequestQueue.add(request);
    }

    /**
     * Called from the error banner's retry action. It reuses the last full URL and the existing
     * lookup maps, and it neither rebuilds them nor re-reads the member id.
     */
    private void relaunchPrefetch() {
        if (requestUrl == null) {
            Log.e(TAG, "Relaunch Prefetch requested but no cached request");
            return;
        }
        cachedTickets = new CopyOnWriteArrayList<>();
        Log.d(TAG, "PrefetchTickets Relaunch Request:" + requestUrl);
        retryCount = 0;
        status = STATUS_PROGRESS;
        TmxNetworkRequest request = createAllTicketsRequest(requestUrl);

        if (request == null) {
            return;
        }
        if (mRequestQueue == null) {
            mRequestQueue = TmxNetworkUtil.initializeRequestQueue(mContext);
        }
        mRequestQueue.add(request);
    }

    /**
     * Builds a GET request with an empty body. Tokens are captured now, and headers are assembled
     * later when Volley calls getHeaders. It returns null if TMLoginApi has no instance.
     */
    private TmxNetworkRequest createAllTicketsRequest(String fullUrl) {
        Log.d(TAG, "createAllTicketsRequest() called with: fullUrl = [" + fullUrl + "]");

        TMLoginApi tmLoginApi = TMLoginApi.getInstance(mContext);
        if (tmLoginApi == null) {
            Log.e(TAG, "Failed to get oAuth tokens.");
            return null;
        }
        // These fields are static, so getHeaders of any queued request that has not yet been sent
        // reads the values from the most recent call.
        mHostAccessToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST);
        mArchticsAccessToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS);

        TmxNetworkRequest request = new TmxNetworkRequest(mContext, Request.Method.GET, fullUrl, "",
                new TmxNetworkResponseListener(this), new TmxNetworkResponseErrorListener(this)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Starts from the base request headers and adds the identity headers below; a null
                // base map is replaced by an empty one.
                Map<String, String> headers = super.getHeaders();

                if (headers == null) {
                    headers = new HashMap<>();
                }
                if (mContext == null) {
                    Log.e(TAG, "context is null.");
                    return null;
                }

                if (!TextUtils.isEmpty(mHostAccessToken)) {
                    // In the TEST environment the Authorization bearer header is left out, but
                    // Access-Token-Host is still sent.
                    if (!TmxGlobalConstants.getEnvironment().equals(PresenceSDK.SDKEnvironment.TEST)) {
                        headers.put("Authorization", String.format("Bearer %s", mHostAccessToken));
                    }
                    headers.put("Access-Token-Host", mHostAccessToken);
                }

                if (!TextUtils.isEmpty(mArchticsAccessToken)) {
                    // The branding colour header is sent only together with the archtics token.
                    headers.put("Access-Token-Archtics", mArchticsAccessToken);
                    headers.put("x-tmx-branding-color", PresenceSdkBrandingColor.getHexBrandingColor(mContext));
                }

                // The stored member id replaces any Member-Id header that the base request already
                // set.
                if (mStoredMemberId != null) {
                    if (headers.containsKey("Member-Id")) {
                        headers.remove("Member-Id");
                    }
                    headers.put("Member-Id", mStoredMemberId);
                }

                // The global user id header is added only when UserInfoManager has one.
                String globalId = UserInfoManager.getInstance(mContext).getGlobalId();
                if (globalId != null) {
                    headers.put("X-Tmx-Global-User-Id", globalId);
                }

                return headers;
            }
        };

        // Each backend is enabled only when its token is non-empty, matching the headers added
        // above.
        request.enableHostRequest(!TextUtils.isEmpty(mHostAccessToken));
        request.enableArchticsRequest(!TextUtils.isEmpty(mArchticsAccessToken));
        // The tag marks these as GET_ALL_TICKETS requests, so they can be found or cancelled by
        // tag on the queue.
        request.setTag(RequestTag.GET_ALL_TICKETS);

        return request;
    }

    /**
     * Marks the prefetch as failed even when no main view exists; the banner appears only when one
     * does, and its action relaunches the last full request.
     */
    private void displayError() {
        Log.d(TAG, "displayError() called");

        status = STATUS_FAILED;
        if (PresenceSDK.getPresenceSDK(mContext).getMainView() != null) {
            // Reads the timestamp that processTicketsFromServer logs under the same key when a
            // pass finishes, so the banner can show when tickets were last updated.
            long lastUpdated = ErrorBannerHelper.getLastUpdate(mContext, "prefetch_last_updated");
            PresenceSDK.getPresenceSDK(mContext).getMainView().displayErrorBanner(ErrorBannerHelper.ErrorType.ERROR_BANNER_PREFETCH_ALL, lastUpdated, retryRepeated, new TmxSnackbar.TmxSnackbarCallback() {
                @Override
                public void onAction() {
                    retryRepeated = true;
                    relaunchPrefetch();
                }
            });
        }
    }

    /**
     * Attempt to cache tickets locally.
     *
     * @param response data response from backend.
     */
    private void serializeAndWriteToFileWithResponseObject(String response) {
        // Stores the raw response under the file name that onResponse later passes to the service.
        // A failed write is only logged, and the service still reads that file name.
        Log.d(TAG, "serializeAndWriteToFileWithResponseObject() called with: response = [" + response + "]");

        TmxObjectDataStorage<String> dataStorage = new TmxObjectDataStorage<>(mContext);
        boolean result = dataStorage.storeLatestDataToLocalFile(response, "prefetch_tickets.ser");

        if (!result) {
            Log.e(TAG, "Failed to cache prefetch response data to file storage.");
        }
    }

    @Override
    public void onResponse(String response) {
        Log.d(TAG, "onResponse() called with: response = [" + response + "]");

        // Locks on the singleton so the check and set of isServiceStarted cannot interleave
        // between two responses.
        synchronized (this) {
            if (isServiceStarted) {
                Log.d(TAG, "TicketsCacheService is already running");
                return;
            } else {
                isServiceStarted = true;
            }

            // The file is written before the work is enqueued, so the service always finds this
            // response on disk.
            serializeAndWriteToFileWithResponseObject(response);

            // Sync Time.
            TmxEventTicketsResponseBody eventTicketsResponseBody = TmxEventTicketsResponseBody.fromJson(response);
            // The response is parsed here only to start a secure-entry clock sync when a ticket
            // has rotating entry; full parsing happens again in the service from the file.
            if (eventTicketsResponseBody != null) {
                if (eventTicketsResponseBody.hasRotatingEntryTicket()) {
                    CommonUtils.getSecureEntryClock(mContext).syncTime();
                }
            }

            // The intent carries only the file name; the body stays on disk.
            Intent workIntent = new Intent(mContext, TicketsCacheService.class);
            workIntent.putExtra(BODY_EXTRA, "prefetch_tickets.ser");

            TicketsCacheService.enqueueWork(mContext, workIntent);
        }
    }

    /**
     * Every network error, whatever its status code, marks the prefetch failed and offers a manual
     * retry; no automatic retry is made here.
     */
    @Override
    public void onError(int statusCode, String error) {
        Log.d(TAG, "onError() called with: statusCode = [" + statusCode + "], error = [" + error + "]");

        displayError();
    }

    /**
     * Runs on the service worker. It merges tickets, then removes voided orders, then either sends
     * a retry request and stops, or finishes with a status, a timestamp, a broadcast and
     * analytics.
     */
    private void processTicketsFromServer(String response) {
        Log.d(TAG, "processTicketsFromServer() called with: response = [" + response + "]");

        // An empty body from an unreadable file ends processing with no status change and no
        // broadcast, so status stays PROGRESS.
        if (TextUtils.isEmpty(response)) {
            return;
        }

        TmxEventTicketsResponseBody eventTicketsResponseBody = TmxEventTicketsResponseBody.fromJson(response);

        if (eventTicketsResponseBody == null) {
            return;
        }

        List<TmxEventTicketsResponseBody.EventTicket> tickets = eventTicketsResponseBody.getTickets();
        // Each ticket goes into cachedTickets and its per-order file; transfer and posting files
        // are touched only when the ticket carries that data.
        if (tickets != null && !tickets.isEmpty()) {
            for (TmxEventTicketsResponseBody.EventTicket ticket : tickets) {
                addTicketToCache(ticket);
                if (ticket.mTransfer != null) {
                    addTicketTransferToCache(ticket);
                }
                if (ticket.mPosting != null) {
                    addTicketPostingToCache(ticket);
                }
            }
        } // tickets

        List<TmxEventTicketsResponseBody.HostVoidedOrder> voidedOrders = eventTicketsResponseBody.getVoidedOrders();
        // Voided orders are handled after the additions, so tickets added in this same pass for a
        // voided order are removed again.
        if (voidedOrders != null && voidedOrders.size() > 0) {
            subVoidedTicketsFromCache(voidedOrders);
        }

        List<TmxEventTicketsResponseBody.FailedTicket> failed = eventTicketsResponseBody.getFailed();
        // A retry needs a failed list with entries counted by countRepeatEntry and budget left.
        // Example: a first pass with failures raises retryCount from 0 to 1 and sends a request
        // built only from the failed entries. Its response comes back through onResponse and the
        // service, and the loop repeats until no failures remain or the count reaches 5.
        if ((failed != null) && (GetTicketsUrlBuilder.countRepeatEntry(failed) != 0) && (retryCount <= MAX_NUMBER_OF_RETRYS)) {
            retryCount++;
            String retryUrl = GetTicketsUrlBuilder.buildGetAllTicketsUrlFromFailedThin(failed);
            // An empty retry URL ends the pass with no status change and no broadcast.
            if (TextUtils.isEmpty(retryUrl)) {
                return;
            }
            Log.d(TAG, "RETRY PrefetchTickets Request:" + retryUrl);
            TmxNetworkRequest request = createAllTicketsRequest(retryUrl);

            if (request == null) {
                return;
            }
            if (mRequestQueue == null) {
                mRequestQueue = TmxNetworkUtil.initializeRequestQueue(mContext);
            }
            mRequestQueue.add(request);
            // Returning here defers the broadcast to the pass that stops retrying, so
            // cachedTickets accumulates tickets from every pass.
            return;
        }

        // Reached only after five retries have been sent and more failures come back; the tickets
        // gathered so far are still stored and broadcast below.
        if (retryCount > MAX_NUMBER_OF_RETRYS) {
            Log.e(TAG, "Prefetch number of Retry attempts exceeded!");
            status = STATUS_PARTLY;
            long lastUpdated = ErrorBannerHelper.getLastUpdate(mContext, "prefetch_last_updated");
            if (PresenceSDK.getPresenceSDK(mContext).getMainView() == null) {
                Log.e(TAG, "ERROR_BANNER_PREFETCH_PARTIAL but cannot evoke ErrorBanner, view is null");
            } else {
                // The partial banner has no retry action and is skipped when no main view exists.
                PresenceSDK.getPresenceSDK(mContext).getMainView().displayErrorBanner(ErrorBannerHelper.ErrorType.ERROR_BANNER_PREFETCH_PARTIAL, lastUpdated, false, null);
            }
        } else {
            // Reached when there are no failures, when countRepeatEntry finds none to repeat, or
            // when the failed list is null.
            status = STATUS_SUCCESS;
            Log.d(TAG, "Prefetch completed tickets cached:" + (cachedTickets == null ? "None" : cachedTickets.size()));
            logLastUpdateTickets();
        }
        // Logged for both partial and full completion; displayError reads it back for later
        // banners.
        ErrorBannerHelper.logLastUpdate(mContext, "prefetch_last_updated");

        // send broadcast message to update events view
        Intent intent = new Intent();
        intent.setAction("com.dranotix.presencesdk.alleventsupdate");
        Bundle args = new Bundle();

        // Receivers get the file name in the broadcast and read the ticket list from this file.
        PresenceSdkFileUtils.storeTicketList(mContext, cachedTickets,
                "presence_sdk_tickets_for_barcode_view.ser");

        args.putString("event_tickets", "presence_sdk_tickets_for_barcode_view.ser");
        intent.putExtras(args);
        // LocalBroadcastManager delivers the update only to receivers inside this app process.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

        // Analytics are built from the full accumulated list of this run.
        sendAnalytics(cachedTickets);
    }

    /**
     * Stamps every stored event with the same current time and writes the list back. If
     * TmxEventList.ser cannot be read, nothing is written.
     */
    private void logLastUpdateTickets() {
        Log.d("ErrorBanners", "Save last update(Prefetch)");
        long now = System.currentTimeMillis();

        TmxListDataStorage<TmxEventListResponseBody.TmEvent> dataStorage = new TmxListDataStorage<>(mContext, TmxEventListResponseBody.TmEvent.class);
        List<TmxEventListResponseBody.TmEvent> storedEvents = dataStorage.getLatestKnownDataFromLocalFile("TmxEventList.ser");

        if (storedEvents == null) {
            return;
        }
        for (TmxEventListResponseBody.TmEvent event : storedEvents) {
            event.setLastUpdate(now);
        }

        boolean result = dataStorage.storeLatestDataToLocalFile(storedEvents, "TmxEventList.ser");
        if (!result) {
            Log.e(TAG, "Failed to update ticket count in a local file.");
        }
    }

    /**
     * Resolves the ticket's event in one of two ways: host tickets through mRefOrderId and
     * eventForOrderId, other tickets through mEventId and eventForEventId. It fills refEventId and
     * memberIdFilter, adds the ticket to cachedTickets, and updates that event's ticket file.
     * Tickets whose event is unknown are skipped entirely.
     */
    private void addTicketToCache(TmxEventTicketsResponseBody.EventTicket ticket) {
        Log.d(TAG, "addTicketToCache() called with: ticket = [" + ticket + "]");

        String filename;
        String eventId;
        // Non-host tickets get an empty order id, so this null check rejects only host tickets
        // that lack mRefOrderId.
        String refOrderIdNewVersion = (ticket.mIsHostTicket) ? ticket.mRefOrderId : "";

        if (refOrderIdNewVersion == null) {
            Log.e(TAG, "storing ticket cache. ref order ID is null, this ticket won't be cached");
            return;
        }

        if (ticket.mIsHostTicket) {
            // Get the event associated with each ticket.
            ShortEvent event = findEventByOrder(refOrderIdNewVersion);

            // check if ticket found
            if (event == null) {
                Log.e(TAG, "storing ticket cache. ref event ID is null, this ticket won't be cached");
                return;
            }
            eventId = event.getEventId();

            // tap version
            filename = PresenceSdkFileUtils.buildTicketsFilename(event, refOrderIdNewVersion, mStoredMemberId);
            // Host tickets carry no member filter, while non-host tickets copy the filter from
            // their event.
            ticket.refEventId = eventId;
            ticket.memberIdFilter = null;

        } else {
            // Get the event associated with each ticket.
            // the event is given to us in the ticket
            eventId = ticket.mEventId;

            ShortEvent event = findEventByEventId(eventId);

            // check if ticket found
            if (event == null) {
                Log.e(TAG, "storing ticket cache. ref event ID is null, this ticket won't be cached");
                return;
            }

            // the new version of filename
            filename = PresenceSdkFileUtils.buildTicketsFilename(eventId, refOrderIdNewVersion, mStoredMemberId);
            ticket.refEventId = eventId;
            ticket.memberIdFilter = event.getMemberIdFilter();
        }

        // Add ticket to cache if it is unique.
        boolean isExist = false;

        // Duplicates are detected by mTicketId; a ticket with a null id never matches, so it is
        // appended on every call.
        for (TmxEventTicketsResponseBody.EventTicket cachedTicket : cachedTickets) {
            // Assumes mTicketId is uniquely identifies the ticket.
            if (cachedTicket.mTicketId != null && ticket.mTicketId != null) {
                if (cachedTicket.mTicketId.equals(ticket.mTicketId)) {
                    isExist = true;
                    break;
                }
            }
        }

        if (!isExist) {
            // Add ticket to the cache regardless whether the tickets have been stored locally or not because we know the event.
            cachedTickets.add(ticket);
        }

        // The ticket file is read, an entry equal to this ticket is replaced by the new one or the
        // ticket is appended, and the whole list is written back.
        TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket> dataStorage = new TmxListDataStorage<>(mContext, TmxEventTicketsResponseBody.EventTicket.class);
        List<TmxEventTicketsResponseBody.EventTicket> cachedTicketsStorage = dataStorage.getLatestKnownDataFromLocalFile(filename);

        boolean isStored = false;
        if (cachedTicketsStorage != null) {
            for (TmxEventTicketsResponseBody.EventTicket cachedTicketStorage : cachedTicketsStorage) {
                if (cachedTicketStorage.equals(ticket)) {
                    // indexOf returns the first equal element, which is the one just matched
                    // because the loop stops at the first match.
                    int cachedTicketIndex = cachedTicketsStorage.indexOf(cachedTicketStorage);
                    if (cachedTicketIndex > -1) {
                        cachedTicketsStorage.set(cachedTicketIndex, ticket);
                    }
                    isStored = true;
                    break;
                }
            }
        } else {
            // A missing or unreadable file starts a new list, so the file ends up holding just
            // this ticket.
            cachedTicketsStorage = new CopyOnWriteArrayList<>();
        }

        if (!isStored) {
            cachedTicketsStorage.add(ticket);
        }

        boolean result = dataStorage.storeLatestDataToLocalFile(cachedTicketsStorage, filename);
        if (!result) {
            Log.d(TAG, "failed to update the cached tickets in order serialized file");
        }

    }

    /**
     * Saves the voided list to VOIDED_ORDERS.ser, replacing the previous contents. Then, for each
     * voided order whose event is known, it deletes that order's ticket file and drops that
     * order's host tickets from cachedTickets. Orders with an empty id or an unknown event are
     * left untouched, including in memory.
     */
    private void subVoidedTicketsFromCache(List<TmxEventTicketsResponseBody.HostVoidedOrder> voided) {
        Log.d(TAG, "subVoidedTicketsFromCache() called with: voided = [" + voided + "]");

        TmxListDataStorage<TmxEventTicketsResponseBody.HostVoidedOrder> dataStorage = new TmxListDataStorage<>(mContext, TmxEventTicketsResponseBody.HostVoidedOrder.class);
        boolean result = dataStorage.storeLatestDataToLocalFile(voided, "VOIDED_ORDERS.ser");
        if (!result) {
            Log.d(TAG, "failed to store voided orders in serialized file");
        }

        TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket> ticketsStorage = new TmxListDataStorage<>(mContext, TmxEventTicketsResponseBody.EventTicket.class);

        for (TmxEventTicketsResponseBody.HostVoidedOrder item : voided) {
            String refOrderId = item.refOrderId;
            if (TextUtils.isEmpty(refOrderId)) {
                continue;
            }
            ShortEvent event = TmxTicketsPrefetcher.findEventByOrder(refOrderId);
            if (event != null) {
                String filename = PresenceSdkFileUtils.buildTicketsFilename(event, refOrderId, mStoredMemberId);
                ticketsStorage.deleteFile(filename);
            } else {
                continue;
            }

            // take out order element locally as it has been reported as voided
            List<TmxEventTicketsResponseBody.EventTicket> ticketsToRemove = new ArrayList<>();
            // Remove all the tickets related to this order ID from the cache.
            for (TmxEventTicketsResponseBody.EventTicket cachedTicket : cachedTickets) {
                String eventOrderId = "";
                // Non-host tickets get an empty order id, which never equals the non-empty
                // refOrderId, so only host tickets are removed.
                eventOrderId = (cachedTicket.mIsHostTicket) ? cachedTicket.mRefOrderId : "";

                if (cachedTicket.mIsHostTicket && cachedTicket.mRefOrderId != null && eventOrderId.equals(refOrderId)) {
                    ticketsToRemove.add(cachedTicket);
                }
            }
            // Removal happens after the loop, so the list is not changed while it is being
            // iterated.
            cachedTickets.removeAll(ticketsToRemove);
        }

    }

    /**
     * Resolves the event id the same way as addTicketToCache, but stores transfers in one file per
     * event and backend rather than per order. It merges the response's transfer into that file by
     * transfer id, adding this ticket's seat when it is not already listed.
     */
    private void addTicketTransferToCache(TmxEventTicketsResponseBody.EventTicket ticket) {
        Log.d(TAG, "addTicketTransferToCache() called with: ticket = [" + ticket + "]");

        String eventId;

        // 1. Get Event ID to create file name.
        String refOrderIdNewVersion = (ticket.mIsHostTicket) ? ticket.mRefOrderId : "";
        if (refOrderIdNewVersion == null) {
            Log.e(TAG, "storing ticket cache. ref order ID is null, this ticket won't be cached");
            return;
        }
        if (ticket.mIsHostTicket) {

            // Get the event associated with each ticket.
            eventId = (findEventByOrder(refOrderIdNewVersion) != null) ? findEventByOrder(refOrderIdNewVersion).getEventId() : null;
        } else {
            eventId = ticket.mEventId;
        }

        //if we cant find an event id we wont cache the ticket
        if (eventId == null) {
            return;
        }

        //the old version of filename
        String filename = String.format("%s_%s%s", eventId, ticket.mIsHostTicket ? "host_transferdetails" : "archtics_transferdetails", ".ser");
        TmxListDataStorage<TmxTransferDetailsResponseBody.TmxTransferDetailItem> dataStorage = new TmxListDataStorage<>(mContext, TmxTransferDetailsResponseBody.TmxTransferDetailItem.class);

        // Get the existing list of transfer objects for this event.
        List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferDetailsList = dataStorage.getLatestKnownDataFromLocalFile(filename);
        if (transferDetailsList == null) {
            transferDetailsList = new CopyOnWriteArrayList<>();
        }

        // 2. Get the transfer object from the response.
        TmxTransferDetailsResponseBody.TmxTransferDetailItem transferDetails = ticket.mTransfer;

        // Checked after the file read; returning here leaves the file unchanged.
        if (transferDetails == null) {
            Log.e(TAG, "transfer item from ticket in GET_ALL_TICKETS response is null.");
            return;
        }

        // 3. Merge or Add transfer object to the existing list.
        boolean transferExist = false;

        // Matches by transfer id; a response transfer with a null id never matches and is appended
        // as a new item.
        if (!transferDetailsList.isEmpty()) {
            for (TmxTransferDetailsResponseBody.TmxTransferDetailItem transferItem : transferDetailsList) {
                if (transferDetails.getTransferId() != null && transferDetails.getTransferId().equals(transferItem.getTransferId())) {
                    transferExist = true;

                    // merge the ticket inside this transfer item object
                    if (transferItem.getTickets() != null) {
                        boolean ticketExists = false;

                        for (TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket trticket : transferItem.getTickets()) {
                            // A seat matches on section, row and seat labels, ignoring case. An
                            // entry with any empty label never matches, so the seat is appended
                            // again.
                            if (!TextUtils.isEmpty(trticket.getSectionLabel()) && trticket.getSectionLabel().equalsIgnoreCase(ticket.mSectionLabel) && !TextUtils.isEmpty(trticket.getRowLabel()) && trticket.getRowLabel().equalsIgnoreCase(ticket.mRowLabel) && !TextUtils.isEmpty(trticket.getSeatLabel()) && trticket.getSeatLabel().equalsIgnoreCase(ticket.mSeatLabel)) {
                                ticketExists = true;

                                // update status if status was changed
                                if ("TRANSFER COMPLETE".equalsIgnoreCase(ticket.mTransferStatus)) {
                                    // The status is set on the whole transfer item; transfer
                                    // statuses other than these two leave it unchanged.
                                    transferItem.setStatus("complete");
                                } else if ("TRANSFER PENDING".equalsIgnoreCase(ticket.mTransferStatus)) {
                                    transferItem.setStatus("pending");
                                }
                                break;
                            }
                        }
                        // An unlisted seat is added to the existing item's ticket list, built from
                        // the response ticket's labels.
                        if (!ticketExists) {
                            TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket current = new TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket();
                            current.setSectionLabel(ticket.mSectionLabel);
                            current.setRowLabel(ticket.mRowLabel);
                            current.setSeatLabel(ticket.mSeatLabel);
                            current.setIsHostTicket(ticket.mIsHostTicket);
                            current.setSeatType(ticket.mSeatType);
                            transferItem.getTickets().add(current);
                        }
                    }
                    break;
                }
            }
        } // transferDetailsList not empty.

        // For a new transfer, this seat is appended to the response item's own ticket list before
        // the item is stored; if that list is null, the item is stored without the seat.
        if (!transferExist) {
            // if not exist add transfer object to the existing list.
            if (transferDetails.getTickets() != null) {
                TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket currentTicket = new TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket();
                currentTicket.setSectionLabel(ticket.mSectionLabel);
                currentTicket.setRowLabel(ticket.mRowLabel);
                currentTicket.setSeatLabel(ticket.mSeatLabel);
                currentTicket.setIsHostTicket(ticket.mIsHostTicket);
                currentTicket.setSeatType(ticket.mSeatType);

                // append to ticket list of the transfer item
                transferDetails.getTickets().add(currentTicket);
            }
            transferDetailsList.add(transferDetails);
        }

        boolean result = dataStorage.storeLatestDataToLocalFile(transferDetailsList, filename);
        if (!result) {
            Log.d(TAG, "Failed to write locally updated transfer details data.");
        }
    }

    /**
     * The posting counterpart of addTicketTransferToCache, with a per-event file. Posting ids are
     * compared ignoring case, and seats added here are always marked POSTED, whatever the ticket's
     * own posting status.
     */
    private void addTicketPostingToCache(TmxEventTicketsResponseBody.EventTicket ticket) {
        Log.d(TAG, "addTicketPostingToCache() called with: ticket = [" + ticket + "]");

        String eventId;

        // 1. Get Event ID to create file name.
        String refOrderIdNewVersion = (ticket.mIsHostTicket) ? ticket.mRefOrderId : "";
        if (refOrderIdNewVersion == null) {
            Log.e(TAG, "storing ticket cache. ref order ID is null, this ticket won't be cached");
            return;
        }
        if (ticket.mIsHostTicket) {
            // Get the event associated with each ticket.
            eventId = (findEventByOrder(refOrderIdNewVersion) != null) ? findEventByOrder(refOrderIdNewVersion).getEventId() : null;
        } else {
            eventId = ticket.mEventId;
        }

        //if we cant find an event id we wont cache the ticket
        if (eventId == null) {
            return;
        }

        //the old version of filename
        String filename = String.format("%s_%s%s", eventId, ticket.mIsHostTicket ? "host_postingdetails" : "archtics_postingdetails", ".ser");
        TmxListDataStorage<TmxPostingDetailsResponseBody.TmxPostingItem> dataStorage = new TmxListDataStorage<>(mContext, TmxPostingDetailsResponseBody.TmxPostingItem.class);

        // Get the existing list of Posting objects for this event.
        List<TmxPostingDetailsResponseBody.TmxPostingItem> postingDetailsList = dataStorage.getLatestKnownDataFromLocalFile(filename);
        if (postingDetailsList == null) {
            postingDetailsList = new CopyOnWriteArrayList<>();
        }

        // 2. Get the Posting object from the response.
        TmxPostingDetailsResponseBody.TmxPostingItem postingDetailsItem = ticket.mPosting;

        // 3. Merge or Add Posting object to the existing list.
        boolean found = false;
        for (TmxPostingDetailsResponseBody.TmxPostingItem item : postingDetailsList) {
            // A null posting or a null posting id never matches an entry, so the loop ends with
            // found still false.
            if (postingDetailsItem == null || postingDetailsItem.getPostingId() == null || !postingDetailsItem.getPostingId().equalsIgnoreCase(item.getPostingId())) {
                continue;
            }
            found = true;

            // cached posting object is not empty. Merge the ticket only if it doesn't already exist in the Cache File. Assumes ticket is uniquely identified by section, row, and seat label.
            if (item.getTickets() != null) {
                boolean ticketExists = false;
                List<TmxPostingDetailsResponseBody.TmxPostingItem.Ticket> tticketsList = item.getTickets();
                if (tticketsList != null) {
                    for (TmxPostingDetailsResponseBody.TmxPostingItem.Ticket trticket : tticketsList) {
                        if (trticket != null && !TextUtils.isEmpty(trticket.sectionLabel) && trticket.sectionLabel.equalsIgnoreCase(ticket.mSectionLabel) && !TextUtils.isEmpty(trticket.rowLabel) && trticket.rowLabel.equalsIgnoreCase(ticket.mRowLabel) && !TextUtils.isEmpty(trticket.seatLabel) && trticket.seatLabel.equalsIgnoreCase(ticket.mSeatLabel)) {
                            // found this ticket. mark it found and exit
                            ticketExists = true;
                            break;
                        }
                    }
                }
                if (!ticketExists) {
                    // Add the new Ticket object to the existing Ticket list with POSTED status.
                    TmxPostingDetailsResponseBody.TmxPostingItem.Ticket currentTicket =
                            new TmxPostingDetailsResponseBody.TmxPostingItem.Ticket();

                    // The response returns EventTicket objects, so copy the seat labels over.
                    currentTicket.sectionLabel = ticket.mSectionLabel;
                    currentTicket.rowLabel = ticket.mRowLabel;
                    currentTicket.seatLabel = ticket.mSeatLabel;
                    currentTicket.postingStatus = "POSTED";

                    item.getTickets().add(currentTicket);
                }
            }
            break;
        }

        // With no match, the response posting is appended, with this seat added to its ticket list
        // when that list exists.
        if (!found) {
            if (postingDetailsItem != null) {
                if (postingDetailsItem.getTickets() != null) {
                    TmxPostingDetailsResponseBody.TmxPostingItem.Ticket currentTicket =
                            new TmxPostingDetailsResponseBody.TmxPostingItem.Ticket();

                    // The response returns EventTicket objects, so copy the seat labels over.
                    currentTicket.sectionLabel = ticket.mSectionLabel;
                    currentTicket.rowLabel = ticket.mRowLabel;
                    currentTicket.seatLabel = ticket.mSeatLabel;
                    currentTicket.postingStatus = "POSTED";

                    postingDetailsItem.getTickets().add(currentTicket);
                }
            }

            postingDetailsList.add(postingDetailsItem);
        }

        boolean result = dataStorage.storeLatestDataToLocalFile(postingDetailsList, filename);
        if (!result) {
            Log.d(TAG, "Failed to write the mPosting details cached file during update.");
        }
    }

    /**
     * Clears all six static structures and rebuilds them from the events. Host events map every
     * order id and legacy order id. Non-host events are keyed by mArchticsEventId. Host events
     * without orders appear only in allEvents. When two events share a key, the later event wins
     * in the maps.
     */
    private void makeOrdersHash(final List<TmxEventListResponseBody.TmEvent> events) {
        Log.d(TAG, "makeOrdersHash() called with: events = [" + events + "]");

        // Clearing first means entries from an earlier event list never survive into this run.
        if (!eventForOrderId.isEmpty()) {
            eventForOrderId.clear();
        }
        if (!eventForTapId.isEmpty()) {
            eventForTapId.clear();
        }
        if (!eventForEventId.isEmpty()) {
            eventForEventId.clear();
        }
        if (!orderIdForTapOrderId.isEmpty()) {
            orderIdForTapOrderId.clear();
        }
        if (!tapOrderIdForOrderId.isEmpty()) {
            tapOrderIdForOrderId.clear();
        }
        if (!allEvents.isEmpty()) {
            allEvents.clear();
        }

        for (TmxEventListResponseBody.TmEvent theEvent : events) {
            ShortEvent shortEvent = new ShortEvent(theEvent);
            allEvents.add(shortEvent);
            if (theEvent.isHostEvent()) {
                List<TmxEventListResponseBody.HostOrder> orders = theEvent.getHostOrders();
                if (orders == null) {
                    continue;
                }
                for (TmxEventListResponseBody.HostOrder hostOrder : orders) {
                    eventForOrderId.put(hostOrder.mOrderId, shortEvent);
                    eventForTapId.put(hostOrder.mLegacyOrderId, shortEvent);
                    orderIdForTapOrderId.put(hostOrder.mLegacyOrderId, hostOrder.mOrderId);
                    tapOrderIdForOrderId.put(hostOrder.mOrderId, hostOrder.mLegacyOrderId);
                }
            } else {
                eventForEventId.put(theEvent.mArchticsEventId, shortEvent);
            }
        }
    }

    /**
     * Finds event associated with this order.
     *
     * @param refOrderIdNewVersion reference order id.
     * @return <code>ShortEvent</code> or null if the order is not found.
     */
    public static ShortEvent findEventByOrder(String refOrderIdNewVersion) {
        if (refOrderIdNewVersion == null) {
            return null;
        }

        ShortEvent result = eventForOrderId.get(refOrderIdNewVersion);
        if (result == null) {
            Log.e(TAG, "findEventByOrder(" + refOrderIdNewVersion + ") - not found");
        }
        return result;
    }

    /**
     * Returns a list of events that have the given order id
     *
     * @param refOrderIdNewVersion reference order id <code>String</code> .
     * @return list of events associated with {@code refOrderIdNewVersion}.
     */
    public static List<ShortEvent> findEventsByOrder(String refOrderIdNewVersion) {
        if (refOrderIdNewVersion == null) {
            return null;
        }

        List<ShortEvent> list = new ArrayList<>();

        for (ShortEvent event : allEvents) {
            List<TmxEventListResponseBody.HostOrder> hostOrders = event.getHostOrders();
            if (hostOrders == null) {
                continue;
            }
            for (TmxEventListResponseBody.HostOrder entry : hostOrders) {
                String orderId = entry.mOrderId;
                if (orderId.equals(refOrderIdNewVersion)) {
                    list.add(event);
                }
            }
        }

        return list;
    }

    /**
     * Returns the reference order ID associated with the given tap order ID.
     *
     * @param refOrderIdOldVersion reference order id <code>String</code> .
     * @return <code>String</code>
     */
    public static String findOrderIdByOrderTapId(String refOrderIdOldVersion) {
        if (TextUtils.isEmpty(refOrderIdOldVersion)) {
            return "";
        }
        String result = orderIdForTapOrderId.get(refOrderIdOldVersion);
        if (result == null) {
            Log.e(TAG, "findOrderIdByOrderTapId(" + refOrderIdOldVersion + ") - not found");
            result = "";
        }
        return result;
    }

    /**
     * Finds an event by event id.
     *
     * @param eventId <code>String</code>.
     * @return <code>ShortEvent</code> or null if the {@code eventId} is not found.
     */
    public static ShortEvent findEventByEventId(String eventId) {
        if (eventId == null) {
            return null;
        }

        ShortEvent event = eventForEventId.get(eventId);
        if (event == null) {
            Log.e(TAG, "findEventByEventId(" + eventId + ") - not found");
        }

        return event;
    }

    /**
     * Finds an Order Tap ID from a reference order ID.
     *
     * @param refNewId <code>String</code>.
     * @return <code>String</code> - Order Tap ID associated with a reference order ID.
     */
    public static String findTapOrderIdByOrderId(String refNewId) {
        if (TextUtils.isEmpty(refNewId)) {
            Log.e(TAG, "refNewId is null or empty.");
            return "";
        }
        String result = tapOrderIdForOrderId.get(refNewId);
        if (result == null) {
            Log.e(TAG, "findTapOrderIdByOrderId(" + refNewId + ") - not found");
            return "";
        }
        return result;
    }

    /**
     * Returns STATUS_NONE before any prefetch; during retry passes it stays STATUS_PROGRESS.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Builds account counters from the accumulated tickets and sends them once per finished run.
     * Event ids are grouped into three sets by category and order ids into one set, so repeated
     * ids are counted once.
     */
    private static void sendAnalytics(List<TmxEventTicketsResponseBody.EventTicket> tickets) {
        Log.d(TAG, "sendAnalytics() called with: tickets = [" + tickets + "]");

        if (tickets == null) {
            return;
        }

        AnalyticsConstants.AccountDetails accountDetails = new AnalyticsConstants.AccountDetails();

        Set<String> archticsRefEventIds = new HashSet<>();
        Set<String> hostRefEventIds = new HashSet<>();
        Set<String> thirdPartyEventIds = new HashSet<>();
        Set<String> hostOrderIds = new HashSet<>();

        //get ticket count, order count, vip ticket count
        for (TmxEventTicketsResponseBody.EventTicket ticket : tickets) {
            // Third-party resale is checked first, so a host ticket that is also third-party
            // resale counts only as third-party.
            if (ticket.mThirdPartyResale) {
                thirdPartyEventIds.add(ticket.mEventId);
                hostOrderIds.add(ticket.mOrderId);
            } else if (ticket.mIsHostTicket) {
                // Add host events.
                hostRefEventIds.add(ticket.mEventId);
                hostOrderIds.add(ticket.mOrderId);
            } else {
                // Add archtic events.
                archticsRefEventIds.add(ticket.mEventId);
                hostOrderIds.add(ticket.mEventId);
            }

            if ("VIP".equalsIgnoreCase(ticket.mTicketType)) {
                accountDetails.vipTicketCount++;
            }

            // SOLD counts as both sold and posted. Example: tickets marked SOLD, POSTED and
            // PENDING POSTED give soldTicketCount 1 and postedTicketCount 3.
            if (ticket.mPostingStatus != null) {
                if (ticket.mPostingStatus.equalsIgnoreCase("SOLD")) {
                    accountDetails.soldTicketCount++;
                    accountDetails.postedTicketCount++;
                } else if (ticket.mPostingStatus.equalsIgnoreCase("POSTED") || ticket.mPostingStatus.equalsIgnoreCase("PENDING POSTED")) {
                    accountDetails.postedTicketCount++;
                }
            }

            if (ticket.mTransferStatus != null) {
                // TRANSFER COMPLETE counts as claimed and TRANSFER PENDING as transferred; other
                // values count as neither.
                if (ticket.mTransferStatus.equalsIgnoreCase("TRANSFER COMPLETE")) {
                    accountDetails.claimedTicketCount++;
                } else if (ticket.mTransferStatus.equalsIgnoreCase("TRANSFER PENDING")) {
                    accountDetails.transferredTicketCount++;
                }
            }
        }

        //get event count
        accountDetails.eventCount = archticsRefEventIds.size() + hostRefEventIds.size() + thirdPartyEventIds.size();
        // The sets are counted separately, so an event id present in two categories is counted
        // once in each. Example: two host tickets for event A plus one archtics ticket for event B
        // give eventCount 2.
        accountDetails.thirdPartyEventCount = thirdPartyEventIds.size();
        accountDetails.archticsEventCount = archticsRefEventIds.size();
        accountDetails.hostEventCount = hostRefEventIds.size();

        //get ticket count
        accountDetails.ticketCount = tickets.size();

        //get order count
        accountDetails.orderCount = hostOrderIds.size();

        // Send analytics.
        TmxProxyAnalyticsApi.getInstance(mContext).trackAccountDetails(accountDetails);
    }
}
