/*
 * Loads, merges and caches the ticket list of one selected event, then hands the sorted result to
 * a presenter. getData shows cached data, then queues ticket requests whose responses go through
 * processTicketsFromServer and populateEventTicketList into a scratch TmxEventTicketsData. Posting
 * and transfer details follow and add synthetic tickets built by the fake ticket helper. When the
 * shared request queue reports completion, onTicketInfoRequestsFinished promotes the scratch data
 * to mData and shows it. The three loaded flags, the banner flags and the response counters are
 * shared by every callback and are reset by getData. The updateLocalTickets methods patch mData
 * and the serialized cache files at once after a local transfer or posting.
 */
package com.dranotix.presencesdk.event_tickets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.common.ErrorResponse;
import com.dranotix.presencesdk.common.TmxAlertMessageResponseObject;
import com.dranotix.presencesdk.common.TmxNotificationInfoView;
import com.dranotix.presencesdk.common.TmxNotificationInfoView.NotificationInfoState;
import com.dranotix.presencesdk.customui.ErrorBannerHelper;
import com.dranotix.presencesdk.customui.TmxSnackbar;
import com.dranotix.presencesdk.datastore.TmxListDataStorage;
import com.dranotix.presencesdk.entry.PresenceEntry;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.HostPollingOrder;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.HostVoidedOrder;
import com.dranotix.presencesdk.eventanalytic.AnalyticsConstants;
import com.dranotix.presencesdk.eventlist.GetTicketsUrlBuilder;
import com.dranotix.presencesdk.eventlist.TmxEventListModel;
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody;
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody.HostOrder;
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody.TmEvent;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.login.UserInfoManager;
import com.dranotix.presencesdk.network.NetworkCodes;
import com.dranotix.presencesdk.network.RequestTag;
import com.dranotix.presencesdk.network.TmxNetworkRequest;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkUtil;
import com.dranotix.presencesdk.resale.TmxPostingDetailsResponseBody;
import com.dranotix.presencesdk.transfer.TmxTransferDetailsListener;
import com.dranotix.presencesdk.transfer.TmxTransferDetailsRepo;
import com.dranotix.presencesdk.transfer.TmxTransferDetailsRepoImpl;
import com.dranotix.presencesdk.transfer.TmxTransferDetailsResponseBody;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.DateUtil;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkFileUtils;
import com.dranotix.presencesdk.util.TmxTransactionUtilsKt;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements the queue's ticket-info listener so that onTicketInfoRequestsFinished is called when
 * queued requests settle. The constructor registers this model and onDestroy removes it again.
 */
public class TmxEventTicketsModel implements TmxNetworkRequestQueue.TicketInfoRequestsListener {
    private static final String TAG = "TmxEventTicketsModel";
    /**
     * Cache file names are built as event id, underscore, kind and extension; for example event
     * "123" with "host_transferdetails" and ".ser" gives "123_host_transferdetails.ser".
     */
    private static final String FILE_FORMAT_STRING = "%s_%s%s";
    private static final String NO_MAPPED_ORDER_ID_CACHED_FILE = "No mapped order id found to update order cached file";
    private static final String FAILED_TO_UPDATE_TICKETS_CACHE = "failed to update the cached tickets in order serialized file";

    /**
     * mData backs what is on screen and what the local update methods edit. mLoadingTempData
     * collects one load's results. On promotion mData takes the scratch object itself, and the
     * scratch field then gets a fresh instance, so the two never stay shared for long.
     */
    private TmxEventTicketsData mData = new TmxEventTicketsData();
    private TmxEventTicketsData mLoadingTempData = new TmxEventTicketsData();
    /**
     * Counts responses that carried voided orders; it is reset in getData and only ever
     * incremented.
     */
    private int mNumOfVoidedOrders = 0;
    /**
     * Counts ticket responses that carried tickets or voided orders;
     * cacheStreamingEventTransferDetails compares it with the number of host order ids to know
     * when every order has answered.
     */
    private int mNumOfResponse = 0;
    private TmxEventTicketsPresenter mPresenter;
    private Context mContext;
    private String mHostAccessToken;
    private String mArchticsAccessToken;
    private TmxEventListModel.EventInfo mEventInfo;
    private TmxNetworkRequestQueue mRequestQueue;
    private List<String> mLegacyOrderids;
    private TmxNetworkRequest mPostingArchticsRequest;
    private TmxFakeTicketHelper mTmxFakeTicketHelper;
    /**
     * Lets each load show at most one error banner from getData, processError or the posting error
     * path; each banner's retry action clears it again.
     */
    private boolean bannerAlreadyShown = false;
    /**
     * Passed to every banner; it turns true after the first retry and is never reset to false
     * here.
     */
    private boolean retryRepeated = false;
    /**
     * Gates onExit: the event update broadcast goes out only when the last completion callback
     * reported that all requests had completed.
     */
    private AtomicBoolean mCompletedAllEndpointCalls = new AtomicBoolean(false);
    private Handler mHandler;
    /**
     * Together with mPostingsLoaded and mTicketsLoaded, this flag must be true before
     * onTicketInfoRequestsFinished treats the load as complete in the general case. All three are
     * cleared in getData.
     */
    private boolean mTransfersLoaded = false;
    private boolean mPostingsLoaded = false;
    private boolean mTicketsLoaded = false;
    /**
     * Holds 0 after the last ticket request succeeded, 1 after an error without a response, or the
     * HTTP status code of the failed response. With nothing to show, 0 selects the voided-order
     * error and any other value the generic one.
     */
    private int ticketListStatus = 0;
    /**
     * Collects transfer items derived from ticket responses of events that use TMTT until every
     * host order has answered; it is then flushed and cleared.
     */
    private List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferDetailsItemList;

    /**
     * Sets the model up only when the presenter and its view exist. Otherwise only the context,
     * the presenter and the flag are set and the error is logged, so tokens, event info, the queue
     * and the handler stay null.
     */
    TmxEventTicketsModel(Context context, Bundle args, TmxEventTicketsPresenter presenter) {
        mContext = context;
        mPresenter = presenter;
        mCompletedAllEndpointCalls.set(false);
        if (mPresenter != null && mPresenter.mView != null) {
            mHostAccessToken = TokenManager.getInstance(mPresenter.mView.getApplicationContext()).getAccessToken(TMLoginApi.BackendName.HOST);
            mArchticsAccessToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS);
            // The event arrives as a parcelable under "selected_event", the same key
            // updateEventGlobally uses for its broadcast.
            mEventInfo = args.getParcelable("selected_event");
            mTmxFakeTicketHelper = new TmxFakeTicketHelper(mContext, mEventInfo);
            mRequestQueue = TmxNetworkRequestQueue.getInstance(mContext);
            mRequestQueue.setTicketInfoListener(this);
            // Created on the constructing thread, so the delayed polling requests in
            // processTicketsFromServer run on that thread's looper.
            mHandler = new Handler();
            transferDetailsItemList = new ArrayList<>();
        } else {
            Log.e(TAG, "Presenter or view object is null.");
        }
    }

    /**
     * Detaches this model from the queue and cancels its pending ticket requests, so no response
     * reaches the model after the screen is gone.
     */
    public void onDestroy() {
        if (mRequestQueue != null) {
            mRequestQueue.removeTicketsInfoListener();
            mRequestQueue.cancelTicketInfoRequests();
        }
    }

    /**
     * Broadcasts the updated event, with its recomputed counts, only if the last completion pass
     * saw every request finish.
     */
    void onExit() {
        if (mCompletedAllEndpointCalls.get()) {
            updateEventGlobally();
        }
    }

    /**
     * Reads the token from TokenManager on each call rather than returning the mHostAccessToken
     * field, which is refreshed only in getData.
     */
    String getHostAccessToken() {
        return TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST);
    }

    String getArchticsAccessToken() {
        return TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS);
    }

    /**
     * Rebuilds the ticket list from serialized caches. UK, Mexico, New Zealand and Australia
     * configs read one file keyed by the host event id. Host events with order ids read one file
     * per order and fall back to cached voided orders. All others read one file keyed by an empty
     * order id. Posting and transfer caches are applied next, then the result is shown if there is
     * any. The isOnline argument carries whether the device is connected.
     */
    private void showOfflineData(boolean isOnline) {
        boolean noData = false;
        ConfigManager manager = ConfigManager.getInstance(mContext);
        if (mEventInfo != null && (manager.isUKEnvironment() ||
                manager.isMx() || manager.isNewZealand() || manager.isAustralia())) {
            TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket> ticketDataStorage = new TmxListDataStorage<>(mContext, TmxEventTicketsResponseBody.EventTicket.class);
            List<TmxEventTicketsResponseBody.EventTicket> tickets = ticketDataStorage.getLatestKnownDataFromLocalFile(PresenceSdkFileUtils.
                    buildTicketsFilename(mEventInfo, mEventInfo.mHostEventId, UserInfoManager.getInstance(mContext).getMemberId()));
            // Tickets go into the all-tickets list before classification because the transfer
            // processing below builds fake tickets by looking up this list.
            if (tickets != null) {
                mLoadingTempData.mAllTicketsList.addAll(tickets);
                populateEventTicketList(tickets, true);
            } else {
                noData = true;
            }
        } else {
            if (mEventInfo != null && mEventInfo.mIsHostEvent && mEventInfo.mHostOrderIds != null) {
                TmxEventTicketsResponseBody.EventTicket voidedTicket = null;
                for (String orderId : mEventInfo.mHostOrderIds) {
                    TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket> ticketDataStorage = new TmxListDataStorage<>(mContext, TmxEventTicketsResponseBody.EventTicket.class);
                    List<TmxEventTicketsResponseBody.EventTicket> tickets = ticketDataStorage.getLatestKnownDataFromLocalFile(PresenceSdkFileUtils.
                            buildTicketsFilename(mEventInfo, orderId, UserInfoManager.getInstance(mContext).getMemberId()));
                    if (tickets != null) {
                        mLoadingTempData.mAllTicketsList.addAll(tickets);
                        populateEventTicketList(tickets, true);
                    } else {
                        noData = false;
                        // With no ticket cache for an order, VOIDED_ORDERS.ser is scanned for an
                        // entry whose order id matches case-insensitively; the first match becomes
                        // a one-order fake voided ticket.
                        TmxListDataStorage<TmxEventTicketsResponseBody.HostVoidedOrder> voidedOrderDataStorage = new TmxListDataStorage<>(mContext, TmxEventTicketsResponseBody.HostVoidedOrder.class);
                        List<TmxEventTicketsResponseBody.HostVoidedOrder> voidedOrders = voidedOrderDataStorage.getLatestKnownDataFromLocalFile(
                                "VOIDED_ORDERS.ser");
                        if (voidedOrders != null) {
                            for (TmxEventTicketsResponseBody.HostVoidedOrder realVoidedOrder : voidedOrders) {
                                if (!TextUtils.isEmpty(realVoidedOrder.mOrderId) && realVoidedOrder.mOrderId.equalsIgnoreCase(orderId)) {
                                    List<TmxEventTicketsResponseBody.HostVoidedOrder> myVoid = new ArrayList<>();
                                    myVoid.add(realVoidedOrder);
                                    TmxEventTicketsResponseBody.EventTicket myVoidedTicket = mTmxFakeTicketHelper.createFakeTicketForVoidedOrder(myVoid);
                                    mLoadingTempData.mShowableTicketsList.add(myVoidedTicket);
                                    noData = false;
                                    break;
                                }
                            }
                        }
                    }
                }

                // Merges the voided tickets into the first one found: later ones hand over their
                // order ids and are removed. For example, fake tickets for orders "B" and "A"
                // become one ticket with voidedOrderIds ["A", "B"] after the sort below.
                Iterator<TmxEventTicketsResponseBody.EventTicket> showableIterator = mLoadingTempData.mShowableTicketsList.iterator();
                while (showableIterator.hasNext()) {
                    TmxEventTicketsResponseBody.EventTicket ticket = showableIterator.next();
                    if (ticket.isVoidedOrder) {
                        if (voidedTicket == null) {
                            voidedTicket = ticket;
                        } else {
                            voidedTicket.voidedOrderIds.addAll(ticket.voidedOrderIds);
                            showableIterator.remove();
                        }
                    }
                }

                if (voidedTicket != null) {
                    Collections.sort(voidedTicket.voidedOrderIds);
                }
            } else {
                TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket> ticketDataStorage = new TmxListDataStorage<>(mContext, TmxEventTicketsResponseBody.EventTicket.class);
                List<TmxEventTicketsResponseBody.EventTicket> tickets = ticketDataStorage.getLatestKnownDataFromLocalFile(PresenceSdkFileUtils.
                        buildTicketsFilename(mEventInfo, "", UserInfoManager.getInstance(mContext).getMemberId()));
                if (tickets != null) {
                    populateEventTicketList(tickets, true);
                } else {
                    noData = true;
                }
            }
        }
        // Only events that are not host events have a posting cache here, the
        // archtics_postingdetails file written by the posting request and by
        // updateLocalTicketsCreatePosting.
        if (!mEventInfo.mIsHostEvent) {
            String postingFileName = String.format(FILE_FORMAT_STRING, mEventInfo.mEventId,
                    "archtics_postingdetails", ".ser");
            TmxListDataStorage<TmxPostingDetailsResponseBody.TmxPostingItem> postingStorage = new TmxListDataStorage<>(mContext,
                    TmxPostingDetailsResponseBody.TmxPostingItem.class);
            List<TmxPostingDetailsResponseBody.TmxPostingItem> postingDetails = postingStorage.getLatestKnownDataFromLocalFile(postingFileName);
            if (postingDetails != null) {
                mLoadingTempData.mPostingDetails = postingDetails;
                processPostingDetails();
            }
        }
        // The transfer cache name depends on the event type; for example, a non-host event "77"
        // reads "77_archtics_transferdetails.ser".
        String transferFileName;
        if (mEventInfo.mIsHostEvent) {
            transferFileName = String.format(FILE_FORMAT_STRING, mEventInfo.mEventId,
                    "host_transferdetails", ".ser");
        } else {
            transferFileName = String.format(FILE_FORMAT_STRING, mEventInfo.mEventId,
                    "archtics_transferdetails", ".ser");
        }
        TmxListDataStorage<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferStorage = new TmxListDataStorage<>(mContext,
                TmxTransferDetailsResponseBody.TmxTransferDetailItem.class);
        List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferItems = transferStorage.getLatestKnownDataFromLocalFile(transferFileName);
        // A cached transfer list, even an empty one, goes through processTransferDetails; only a
        // missing file falls back to deriving transfer cards from the ticket statuses.
        if (transferItems != null) {
            processTransferDetails(transferItems);
        } else {
            processTransferDetailsError();
        }
        // With no cached tickets and no connection, the offline error is shown. With no cached
        // tickets but a connection, nothing is shown and the network load fills the screen. With
        // cached data, the tickets are promoted to mData and shown sorted, but only if the
        // showable list is non-empty.
        if (noData && !isOnline) {
            mPresenter.showError(TmxNotificationInfoView.NotificationInfoState.OFFLINE_ERROR);
        } else if (!noData) {
            mData = mLoadingTempData;
            if (!mData.mShowableTicketsList.isEmpty()) {
                Collections.sort(mData.mShowableTicketsList, new EventTicketComparator());
                mPresenter.showTickets(mData.mShowableTicketsList, mData.mResellableTickets, mData.mTransferrableTickets, null, isOnline, false);
            }
        }
        // Starts the network load with an empty scratch, so cached tickets are not counted twice
        // when the responses arrive.
        mLoadingTempData = new TmxEventTicketsData();
    }

    /**
     * Starts a full load. It cancels old requests and resets counters, flags and data, and shows
     * the no-connection banner once. When isOnline is true it shows cached data and stops if the
     * device is offline. When isOnline is false it deletes the transfer cache and skips the cached
     * display. It then refreshes tokens and queues the ticket requests.
     */
    public void getData(final boolean isOnline) {
        // Cancelling before the reset keeps responses of an earlier load from landing in the new
        // scratch data.
        mRequestQueue.cancelTicketInfoRequests();
        mNumOfVoidedOrders = 0;
        mTicketsLoaded = false;
        mPostingsLoaded = false;
        mTransfersLoaded = false;
        mData.clear();
        mLoadingTempData = new TmxEventTicketsData();
        mNumOfResponse = 0;

        final boolean isDeviceConnected = TmxNetworkUtil.isDeviceConnected(mContext);
        // Shown once per load; the retry clears the banner flag and calls getData again with the
        // same isOnline value.
        if (!isDeviceConnected && !bannerAlreadyShown && mPresenter.mView != null) {
            bannerAlreadyShown = true;
            // A lastUpdate of 0 means this event was never stamped, so the timestamp stored under
            // "prefetch_last_updated" is shown instead.
            long lastCheckDate = mEventInfo.lastUpdate;
            if (lastCheckDate == 0) {
                lastCheckDate = ErrorBannerHelper.getLastUpdate(mContext, "prefetch_last_updated");
            }
            mPresenter.mView.displayErrorBanner(ErrorBannerHelper.ErrorType.ERROR_BANNER_NO_CONNECTION, lastCheckDate, retryRepeated, new TmxSnackbar.TmxSnackbarCallback() {
                @Override
                public void onAction() {
                    bannerAlreadyShown = false;
                    retryRepeated = true;
                    getData(isOnline);
                }
            });
        }

        // Deleting the transfer cache here means any later read of it finds no file and falls back
        // to the ticket statuses until a fresh transfer response is stored.
        if (!isOnline) {
            String transferFileName;
            if (mEventInfo.mIsHostEvent) {
                transferFileName = String.format(FILE_FORMAT_STRING, mEventInfo.mEventId,
                        "host_transferdetails", ".ser");
            } else {
                transferFileName = String.format(FILE_FORMAT_STRING, mEventInfo.mEventId,
                        "archtics_transferdetails", ".ser");
            }
            TmxListDataStorage<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferStorage = new TmxListDataStorage<>(mContext,
                    TmxTransferDetailsResponseBody.TmxTransferDetailItem.class);
            transferStorage.deleteFile(transferFileName);
        }

        // Cached data is shown before the network load; when the device has no connection the
        // method returns here and queues nothing.
        if (mEventInfo != null && isOnline) {
            showOfflineData(isDeviceConnected);
            if (!isDeviceConnected) {
                return;
            }
        }

        // Refreshed so the header overrides of the requests built below send current tokens.
        mHostAccessToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST);
        mArchticsAccessToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS);

        if (mData.mPostingDetails == null) {
            mData.mPostingDetails = new ArrayList<>();
        }
        mData.mPostingDetails.clear();

        // Picks the ticket requests. Host events in the US or Canada config with known orders get
        // one request per order id, so 3 orders mean 3 requests, each cached in its own order
        // file. Other host events get a single request by host event id. Non-host events get one
        // archtics request with an empty order id.
        if (mEventInfo.mIsHostEvent) {
            ConfigManager configManager = ConfigManager.getInstance(mContext);

            if (mEventInfo.mHostOrders != null && !mEventInfo.mHostOrders.isEmpty()
                    && (configManager.isUS()
                    || configManager.isCanada())) {
                for (TmxEventListResponseBody.HostOrder hostOrder : mEventInfo.mHostOrders) {
                    mRequestQueue.addNewRequest(createEventTicketInfoRequests(hostOrder.mOrderId, null, false));
                }
            } else {
                mRequestQueue.addNewRequest(createEventTicketInfoRequests(mEventInfo.mHostEventId, null, false));
            }
        } else {
            mRequestQueue.addNewRequest(createEventTicketInfoRequests("", null, true));
        }

        // For host events, mLegacyOrderids lists each order's legacy id, or its order id when that
        // is blank. Voided responses remove entries, and updateTransferDetails checks whether any
        // remain. For other events the posting request is only built here; makeTransferRequests
        // queues it after the ticket response.
        if (mEventInfo.mIsHostEvent) {
            mLegacyOrderids = new ArrayList<>();
            if (mEventInfo.mHostOrders != null && !mEventInfo.mHostOrders.isEmpty()) {
                for (TmxEventListResponseBody.HostOrder hostOrder : mEventInfo.mHostOrders) {
                    if (!TextUtils.isEmpty(hostOrder.mLegacyOrderId)) {
                        mLegacyOrderids.add(hostOrder.mLegacyOrderId);
                    } else { // fall back to the order id when the legacy order id is missing
                        mLegacyOrderids.add(hostOrder.mOrderId);
                    }
                }
            }
        } else {
            String builtUrl = GetTicketsUrlBuilder.buildGetPostingsUrlArchtics(mEventInfo.mEventId);
            mPostingArchticsRequest = createPostingInfoRequest(builtUrl, TMLoginApi.BackendName.ARCHTICS);
        }
    }

    /**
     * Sorts tickets into the scratch buckets. Voided tickets are shown at once; tickets missing
     * either status are skipped after that. Transferred tickets that do not use TMTT get a count
     * of 1 and wait for transfer details. Posted or sold tickets are kept as a fallback for the
     * posting details. Tickets with a posting id in a listed state are grouped per posting id. The
     * rest are shown or not by event type and status. Transferrable and resellable lists are
     * filled last.
     */
    void populateEventTicketList(List<EventTicket> tickets, boolean isCache) {
        Map<String, EventTicket> bundledTicketsMap = new HashMap<>();
        for (final EventTicket ticket : tickets) {
            assignEventInfo(ticket);

            if (ticket.isVoidedOrder) {
                mLoadingTempData.mShowableTicketsList.add(ticket);
            }
            if (TextUtils.isEmpty(ticket.mTransferStatus) || TextUtils.isEmpty(ticket.mPostingStatus)) {
                Log.d(TAG, String.format("Transfer Status: %s Posting Status: %s", TextUtils.isEmpty(ticket.mTransferStatus), TextUtils.isEmpty(ticket.mPostingStatus)));
                continue;
            }
            // Only tickets that do not use TMTT are collected here; the others get their transfer
            // cards from cacheStreamingEventTransferDetails.
            if (!ticket.mUseTmtt) {
                if ("TRANSFER COMPLETE".equalsIgnoreCase(ticket.mTransferStatus)) {
                    ticket.mTransferClaimedCount = 1;
                    mLoadingTempData.mShowableTransferStateTickets.add(ticket);
                } else if ("TRANSFER PENDING".equalsIgnoreCase(ticket.mTransferStatus)) {
                    ticket.mTransferSentCount = 1;
                    mLoadingTempData.mShowableTransferStateTickets.add(ticket);
                }
            }

            if ("POSTED".equalsIgnoreCase(ticket.mPostingStatus) ||
                    "SOLD".equalsIgnoreCase(ticket.mPostingStatus)) {
                mLoadingTempData.mShowablePostingStateTickets.add(ticket);
            }

            // Groups by posting id: the first ticket of a posting becomes the group ticket and
            // collects the counts, seat labels and posting bodies of every member. For example,
            // seats "5" and "6" both POSTED under "P1" give group ticket "5" with a listed count
            // of 2 and labels ["5", "6"]; ticket "6" is not shown on its own.
            if (!TextUtils.isEmpty(ticket.mPostingId) && ("POSTED".equalsIgnoreCase(ticket.mPostingStatus)
                    || "PENDING POSTED".equalsIgnoreCase(ticket.mPostingStatus)
                    || "SOLD".equalsIgnoreCase(ticket.mPostingStatus))) {
                if (bundledTicketsMap.containsKey(ticket.mPostingId)) {
                    EventTicket grouppedTicket = bundledTicketsMap.get(ticket.mPostingId);
                    if (grouppedTicket != null) {
                        computeResaleTicketCounts(ticket, grouppedTicket);
                        addBundledTicketToList(ticket, grouppedTicket);
                    }
                } else {
                    computeResaleTicketCounts(ticket, ticket);
                    addBundledTicketToList(ticket, ticket);
                    bundledTicketsMap.put(ticket.mPostingId, ticket);
                }
                // Grouped tickets skip the branches below and both list checks, so they are
                // neither shown singly nor offered for transfer or resale.
                continue;
            } else if (mEventInfo.mIsHostEvent && (ticket.mTransferStatus.equalsIgnoreCase("AVAILABLE") ||
                    ticket.mTransferStatus.equalsIgnoreCase("NOT AVAILABLE"))) {
                if (!TextUtils.isEmpty(ticket.mPostingStatus)) {
                    computeResaleTicketCounts(ticket, ticket);
                }
                mLoadingTempData.mShowableTicketsList.add(ticket);
            } else if (!mEventInfo.mIsHostEvent && (ticket.mTransferStatus.equalsIgnoreCase("AVAILABLE") ||
                    ticket.mTransferStatus.equalsIgnoreCase("NOT AVAILABLE"))) {
                if (!(ticket.mPostingStatus.equalsIgnoreCase("POSTED")
                        || ticket.mPostingStatus.equalsIgnoreCase("SOLD")
                        || ticket.mPostingStatus.equalsIgnoreCase("PENDING POSTED")
                        || ticket.mPostingStatus.equalsIgnoreCase("PENDING CANCELED"))) {
                    mLoadingTempData.mShowableTicketsList.add(ticket);
                }
            } else if ((ticket.mPostingStatus.equalsIgnoreCase("AVAILABLE") ||
                    ticket.mPostingStatus.equalsIgnoreCase("NOT AVAILABLE"))) {
                if (!(ticket.mTransferStatus.equalsIgnoreCase("TRANSFER COMPLETE")
                        || ticket.mTransferStatus.equalsIgnoreCase("TRANSFER PENDING"))) {
                    mLoadingTempData.mShowableTicketsList.add(ticket);
                }
            }

            // Transferrable if "Transfer status = available"
            if (!TextUtils.isEmpty(ticket.mTransferStatus) &&
                    ticket.mTransferStatus.equals("AVAILABLE") &&
                    !TextUtils.isEmpty(ticket.mPostingStatus) &&
                    !ticket.mPostingStatus.equalsIgnoreCase("PENDING POSTED")) {
                // The match is exact-case "AVAILABLE", unlike the case-insensitive checks above,
                // and tickets pending posting are excluded.
                mLoadingTempData.mTransferrableTickets.add(ticket);
            }

            // Resellable if "Posting status = available"
            if (!TextUtils.isEmpty(ticket.mPostingStatus) &&
                    ticket.mPostingStatus.equals("AVAILABLE") &&
                    !TextUtils.isEmpty(ticket.mTransferStatus) &&
                    !ticket.mTransferStatus.equalsIgnoreCase("TRANSFER COMPLETE")) {
                // The match is exact-case "AVAILABLE", and tickets whose transfer has completed
                // are excluded.
                mLoadingTempData.mResellableTickets.add(ticket);
            }
        }

        // Group tickets are appended only after the loop, so each posting appears once with its
        // final counts and seat range.
        modifySeatForBundledTickets(bundledTicketsMap);
    }

    /**
     * Copies the event-level fields onto a ticket. An event name the ticket already has is kept;
     * all other fields are overwritten.
     */
    void assignEventInfo(EventTicket ticket) {
        setEventName(ticket);
        ticket.mEventImageLink = mEventInfo.mEventImageLink;
        ticket.mIsPastEvent = mEventInfo.mIsPastEvent;
        ticket.mArtistId = mEventInfo.mArtistId;
        ticket.mArtistName = mEventInfo.mArtistName;
        ticket.mEventDate = mEventInfo.mEventDate;
        ticket.mVenue = mEventInfo.mEventVenue;
        ticket.mVenueDetails = mEventInfo.mEventVenueDetails;
        ticket.mIsF2FExchangeEnabled = mEventInfo.mF2FExchangeEnabled;
        ticket.mStreamingEvent = mEventInfo.mStreamingEvent;
        ticket.mPromoterBranding = mEventInfo.mPromoterBranding;
        ticket.mUseTmtt = mEventInfo.mUseTmtt;
        setEventDescription(ticket);
    }

    private void setEventDescription(EventTicket ticket) {
        // Every ticket gets the same date/time description produced by the fake ticket helper for
        // this event.
        ticket.mEventDescription = mTmxFakeTicketHelper.prepareEventDateTimeDescription();
    }

    private void setEventName(EventTicket ticket) {
        if (!TextUtils.isEmpty(ticket.mEventName)) {
            return;
        }
        ticket.mEventName = mEventInfo.mEventName;
    }

    /**
     * Adds one to the group ticket's counts. POSTED and PENDING POSTED both count as listed, SOLD
     * as sold, and any other status changes nothing. Passing the same ticket twice counts the
     * ticket in its own group.
     */
    void computeResaleTicketCounts(EventTicket ticket, EventTicket groupTicket) {
        if ("POSTED".equalsIgnoreCase(ticket.mPostingStatus)) {
            groupTicket.mResaleListedCount++;
        } else if ("PENDING POSTED".equalsIgnoreCase(ticket.mPostingStatus)) {
            groupTicket.mResaleListedCount++;
        } else if ("SOLD".equalsIgnoreCase(ticket.mPostingStatus)) {
            groupTicket.mResaleSoldCount++;
        }
    }

    /**
     * Records a member's seat label and posting policy body on the group ticket; the group ticket
     * also records itself when it starts the group.
     */
    void addBundledTicketToList(EventTicket ticket, EventTicket groupTicket) {
        groupTicket.mBundledSeatLabelList.add(ticket.mSeatLabel);
        groupTicket.getPostingPolicyTickets().add(ticket.toPostingPolicyBody());
    }

    /**
     * Adds each group ticket to the showable list. Groups of two or more get a "first-last" seat
     * label from labels sorted as strings; for example ["7", "5", "6"] gives "5-7". A
     * single-ticket group keeps its own label.
     */
    void modifySeatForBundledTickets(Map<String, EventTicket> bundledTicketsMap) {
        for (String postingId : bundledTicketsMap.keySet()) {
            EventTicket bundledTicket = bundledTicketsMap.get(postingId);
            if (bundledTicket.mBundledSeatLabelList.size() > 1) { //bundled
                Collections.sort(bundledTicket.mBundledSeatLabelList);
                //show the seat range "first-last" as the seat label
                bundledTicket.mSeatLabel = bundledTicket.mBundledSeatLabelList.get(0) + "-" +
                        bundledTicket.mBundledSeatLabelList.get(bundledTicket.mBundledSeatLabelList.size() - 1);
            }
            mLoadingTempData.mShowableTicketsList.add(bundledTicket);
        }
    }

    /**
     * Applies transfer details. Each detail item becomes a fake ticket, built against the
     * all-tickets list and added unless an equal ticket is already shown. Transferred tickets that
     * match no detail ticket by section, row and seat (case-insensitive) are shown as they are,
     * with the recipient copied from their transfer. Counts are recomputed at the end.
     */
    private void processTransferDetails(List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferDetails) {
        mLoadingTempData.mTransferDetails.addAll(transferDetails);
        for (TmxTransferDetailsResponseBody.TmxTransferDetailItem transferItem : transferDetails) {
            EventTicket fakeTicket = mTmxFakeTicketHelper.createFakeTicket(transferItem, mLoadingTempData.mAllTicketsList);
            fakeTicket.mStreamingEvent = mEventInfo.mStreamingEvent;
            fakeTicket.mUseTmtt = mEventInfo.mUseTmtt;
            fakeTicket.mRefOrderId = transferItem.getRefOrderId();
            if (!mLoadingTempData.mShowableTicketsList.contains(fakeTicket)) {
                mLoadingTempData.mShowableTicketsList.add(fakeTicket);
            }
        }
        // transferred tickets whose section/row/seat is not present in any transfer detail are shown as they are
        Iterator<EventTicket> ticketsIterator = mLoadingTempData.mShowableTransferStateTickets.iterator();
        while (ticketsIterator.hasNext()) {
            EventTicket transferredTicket = ticketsIterator.next();
            boolean remove = false;
            for (TmxTransferDetailsResponseBody.TmxTransferDetailItem transferItem : transferDetails) {
                // A ticket with an empty section, row or seat label can never match, so it is
                // always kept and shown as it is.
                if (TextUtils.isEmpty(transferredTicket.mSectionLabel) || TextUtils.isEmpty(transferredTicket.mRowLabel) || TextUtils.isEmpty(transferredTicket.mSeatLabel)) {
                    continue;
                }
                List<TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket> transferDetailTickets = transferItem.getTickets();
                if (transferDetailTickets != null && !transferDetailTickets.isEmpty()) {
                    for (TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket ticket : transferDetailTickets) {
                        if (transferredTicket.mSectionLabel.equalsIgnoreCase(ticket.getSectionLabel()) && transferredTicket.mRowLabel.equalsIgnoreCase(ticket.getRowLabel()) && transferredTicket.mSeatLabel.equalsIgnoreCase(ticket.getSeatLabel())) {
                            remove = true;
                            break;
                        }
                    }
                }
            }
            if (!remove) {
                if (transferredTicket.mTransfer != null && transferredTicket.mTransfer.getRecipient() != null) {
                    transferredTicket.setRecipient(transferredTicket.mTransfer.getRecipient());
                }
                if (!mLoadingTempData.mShowableTicketsList.contains(transferredTicket)) {
                    mLoadingTempData.mShowableTicketsList.add(transferredTicket);
                }
            }
        }
        recomputeCount();
    }

    /**
     * Fallback when no transfer details are available: transferred tickets from the all-tickets
     * list become the transfer cards themselves. Each gets the event fields and a claimed or sent
     * count of 1 and is added unless already shown.
     */
    private void processTransferDetailsError() {
        for (EventTicket ticket : mLoadingTempData.mAllTicketsList) {
            if (TextUtils.isEmpty(ticket.mTransferStatus) || TextUtils.isEmpty(ticket.mPostingStatus)) {
                Log.d(TAG, String.format("Transfer Status: %s Posting Status: %s", TextUtils.isEmpty(ticket.mTransferStatus), TextUtils.isEmpty(ticket.mPostingStatus)));
                continue;
            }
            // Skips a ticket unless its transfer status is complete or pending and its posting
            // status is AVAILABLE or NOT AVAILABLE.
            if ((!ticket.mTransferStatus.equalsIgnoreCase("TRANSFER COMPLETE") && !ticket.mTransferStatus.equalsIgnoreCase("TRANSFER PENDING")) ||
                    (!ticket.mPostingStatus.equalsIgnoreCase("AVAILABLE") && !ticket.mPostingStatus.equalsIgnoreCase("NOT AVAILABLE"))) {
                continue;
            }

            ticket.mEventDescription = mTmxFakeTicketHelper.prepareEventDateTimeDescription();
            ticket.mEventName = mEventInfo.mEventName;
            ticket.mEventImageLink = mEventInfo.mEventImageLink;
            ticket.mIsPastEvent = mEventInfo.mIsPastEvent;
            ticket.mArtistId = mEventInfo.mArtistId;
            ticket.mArtistName = mEventInfo.mArtistName;

            if (ticket.mTransferStatus.equalsIgnoreCase("TRANSFER COMPLETE")) {
                ticket.mTransferClaimedCount = 1;
            } else if (ticket.mTransferStatus.equalsIgnoreCase("TRANSFER PENDING")) {
                ticket.mTransferSentCount = 1;
            }

            if (!mLoadingTempData.mShowableTicketsList.contains(ticket)) {
                mLoadingTempData.mShowableTicketsList.add(ticket);
            }
        }
        recomputeCount();
    }

    /**
     * Updates the data right after a transfer is started, without waiting for the server. The
     * first ticket becomes the pending card, with the ticket count as its sent count and a
     * "first-last" seat label in the order given. The matching tickets leave the showable,
     * transferrable and resellable lists. The card is shown, then the cached tickets file and the
     * transfer details cache are updated. An empty or null list changes nothing.
     */
    void updateLocalTicketsInitiateTransfer(List<EventTicket> tickets) {
        if (tickets == null || tickets.isEmpty()) {
            return;
        }
        // Iterating over a copy lets the loop remove entries from the mData lists without
        // disturbing the iteration.
        List<EventTicket> existingTickets = new ArrayList<>();
        existingTickets.addAll(mData.mAllTicketsList);
        existingTickets.addAll(mData.mShowableTicketsList);
        EventTicket transferTicket = tickets.get(0);
        transferTicket.mTransferStatus = "TRANSFER PENDING";
        transferTicket.mTransferSentCount = tickets.size();

        // This runs before the matching loop, so for the first ticket the seat-section-row key
        // below uses the range label; for example, "5-7-A-B" can only match through the seat id
        // comparison.
        if (tickets.size() > 1) {
            transferTicket.mSeatLabel = transferTicket.mSeatLabel + '-' + tickets.get(tickets.size() - 1).mSeatLabel;
        }

        for (EventTicket existingTicket : existingTickets) {
            for (EventTicket transferredTicket : tickets) {
                String constructKey = String.format("%s-%s-%s", existingTicket.mSeatLabel, existingTicket.mSectionLabel, existingTicket.mRowLabel);
                String uniqueKey = String.format("%s-%s-%s", transferredTicket.mSeatLabel, transferredTicket.mSectionLabel, transferredTicket.mRowLabel);
                if ((!TextUtils.isEmpty(existingTicket.mSeatId) && existingTicket.mSeatId.equalsIgnoreCase(transferredTicket.getTransferSeatId())) || constructKey.equalsIgnoreCase(uniqueKey)) {
                    mData.mShowableTicketsList.remove(existingTicket);
                    mData.mTransferrableTickets.remove(existingTicket);
                    mData.mResellableTickets.remove(existingTicket);
                }
            }
        }
        // The first ticket may have been removed above as an existing match; it is added back here
        // as the single card that stands for the whole transfer.
        mData.mShowableTicketsList.add(transferTicket);

        Collections.sort(mData.mShowableTicketsList, new EventTicketComparator());

        mPresenter.showTickets(mData.mShowableTicketsList, mData.mResellableTickets, mData.mTransferrableTickets, transferTicket, false, false);

        if (!tickets.isEmpty()) {
            TmxListDataStorage<EventTicket> ticketDataStorage = new TmxListDataStorage<>(mContext, EventTicket.class);
            String orderId = "";
            // Host ticket caches are keyed by order id, so the ticket's order id is matched
            // against each order's legacy id. Without a match the method returns, keeping the
            // on-screen update but leaving both cache files unchanged.
            if (mEventInfo.mIsHostEvent) {
                if (mEventInfo.mHostOrders != null) {
                    for (HostOrder hostOrder : mEventInfo.mHostOrders) {
                        if (tickets.get(0).mOrderId != null && tickets.get(0).mOrderId.equalsIgnoreCase(hostOrder.mLegacyOrderId)) {
                            orderId = hostOrder.mOrderId;
                            break;
                        }
                    }
                }
                if (TextUtils.isEmpty(orderId)) {
                    Log.d(TAG, NO_MAPPED_ORDER_ID_CACHED_FILE);
                    return;
                }
            }
            String fileName = PresenceSdkFileUtils.buildTicketsFilename(mEventInfo, orderId, UserInfoManager.getInstance(mContext).getMemberId());
            // In the cached list, the first entry with the same transfer seat id is marked
            // TRANSFER PENDING for each transferred ticket; the file is written back only if it
            // existed.
            List<EventTicket> ticketListCopy = ticketDataStorage.getLatestKnownDataFromLocalFile(fileName);
            if (ticketListCopy != null) {
                for (EventTicket updateTicket : tickets) {
                    for (EventTicket originalTicket : ticketListCopy) {
                        if (originalTicket.getTransferSeatId().equalsIgnoreCase(updateTicket.getTransferSeatId())) {
                            originalTicket.mTransferStatus = "TRANSFER PENDING";
                            break;
                        }
                    }
                }
            }
            if (ticketListCopy != null && !ticketDataStorage.storeLatestDataToLocalFile(ticketListCopy, fileName)) {
                Log.d(TAG, FAILED_TO_UPDATE_TICKETS_CACHE);
            }

            // Appends a pending transfer item to the cached transfer details (starting from an
            // empty list if the file is missing) and to mData, so showOfflineData and later reads
            // see the transfer.
            String transferFileName = String.format(FILE_FORMAT_STRING, mEventInfo.mEventId, mEventInfo.mIsHostEvent ?
                    "host_transferdetails" : "archtics_transferdetails",
                    ".ser");
            TmxListDataStorage<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferDetailDataStorage = new TmxListDataStorage<>(mContext,
                    TmxTransferDetailsResponseBody.TmxTransferDetailItem.class);
            List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferDetailItems = transferDetailDataStorage.getLatestKnownDataFromLocalFile(transferFileName);
            if (transferDetailItems == null) {
                Log.i(TAG, "Failed to read transfer details cached file.");
                transferDetailItems = new ArrayList<>();
            }
            TmxTransferDetailsResponseBody.TmxTransferDetailItem newTransferDetailsItem = new TmxTransferDetailsResponseBody.TmxTransferDetailItem();
            newTransferDetailsItem.setStatus("pending");
            newTransferDetailsItem.setTickets(convertOrderTicketsToTransferDetailsTickets(tickets));
            newTransferDetailsItem.setTransferId(transferTicket.mTransferId);
            newTransferDetailsItem.setTransferDate(transferTicket.mTransferDate);
            transferDetailItems.add(newTransferDetailsItem);
            mData.mTransferDetails.add(newTransferDetailsItem);
            if (!transferDetailDataStorage.storeLatestDataToLocalFile(transferDetailItems, transferFileName)) {
                Log.d(TAG, "Failed to write locally updated transfer details data.");
            }
        }
    }

    /**
     * Builds one transfer-details ticket per event ticket. A seat label with a hyphen is cut at
     * the first hyphen, so the range card "5-7" is stored as seat "5"; any other hyphenated label,
     * such as "A-1", is cut the same way to "A".
     */
    private List<TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket> convertOrderTicketsToTransferDetailsTickets(List<EventTicket> tickets) {
        List<TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket> transferDetailsTickets = new ArrayList<>();
        for (EventTicket ticket : tickets) {
            TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket transferDetailsTicket = new TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket();
            transferDetailsTicket.setEventId(ticket.mEventId);
            transferDetailsTicket.setEventName(ticket.mEventName);
            transferDetailsTicket.setIsHostTicket(ticket.mIsHostTicket);
            transferDetailsTicket.setSectionLabel(ticket.mSectionLabel);
            transferDetailsTicket.setRowLabel(ticket.mRowLabel);
            if (!TextUtils.isEmpty(ticket.mSeatLabel) && ticket.mSeatLabel.contains("-")) {
                transferDetailsTicket.setSeatLabel(ticket.mSeatLabel.substring(0, ticket.mSeatLabel.indexOf("-")));
            } else {
                transferDetailsTicket.setSeatLabel(ticket.mSeatLabel);
            }
            transferDetailsTicket.setOrderId(ticket.mOrderId);
            transferDetailsTicket.setSeatId(ticket.getTransferSeatId());
            transferDetailsTickets.add(transferDetailsTicket);
        }
        return transferDetailsTickets;
    }

    /**
     * Removes the first entry whose row, section and seat labels all equal the given ticket's
     * case-insensitively and returns whether one was removed. Entries with any null label never
     * match.
     */
    private boolean removeTicketFromExistingList(List<EventTicket> tickets, EventTicket transferredTicket) {
        EventTicket ticketToRemove = null;
        for (EventTicket ticket : tickets) {
            if (ticket.mRowLabel != null
                    && ticket.mRowLabel.equalsIgnoreCase(transferredTicket.mRowLabel)
                    && ticket.mSectionLabel != null
                    && ticket.mSectionLabel.equalsIgnoreCase(transferredTicket.mSectionLabel)
                    && ticket.mSeatLabel != null
                    && ticket.mSeatLabel.equalsIgnoreCase(transferredTicket.mSeatLabel)) {
                ticketToRemove = ticket;
                break;
            }
        }
        if (ticketToRemove != null) {
            tickets.remove(ticketToRemove);
            return true;
        }
        return false;
    }

    /**
     * Updates the data right after tickets are listed for resale. The tickets leave the three
     * lists, and the first ticket becomes a PENDING POSTED card with an empty posting item. The
     * card is shown and the ticket and posting caches are patched. An empty or null list changes
     * nothing.
     */
    void updateLocalTicketsCreatePosting(List<EventTicket> tickets, String postingId) {
        if (tickets == null || tickets.isEmpty()) {
            return;
        }
        for (EventTicket item : tickets) {
            removeTicketFromExistingList(mData.mShowableTicketsList, item);
            removeTicketFromExistingList(mData.mResellableTickets, item);
            removeTicketFromExistingList(mData.mTransferrableTickets, item);
        }

        EventTicket postingTicket = tickets.get(0);
        postingTicket.mPostingStatus = "PENDING POSTED";
        postingTicket.mPosting = new TmxPostingDetailsResponseBody.TmxPostingItem();

        TmxListDataStorage<EventTicket> ticketDataStorage = new TmxListDataStorage<>(mContext, EventTicket.class);
        String orderId = "";

        // Host tickets are cached per order, matched here by legacy id or order id. Without a
        // match the method returns at once: no card is added, nothing is shown and no file is
        // written.
        if (tickets.get(0).mIsHostTicket) {
            if (mEventInfo.mHostOrders != null) {
                for (HostOrder hostOrder : mEventInfo.mHostOrders) {
                    // orders without a legacy order id are matched by their order id
                    if (tickets.get(0).mOrderId != null &&
                            ((hostOrder.mLegacyOrderId != null && tickets.get(0).mOrderId.equalsIgnoreCase(hostOrder.mLegacyOrderId)) ||
                                    (hostOrder.mOrderId != null && tickets.get(0).mOrderId.equalsIgnoreCase(hostOrder.mOrderId)))) {
                        orderId = hostOrder.mOrderId;
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(orderId)) {
                Log.d(TAG, NO_MAPPED_ORDER_ID_CACHED_FILE);
                return;
            }
        }

        // Keeps a listed count the first ticket already has; otherwise it uses the number of
        // tickets, so listing 3 fresh tickets gives a count of 3.
        if (tickets.get(0).mResaleListedCount == 0) {
            postingTicket.mResaleListedCount = tickets.size();
        } else {
            postingTicket.mResaleListedCount = tickets.get(0).mResaleListedCount;
        }

        String ticketFileName = PresenceSdkFileUtils.buildTicketsFilename(mEventInfo, orderId, UserInfoManager.getInstance(mContext).getMemberId());
        // In the cached tickets, host entries with a matching seat id are removed and replaced by
        // one appended card, while other entries only have their status changed. The card is
        // appended only when at least one host entry was removed.
        List<EventTicket> alterableTickets = ticketDataStorage.getLatestKnownDataFromLocalFile(ticketFileName);
        if (alterableTickets != null) {
            List<EventTicket> ticketsToRemove = new ArrayList<>();
            for (EventTicket updateTicket : tickets) {
                for (EventTicket originalTicket : alterableTickets) {
                    if (!TextUtils.isEmpty(originalTicket.getSeatId()) && originalTicket.getSeatId().equalsIgnoreCase(updateTicket.getSeatId())) {
                        if (originalTicket.mIsHostTicket) {
                            ticketsToRemove.add(originalTicket);
                        } else {
                            originalTicket.mPostingStatus = "PENDING POSTED";
                        }
                        break;
                    }
                }
            }
            if (!ticketsToRemove.isEmpty()) {
                alterableTickets.removeAll(ticketsToRemove);
                alterableTickets.add(postingTicket);
            }
        }

        // The card appended to the cached list above is this same object, and the file is written
        // only below, so the stored card also carries the "first-last" seat label.
        if (tickets.size() > 1) {
            postingTicket.mSeatLabel = tickets.get(0).mSeatLabel + '-' + tickets.get(tickets.size() - 1).mSeatLabel;
        }
        mData.mShowableTicketsList.add(postingTicket);

        Collections.sort(mData.mShowableTicketsList, new EventTicketComparator());
        // The list is never empty here because of the early return, so the first ticket is always
        // passed as the ticket to highlight.
        EventTicket myTicket = tickets.isEmpty() ? null : tickets.get(0);
        mPresenter.showTickets(mData.mShowableTicketsList, mData.mResellableTickets, mData.mTransferrableTickets, myTicket, false, false);

        if (alterableTickets != null && !ticketDataStorage.storeLatestDataToLocalFile(alterableTickets, ticketFileName)) {
            Log.d(TAG, FAILED_TO_UPDATE_TICKETS_CACHE);
        }

        // For non-host tickets, a posting item whose tickets are all PENDING POSTED is appended to
        // the archtics posting cache, which showOfflineData and the posting error path read back.
        if (!tickets.get(0).mIsHostTicket) { //save to posting cached serialized file
            String postingFileName = String.format(FILE_FORMAT_STRING, mEventInfo.mEventId, "archtics_postingdetails",
                    ".ser");
            TmxListDataStorage<TmxPostingDetailsResponseBody.TmxPostingItem> postingItemDataStorage = new TmxListDataStorage<>(mContext,
                    TmxPostingDetailsResponseBody.TmxPostingItem.class);
            List<TmxPostingDetailsResponseBody.TmxPostingItem> alteredPostingDetails = postingItemDataStorage.getLatestKnownDataFromLocalFile(postingFileName);
            if (alteredPostingDetails == null) {
                alteredPostingDetails = new ArrayList<>();
                Log.d(TAG, "Failed to read mPosting details cached file. Maybe there is no tickets in any posting states.");
            }
            TmxPostingDetailsResponseBody.TmxPostingItem newPostingDetailsItem = new TmxPostingDetailsResponseBody.TmxPostingItem();
            newPostingDetailsItem.setTickets(convertOrderTicketsToPostingDetailsTickets(tickets));
            alteredPostingDetails.add(newPostingDetailsItem);
            if (!postingItemDataStorage.storeLatestDataToLocalFile(alteredPostingDetails, postingFileName)) {
                Log.d(TAG, "Failed to write locally updated mPosting details data.");
            }
        }
    }

    /**
     * Builds posting-details tickets marked PENDING POSTED, copying the render and transfer
     * statuses; seat labels are cut at the first hyphen as in the transfer version.
     */
    private List<TmxPostingDetailsResponseBody.TmxPostingItem.Ticket> convertOrderTicketsToPostingDetailsTickets(List<EventTicket> tickets) {
        List<TmxPostingDetailsResponseBody.TmxPostingItem.Ticket> postingTickets = new ArrayList<>();
        for (EventTicket ticket : tickets) {
            TmxPostingDetailsResponseBody.TmxPostingItem.Ticket postingTicket = new TmxPostingDetailsResponseBody.TmxPostingItem.Ticket();
            postingTicket.eventId = ticket.mEventId;
            postingTicket.eventName = ticket.mEventName;
            postingTicket.isHostTicket = ticket.mIsHostTicket;
            postingTicket.postingStatus = "PENDING POSTED";
            postingTicket.renderStatus = ticket.mRenderStatus;
            postingTicket.transferStatus = ticket.mTransferStatus;
            postingTicket.sectionLabel = ticket.mSectionLabel;
            postingTicket.rowLabel = ticket.mRowLabel;
            if (!TextUtils.isEmpty(ticket.mSeatLabel) && ticket.mSeatLabel.contains("-")) {
                postingTicket.seatLabel = ticket.mSeatLabel.substring(0, ticket.mSeatLabel.indexOf("-"));
            } else {
                postingTicket.seatLabel = ticket.mSeatLabel;
            }
            postingTicket.orderId = ticket.mOrderId;
            postingTickets.add(postingTicket);
        }
        return postingTickets;
    }

    //Get Transfer Details - Archtics
    private void getTransferDetailsArchtics(String eventId) {
        // Fetches archtics transfer details through the repository. A parsed list goes to the
        // receiver's success path and errors to its error path; both cache under the archtics file
        // name because the receiver is tagged ARCHTICS.
        TmxTransferDetailsRepo repo = new TmxTransferDetailsRepoImpl(mContext);
        final TmxEventTicketsModel.TransferDetailsReceiver transferDetailsReceiver = new TmxEventTicketsModel.TransferDetailsReceiver(TMLoginApi.BackendName.ARCHTICS);
        repo.getTransferDetailsArchtics(eventId, new TmxNetworkRequestListener() {
            @Override
            public void onResponse(String jsonBody) {
                List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> dataList = TmxTransferDetailsResponseBody.fromJson(jsonBody);
                if (dataList != null) {
                    transferDetailsReceiver.onDetailsResponse(dataList);
                }
            }

            @Override
            public void onError(int statusCode, String errorBody) {
                transferDetailsReceiver.onDetailsError(statusCode, errorBody);
            }
        });
    }

    /**
     * Adapts repository callbacks to this model; the backend it holds selects the transfer cache
     * file name used on success and on error.
     */
    private class TransferDetailsReceiver implements TmxTransferDetailsListener {
        TMLoginApi.BackendName mBackendName;

        TransferDetailsReceiver(TMLoginApi.BackendName backendName) {
            mBackendName = backendName;
        }

        @Override
        public void onDetailsError(int statusCode, String jsonBody) {
            Log.e("DETAILS", "Transfer details error ->  statusCode" + statusCode + " erorr " + jsonBody);
            mTransfersLoaded = true;

            ErrorResponse errorResponse = ErrorResponse.errorFromJson(jsonBody);
            if (errorResponse != null && errorResponse.errors != null) {
                for (ErrorResponse.Error error : errorResponse.errors) {
                    if (error.errorCode == 33.0) {
                        Log.e(TAG, "it seems TransferInfo is disabled on server. Error:" + error.description);
                        return;
                    }
                }
            }

            String fileName;
            if (TMLoginApi.BackendName.HOST == mBackendName) {
                fileName = String.format(FILE_FORMAT_STRING, mEventInfo.mEventId, "host_transferdetails",
                        ".ser");
            } else if (TMLoginApi.BackendName.ARCHTICS == mBackendName) {
                fileName = String.format(FILE_FORMAT_STRING, mEventInfo.mEventId, "archtics_transferdetails",
                        ".ser");
            } else {
                fileName = "";
            }

            TmxListDataStorage<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferDetailDataStorage = new TmxListDataStorage<>(mContext,
                    TmxTransferDetailsResponseBody.TmxTransferDetailItem.class);
            List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferDetailItems = transferDetailDataStorage.getLatestKnownDataFromLocalFile(fileName);
            if (transferDetailItems == null) {
                Log.e(TAG, "Failed to retrieve latest transfer details info from local storage. But we will rely on GetEventTickets result to show the transfer ticket cards on UI.");
                processTransferDetailsError();
            } else {
                if (!transferDetailItems.isEmpty()) {
                    processTransferDetails(transferDetailItems);
                } else {
                    mLoadingTempData.mShowableTicketsList.addAll(mLoadingTempData.mShowableTransferStateTickets);
                }
            }

            // Uses NetworkCodes to tell client errors apart, so only other failures, such as
            // server errors, reach the banner below.
            if (NetworkCodes.isClientError(statusCode)) {
                return;
            }

            if (mPresenter.mView != null) {
                long lastCheckDate = mEventInfo.lastUpdate;
                if (lastCheckDate == 0) {
                    lastCheckDate = ErrorBannerHelper.getLastUpdate(mContext, "prefetch_last_updated");
                }
                mPresenter.mView.displayErrorBanner(ErrorBannerHelper.ErrorType.ERROR_BANNER_GET_POSTING_TRANSFER_FAILED, lastCheckDate, retryRepeated, new TmxSnackbar.TmxSnackbarCallback() {
                    @Override
                    public void onAction() {
                        bannerAlreadyShown = false;
                        retryRepeated = true;
                        makeTransferRequests();
                    }
                });
            }
        }

        @Override
        public void onDetailsResponse(List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferItems) {
            handleTransferDetailsResponse(transferItems, mBackendName);
        }

    }

    /**
     * Builds one ticket request. Its URL comes from the event, order id, polling URL, barcode v2
     * flag, NFC support and host environment. On success the status is reset and the tickets are
     * processed. Events not using TMTT then request posting and transfer details, while TMTT
     * events derive transfer details from this same response. On failure it goes to processError
     * with the same order id and polling URL.
     */
    private TmxNetworkRequest createEventTicketInfoRequests(final String orderId, final String pollingUrl, final Boolean isArchticsRequest) {
        TmxNetworkRequest request = new TmxNetworkRequest(mContext, Request.Method.GET, GetTicketsUrlBuilder.buildCompleteEventTicketsUrl(mEventInfo, orderId, pollingUrl,
                ConfigManager.getInstance(mContext).mBarcodeV2Enabled, PresenceEntry.shared.isNfcSupported(mContext), ConfigManager.getInstance(mContext).getHostEnvironment()), "", true, isArchticsRequest,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ticketListStatus = 0;
                        processTicketsFromServer(response, orderId);

                        if (!mEventInfo.mUseTmtt) {
                            makeTransferRequests();
                        } else {
                            // Runs after processTicketsFromServer, so mNumOfResponse already
                            // includes this response when the flush condition is checked.
                            cacheStreamingEventTransferDetails(response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        processError(error, orderId, pollingUrl);
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = super.getHeaders();
                if (headers == null) {
                    headers = new HashMap<>();
                }
                // The Authorization bearer header is sent only outside the TEST environment and
                // uses a freshly read host token, while Access-Token-Host uses the field refreshed
                // in getData.
                if (!(TextUtils.isEmpty(mHostAccessToken))) {
                    headers.put("Access-Token-Host", mHostAccessToken);
                    if (!TmxGlobalConstants.getEnvironment().equals(PresenceSDK.SDKEnvironment.TEST)) {
                        String authToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST);
                        headers.put("Authorization", String.format("Bearer %s", authToken));
                    }
                }
                if (!(TextUtils.isEmpty(mArchticsAccessToken))) {
                    headers.put("Access-Token-Archtics", mArchticsAccessToken);
                }
                return headers;
            }
        };
        request.setTag(RequestTag.GET_EVENT_ORDER);
        return request;
    }

    /**
     * Handles a failed ticket request. It records the status, passes any alert messages from the
     * error body to the presenter and shows a retry banner once. It then fills the scratch data
     * from the ticket cache of the same order and marks tickets as loaded, so completion can still
     * proceed.
     */
    private void processError(VolleyError error, String orderId, String pollingUrl) {
        ticketListStatus = 1;
        if (error != null && error.networkResponse != null) {
            ticketListStatus = error.networkResponse.statusCode;
        }

        String responseErrorBody = "";
        if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
            try {
                // Decodes the body with the charset named in the response headers; if that charset
                // is unsupported, the raw bytes are logged as a number list instead.
                responseErrorBody = new String(error.networkResponse.data, HttpHeaderParser.parseCharset(error.networkResponse.headers));
            } catch (UnsupportedEncodingException e) {
                responseErrorBody = Arrays.toString(error.networkResponse.data);
            }
        }
        if (!TextUtils.isEmpty(responseErrorBody)) {
            TmxEventTicketErrorResponseBody errorResponse = TmxEventTicketErrorResponseBody.fromJson(responseErrorBody);
            if (errorResponse != null) {
                List<TmxAlertMessageResponseObject> alertMessages = errorResponse.getAlertMessages();
                mPresenter.processTmxAlertMessage(alertMessages);
            }
        }

        if (!bannerAlreadyShown && mPresenter.mView != null) {
            bannerAlreadyShown = true;
            long lastCheckDate = mEventInfo.lastUpdate;
            if (lastCheckDate == 0) {
                lastCheckDate = ErrorBannerHelper.getLastUpdate(mContext, "prefetch_last_updated");
            }
            mPresenter.mView.displayErrorBanner(ErrorBannerHelper.ErrorType.ERROR_BANNER_GET_TICKETS_FAILED, lastCheckDate, retryRepeated, new TmxSnackbar.TmxSnackbarCallback() {
                @Override
                public void onAction() {
                    bannerAlreadyShown = false;
                    retryRepeated = true;
                    // The retry re-queues the same order and polling URL, but always with the
                    // archtics flag set to true.
                    TmxNetworkRequest request = createEventTicketInfoRequests(orderId, pollingUrl, true);
                    mRequestQueue.addNewRequest(request);
                }
            });
        }

        Log.e(TAG, String.format("Retrieving ticket info from cached file. Server response error for order : %s", orderId));
        TmxListDataStorage<EventTicket> ticketDataStorage = new TmxListDataStorage<>(mContext, EventTicket.class);
        List<EventTicket> tickets = ticketDataStorage.getLatestKnownDataFromLocalFile(PresenceSdkFileUtils.
                buildTicketsFilename(mEventInfo, orderId, UserInfoManager.getInstance(mContext).getMemberId()));
        // Only a non-empty cache is used; a missing or empty file leaves the scratch data as it
        // is.
        if (tickets == null || tickets.size() == 0) {
            Log.e(TAG, "Failed to retrieve latest event tickets info in local storage. Maybe cached file does not exist:"
                    + PresenceSdkFileUtils.buildTicketsFilename(mEventInfo, orderId, UserInfoManager.getInstance(mContext).getMemberId()));
        } else {
            Log.i(TAG, "Retrieving local cached tickets works, and they will be shown on the UI.");
            if (mLoadingTempData != null) {
                mLoadingTempData.mAllTicketsList.addAll(tickets);
                populateEventTicketList(tickets, true);
                recomputeCount();
            }
        }
        mTicketsLoaded = true;
    }

    /**
     * Collects transfer items from a TMTT ticket response and flushes them once the response count
     * equals the number of host order ids. With 2 orders, the first response only adds items and
     * the second triggers the update and clears the list. When mHostOrderIds is null, the items
     * are never flushed.
     */
    private void cacheStreamingEventTransferDetails(String jsonBody) {
        List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> list = getTransferDetailsFromEventOderResponse(jsonBody);
        transferDetailsItemList.addAll(list);
        if (mEventInfo.mHostOrderIds != null &&
                mNumOfResponse == mEventInfo.mHostOrderIds.size()) {
            updateTransferDetails(transferDetailsItemList, TMLoginApi.BackendName.HOST);
            transferDetailsItemList.clear();
        }
    }

    /**
     * Marks postings as loaded, since TMTT events send no posting request, and clears the
     * completion flag. With host order ids and at least one legacy id left, the items are cached
     * and applied. Otherwise an empty host transfer cache is written and transfers are marked
     * loaded.
     */
    private void updateTransferDetails(List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferItems, TMLoginApi.BackendName backendName) {
        mCompletedAllEndpointCalls.set(false);
        mPostingsLoaded = true;
        boolean cleanCache = true;
        if (mEventInfo != null && mEventInfo.mHostOrderIds != null && mEventInfo.mHostOrderIds.size() > 0) {
            if (mLegacyOrderids != null && !mLegacyOrderids.isEmpty()) {
                cleanCache = false;
                handleTransferDetailsResponse(transferItems, backendName);
            }
        }

        if (cleanCache) {
            clearHostTransferCache();
            mTransfersLoaded = true;
        }
    }

    /**
     * Queues the follow-up requests, but only for non-host events and only when archtics member
     * info is stored. Resale rights plus native posting in this marketplace queue the prebuilt
     * posting request; transfer rights fetch transfer details. Each missing right marks that part
     * as loaded. For host events, or without member info, no flag changes here.
     */
    private void makeTransferRequests() {
        if (!mEventInfo.mIsHostEvent) {
            mCompletedAllEndpointCalls.set(false);
            UserInfoManager userInfoManager = UserInfoManager.getInstance(mContext);
            UserInfoManager.MemberInfo archticsMemberInfo = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS);
            if (archticsMemberInfo != null) {
                if (archticsMemberInfo.canResell() &&
                        TmxTransactionUtilsKt.isNativePostingEnabledInCurrentMarketPlace(ConfigManager.getInstance(mContext), mEventInfo)) {
                    mRequestQueue.addNewRequest(mPostingArchticsRequest);
                } else {
                    mPostingsLoaded = true;
                }
                if (archticsMemberInfo.canTransfer()) {
                    getTransferDetailsArchtics(mEventInfo.mEventId);
                } else {
                    mTransfersLoaded = true;
                }
            }
        }
    }

    /**
     * Rebuilds transfer details from a ticket response: tickets are grouped by transfer id and
     * each group becomes one item. A blank body, an unparsable body or a response without tickets
     * gives an empty list.
     */
    private List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> getTransferDetailsFromEventOderResponse(String jsonBody) {
        List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> list = new ArrayList<>();
        if (TextUtils.isEmpty(jsonBody)) {
            return list;
        }
        TmxEventTicketsResponseBody bodyObject = TmxEventTicketsResponseBody.fromJson(jsonBody);

        if (bodyObject == null) {
            return list;
        }

        List<TmxEventTicketsResponseBody.EventTicket> allTickets = bodyObject.getTickets();
        if (allTickets == null || allTickets.isEmpty()) {
            return list;
        }
        Map<String, List<EventTicket>> transferTicketsMap = getTransferTicketsMap(allTickets);
        for (String transferId : transferTicketsMap.keySet()) {
            list.add(getTransferDetailsItemFromTickets(transferTicketsMap.get(transferId)));
        }
        return list;
    }

    /**
     * Groups tickets by transfer id and skips those without one; for example, tickets with ids T1,
     * T1, T2 give {T1: [a, b], T2: [c]}. The map is a HashMap, so group order is not defined.
     */
    private Map<String, List<TmxEventTicketsResponseBody.EventTicket>> getTransferTicketsMap(List<EventTicket> ticketList) {
        Map<String, List<EventTicket>> transferTicketsMap = new HashMap<>();
        for (EventTicket ticket : ticketList) {
            if (TextUtils.isEmpty(ticket.mTransferId)) {
                continue;
            }
            if (transferTicketsMap.containsKey(ticket.mTransferId)) {
                transferTicketsMap.get(ticket.mTransferId).add(ticket);
            } else {
                List<EventTicket> list = new ArrayList<>();
                list.add(ticket);
                transferTicketsMap.put(ticket.mTransferId, list);
            }
        }
        return transferTicketsMap;
    }

    /**
     * Takes the recipient, ids and status from the first ticket of a non-empty group. Only
     * exact-case "TRANSFER PENDING" and "TRANSFER COMPLETE" set a status; anything else leaves it
     * unset. The ticket count is the group size.
     */
    private TmxTransferDetailsResponseBody.TmxTransferDetailItem getTransferDetailsItemFromTickets(List<EventTicket> ticketList) {
        TmxTransferDetailsResponseBody.TmxTransferDetailItem item = new TmxTransferDetailsResponseBody.TmxTransferDetailItem();
        EventTicket firstTicket = ticketList.get(0);
        item.setRecipient(firstTicket.mRecipient);
        item.setTransferId(firstTicket.mTransferId);
        item.setRefOrderId(firstTicket.mRefOrderId);
        if ("TRANSFER PENDING".equals(firstTicket.mTransferStatus)) {
            item.setStatus("pending");
        }
        if ("TRANSFER COMPLETE".equals(firstTicket.mTransferStatus)) {
            item.setStatus("complete");
        }
        item.setTicketCount(ticketList.size());
        item.setTickets(convertOrderTicketsToTransferDetailsTickets(ticketList));
        return item;
    }

    /**
     * Applies one ticket response. A blank body returns without marking tickets loaded. Otherwise
     * tickets are marked loaded before parsing, alerts go to the presenter, and rotating entry
     * tickets sync the secure entry clock. There are three outcomes: voided orders, polling orders
     * to retry later, or tickets to cache and classify.
     */
    private void processTicketsFromServer(String jsonBody, String orderId) {
        if (TextUtils.isEmpty(jsonBody)) {
            return;
        }
        mTicketsLoaded = true;
        TmxEventTicketsResponseBody bodyObject = TmxEventTicketsResponseBody.fromJson(jsonBody);
        if (bodyObject == null) {
            return;
        }
        List<TmxAlertMessageResponseObject> alertMessages = bodyObject.getAlertMessages();
        mPresenter.processTmxAlertMessage(alertMessages);
        if (bodyObject.hasRotatingEntryTicket()) {
            CommonUtils.getSecureEntryClock(mContext).syncTime();
        }

        // These helpers adjust the response before its tickets are read: one sets encoded order
        // ids on host orders and the other marks tickets as voided orders where needed.
        HostEncodedOrderSetter encodedOrderSetter = new HostEncodedOrderSetter(mEventInfo);
        HostVoidedOrderAdder hostVoidedOrderAdder = new HostVoidedOrderAdder(mEventInfo, new VoidTicketMapper());
        encodedOrderSetter.setEncodedOrderIdToHostOrderIfNeeded(bodyObject);
        hostVoidedOrderAdder.setupTicketAsVoidedOrderIfNeeded(bodyObject);
        List<EventTicket> tickets = bodyObject.getTickets();
        if (tickets == null || tickets.isEmpty()) {
            List<HostPollingOrder> pollingOrders;
            if (bodyObject.getVoidedOrders() != null && bodyObject.getVoidedOrders().size() > 0) {
                mNumOfResponse++;
                mNumOfVoidedOrders++;
                // All voided orders share one fake ticket in the scratch list: the first response
                // creates it and later ones are bundled into it, with order ids kept sorted.
                EventTicket foundVoidedTicket = null;
                for (EventTicket voidedTicket : mLoadingTempData.mShowableTicketsList) {
                    if (voidedTicket.isVoidedOrder) {
                        foundVoidedTicket = voidedTicket;
                        break;
                    }
                }
                if (foundVoidedTicket == null) {
                    EventTicket fakeTicket = mTmxFakeTicketHelper.createFakeTicketForVoidedOrder(bodyObject.getVoidedOrders());
                    mLoadingTempData.mShowableTicketsList.add(fakeTicket);
                } else {
                    mTmxFakeTicketHelper.bundleVoidedOrders(foundVoidedTicket, bodyObject.getVoidedOrders());
                    Collections.sort(foundVoidedTicket.voidedOrderIds);
                }
                TmxListDataStorage<EventTicket> voidedTicketDataStorage = new TmxListDataStorage<>(mContext, EventTicket.class);
                // The order's ticket cache is overwritten with a fake voided ticket built from
                // this response alone, so a later offline load of this order shows it as voided.
                List<EventTicket> fakeVoidedTickets = Arrays.asList(mTmxFakeTicketHelper.createFakeTicketForVoidedOrder(bodyObject.getVoidedOrders()));
                if (!voidedTicketDataStorage.storeLatestDataToLocalFile(fakeVoidedTickets, PresenceSdkFileUtils.buildTicketsFilename(mEventInfo, orderId, UserInfoManager.getInstance(mContext).getMemberId()))) {
                    Log.e(TAG, "Failed to store latest voided orders in local storage.");
                }
                for (HostVoidedOrder voidedOrder : bodyObject.getVoidedOrders()) {
                    mLegacyOrderids.remove(voidedOrder.mOrderId);
                }
            } else if ((pollingOrders = bodyObject.getPollingOrders()) != null && !pollingOrders.isEmpty()) {
                // Each polling order is requested again after its wait time in seconds, turned
                // into milliseconds; a wait of 5 posts the request after 5000 ms with the polling
                // URL.
                for (final HostPollingOrder pollingOrder : pollingOrders) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TmxNetworkRequest request = createEventTicketInfoRequests(pollingOrder.mOrderId, pollingOrder.mPollingUrl, true);
                            mRequestQueue.addNewRequest(request);
                        }
                    }, pollingOrder.mWait * 1000);
                }
            }
        } else {
            // Tickets are cached under this order's file before classification, so processError
            // and showOfflineData can later show them without a network.
            mNumOfResponse++;
            TmxListDataStorage<EventTicket> ticketDataStorage = new TmxListDataStorage<>(mContext, EventTicket.class);
            if (!ticketDataStorage.storeLatestDataToLocalFile(tickets, PresenceSdkFileUtils.buildTicketsFilename(mEventInfo, orderId, UserInfoManager.getInstance(mContext).getMemberId()))) {
                Log.e(TAG, "Failed to store latest event tickets info in local storage.");
            }
            mLoadingTempData.mAllTicketsList.addAll(tickets);
            populateEventTicketList(tickets, false);
            recomputeCount();
        }
    }

    /**
     * Builds the posting request. Its success handler marks postings loaded, caches the parsed
     * list under the backend's file and shows fake posting tickets, or the posting-state tickets
     * when the list is empty. A null parse result changes nothing but the flag. Its error handler
     * is described below.
     */
    private TmxNetworkRequest createPostingInfoRequest(String builtUrl, final TMLoginApi.BackendName backendName) {
        Response.Listener<String> postingInfoResp = new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonString) {
                mPostingsLoaded = true;
                List<TmxPostingDetailsResponseBody.TmxPostingItem> postings = TmxPostingDetailsResponseBody.fromJson(jsonString);
                if (postings != null) {
                    mLoadingTempData.mPostingDetails = postings;
                    // The file name follows the backend: host or archtics posting details, or an
                    // empty name for any other backend.
                    String fileName = TMLoginApi.BackendName.HOST == backendName ? String.format(FILE_FORMAT_STRING, mEventInfo.mEventId,
                            "host_postingdetails", ".ser") :
                            TMLoginApi.BackendName.ARCHTICS == backendName ? String.format(FILE_FORMAT_STRING, mEventInfo.mEventId,
                                    "archtics_postingdetails", ".ser")
                                    : "";
                    TmxListDataStorage<TmxPostingDetailsResponseBody.TmxPostingItem> postingItemDataStorage = new TmxListDataStorage<>(mContext,
                            TmxPostingDetailsResponseBody.TmxPostingItem.class);
                    if (!postingItemDataStorage.storeLatestDataToLocalFile(mLoadingTempData.mPostingDetails, fileName)) {
                        Log.e(TAG, "Failed to store latest mPosting details info in local storage.");
                    }
                    if (!mLoadingTempData.mPostingDetails.isEmpty()) {
                        processPostingDetails();
                    } else {
                        mLoadingTempData.mShowableTicketsList.addAll(mLoadingTempData.mShowablePostingStateTickets);
                    }
                }
            }
        };
        Response.ErrorListener postingInfoErr = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Error codes are read from the message of the error's cause. Code 32 marks
                // postings as loaded and stops; code 5001 also asks the presenter to link the
                // account. Otherwise a banner is shown unless the error is a client error, and
                // cached posting details stand in for the response.
                Log.e("get Postings Error", "error: " + error);
                if (error != null && error.getCause() != null && !TextUtils.isEmpty(error.getCause().getMessage())) {
                    ErrorResponse errorResponse = ErrorResponse.errorFromJson(error.getCause().getMessage());
                    if (errorResponse != null && errorResponse.errors != null) {
                        for (ErrorResponse.Error tmxError : errorResponse.errors) {
                            if (tmxError.errorCode == 32.0) {
                                Log.e(TAG, "it seems PostingInfo is disabled on server. Error:" + tmxError.description);
                                mPostingsLoaded = true;
                                return;
                            } else if (tmxError.errorCode == 5001.0 && mPresenter != null) {
                                mPostingsLoaded = true;
                                mPresenter.linkAccount();
                                return;
                            }
                        }
                    }
                }

                boolean clientError = error != null && error.networkResponse != null && NetworkCodes.isClientError(error.networkResponse.statusCode);

                if (!bannerAlreadyShown && mPresenter != null && mPresenter.mView != null && !clientError) {
                    bannerAlreadyShown = true;
                    long lastCheckDate = mEventInfo.lastUpdate;
                    if (lastCheckDate == 0) {
                        lastCheckDate = ErrorBannerHelper.getLastUpdate(mContext, "prefetch_last_updated");
                    }
                    mPresenter.mView.displayErrorBanner(ErrorBannerHelper.ErrorType.ERROR_BANNER_GET_POSTING_TRANSFER_FAILED, lastCheckDate, retryRepeated, new TmxSnackbar.TmxSnackbarCallback() {
                        @Override
                        public void onAction() {
                            // The retry re-queues the posting request only while native posting is
                            // still enabled for this marketplace; otherwise tapping it leaves the
                            // banner flags as they are.
                            if (TmxTransactionUtilsKt.isNativePostingEnabledInCurrentMarketPlace(ConfigManager.getInstance(mContext), mEventInfo)) {
                                bannerAlreadyShown = false;
                                retryRepeated = true;
                                Log.d("ErrorBanners", "Postings requested RETRY");
                                mRequestQueue.addNewRequest(mPostingArchticsRequest);
                            }
                        }
                    });
                }

                String fileName = TMLoginApi.BackendName.HOST == backendName ? String.format(FILE_FORMAT_STRING, mEventInfo.mEventId,
                        "host_postingdetails", ".ser") :
                        TMLoginApi.BackendName.ARCHTICS == backendName ? String.format(FILE_FORMAT_STRING, mEventInfo.mEventId,
                                "archtics_postingdetails", ".ser")
                                : "";
                TmxListDataStorage<TmxPostingDetailsResponseBody.TmxPostingItem> postingItemDataStorage = new TmxListDataStorage<>(mContext,
                        TmxPostingDetailsResponseBody.TmxPostingItem.class);
                List<TmxPostingDetailsResponseBody.TmxPostingItem> postingDetails = postingItemDataStorage.getLatestKnownDataFromLocalFile(fileName);
                // With no cached posting details, tickets in posting states are shown as they are,
                // so listed tickets stay visible.
                if (postingDetails == null) {
                    Log.e(TAG, "Failed to retrieve posting detail info from local storage. We will use data from GetTickets call");
                    mLoadingTempData.mShowableTicketsList.addAll(mLoadingTempData.mShowablePostingStateTickets);
                } else {
                    Log.i(TAG, "Successfully retrieved locally cached posting details data");
                    if (!postingDetails.isEmpty()) {
                        mLoadingTempData.mPostingDetails = postingDetails;
                        processPostingDetails();
                    } else {
                        mLoadingTempData.mShowableTicketsList.addAll(mLoadingTempData.mShowablePostingStateTickets);
                    }
                }
                mPostingsLoaded = true;
            }
        };

        TmxNetworkRequest request = new TmxNetworkRequest(mContext, Request.Method.GET, builtUrl, "", postingInfoResp, postingInfoErr) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = super.getHeaders();
                if (headers == null) {
                    headers = new HashMap<>();
                }
                if (!(TextUtils.isEmpty(mHostAccessToken))) {
                    headers.put("Access-Token-Host", mHostAccessToken);
                }
                if (!(TextUtils.isEmpty(mArchticsAccessToken))) {
                    headers.put("Access-Token-Archtics", mArchticsAccessToken);
                }
                return headers;
            }
        };
        // Host and archtics handling of this request is turned on only for the backends that have
        // a token.
        request.enableHostRequest(!TextUtils.isEmpty(mHostAccessToken));
        request.enableArchticsRequest(!TextUtils.isEmpty(mArchticsAccessToken));
        request.setTag(RequestTag.GET_RESELL_INFO);
        return request;
    }

    /**
     * Sends a local broadcast carrying the event info, whose counts recomputeCount keeps current,
     * so that receivers registered in this app process can refresh that event.
     */
    private void updateEventGlobally() {
        Intent intent = new Intent();
        intent.setAction("com.dranotix.presencesdk.eventupdate");
        intent.putExtra("selected_event", mEventInfo);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Adds a fake posting ticket for each posting item whose first ticket is in a posting state
     * other than AVAILABLE; that first ticket decides for the whole item. Items that are null,
     * have no tickets or have a blank first status are skipped. Counts are recomputed at the end.
     */
    void processPostingDetails() {
        for (TmxPostingDetailsResponseBody.TmxPostingItem postingItem : mLoadingTempData.mPostingDetails) {
            if (postingItem == null || postingItem.getTickets() == null
                    || (postingItem.getTickets().isEmpty())
                    || (TextUtils.isEmpty(postingItem.getTickets().get(0).postingStatus))) {
                continue;
            }

            if (!postingItem.getTickets().get(0).postingStatus.equalsIgnoreCase("AVAILABLE")) {
                EventTicket fakeTicket = mTmxFakeTicketHelper.createFakeTicketPosting(postingItem, mLoadingTempData.mAllTicketsList);
                mLoadingTempData.mShowableTicketsList.add(fakeTicket);
            }
        }
        recomputeCount();
    }

    /**
     * Rebuilds the event's counts from the showable scratch list. The first matching status
     * decides whether a ticket adds to claimed, sent, sold or the plain count. Every ticket also
     * adds its own transfer and resale counts. For example, one plain ticket, one group of 2
     * posted tickets and one pending transfer of 3 give a plain count of 1, a resale count of 2
     * and a transfer count of 3, for a ticket count of 6.
     */
    private void recomputeCount() {
        mEventInfo.mTransferCount = 0;
        mEventInfo.mResaleCount = 0;
        mEventInfo.mTicketCount = 0;
        mEventInfo.mResaleSoldCount = 0;
        mEventInfo.mTransferSentCount = 0;
        mEventInfo.mTransferCompleteCount = 0;

        int otherTicketCount = 0;

        for (EventTicket ticket : mLoadingTempData.mShowableTicketsList) {
            if ("TRANSFER COMPLETE".equalsIgnoreCase(ticket.mTransferStatus)) {
                mEventInfo.mTransferCompleteCount += ticket.mTransferClaimedCount;
            } else if ("TRANSFER PENDING".equalsIgnoreCase(ticket.mTransferStatus)) {
                mEventInfo.mTransferSentCount += ticket.mTransferSentCount;
            } else if ("SOLD".equalsIgnoreCase(ticket.mPostingStatus)) {
                mEventInfo.mResaleSoldCount += ticket.mResaleSoldCount;
            } else if ("AVAILABLE".equalsIgnoreCase(ticket.mTransferStatus)
                    || "NOT AVAILABLE".equalsIgnoreCase(ticket.mTransferStatus)) {

                if ("POSTED".equalsIgnoreCase(ticket.mPostingStatus)
                        || "SOLD".equalsIgnoreCase(ticket.mPostingStatus)
                        || "PENDING POSTED".equalsIgnoreCase(ticket.mPostingStatus)
                        || "PENDING CANCELED".equalsIgnoreCase(ticket.mPostingStatus)) {
                    // do nothing.
                } else {
                    otherTicketCount++;
                }
            } else if ("AVAILABLE".equalsIgnoreCase(ticket.mPostingStatus)
                    || "NOT AVAILABLE".equalsIgnoreCase(ticket.mPostingStatus)) {

                if ("TRANSFER COMPLETE".equalsIgnoreCase(ticket.mTransferStatus)
                        || "TRANSFER PENDING".equalsIgnoreCase(ticket.mTransferStatus)) {
                    // do nothing.
                } else {
                    otherTicketCount++;
                }
            } else {
                // unexpected combination of transfer and posting status
                Log.d("Skipped", "ticket was skipped " + ticket.getBarcode());
            }

            mEventInfo.mTransferCount += (ticket.mTransferClaimedCount + ticket.mTransferSentCount);
            mEventInfo.mResaleCount += (ticket.mResaleSoldCount + ticket.mResaleListedCount);
        }
        mEventInfo.mTicketCount = otherTicketCount + mEventInfo.mTransferCount + mEventInfo.mResaleCount;
    }

    /**
     * Builds analytics details from the event counts and the promoted ticket list. The type is
     * third-party resale first, then host, then archtics. Days to the event are whole days, so 36
     * hours count as 1. Transferred tickets are all transfers minus claimed ones. Each ticket adds
     * to at most one entry category, checked in the order barcode, delayed, then delivery service
     * type.
     */
    AnalyticsConstants.EventDetails getEventDetails() {
        AnalyticsConstants.EventDetails eventDetails = new AnalyticsConstants.EventDetails(mEventInfo.mEventId);
        if (mEventInfo.mThirdPartyResale) {
            eventDetails.type = AnalyticsConstants.Type.THIRDPARTY;
        } else if (mEventInfo.mIsHostEvent) {
            eventDetails.type = AnalyticsConstants.Type.HOST;
        } else {
            eventDetails.type = AnalyticsConstants.Type.ARCHTICS;
        }
        eventDetails.daysToEvent = (int) (DateUtil.getMillisToEventStart(mEventInfo.mEventDate) / 86400000);
        eventDetails.ticketCount = mEventInfo.mTicketCount;
        eventDetails.postedTicketCount = mEventInfo.mResaleCount;
        eventDetails.soldTicketCount = mEventInfo.mResaleSoldCount;
        eventDetails.claimedTicketCount = mEventInfo.mTransferCompleteCount;
        eventDetails.transferredTicketCount = mEventInfo.mTransferCount - mEventInfo.mTransferCompleteCount;
        for (EventTicket ticket : mData.mShowableTicketsList) {
            if (ticket.isVoidedOrder) {
                eventDetails.voidedOrderCount += ticket.voidedOrderIds.size();
            }
            if ("VIP".equalsIgnoreCase(ticket.mTicketType)) {
                eventDetails.vipTicketCount++;
            }
            // A ticket counts as delayed when it has a delivery date and the time left until that
            // date is positive.
            boolean isDelayedTicket = ticket.mDelivery != null && !TextUtils.isEmpty(ticket.mDelivery.mDeliveryDate)
                    && ticket.getDurationToDeliveryDate() > 0;

            if ("AVAILABLE".equalsIgnoreCase(ticket.mRenderStatus)
                    && ticket.mDelivery != null && ticket.mDelivery.segmentType != null
                    && ticket.mDelivery.segmentType.equalsIgnoreCase(TmxTicketBarcodeModel.SegmentType.BARCODE.name())) {
                eventDetails.barcodeEntryTicketCount++;
            } else if (isDelayedTicket && ("AVAILABLE".equalsIgnoreCase(ticket.mTransferStatus)
                    || "NOT AVAILABLE".equalsIgnoreCase(ticket.mTransferStatus))
                    && ("AVAILABLE".equalsIgnoreCase(ticket.mPostingStatus)
                    || "NOT AVAILABLE".equalsIgnoreCase(ticket.mPostingStatus))) {
                eventDetails.delayedEntryTicketCount++;
            } else if (!TextUtils.isEmpty(ticket.mDeliveryServiceType)) {
                if ("CREDITCARD".equalsIgnoreCase(ticket.mDeliveryServiceType)) {
                    eventDetails.creditCardEntryCount++;
                } else if ("PRINTER".equalsIgnoreCase(ticket.mDeliveryServiceType)) {
                    eventDetails.printAtHomeCount++;
                } else if ("BOXOFFICE".equalsIgnoreCase(ticket.mDeliveryServiceType)) {
                    eventDetails.willCallCount++;
                } else if ("MAIL".equalsIgnoreCase(ticket.mDeliveryServiceType)) {
                    eventDetails.sentByMailCount++;
                }
            }
        }
        return eventDetails;
    }

    /**
     * Stamps the current time on the event info and on every cached event whose archtics id equals
     * this event's id, then writes the event list back. Without the cache file only the in-memory
     * stamp changes.
     */
    private void logLastUpdateTickets() {
        Log.d("ErrorBanners", "Save last update(one tickets)");
        mEventInfo.lastUpdate = System.currentTimeMillis();
        TmxListDataStorage<TmEvent> eventListDataStorage = new TmxListDataStorage<>(mContext, TmEvent.class);
        List<TmEvent> currentEvents = eventListDataStorage.getLatestKnownDataFromLocalFile("TmxEventList.ser");
        if (currentEvents == null)
            return;
        for (TmEvent event : currentEvents) {
            if (event.getArchticsEventId().equals(mEventInfo.mEventId)) {
                event.setLastUpdate(mEventInfo.lastUpdate);
            }
        }
        if (!eventListDataStorage.storeLatestDataToLocalFile(currentEvents, "TmxEventList.ser")) {
            Log.e(TAG, "Failed to update ticket count in a local file.");
        }
    }

    @Override
    public void onTicketInfoRequestsFinished(boolean allRequestsCompleted) {
        if (mLoadingTempData == null) {
            return;
        }
        if (((mTicketsLoaded && mPostingsLoaded && mTransfersLoaded) || (mTicketsLoaded && ConfigManager.getInstance(mContext).getHostEnvironment() == PresenceSDK.HostEnvironment.UK) ||
                (ConfigManager.getInstance(mContext).getLocale().equalsIgnoreCase("es-MX")))
                && (mLoadingTempData.mShowableTicketsList.size() > 0 || mLoadingTempData.mTransferrableTickets.size() > 0
                || mLoadingTempData.mShowableTransferStateTickets.size() > 0 || mLoadingTempData.mResellableTickets.size() > 0)) {
            // This flag is set to allRequestsCompleted, and onExit broadcasts the
            // event update only while it is true.
            mCompletedAllEndpointCalls.set(allRequestsCompleted);
            // From here mData and mLoadingTempData are the same object, so the transfer processing
            // below, which writes to the scratch, also changes mData.
            mData = mLoadingTempData;
            String transferFileName = String.format(FILE_FORMAT_STRING, mEventInfo.mEventId, mEventInfo.mIsHostEvent ?
                    "host_transferdetails" : "archtics_transferdetails",
                    ".ser");
            TmxListDataStorage<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferDetailItemListDataStorage =
                    new TmxListDataStorage<>(mContext, TmxTransferDetailsResponseBody.TmxTransferDetailItem.class);
            List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferDetailItems = transferDetailItemListDataStorage.getLatestKnownDataFromLocalFile(transferFileName);
            if (transferDetailItems != null) {
                processTransferDetails(transferDetailItems);
            } else {
                processTransferDetailsError();
            }

            Collections.sort(mData.mShowableTicketsList, new EventTicketComparator());

            // When no ticket is transferrable, the transfer-state tickets are passed in that
            // argument instead.
            List<EventTicket> transferrableTickets = mData.mTransferrableTickets.isEmpty() ? mLoadingTempData.mShowableTransferStateTickets : mData.mTransferrableTickets;
            mPresenter.showTickets(mData.mShowableTicketsList, mData.mResellableTickets, transferrableTickets, null, false, true);
            mPresenter.allRequestsCompleted();
        } else if ((mData != null && mData.mShowableTicketsList != null && !mData.mShowableTicketsList.isEmpty())
                || mLoadingTempData.mAllTicketsList.size() != 0) {
            // Data exists but this pass could not be promoted; the generic error appears only if
            // the presenter has not shown tickets yet.
            if (!mPresenter.hasLoaded()) {
                mPresenter.showError(NotificationInfoState.GENERIC_ERROR);
                if (bannerAlreadyShown && mPresenter.mView != null) {
                    mPresenter.mView.hideErrorBanner();
                }
            }
        } else if (mEventInfo.mHostOrders != null && mEventInfo.mHostOrders.size() > 0) {
            // The event has host orders but no tickets were returned, so a single fake ticket for
            // the non-empty orders is shown instead of an error.
            EventTicket fakeNonEmptyTicket = mTmxFakeTicketHelper.createFakeTicketForNonEmptyOrder(mEventInfo.mHostOrders);
            mData.mShowableTicketsList.add(fakeNonEmptyTicket);
            mPresenter.showTickets(mData.mShowableTicketsList, mData.mResellableTickets, mData.mTransferrableTickets, null, false, false);
        } else {
            if (bannerAlreadyShown && mPresenter.mView != null) {
                mPresenter.mView.hideErrorBanner();
            }
            // A status of 0 means the last ticket request succeeded, so an empty result is shown
            // as voided orders; any failure status shows the generic error.
            if (ticketListStatus == 0) {
                mPresenter.showError(NotificationInfoState.VOIDED_ORDER_ERROR);
            } else {
                mPresenter.showError(NotificationInfoState.GENERIC_ERROR);
            }
        }

        // Only a fully loaded pass stamps the last update time and ends the loading state.
        if (mTicketsLoaded && mPostingsLoaded && mTransfersLoaded) {
            logLastUpdateTickets();
            mPresenter.setTicketsLoading(false);
        }

        // Each completion pass leaves a fresh scratch, so responses that arrive later build up
        // from empty.
        mLoadingTempData = new TmxEventTicketsData();
    }

    TmxEventListResponseBody.EventDate getEventDate() {
        return mEventInfo.mEventDate;
    }

    /**
     * Returns true when any ticket in the promoted all-tickets list can go to the wallet. The
     * ticket must render as AVAILABLE and have no delivery service, or "NONE". It needs normal
     * transfer and posting statuses, a barcode or NFC delivery segment and a wallet JWT. All
     * comparisons are exact-case.
     */
    boolean hasWallet() {
        for (EventTicket ticket : mData.mAllTicketsList) {
            if ("AVAILABLE".equals(ticket.mRenderStatus)
                    && (TextUtils.isEmpty(ticket.mDeliveryServiceType) || "NONE".equals(ticket.mDeliveryServiceType))
                    && ("AVAILABLE".equals(ticket.mTransferStatus) || "NOT AVAILABLE".equals(ticket.mTransferStatus))
                    && ("AVAILABLE".equals(ticket.mPostingStatus) || "NOT AVAILABLE".equals(ticket.mPostingStatus))
                    && ticket.getDelivery() != null
                    && (TmxTicketBarcodeModel.SegmentType.BARCODE.name().equals(ticket.getDelivery().segmentType)
                    || TmxTicketBarcodeModel.SegmentType.NFC.name().equals(ticket.getDelivery().segmentType)
                    || TmxTicketBarcodeModel.SegmentType.NFC_ROTATING_SYMBOLOGY.name().equals(ticket.getDelivery().segmentType))
                    && !TextUtils.isEmpty(ticket.getDelivery().getAndroidWalletJwt())) {
                return true;
            }
        }

        return false;
    }

    boolean hasAddToPhoneBannerShownBefore() {
        return mEventInfo.hasAddToPhoneBannerShown;
    }

    /**
     * Marks the add-to-phone banner as shown and saves the flag on the matching cached event. The
     * match uses the host event id for host events and the archtics id otherwise, and also needs
     * the same member filter. Without the cache file only the in-memory flag changes.
     */
    void saveAddToPhoneBannerDisplayed() {
        mEventInfo.hasAddToPhoneBannerShown = true;
        TmxListDataStorage<TmEvent> eventListDataStorage = new TmxListDataStorage<>(mContext, TmEvent.class);
        List<TmEvent> currentEvents = eventListDataStorage.getLatestKnownDataFromLocalFile("TmxEventList.ser");
        if (currentEvents == null)
            return;
        for (TmEvent event : currentEvents) {
            String eventId;
            if (event.isHostEvent()) {
                eventId = event.mHostEventId;
            } else {
                eventId = event.getArchticsEventId();
            }
            if (mEventInfo.mEventId != null &&
                    !TextUtils.isEmpty(mEventInfo.mEventId) &&
                    !TextUtils.isEmpty(eventId) &&
                    mEventInfo.mEventId.equals(eventId) && event.memberIdFilter != null && event.memberIdFilter.equals(mEventInfo.memberIdFilter)) {
                event.hasAddToPhoneBannerShown = mEventInfo.hasAddToPhoneBannerShown;
            }
        }
        if (!eventListDataStorage.storeLatestDataToLocalFile(currentEvents, "TmxEventList.ser")) {
            Log.e(TAG, "Failed to update ticket count in a local file.");
        }
    }

    /**
     * Marks transfers as loaded. A null or empty list returns at once, so the cached file keeps
     * its old contents and nothing is shown from it. Otherwise the list is stored under the
     * backend's file name and applied.
     */
    private void handleTransferDetailsResponse(List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferItems, TMLoginApi.BackendName backendName) {
        mTransfersLoaded = true;
        if (transferItems == null || transferItems.isEmpty()) {
            return;
        }
        String fileName;
        if (TMLoginApi.BackendName.HOST == backendName) {
            fileName = String.format(FILE_FORMAT_STRING, mEventInfo.mEventId, "host_transferdetails",
                    ".ser");
        } else if (TMLoginApi.BackendName.ARCHTICS == backendName) {
            fileName = String.format(FILE_FORMAT_STRING, mEventInfo.mEventId, "archtics_transferdetails",
                    ".ser");
        } else {
            fileName = "";
        }

        TmxListDataStorage<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferDetailDataStorage = new TmxListDataStorage<>(mContext,
                TmxTransferDetailsResponseBody.TmxTransferDetailItem.class);
        if (!transferDetailDataStorage.storeLatestDataToLocalFile(transferItems, fileName)) {
            Log.e(TAG, "Failed to store latest mPosting details info in local storage.");
        }
        if (!transferItems.isEmpty()) {
            processTransferDetails(transferItems);
        } else {
            mLoadingTempData.mShowableTicketsList.addAll(mLoadingTempData.mShowableTransferStateTickets);
        }
    }

    /**
     * Writes an empty list rather than deleting the file. A later read therefore goes through
     * processTransferDetails with no items, which shows every transfer-state ticket as it is
     * instead of using the status fallback.
     */
    private void clearHostTransferCache() {
        String fileName = String.format(FILE_FORMAT_STRING, mEventInfo.mEventId, "host_transferdetails",
                ".ser");
        TmxListDataStorage<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferDetailDataStorage = new TmxListDataStorage<>(mContext,
                TmxTransferDetailsResponseBody.TmxTransferDetailItem.class);
        if (!transferDetailDataStorage.storeLatestDataToLocalFile(new ArrayList<TmxTransferDetailsResponseBody.TmxTransferDetailItem>(), fileName)) {
            Log.e(TAG, "Failed to clear transfer details.");
        }
    }

    /**
     * Returns the promoted data; unlike getData(boolean), it triggers no loading.
     */
    TmxEventTicketsData getData() {
        return mData;
    }

    /**
     * Returns the current scratch object, which each completion pass and offline pass replaces.
     */
    TmxEventTicketsData getLoadingTempData() {
        return mLoadingTempData;
    }

    /**
     * Replaces the helper that builds every fake ticket and event description; calls after this
     * use the new helper.
     */
    void setTmxFakeTicketHelper(TmxFakeTicketHelper tmxFakeTicketHelper) {
        this.mTmxFakeTicketHelper = tmxFakeTicketHelper;
    }

    /**
     * Replaces the event the model reads and whose counts recomputeCount writes; the helper built
     * in the constructor keeps the event it was given.
     */
    void setEventInfo(TmxEventListModel.EventInfo eventInfo) {
        mEventInfo = eventInfo;
    }
}
