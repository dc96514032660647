/*
 * Turns analytics broadcasts from the Presence SDK into calls on the app's tracker.
 * registerAnalyticEvents attaches one shared receiver to the app's LocalBroadcastManager for a
 * fixed set of actions, and unRegisterAnalyticEvents detaches it. When a broadcast arrives,
 * onReceive picks a tracker call by its action and builds that call's TrackerParams from the
 * intent's extras. The add*FromIntent helpers fill in the event, artist, venue and resale details,
 * and several param builders share them. Most of these builders also stamp the params as arriving
 * from "TMX SDK".
 */
package com.dranotix.android.shared.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.resale.Fee;
import com.obrenor.app.model.resale.FeeType;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.common.TmUtil;
import com.dranotix.presencesdk.MainView;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsView;
import com.dranotix.presencesdk.event_tickets.TmxSingleTicketView;
import com.dranotix.presencesdk.event_tickets.TmxTicketBarcodeView;

import java.util.ArrayList;
import java.util.List;

public class TmxAnalyticsDelegate {

    /**
     * Created on the first registration and then kept. Later calls add their actions to this same
     * filter instead of building a new one.
     */
    private static IntentFilter mAnalyticEventFilter;

    /**
     * A single static receiver serves every registration, so the instance passed to
     * unregisterReceiver is always the one that was registered. It only sees broadcasts sent
     * through LocalBroadcastManager in this process.
     */
    private static BroadcastReceiver mAnalyticEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each branch compares the action string to one constant. An action with no matching
            // branch falls through and nothing is tracked.
            Tracker tracker = SharedToolkit.getTracker();
            if ("com.dranotix.presencesdk.eventanalytic.action.MYTICKETSCREENSHOWED".equals(
                    intent.getAction())) {
                // The four screen-shown actions become page views, and the Presence SDK view class
                // identifies the page. They carry only the event details, not artist, venue or
                // resale data.
                tracker.tmxPageView(MainView.class, getEventParams(intent));
            } else if ("com.dranotix.presencesdk.eventanalytic.action.MANAGETICKETSCREENSHOWED".equals(
                    intent.getAction())) {
                tracker.tmxPageView(TmxEventTicketsView.class, getEventParams(intent));
            } else if ("com.dranotix.presencesdk.eventanalytic.action.TICKETDETAILSSCREENSHOWED".equals(
                    intent.getAction())) {
                tracker.tmxPageView(TmxSingleTicketView.class, getEventParams(intent));
            } else if ("com.dranotix.presencesdk.eventanalytic.action.MYTICKETBARCODESCREENSHOWED".equals(
                    intent.getAction())) {
                tracker.tmxPageView(TmxTicketBarcodeView.class, getEventParams(intent));
            } else if ("com.dranotix.presencesdk.eventanalytic.action.TRANSFERINITIATED".equals(
                    intent.getAction())) {
                tracker.ticketTransferInitiated(getTransferInitiatedParams(intent));
            } else if ("com.dranotix.presencesdk.eventanalytic.action.TRANSFERCANCELLED".equals(
                    intent.getAction())) {
                tracker.ticketTransferCancelled(getTransferCanceledParams(intent));
            } else if ("com.dranotix.presencesdk.eventanalytic.action.TRANSFERACCEPTED".equals(
                    intent.getAction())) {
                tracker.ticketTransferAccepted(getTransferAcceptedParams(intent));
            } else if ("com.dranotix.presencesdk.eventanalytic.action.RESALEINITIATED".equals(
                    intent.getAction())) {
                tracker.postingConfirmation(getResalePostedTrackerParams(intent));
            } else if ("com.dranotix.presencesdk.eventanalytic.action.RESALEEDITED".equals(
                    intent.getAction())) {
                tracker.editPayout(getResaleEditParams(intent));
            } else if ("com.dranotix.presencesdk.eventanalytic.action.RESALECANCELLED".equals(
                    intent.getAction())) {
                tracker.removePosting(getResaleCanceledParams(intent));
            } else if ("com.dranotix.presencesdk.eventanalytic.action.ACTION_HEALTH_CHECK_GOT_IT_CLICK".equals(intent.getAction())) {
                // The health-check clicks go to UalAnalyticsDelegate with a fixed category, label
                // and action. They read no extras from the intent.
                UalAnalyticsDelegate.trackAction("PSDK", "Health Check Got It",
                        "Click");
            } else if ("com.dranotix.presencesdk.eventanalytic.action.ACTION_HEALTH_CHECK_LEARN_MORE_CLICK".equals(intent.getAction())) {
                UalAnalyticsDelegate.trackAction("PSDK", "Health Check Learn More",
                        "Click");
            } else if ("com.dranotix.presencesdk.eventanalytic.action.ACTION_HEALTH_CHECK_MORE_INFO_CLICK".equals(intent.getAction())) {
                UalAnalyticsDelegate.trackAction("PSDK", "Health Check More Info",
                        "Click");
            }
        }
    };

    private TmxAnalyticsDelegate() {
    }

    /**
     * Call this before the SDK broadcasts anything that should be tracked. Each action added below
     * must also have a branch in onReceive, or it is delivered but ignored.
     */
    public static void registerAnalyticEvents(Context context) {
        if (mAnalyticEventFilter == null) {
            mAnalyticEventFilter = new IntentFilter();
        }

        mAnalyticEventFilter.addAction("com.dranotix.presencesdk.eventanalytic.action.MYTICKETSCREENSHOWED");
        mAnalyticEventFilter.addAction(
                "com.dranotix.presencesdk.eventanalytic.action.MANAGETICKETSCREENSHOWED");
        mAnalyticEventFilter.addAction(
                "com.dranotix.presencesdk.eventanalytic.action.MYTICKETBARCODESCREENSHOWED");
        mAnalyticEventFilter.addAction(
                "com.dranotix.presencesdk.eventanalytic.action.TICKETDETAILSSCREENSHOWED");
        mAnalyticEventFilter.addAction("com.dranotix.presencesdk.eventanalytic.action.TRANSFERINITIATED");
        mAnalyticEventFilter.addAction("com.dranotix.presencesdk.eventanalytic.action.TRANSFERCANCELLED");
        mAnalyticEventFilter.addAction("com.dranotix.presencesdk.eventanalytic.action.TRANSFERACCEPTED");
        mAnalyticEventFilter.addAction("com.dranotix.presencesdk.eventanalytic.action.RESALEINITIATED");
        mAnalyticEventFilter.addAction("com.dranotix.presencesdk.eventanalytic.action.RESALEEDITED");
        mAnalyticEventFilter.addAction("com.dranotix.presencesdk.eventanalytic.action.RESALECANCELLED");
        mAnalyticEventFilter.addAction("com.dranotix.presencesdk.eventanalytic.action.ACTION_HEALTH_CHECK_GOT_IT_CLICK");
        mAnalyticEventFilter.addAction("com.dranotix.presencesdk.eventanalytic.action.ACTION_HEALTH_CHECK_LEARN_MORE_CLICK");
        mAnalyticEventFilter.addAction("com.dranotix.presencesdk.eventanalytic.action.ACTION_HEALTH_CHECK_MORE_INFO_CLICK");

        LocalBroadcastManager.getInstance(context)
                .registerReceiver(mAnalyticEventReceiver, mAnalyticEventFilter);
    }

    /**
     * Pass a context that reaches the same LocalBroadcastManager used for registration, because
     * the manager is looked up from the context.
     */
    public static void unRegisterAnalyticEvents(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mAnalyticEventReceiver);
    }

    private static TrackerParams getEventParams(Intent intent) {
        TrackerParams params = new TrackerParams();
        addEventToParamsFromIntent(intent, params);
        return params;
    }

    /**
     * The intent is not read here, so transfer-initiated events are tracked with an empty
     * TrackerParams.
     */
    private static TrackerParams getTransferInitiatedParams(Intent intent)
    {
        TrackerParams trackerParams = new TrackerParams();
        return trackerParams;
    }

    private static TrackerParams getTransferCanceledParams(Intent intent)
    {
        TrackerParams trackerParams = new TrackerParams();
        // An Order is attached only when "cancel_transfer_order_id" is present, and it carries
        // nothing but that id. The "cancel_transfer_id" value is read but not placed in the
        // params.
        String cancel_transfer_id = intent.getStringExtra("cancel_transfer_id");
        String cancel_transfer_order_id = intent.getStringExtra("cancel_transfer_order_id");
        Order order = null;
        if (cancel_transfer_order_id != null) {
            order = new Order();
            order.setId(cancel_transfer_order_id);
        }
        if (order!= null)
            trackerParams.setOrderParam(order);

        addEventToParamsFromIntent(intent, trackerParams);
        addArtistParamsFromIntent(intent,trackerParams);
        addVenueParamsFromIntent(intent,trackerParams);
        trackerParams.setArrivedFrom("TMX SDK");
        return trackerParams;
    }

    private static TrackerParams getTransferAcceptedParams(Intent intent)
    {
        TrackerParams trackerParams = new TrackerParams();
        List<PurchasedTicket> ticketPurchase = new ArrayList<>();
        // The ticket count arrives as a string. Integer.valueOf throws NumberFormatException if
        // that string is not numeric.
        String ticket_count = intent.getStringExtra("initiate_transfer_ticket_count");
        String initiate_transfer_ticket_id = intent.getStringExtra("initiate_transfer_ticket_count");
        TmxEventTicketsResponseBody.EventTicket ticket = (TmxEventTicketsResponseBody.EventTicket) intent.getSerializableExtra("initiate_transfer_ticket_serializable");
        int tickets_number = 0;
        if (!TmUtil.isEmpty(ticket_count)) {
            tickets_number = Integer.valueOf(ticket_count);
        }
        // Builds one empty PurchasedTicket per transferred ticket, so the tracker can count them.
        // For example, "3" gives three blank tickets. A null or empty count gives an empty list,
        // and that empty list is still set on the params.
        for (int i = 0; i < tickets_number; i++) {
            ticketPurchase.add(new PurchasedTicket());
        }

        trackerParams.setPurchasedTickets(ticketPurchase);

        addEventToParamsFromIntent(intent, trackerParams);
        addArtistParamsFromIntent(intent, trackerParams);
        addVenueParamsFromIntent(intent, trackerParams);

        trackerParams.setArrivedFrom("TMX SDK");
        return trackerParams;
    }

    private static TrackerParams getResaleEditParams(Intent intent)
    {
        TrackerParams trackerParams = new TrackerParams();
        // The posting id is set only when the extra is present. The resale helper then adds buyer
        // fees and, when it can, the tickets priced at face value.
        String updateResalePostingId = intent.getStringExtra("update_resale_posting_id");

        if (updateResalePostingId != null) {
            trackerParams.setPostingId(updateResalePostingId);
        }

        addResaleParamsFromIntent(intent, trackerParams);
        addEventToParamsFromIntent(intent, trackerParams);
        addArtistParamsFromIntent(intent, trackerParams);
        addVenueParamsFromIntent(intent, trackerParams);

        trackerParams.setArrivedFrom("TMX SDK");
        return trackerParams;
    }

    private static TrackerParams getResaleCanceledParams(Intent intent)
    {
        TrackerParams trackerParams = new TrackerParams();
        // Reads the same "update_resale_posting_id" key that the edit path uses. Unlike the edit
        // and post paths, it adds no fee or ticket data.
        String cancelResalePostingId = intent.getStringExtra("update_resale_posting_id");

        if (cancelResalePostingId != null) {
            trackerParams.setPostingId(cancelResalePostingId);
        }

        addEventToParamsFromIntent(intent, trackerParams);
        addArtistParamsFromIntent(intent, trackerParams);
        addVenueParamsFromIntent(intent, trackerParams);

        trackerParams.setArrivedFrom("TMX SDK");
        return trackerParams;
    }

    private static TrackerParams getResalePostedTrackerParams(Intent intent) {
        TrackerParams trackerParams = new TrackerParams();
        // A null price leaves the value at 0. Double.valueOf throws NumberFormatException if the
        // string is not numeric.
        String resale_price = intent.getStringExtra("initiate_resale_price");
        Double resale_ticket_price = new Double(0);
        if (resale_price != null) {
            resale_ticket_price = Double.valueOf(resale_price);
        }
        addResaleParamsFromIntent(intent, trackerParams);
        addEventToParamsFromIntent(intent, trackerParams);
        addArtistParamsFromIntent(intent, trackerParams);
        addVenueParamsFromIntent(intent, trackerParams);

        // The order id and the posting id come from the serialized EventTicket, not from string
        // extras. Each one is set only when the ticket exists and that field is non-null.
        TmxEventTicketsResponseBody.EventTicket ticket = (TmxEventTicketsResponseBody.EventTicket) intent.getSerializableExtra("initiate_resale_ticket_serializable");
        if (ticket != null && ticket.mOrderId != null) {
            Order order = new Order();
            order.setId(ticket.mOrderId);
            trackerParams.setOrderParam(order);
        }
        if (ticket != null && ticket.mPostingId != null) {
            trackerParams.setPostingId(ticket.mPostingId);
        }

        // A zero price, whether it was missing or sent as "0", is left out instead of being
        // tracked as a face value of 0.
        if (resale_ticket_price != 0) {
            trackerParams.setPostedFaceValuePerTicket(resale_ticket_price);
        }

        trackerParams.setArrivedFrom("TMX SDK");

        return trackerParams;
    }

    private static void addEventToParamsFromIntent(Intent intent, TrackerParams params) {
        if (intent == null || params == null) {
            return;
        }
        String eventId = intent.getStringExtra("event_id");
        String eventDate = intent.getStringExtra("event_date");
        String eventName = intent.getStringExtra("event_name");
        Event event = null;
        // An Event is built only when both the name and the id are non-empty. The date is
        // optional. If either required value is missing, the params get no event at all.
        if (!TmUtil.isEmpty(eventName) && !TmUtil.isEmpty(eventId)) {
            event = new Event(eventId, eventName);
            if (eventDate != null) {
                event.setEventDateText(eventDate);
            }
        }
        if (event != null) {
            params.setEventParam(event);
        }
    }

    private static void addArtistParamsFromIntent(Intent intent, TrackerParams params) {
        if (intent == null || params == null){
            return;
        }
        // An Artist is always set, even with neither extra present, so artist params are never
        // missing. They may hold no fields at all.
        Artist artist = new Artist();
        if (intent.hasExtra("artist_id")) {
            artist.setTapId(intent.getStringExtra("artist_id"));
        }
        if (intent.hasExtra("artist_name")) {
            artist.setArtistName(intent.getStringExtra("artist_name"));
        }
        params.setArtistParam(artist);
    }

    private static void addVenueParamsFromIntent(Intent intent, TrackerParams params) {
        if (intent == null || params == null) {
            return;
        }
        // The venue is read from the "venu_id" key exactly as spelled here. It is attached only
        // when that extra exists.
        if (intent.hasExtra("venu_id")) {
            String venue_id = intent.getStringExtra("venu_id");
            Venue venue = new Venue();
            venue.setId(venue_id);
            params.setVenueParam(venue);
        }
    }

    private static void addResaleParamsFromIntent(Intent intent, TrackerParams params) {
        // Unlike the other helpers, this one does not check the intent or params for null. Missing
        // numeric extras default to 0.
        int ticketCount = intent.getIntExtra("initiate_resale_ticket_count", 0);
        String originalFaceValue = intent.getStringExtra("resale_original_face_value");
        float sellerFees =
                intent.getFloatExtra("resale_seller_fees", 0);
        float buyerFees = intent.getFloatExtra("resale_buyer_fees", 0);

        // Buyer fees are always set, using 0 when the extra is absent. Priced tickets need both a
        // non-empty face value and a positive count.
        params.setBuyerFeesPerPostedTicket(buyerFees);
        if (!TmUtil.isEmpty(originalFaceValue) && ticketCount > 0) {
            final List<PurchasedTicket> purchasedTickets =
                    getResaleTicketList(ticketCount, Double.valueOf(originalFaceValue));
            if (!TmUtil.isEmpty(purchasedTickets)) {
                params.setPurchasedTickets(purchasedTickets);
            }
        }
    }

    /**
     * Each ticket gets one Fee of type PRICE equal to the original face value. For example, a
     * count of 2 with face value "45.5" gives two tickets, each with a single 45.5 PRICE fee.
     */
    private static List<PurchasedTicket> getResaleTicketList(int ticketCount, double originalFaceValue) {
        final List<PurchasedTicket> ticketList = new ArrayList<>();
        PurchasedTicket purchasedTicket;
        for (int ticket = 0; ticket < ticketCount; ticket++) {
            purchasedTicket = new PurchasedTicket();
            final List<Fee> feeList = new ArrayList<>();
            final Fee ticketPrice = new Fee();
            ticketPrice.setType(FeeType.PRICE);
            ticketPrice.setAmount(originalFaceValue);
            feeList.add(ticketPrice);
            purchasedTicket.setFees(feeList);
            ticketList.add(purchasedTicket);
        }
        return ticketList;
    }
}
