/*
 * Keeps the member's event list for display and a serialized event cache, "TmxEventList.ser", in
 * step with server responses and locally computed ticket counts. startLoadingList records the
 * requesting member and asks the repository for data. The response JSON then goes to
 * handleResponse, which parses it, tags each event with a member key, merges it with the cache,
 * writes the cache and rebuilds mEventInfoList through filterEvents. updateEvent and
 * updateAllEvents later change list entries and write their counts back to the cache, while
 * getTmEvents overlays list fields on a fresh cache read. EventInfo is the parcelable per-event
 * record the list holds.
 */
package com.dranotix.presencesdk.eventlist;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dranotix.presencesdk.common.TmxAlertMessageResponseObject;
import com.dranotix.presencesdk.datastore.TmxListDataStorage;
import com.dranotix.presencesdk.datastore.TmxObjectDataStorage;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.UserInfoManager;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.DateUtil;
import com.dranotix.presencesdk.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TmxEventListModel {

    private static final String TAG = "TmxEventListModel";
    // fallback image link for events without an image
    private static final String BROKEN_IMAGE_URL = "http://abc.com/favorite_image.png";
    private Context mContext;
    /**
     * Read once in the constructor and not refreshed afterwards. filterEvents compares each
     * event's memberIdFilter against it, and a null value lets every event through.
     */
    private String mSelectedMemberId;
    /**
     * getEventInfoList returns this very object. handleResponse clears it in place before
     * populateEventInfoList assigns a new list, so a reference obtained earlier is left empty
     * after a successful response.
     */
    private List<EventInfo> mEventInfoList = new ArrayList<>();
    private TmxEventListRepo mTmxEventListRepo;
    /**
     * When true, host events pass filterEvents whatever their member key; when false they must
     * match the member check like any other event.
     */
    private boolean mIsDefaultAccount;
    /**
     * Gates the second half of handleResponse: deleting cached host transfer-detail files and
     * prefetching tickets.
     */
    private boolean mPrefetchEnabled;
    /**
     * Backing store for "TmxEventList.ser", read and written by the cache methods here;
     * getTmEvents builds its own storage instance instead of using this one.
     */
    private TmxListDataStorage<TmxEventListResponseBody.TmEvent> mDataStore;

    /**
     * No method in this class reads mAlreadyRetried, mRefreshCount or
     * mRefreshQuotaErrorBannerShown beyond their accessors; they only hold state for callers
     * between calls.
     */
    private boolean mAlreadyRetried;
    private int mRefreshCount;
    private boolean mRefreshQuotaErrorBannerShown;
    /**
     * Captured when a load starts so that handleResponse tags events with the member who asked for
     * them, even if the current member changes before the response arrives. It stays null until
     * startLoadingList has run once.
     */
    private String mRequestedMemberId;

    /**
     * Package-private, so instances are created inside this package. Member id and default-account
     * flag are sampled here once, which fixes the filtering rules for the life of the model.
     */
    TmxEventListModel(
            Context context,
            TmxEventListRepo eventListRepo,
            boolean prefetchEnabled,
            TmxListDataStorage<TmxEventListResponseBody.TmEvent> dataStore) {
        mContext = context;
        mSelectedMemberId = UserInfoManager.getInstance(mContext).getMemberId();
        mIsDefaultAccount = UserInfoManager.getInstance(mContext).isDefaultAccount();

        mTmxEventListRepo = eventListRepo;
        mPrefetchEnabled = prefetchEnabled;

        mDataStore = dataStore;
    }

    /**
     * Increase refresh count by 1 when a refresh attempt occurs.
     */
    void incrementRefreshCount() {
        mRefreshCount++;
    }

    /**
     * Get refresh quota count.
     *
     * @return the refresh count
     */
    int getRefreshCount() {
        return mRefreshCount;
    }

    /**
     * Reset count when refresh reaches maximum refresh count.
     */
    void resetRefreshCount() {
        mRefreshCount = 0;
    }

    /**
     * Returns true if the error banner is shown.
     *
     * @return the boolean
     */
    boolean isErrorBannerShown() {
        return mRefreshQuotaErrorBannerShown;
    }

    /**
     * Set true if the error banner is shown.
     *
     * @param refreshQuotaReached the boolean
     */
    void setErrorBannerShown(boolean refreshQuotaReached) {
        this.mRefreshQuotaErrorBannerShown = refreshQuotaReached;
    }

    /**
     * Set a boolean state to check if the request is already tried.
     *
     * @param alreadyRetried the boolean state
     */
    void setAlreadyRetried(boolean alreadyRetried) {
        this.mAlreadyRetried = alreadyRetried;
    }

    /**
     * Get a boolean state to check if the request is already tried.
     *
     * @return the boolean
     */
    boolean getAlreadyRetried() {
        return this.mAlreadyRetried;
    }

    void startLoadingList(TmxNetworkRequestListener listener) {
        // Must be set before the request goes out; handleResponse copies it onto every non-host
        // event as its member key.
        mRequestedMemberId = UserInfoManager
                .getInstance(mContext)
                .getMemberId();
        mTmxEventListRepo.getEventList(listener);
    }

    /**
     * Load data from cache.
     *
     * @return the list
     */
    List<EventInfo> loadDataFromCache() {
        // Applies the same member and host filtering as a live response, but does not assign
        // mEventInfoList. A null result from the store becomes an empty list through filterEvents.
        return filterEvents(mDataStore.getLatestKnownDataFromLocalFile("TmxEventList.ser"));
    }

    /**
     * Parse the response data and update the internal data structure
     * for tab 1 only.  Updates the event info list.
     *
     * @param events the {@link List} of {@link TmxEventListResponseBody.TmEvent} to show
     */
    void populateEventInfoList(List<TmxEventListResponseBody.TmEvent> events) {
        Log.d(TAG, "populateEventInfoList() called with: events = [" + events + "]");
        // Replaces the list object rather than adding to it, so entries from earlier responses do
        // not survive here.
        mEventInfoList = filterEvents(events);

        checkIfGameDayOnList(mEventInfoList);
    }

    /**
     * Builds a fresh EventInfo list. Host events are kept for the default account; any other event
     * is kept when no member is selected or its memberIdFilter equals the selected id. Example:
     * selected "M1", not default: non-host "M1" is kept, non-host "M2" is dropped, host "*HOST*"
     * is dropped; with the default account the host event is kept as well.
     */
    List<EventInfo> filterEvents(List<TmxEventListResponseBody.TmEvent> events) {
        Log.d(TAG, "filterEvents() called with: events = [" + events + "]");
        List<EventInfo> filteredEvents = new ArrayList<>();
        if (events == null) {
            return filteredEvents;
        }
        for (TmxEventListResponseBody.TmEvent tmEvent : events) {
            if (tmEvent.mHostEvent && mIsDefaultAccount) {
                EventInfo item = new EventInfo(tmEvent);
                filteredEvents.add(item);
                // Skips the member check so a host event is added only once.
                continue;
            }
            // The selected id is the receiver of equals, so an event with a null memberIdFilter
            // simply fails to match unless no member is selected.
            if (null == mSelectedMemberId || mSelectedMemberId.equals(tmEvent.memberIdFilter)) {
                //filter the event list with memberId
                EventInfo item = new EventInfo(tmEvent);
                filteredEvents.add(item);
            }
        }
        return filteredEvents;
    }

    /**
     * Looks for a non-host game day event in the list.
     *
     * @param events the event list
     */
    private void checkIfGameDayOnList(List<EventInfo> events) {
        Log.d(TAG, "checkIfGameDayOnList() called with: events = [" + events + "]");
        for (EventInfo e : events) {
            if (!e.mIsHostEvent && DateUtil.isGameDay(e.mEventDate, false)) {
                break;
            }
        }
    }

    void handleResponse(String responseObject) {
        // A parse result of null returns early, leaving both the in-memory list and the cache
        // untouched.
        TmxEventListResponseBody tmxEventListResponseBody = TmxEventListResponseBody.fromJson(responseObject);

        if (tmxEventListResponseBody == null) {
            return;
        }

        // Cleared only after a successful parse, so a bad response never empties the list.
        mEventInfoList.clear();
        List<TmxEventListResponseBody.TmEvent> events = tmxEventListResponseBody.getEvents();

        // in the UK, postponed events are sorted after the other events
        if (ConfigManager.getInstance(mContext).isUK() && !events.isEmpty()) {
            // Collections.sort is stable, so non-postponed events keep the server's order and only
            // move ahead of postponed ones. Example: [A POSTPONED, B ONSALE, C POSTPONED] becomes
            // [B, A, C]. The status test ignores case. An event with a null status compares equal
            // to every other event.
            Collections.sort(events, (event1, event2) -> {
                String cutoffStatus2 = event2.getEventStatus();
                String cutoffStatus1 = event1.getEventStatus();
                if (cutoffStatus1 != null && cutoffStatus2 != null) {
                    if (cutoffStatus2.equalsIgnoreCase("POSTPONED") && cutoffStatus1.equalsIgnoreCase("POSTPONED")) {
                        // Two postponed events are ordered by a case-sensitive string compare,
                        // which only differs when the spellings differ in case.
                        return cutoffStatus1.compareTo(cutoffStatus2);
                    } else if (cutoffStatus2.equalsIgnoreCase("POSTPONED") && !cutoffStatus1.equalsIgnoreCase("POSTPONED")) {
                        return -1;
                    } else if (!cutoffStatus2.equalsIgnoreCase("POSTPONED") && cutoffStatus1.equalsIgnoreCase("POSTPONED")) {
                        return 1;
                    }
                }
                return 0;
            });
        }

        // Tagging must happen before updateEventsCache, because cache matching and later filtering
        // compare memberIdFilter. Host events all share the fixed key "*HOST*" instead of a member
        // id.
        for (TmxEventListResponseBody.TmEvent event : events) {
            if (!event.mHostEvent) {
                event.memberIdFilter = mRequestedMemberId;
            } else {
                event.memberIdFilter = "*HOST*";
            }
        }

        // Runs before populateEventInfoList because it mutates events: it restores non-zero cached
        // counts, copies banner flags and appends stored events missing from the response, so the
        // displayed list includes them.
        updateEventsCache(events);

        List<TmxAlertMessageResponseObject> alertMessages = tmxEventListResponseBody.getAlertMessages();
        CommonUtils.processTmxAlertMessages(mContext, alertMessages, "");

        // parse returned data and populate the event info list
        populateEventInfoList(events);

        // Without prefetching, processing ends once the list is built and cached.
        if (!mPrefetchEnabled) {
            return;
        }

        // delete the cached transfer details of each host event
        for (TmxEventListResponseBody.TmEvent event: events) {
            TmxObjectDataStorage dataStore = new TmxObjectDataStorage<>(mContext);

            if (event.mHostEvent) {
                // Example: host event id "H1" gives "H1_host_transferdetails.ser", deleted from
                // the app's files directory. The loop also covers stored host events appended by
                // mergeEvents.
                String filename = String.format("%s_%s%s",
                        event.mHostEventId, "host_transferdetails", ".ser");
                if (mContext != null) {
                    dataStore.deleteFile(mContext.getFilesDir().getAbsolutePath(), filename);
                }

            }
        }

        // prefetch tickets outside the UK, Mexico, Australia and New Zealand
        if (!events.isEmpty()){
            // Prefetch runs only with a context and when none of the four region checks is true;
            // it receives the merged list, including cached events absent from the response.
            if ((mContext != null) && ((!ConfigManager.getInstance(mContext).isUKEnvironment())&&(!ConfigManager.getInstance(mContext).isMx())&&(!ConfigManager.getInstance(mContext).isAustralia())&&(!ConfigManager.getInstance(mContext).isNewZealand()))) {
                TmxTicketsPrefetcher.getInstance(mContext)
                        .prefetchTickets(events);
            }
        }

    }

    /**
     * For each new event, finds stored entries with the same event id and member key. Each stored
     * count that is non-zero overrides the server value, and the banner flag is always copied.
     * Example: stored ticket 4, transfer 0; server ticket 2, transfer 1; result ticket 4, transfer
     * 1. With no cache the response is written unchanged.
     */
    private void updateEventsCache(List<TmxEventListResponseBody.TmEvent> events) {
        List<TmxEventListResponseBody.TmEvent> storedEvents = mDataStore.getLatestKnownDataFromLocalFile("TmxEventList.ser");

        if (storedEvents != null) {
            for (TmxEventListResponseBody.TmEvent ticketEvent : events) {
                for (TmxEventListResponseBody.TmEvent tmEvent : storedEvents) {
                    // Events whose getArchticsEventId is null never match, so they keep the
                    // server's counts.
                    if (tmEvent.getArchticsEventId() != null &&
                            tmEvent.getArchticsEventId().equals(ticketEvent.getArchticsEventId()) &&
                            ticketEvent.memberIdFilter != null &&
                            ticketEvent.memberIdFilter.equals(tmEvent.memberIdFilter)) {
                        if (tmEvent.mTicketCount != 0) {
                            ticketEvent.mTicketCount = tmEvent.mTicketCount;
                        }
                        if (tmEvent.mTransferCount != 0) {
                            ticketEvent.mTransferCount = tmEvent.mTransferCount;
                        }
                        if (tmEvent.mResaleSoldCount != 0) {
                            ticketEvent.mResaleSoldCount = tmEvent.mResaleSoldCount;
                        }
                        if (tmEvent.mTransferCompleteCount != 0) {
                            ticketEvent.mTransferCompleteCount = tmEvent.mTransferCompleteCount;
                        }
                        if (tmEvent.mTransferSentCount != 0) {
                            ticketEvent.mTransferSentCount = tmEvent.mTransferSentCount;
                        }
                        if (tmEvent.mResaleCount != 0) {
                            ticketEvent.mResaleCount = tmEvent.mResaleCount;
                        }
                        ticketEvent.hasAddToPhoneBannerShown = tmEvent.hasAddToPhoneBannerShown;
                    }
                }
            }
            // Merge stored events that are not in the new event list
            mergeEvents(events, storedEvents);
        }

        // A failed write is only logged; handleResponse still builds the in-memory list from the
        // merged events.
        if (!mDataStore.storeLatestDataToLocalFile(events, "TmxEventList.ser")) {
            Log.e(TAG, "Failed to persist the latest event list to a local file.");
        }
    }

    /**
     * Appends each stored event that has no match in the new list, and copies its banner flag onto
     * each matching new event. A stored event with a null member key never matches and is always
     * appended. Because appended events join eventsNew, two stored entries with the same id and
     * key collapse into one. Example: stored [X/M1, X/M1], new [] yields [X/M1].
     */
    private void mergeEvents(List<TmxEventListResponseBody.TmEvent> eventsNew, List<TmxEventListResponseBody.TmEvent> storedEvents) {
        Log.d(TAG, "mergeEvents() called with: events = [" + eventsNew + "], storedEvents = [" + storedEvents + "]");
        for (TmxEventListResponseBody.TmEvent tmEvent : storedEvents) {
            boolean isPresent = false;
            for (TmxEventListResponseBody.TmEvent ticketEvent : eventsNew) {
                if (tmEvent.getArchticsEventId() != null &&
                        tmEvent.getArchticsEventId().equals(ticketEvent.getArchticsEventId()) &&
                        tmEvent.memberIdFilter != null &&
                        tmEvent.memberIdFilter.equals(ticketEvent.memberIdFilter)) {
                    isPresent = true;
                    ticketEvent.hasAddToPhoneBannerShown = tmEvent.hasAddToPhoneBannerShown;
                }
            }
            if (!isPresent) {
                // Safe during iteration because the loop walks storedEvents, not eventsNew.
                eventsNew.add(tmEvent);
            }
        }
    }

    List<EventInfo> getEventInfoList() {
        // Returns the live list, not a copy; callers see later updates and the in-place clear in
        // handleResponse.
        return mEventInfoList;
    }

    /**
     * Update event list cached file with latest ticket counts from the event info list.
     */
    private void updateTicketCountInEventListCache() {
        Log.d(TAG, "updateTicketCountInEventListCache() called");
        if (mEventInfoList == null) {
            return;
        }

        List<TmxEventListResponseBody.TmEvent> events =
                mDataStore.getLatestKnownDataFromLocalFile("TmxEventList.ser");

        if (events == null) {
            return;
        }

        for (EventInfo eventInfo : mEventInfoList) {
            for (TmxEventListResponseBody.TmEvent event : events) {
                String eventId = eventInfo.mEventId;
                String storedEventId = "";
                // Picks the same id EventInfo uses as mEventId, host id for host events and the
                // other id otherwise, so the two can be compared directly.
                if (event.isHostEvent())
                    storedEventId = event.mHostEventId;
                else
                    storedEventId = event.getArchticsEventId();

                // Both ids must be non-empty and equal, and the member keys must match exactly,
                // case included.
                if (!android.text.TextUtils.isEmpty(eventId)
                        && !android.text.TextUtils.isEmpty(storedEventId)
                        && eventId.equals(storedEventId)
                        && event.memberIdFilter != null
                        && event.memberIdFilter.equals(eventInfo.memberIdFilter)) {
                    event.setTicketCount(eventInfo.mTicketCount);
                    event.setResaleCount(eventInfo.mResaleCount);
                    event.setResaleSoldCount(eventInfo.mResaleSoldCount);
                    event.setTransferCompleteCount(eventInfo.mTransferCompleteCount);
                    event.setTransferSentCount(eventInfo.mTransferSentCount);
                    event.setTransferCount(eventInfo.mTransferCount);
                }
            }
        }

        // Only logged on failure; the in-memory list already holds the new counts.
        if (!mDataStore.storeLatestDataToLocalFile(events, "TmxEventList.ser")) {
            Log.e(TAG, "Failed to update ticket count in a local file.");
        }
    }

    /**
     * Update an event in the local event list and update the cached ticket counts.
     *
     * @param event to update
     */
    void updateEvent(EventInfo event) {
        // Replaces every matching entry, since the loop does not stop at the first match. Ids
        // compare ignoring case, and member keys match when both are empty or equal ignoring case.
        // Example: entry ("e1", "M1") is replaced by ("E1", "m1") but not by ("E1", null).
        for (int index = 0; index < mEventInfoList.size(); index++) {
            EventInfo eventItem = mEventInfoList.get(index);
            if (!TextUtils.isEmpty(eventItem.mEventId)
                    && eventItem.mEventId.equalsIgnoreCase(event.mEventId)
                        && ((TextUtils.isEmpty(eventItem.memberIdFilter) && TextUtils.isEmpty(event.memberIdFilter))
                                || !TextUtils.isEmpty(eventItem.memberIdFilter)
                                && eventItem.memberIdFilter.equalsIgnoreCase(event.memberIdFilter))) {
                mEventInfoList.set(index, event);
            }
        }
        // Runs even when nothing matched, rewriting the cache from the current list.
        updateTicketCountInEventListCache();
    }

    /**
     * Update all events' ticket, transfer, and resale counts in the local event list and update the cached counts.
     *
     * @param eventTickets the tickets to count for each event
     */
    void updateAllEvents(String memberId, List<? extends TmxEventTicketsResponseBody.EventTicket> eventTickets) {
        // Recounts every entry with a non-empty id against the full ticket list; an entry with no
        // matching tickets ends with all counts at zero, and those zeros reach the cache.
        for (int index = 0; index < mEventInfoList.size(); index++) {
            EventInfo eventItem = mEventInfoList.get(index);
            if (!TextUtils.isEmpty(eventItem.mEventId)) {
                computeTicketCounts(eventItem, eventTickets);
                // computeTicketCounts mutates eventItem in place, so this puts back the same
                // object.
                mEventInfoList.set(index, eventItem);
            }
        }
        updateTicketCountInEventListCache();
    }

    /**
     * Resets the counts, then counts tickets whose refEventId equals the event id. Transfer status
     * is checked before posting status, so a ticket counts once in each branch. For example,
     * tickets with statuses TRANSFER COMPLETE, TRANSFER PENDING, SOLD and POSTED give ticket 4,
     * transfer 2, transfer complete 1, resale 2 and resale sold 1. mTransferSentCount is reset
     * with the other counts.
     */
    private void computeTicketCounts(EventInfo info, List<? extends TmxEventTicketsResponseBody.EventTicket> eventTickets) {
        info.mTransferCount = 0;
        info.mResaleCount = 0;
        info.mTicketCount = 0;
        info.mResaleSoldCount = 0;
        info.mTransferCompleteCount = 0;
        info.mTransferSentCount = 0;

        for (TmxEventTicketsResponseBody.EventTicket ticket : eventTickets) {
            // Tickets with an empty reference id are logged and skipped rather than matched.
            if (TextUtils.isEmpty(ticket.refEventId)) {
                Log.e(TAG, "Event ticket ref event id is null.");
                continue;
            }
            // A case-sensitive compare, unlike the case-insensitive id match in updateEvent.
            if (!ticket.refEventId.equals(info.mEventId)) {
                continue;
            }
            // A ticket whose statuses match none of the four checks adds to mTicketCount only.
            info.mTicketCount++;
            if ("TRANSFER COMPLETE".equalsIgnoreCase(ticket.mTransferStatus)) {
                info.mTransferCompleteCount++;
                info.mTransferCount++;
            } else if ("TRANSFER PENDING".equalsIgnoreCase(ticket.mTransferStatus)) {
                info.mTransferCount++;
                info.mTransferSentCount++;
            } else if ("SOLD".equalsIgnoreCase(ticket.mPostingStatus)) {
                info.mResaleSoldCount++;
                info.mResaleCount++;
            } else if ("POSTED".equalsIgnoreCase(ticket.mPostingStatus)) {
                info.mResaleCount++;
            }
        }
    }

    /**
     * Returns the cached events with fields from matching list entries laid over them. The overlay
     * is not written back to the file. If the store yields null the method returns null.
     */
    List<TmxEventListResponseBody.TmEvent> getTmEvents() {
        TmxListDataStorage<TmxEventListResponseBody.TmEvent> dataStorage =
                new TmxListDataStorage<>(mContext, TmxEventListResponseBody.TmEvent.class);

        List<TmxEventListResponseBody.TmEvent> events = dataStorage.getLatestKnownDataFromLocalFile(
                "TmxEventList.ser");
        for (EventInfo info : mEventInfoList) {
            if (events != null && events.size() > 0) {
                for (TmxEventListResponseBody.TmEvent event : events) {
                    // A list entry with a null mEventId matches no cached event.
                    if (info.mEventId != null && info.mEventId.equals(event.eventId)) {
                        // Branding, health check and ticket management overwrite cached values
                        // only when the list entry has them. The remaining fields below, including
                        // nulls and zeros, always overwrite.
                        if (info.mPromoterBranding != null) {
                            event.mPromoterBranding = info.mPromoterBranding;
                            event.mColor = info.mPromoterBranding.color;
                        }
                        if (info.mHealthCheck != null) {
                            event.mHealthCheck = info.mHealthCheck;
                        }

                        if (info.ticketManagement != null) {
                            event.ticketManagement = info.ticketManagement;
                        }
                        event.isSportXREvent = info.isSportXREvent;
                        event.mHostOrders = info.mHostOrders;
                        event.mHostOrderIds = info.mHostOrderIds;
                        // Only the ticket count among the counts is copied; the transfer and
                        // resale counts keep their cached values.
                        event.mTicketCount = info.mTicketCount;
                        event.tapEventId = info.tapEventId;
                        event.eventId = info.mEventId;
                    }
                }
            }
        }
        return events;
    }

    /**
     * Custom class represents an event entity
     */
    public static class EventInfo implements Parcelable {
        /**
         * Lets Android rebuild an EventInfo from a Parcel through the private Parcel constructor.
         */
        public static final Creator<EventInfo> CREATOR = new Creator<EventInfo>() {
            @Override
            public EventInfo createFromParcel(Parcel source) {
                return new EventInfo(source);
            }

            @Override
            public EventInfo[] newArray(int size) {
                return new EventInfo[size];
            }
        };
        /**
         * Nothing in this file sets it beyond its default of 0; the parcel methods only carry it
         * across.
         */
        public long lastUpdate = 0; // time of last update
        // general event information
        public String mEventId;
        public List<String> mHostOrderIds;
        public String mEventName;
        public TmxEventListResponseBody.EventDate mEventDate;
        public String mEventVenue;
        public String mEventVenueId;
        public String mEventVenueDetails;
        public String mEventImageLink;
        @SuppressWarnings("WeakerAccess")
        public int mTicketCount;
        @SuppressWarnings("WeakerAccess")
        public int mTransferCount;
        @SuppressWarnings("WeakerAccess")
        public int mResaleSoldCount;
        public int mTransferCompleteCount;
        public int mResaleCount;
        public boolean mIsHostEvent;
        public String mHostEventId;
        public String mEventTimeZone;
        public String eventStatus;
        public String mCountry;
        public float latitude;
        public float longitude;
        /**
         * The member key from handleResponse: a member id, or "*HOST*" for host events.
         */
        public String memberIdFilter;
        public boolean hasAddToPhoneBannerShown;
        /**
         * Stays "" when built from an event without a display date, so constructor callers never
         * see null here.
         */
        public String mDisplayDateTime = "";
        public TmxEventListResponseBody.PromoterBranding mPromoterBranding;
        public TmxEventListResponseBody.HealthCheck mHealthCheck;
        public TmxEventListResponseBody.TicketManagement ticketManagement;
        public boolean isSportXREvent;
        public boolean mUseTmtt;
        String mEventCode;
        private boolean seriesChild;
        /**
         * Reads fields in exactly the order writeToParcel writes them; adding or moving a field
         * means changing both methods the same way. Booleans travel as bytes, where any non-zero
         * byte reads as true.
         */
        private EventInfo(Parcel in) {
            mEventId = in.readString();
            mHostOrderIds = new ArrayList<>();
            in.readStringList(mHostOrderIds);
            mEventName = in.readString();
            mEventDate = (TmxEventListResponseBody.EventDate) in.readSerializable();
            mEventVenue = in.readString();
            mEventVenueId = in.readString();
            mEventVenueDetails = in.readString();
            mEventImageLink = in.readString();
            mTicketCount = in.readInt();
            mTransferCount = in.readInt();
            mResaleSoldCount = in.readInt();
            mTransferCompleteCount = in.readInt();
            mResaleCount = in.readInt();
            mEventCode = in.readString();
            mIsHostEvent = in.readByte() != 0;
            mHostEventId = in.readString();
            mEventTimeZone = in.readString();
            mIsPastEvent = in.readByte() != 0;
            mArtistId = in.readString();
            mArtistName = in.readString();
            mHostOrders = new ArrayList<>();
            // Unchecked cast; the value must have been written as a serializable list by
            // writeToParcel.
            mHostOrders = (List<TmxEventListResponseBody.HostOrder>) in.readSerializable();
            eventStatus = in.readString();
            mThirdPartyResale = in.readByte() != 0;
            lastUpdate = in.readLong();
            tapEventId = in.readString();
            seriesChild = in.readByte() != 0;
            memberIdFilter = in.readString();
            hasAddToPhoneBannerShown = in.readByte() != 0;
            canBeTransfered = in.readByte() != 0;
            canBeSold = in.readByte() != 0;
            mF2FExchangeEnabled = in.readByte() != 0;
            mStreamingEvent = in.readByte() != 0;
            mDisplayDateTime = in.readString();
            mCountry = in.readString();
            mPromoterBranding = (TmxEventListResponseBody.PromoterBranding) in.readSerializable();
            mHealthCheck = (TmxEventListResponseBody.HealthCheck) in.readSerializable();
            ticketManagement = (TmxEventListResponseBody.TicketManagement) in.readSerializable();
            isSportXREvent = in.readByte() != 0;
            mUseTmtt = in.readByte() != 0;
            latitude = in.readFloat();
            longitude = in.readFloat();
            mTransferSentCount = in.readInt();
        }

        /**
         * Copies the event, filling fallbacks for missing parts. Without a venue, the venue name
         * and time zone are "" while the venue id, details and country stay null. Without an image
         * the fallback URL is used. Without a location both coordinates are 0.
         */
        public EventInfo(TmxEventListResponseBody.TmEvent tmEvent) {
            // general event information
            mEventId = tmEvent.mHostEvent ? tmEvent.mHostEventId : tmEvent.mArchticsEventId;
            // Plain assignment, so this EventInfo and the TmEvent refer to the same list object.
            mHostOrderIds = tmEvent.mHostOrderIds;
            mEventName = tmEvent.getEventName();
            mEventDate = tmEvent.mEventDate;
            memberIdFilter = tmEvent.memberIdFilter;
            hasAddToPhoneBannerShown = tmEvent.hasAddToPhoneBannerShown;
            if (tmEvent.getVenue() != null) {
                mEventVenue = tmEvent.getVenue().getVenueName();
                mEventVenueId = tmEvent.getVenue().getVenueId();
                mEventVenueDetails = tmEvent.getVenue().getVenueAddress();
                TmxEventListResponseBody.Venue.Address address = tmEvent.getVenue().getAddress();
                // A venue without an address leaves mCountry null.
                if (address != null)
                    mCountry = address.getCountry();
            } else {
                mEventVenue = "";
            }

            if (tmEvent.getEventImage() != null) {
                mEventImageLink = tmEvent.getEventImage().getEventImageUrl();
            } else {
                mEventImageLink = BROKEN_IMAGE_URL;
            }
            mEventCode = tmEvent.mEventCode;
            mIsHostEvent = tmEvent.mHostEvent;
            mHostEventId = tmEvent.mHostEventId;
            mEventTimeZone = tmEvent.getVenue() != null ? tmEvent.getVenue().mTimeZone : "";
            // Derived by the event itself rather than compared against a clock here.
            mIsPastEvent = tmEvent.isPastEvent();
            eventStatus = tmEvent.mEventStatus;
            if (tmEvent.mAttraction != null){
                mArtistId = tmEvent.mAttraction.mId;
                mArtistName = tmEvent.mAttraction.mName;
            }
            mHostOrders = tmEvent.getHostOrders();
            mThirdPartyResale = tmEvent.mThirdPartyResale;
            mTicketCount = tmEvent.getTicketCount();
            mTransferCompleteCount = tmEvent.getTransferCompleteCount();
            mTransferSentCount = tmEvent.getTransferSentCount();
            mTransferCount = tmEvent.getTransferCount();
            mResaleSoldCount = tmEvent.getResaleSoldCount();
            mResaleCount = tmEvent.getResaleCount();
            tapEventId = tmEvent.getTapEventId();
            seriesChild = tmEvent.isSeriesChild();
            canBeTransfered = tmEvent.canBeTransfered();
            canBeSold =  tmEvent.canBeSold();
            mF2FExchangeEnabled = tmEvent.isF2FExchangeEnabled();
            mStreamingEvent = tmEvent.isStreamingEvent();
            if (tmEvent.mEventDate != null && tmEvent.mEventDate.mDisplayDateTime != null) {
                mDisplayDateTime = tmEvent.mEventDate.mDisplayDateTime;
            }
            mPromoterBranding = tmEvent.mPromoterBranding;
            mHealthCheck = tmEvent.mHealthCheck;
            ticketManagement = tmEvent.ticketManagement;
            isSportXREvent = tmEvent.isSportXREvent;
            mUseTmtt = tmEvent.useTmtt;
            if(tmEvent.getVenue() != null && tmEvent.getVenue().getGeoLocation() != null){
                latitude = tmEvent.getVenue().getGeoLocation().getLatitude();
                longitude = tmEvent.getVenue().getGeoLocation().getLongitude();
            }
        }

        @Override
        public String toString() {
            // A null name or venue prints as "null".
            return String.format("%s %s", mEventName, mEventVenue);
        }

        public String mArtistId;
        public String mArtistName;
        public List<TmxEventListResponseBody.HostOrder> mHostOrders;
        public boolean mThirdPartyResale;
        public boolean mIsPastEvent;
        public String tapEventId;
        public boolean canBeTransfered;
        public boolean canBeSold;
        public boolean mF2FExchangeEnabled;
        public boolean mStreamingEvent;
        public int mTransferSentCount;
        /**
         * seriesChild is private with only this getter, so it changes only through the two
         * constructors.
         */
        public boolean isSeriesChild() {
            return seriesChild;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written to the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mEventId);
            dest.writeStringList(mHostOrderIds);
            dest.writeString(mEventName);
            dest.writeSerializable(mEventDate);
            dest.writeString(mEventVenue);
            dest.writeString(mEventVenueId);
            dest.writeString(mEventVenueDetails);
            dest.writeString(mEventImageLink);
            dest.writeInt(mTicketCount);
            dest.writeInt(mTransferCount);
            dest.writeInt(mResaleSoldCount);
            dest.writeInt(this.mTransferCompleteCount);
            dest.writeInt(this.mResaleCount);
            dest.writeString(mEventCode);
            dest.writeByte((byte) (mIsHostEvent ? 1 : 0));
            dest.writeString(mHostEventId);
            dest.writeString(mEventTimeZone);
            dest.writeByte((byte) (mIsPastEvent ? 1 : 0));
            dest.writeString(mArtistId);
            dest.writeString(mArtistName);
            dest.writeSerializable((Serializable) mHostOrders);
            dest.writeString(eventStatus);
            dest.writeByte((byte) (mThirdPartyResale ? 1 : 0));
            dest.writeLong(lastUpdate);
            dest.writeString(tapEventId);
            dest.writeByte((byte) (seriesChild ? 1 : 0));
            dest.writeString(memberIdFilter);
            dest.writeByte((byte) (hasAddToPhoneBannerShown ? 1 : 0));
            dest.writeByte((byte) (canBeTransfered ? 1 : 0));
            dest.writeByte((byte) (canBeSold ? 1 : 0));
            dest.writeByte((byte) (mF2FExchangeEnabled ? 1 : 0));
            dest.writeByte((byte) (mStreamingEvent ? 1 : 0));
            dest.writeString(mDisplayDateTime);
            dest.writeString(mCountry);
            dest.writeSerializable(mPromoterBranding);
            dest.writeSerializable(mHealthCheck);
            dest.writeSerializable(ticketManagement);
            dest.writeByte((byte) (isSportXREvent ? 1 : 0));
            dest.writeByte((byte) (mUseTmtt ? 1 : 0));
            dest.writeFloat(latitude);
            dest.writeFloat(longitude);
            dest.writeInt(mTransferSentCount);
        }
    }
}
