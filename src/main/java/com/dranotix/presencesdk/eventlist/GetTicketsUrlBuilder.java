/*
 * Builds query URLs for the secure-tickets endpoint and the postings endpoint, either from event
 * data or from failed-ticket retry entries. Events are first reduced to ShortEvent objects. Host
 * events are split into three parallel lists of order ids, tap order ids and tap event ids, and
 * other events go into a separate list of event ids. Each list is joined into one comma-separated
 * query parameter. Failed tickets reach the same join after being sorted by service and operation,
 * with their ids resolved through TmxTicketsPrefetcher lookups. countRepeatEntry and
 * failedTicketIgnored share the filter that decides which failed tickets are retried.
 */
package com.dranotix.presencesdk.eventlist;

import android.text.TextUtils;

import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.network.NetworkCodes;
import com.dranotix.presencesdk.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GetTicketsUrlBuilder {

    private static final String TAG = "PrefetchUrlBuilder";
    /**
     * FailedTicket.service values that choose a retry branch: ORDERS_API and TAP entries are
     * resolved to order ids, while ARCHTICS entries are used directly as event ids.
     */
    private static final String RETRY_TYPE_HOST = "ORDERS_API";
    private static final String RETRY_TYPE_TAP = "TAP";
    /**
     * Failed operations that are dropped on a client-error status; they also choose between the
     * two TAP lookups.
     */
    private static final String RETRY_OPERATION_POSTING = "POSTING";
    private static final String RETRY_OPERATION_TRANSFER = "TRANSFER";
    private static final String RETRY_TYPE_ARCHTICS = "ARCHTICS";
    /**
     * Caps the entries written for orderIds[], tapOrderIds[] and tapEventIds[], each counted
     * separately; eventIds[] has no cap.
     */
    private static final int MAX_URL_PARAMS = 20;

    /**
     * Blocks instantiation; every member is static.
     */
    private GetTicketsUrlBuilder() {
    }

    /**
     * eventId is concatenated without encoding, so a null id becomes the text "null".
     */
    public static String buildGetPostingsUrlArchtics(String eventId) {
        return TmxGlobalConstants.TMX_BASE_URL +
                TmxGlobalConstants.TMX_URL_CONFIG +
                "/postings" +
                "/postings?event_id=" +
                eventId;
    }

    /**
     * The SDK flag decides whether nfcCapableDevice is written at all, and the device flag
     * supplies its value.
     */
    public static String buildGetAllTicketsUrl(List<TmxEventListResponseBody.TmEvent> events,  boolean isNfcSupportedBySDK, boolean isNfcSupportedByDevice) {
        List<ShortEvent> shortEventList = new ArrayList<>();
        for (TmxEventListResponseBody.TmEvent tmEvent : events) {
            shortEventList.add(new ShortEvent(tmEvent));
        }

        return buildPrefetchUrlFromEventsCommaSeparated(
                TmxGlobalConstants.TMX_BASE_URL +
                        TmxGlobalConstants.TMX_URL_CONFIG +
                        "/events" +
                        "/securetickets" +
                        ".json",
                shortEventList,
                isNfcSupportedBySDK,
                isNfcSupportedByDevice);
    }

    /**
     * Counts failed tickets that have a service and are not ignored. ARCHTICS and unknown services
     * are counted too, although the URL builder logs unknown services and skips them.
     */
    public static int countRepeatEntry(List<TmxEventTicketsResponseBody.FailedTicket> failedTickets) {
        int counter = 0;

        for (TmxEventTicketsResponseBody.FailedTicket failedTicket : failedTickets) {
            if (TextUtils.isEmpty(failedTicket.service)) {
                Log.e(TAG, "failed::countRepeatEntry  Failed.service is null");
            } else if (failedTicketIgnored(failedTicket)) {
                // responseBody is non-null here because failedTicketIgnored returned true only
                // after checking it.
                Log.d(TAG, "failed::countRepeatEntry  Failed ticket has 4xx response code - ignored:" + failedTicket.responseBody.statusCode + ":" + failedTicket.responseBody.description);
            } else {
                counter++;
            }
        }

        return counter;
    }

    /**
     * True only for POSTING or TRANSFER operations whose response body has a status that
     * NetworkCodes.isClientError accepts, so a missing body or other operations are retried.
     */
    static boolean failedTicketIgnored(TmxEventTicketsResponseBody.FailedTicket failedTicket) {
        return !TextUtils.isEmpty(failedTicket.operation) &&
                (failedTicket.operation.equals(RETRY_OPERATION_POSTING) || failedTicket.operation.equals(RETRY_OPERATION_TRANSFER)) &&
                failedTicket.responseBody != null &&
                NetworkCodes.isClientError(failedTicket.responseBody.statusCode);
    }

    /**
     * Each handled entry adds to ids, tapOrderIds and tapEventIds together, once per matching
     * event, so index i of all three lists describes one order. Entries whose event lookup returns
     * null add nothing.
     */
    public static String buildGetAllTicketsUrlFromFailedThin(List<TmxEventTicketsResponseBody.FailedTicket> failedTickets) {
        ArrayList<String> ids = new ArrayList<String>();
        ArrayList<String> tapOrderIds = new ArrayList<String>();
        ArrayList<String> tapEventIds = new ArrayList<String>();
        ArrayList<String> eventIds = new ArrayList<String>();

        for (TmxEventTicketsResponseBody.FailedTicket failedTicket : failedTickets) {
            if (TextUtils.isEmpty(failedTicket.service)) {
                Log.e(TAG, "Failed.service is null");
            } else if (failedTicketIgnored(failedTicket)) {
                Log.d(TAG, "failed ticket has 4xx response code - ignored:" + failedTicket.responseBody.statusCode + ":" + failedTicket.responseBody.description);
            } else if (failedTicket.service.equals(RETRY_TYPE_TAP) &&
                    failedTicket.operation.equals(RETRY_OPERATION_POSTING)) {
                // For a TAP posting, refId is treated as the order id, and it is repeated once per
                // event so positions stay aligned.
                if (!TextUtils.isEmpty(failedTicket.refId)) {
                    List<ShortEvent> tmEvents = TmxTicketsPrefetcher.findEventsByOrder(failedTicket.refId);
                    if (tmEvents != null) {
                        for (ShortEvent event : tmEvents) {
                            ids.add(failedTicket.refId);
                            // If no tap order id is mapped, refId is used in both lists.
                            String tap = TmxTicketsPrefetcher.findTapOrderIdByOrderId(failedTicket.refId);
                            if (!TextUtils.isEmpty(tap)) {
                                tapOrderIds.add(tap);
                            } else {
                                tapOrderIds.add(failedTicket.refId);
                            }
                            String tmTapEventId;
                            tmTapEventId = event != null ? event.getTapEventId() : null;
                            if (!TextUtils.isEmpty(tmTapEventId)) {
                                tapEventIds.add(tmTapEventId);
                            } else {
                                tapEventIds.add("null");
                            }
                        }
                    }
                }
            } else if (failedTicket.service.equals(RETRY_TYPE_TAP) &&
                    failedTicket.operation.equals(RETRY_OPERATION_TRANSFER)) {
                if (!TextUtils.isEmpty(failedTicket.refId)) {
                    // For a TAP transfer, refId is the tap order id and is mapped back to an order
                    // id before the events are looked up.
                    String tmOrderId = TmxTicketsPrefetcher.findOrderIdByOrderTapId(failedTicket.refId);
                    List<ShortEvent> tmEvents = TmxTicketsPrefetcher.findEventsByOrder(tmOrderId);
                    if (tmEvents != null) {
                        for (ShortEvent event : tmEvents) {
                            tapOrderIds.add(failedTicket.refId);
                            if (!TextUtils.isEmpty(tmOrderId)) {
                                ids.add(tmOrderId);
                            } else {
                                // The literal "null" keeps this slot so the three lists stay the
                                // same length.
                                ids.add("null");
                            }
                            String tmTapEventId = event.getTapEventId();
                            if (!TextUtils.isEmpty(tmTapEventId)) {
                                tapEventIds.add(tmTapEventId);
                            } else {
                                tapEventIds.add("null");
                            }
                        }
                    }
                }
            } else if (failedTicket.service.equals(RETRY_TYPE_HOST)) {
                // Handled the same way as a TAP posting: refId is the order id, with the same
                // tap-id fallback.
                if (!TextUtils.isEmpty(failedTicket.refId)) {
                    List<ShortEvent> tmEvents = TmxTicketsPrefetcher.findEventsByOrder(failedTicket.refId);
                    if (tmEvents != null) {
                        for (ShortEvent event : tmEvents) {
                            ids.add(failedTicket.refId);
                            String tap = TmxTicketsPrefetcher.findTapOrderIdByOrderId(failedTicket.refId);
                            if (!TextUtils.isEmpty(tap)) {
                                tapOrderIds.add(tap);
                            } else {
                                tapOrderIds.add(failedTicket.refId);
                            }
                            String tmTapEventId;
                            tmTapEventId = event != null ? event.getTapEventId() : null;
                            if (!TextUtils.isEmpty(tmTapEventId)) {
                                tapEventIds.add(tmTapEventId);
                            } else {
                                tapEventIds.add("null");
                            }
                        }
                    }
                }
            } else if(failedTicket.service.equals(RETRY_TYPE_ARCHTICS)){
                // refId is added as is, with no emptiness check.
                eventIds.add(failedTicket.refId);
            } else {
                // Entries with an unrecognised service are logged and left out of the URL.
                Log.e(TAG, "Prefetch Retry smart Logic:: Unknown retry case: service=" + failedTicket.service + "operation=" + failedTicket.operation);
            }
        }

        // Uses the same base path as buildGetAllTicketsUrl.
        String tmTapURLBase = TmxGlobalConstants.TMX_BASE_URL +
                TmxGlobalConstants.TMX_URL_CONFIG + "/events" + "/securetickets" + ".json";

        StringBuilder sb = new StringBuilder(tmTapURLBase);

        // The three list parameters are always written, so with no host entries the query is
        // "?orderIds[]=&tapOrderIds[]=&tapEventIds[]=".
        sb.append('?');
        sb.append("orderIds[]");
        sb.append('=');
        int uriCount = 0;
        for (String id : ids) {
            // Because the lists are parallel, stopping at 20 keeps the first 20 triples aligned.
            if(uriCount == MAX_URL_PARAMS) {
                break;
            }
            if (uriCount > 0) {
                sb.append(',');
            }
            sb.append(id);
            uriCount ++;
        }
        uriCount = 0;
        sb.append('&');
        sb.append("tapOrderIds[]");
        sb.append('=');
        for (String id : tapOrderIds) {
            if(uriCount == MAX_URL_PARAMS) {
                break;
            }
            if (uriCount > 0) {
                sb.append(',');
            }
            sb.append(id);
            uriCount ++;
        }
        uriCount = 0;
        sb.append('&');
        sb.append("tapEventIds[]");
        sb.append('=');
        for (String id : tapEventIds) {
            if(uriCount == MAX_URL_PARAMS) {
                break;
            }
            if (uriCount > 0) {
                sb.append(',');
            }
            sb.append(id);
            uriCount ++;
        }
        uriCount = 0;
        // Written only when there is at least one event id, and always in full.
        if(eventIds.size() != 0){
            sb.append('&');
            sb.append("eventIds[]");
            sb.append('=');
            for (String id : eventIds){
                if (uriCount > 0) {
                    sb.append(',');
                }
                sb.append(id);
                uriCount ++;
            }
        }

        return sb.toString();

    }

    /**
     * Unpacks eventInfo into the overload below; a null eventInfo gives an empty string.
     */
    public static String buildCompleteEventTicketsUrl(TmxEventListModel.EventInfo eventInfo, String orderId, final String pollingUrl, boolean supportsNfc, boolean isNfcEnabled, PresenceSDK.HostEnvironment environment) {
        if (eventInfo == null) {
            return "";
        }

        return buildCompleteEventTicketsUrl(eventInfo.mIsHostEvent, eventInfo.mEventId, eventInfo.mHostOrders, eventInfo.tapEventId, eventInfo.isSeriesChild(), orderId, pollingUrl, supportsNfc, isNfcEnabled, environment);
    }

    /**
     * Example: host event "E", orderId "O", no matching host order, not a series child, non-UK
     * environment gives
     * ".../securetickets/E.json?&orderIds[]=O&tapOrderIds[]=O&tapEventIds[]=null".
     */
    public static String buildCompleteEventTicketsUrl(boolean isHostEvent, String eventId, List<TmxEventListResponseBody.HostOrder> hostOrders, String tapEventId, boolean isChild, String orderId, final String pollingUrl, boolean supportsNfc, boolean isNfcEnabled, PresenceSDK.HostEnvironment environment) {
        StringBuilder builder = new StringBuilder();
        // The format ends in '?', and every later parameter adds its own leading '&'.
        String url = String.format("%s/%s.json?", TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/events" + "/securetickets", eventId);
        builder.append(url);

        // In the UK environment no id parameters are written; only the NFC flag can follow.
        if (isHostEvent && environment != PresenceSDK.HostEnvironment.UK) {
            if (!TextUtils.isEmpty(orderId)) {
                builder.append(String.format("&orderIds[]=%s", orderId));
            }

            String mappedId = null;
            if (hostOrders != null) {
                for (TmxEventListResponseBody.HostOrder order : hostOrders) {
                    // If several host orders match orderId, the legacy id of the last match is
                    // used.
                    if (order.mOrderId != null && order.mOrderId.equals(orderId)) {
                        mappedId = order.mLegacyOrderId;
                    }
                }
            }

            // Falls back to orderId when no host order maps it to a legacy id.
            String tapOrderId = (mappedId != null) ? mappedId : orderId;

            builder.append('&');
            builder.append("tapOrderIds[]");
            builder.append('=');
            builder.append(tapOrderId);
            builder.append('&');
            builder.append("tapEventIds[]");
            builder.append('=');

            // A tap event id is sent only for series children; any other event gets "null".
            if(isChild && !TextUtils.isEmpty(tapEventId)){
                builder.append(tapEventId);
            }else {
                builder.append("null");
            }

            if (!TextUtils.isEmpty(pollingUrl)) {
                builder.append(String.format("&pollingUrl=%s", pollingUrl));
            }
        } else if (environment != PresenceSDK.HostEnvironment.UK) {
            // A non-host event is identified by its own id instead of by orders.
            builder.append('&');
            builder.append("eventIds[]");
            builder.append('=');
            builder.append(eventId);
        }

        // The flag is written only when the SDK supports NFC, and its value is isNfcEnabled.
        if (supportsNfc) {
            builder.append('&');
            builder.append("nfcCapableDevice");
            builder.append('=');
            builder.append(isNfcEnabled);
        }

        return builder.toString();
    }

    /**
     * Collects host orders into parallel lists without duplicate triples, and collects non-host
     * events by event id, then joins each list with commas. Host events with no orders add
     * nothing.
     */
    private static String buildPrefetchUrlFromEventsCommaSeparated(String url, List<ShortEvent> events, boolean isNfcSupportedBySDK, boolean isNfcSupportedByDevice) {
        ArrayList<String> ids = new ArrayList<String>();
        ArrayList<String> tapOrderIds = new ArrayList<String>();
        ArrayList<String> tapEventIds = new ArrayList<String>();
        ArrayList<String> eventIds = new ArrayList<String>();

        for (ShortEvent event : events) {
            if (event.isHost()) {
                if (event.getHostOrders() == null) {
                    continue;
                }
                for (TmxEventListResponseBody.HostOrder order : event.getHostOrders()) {

                    // Writes back into the HostOrder, so an empty legacy id becomes the order id
                    // for this call and for later readers of the same object.
                    if (TextUtils.isEmpty(order.mLegacyOrderId)) {
                        order.mLegacyOrderId = order.mOrderId;
                    }

                    // skip order/tap order/tap event combinations that are already collected
                    boolean repeat = false;
                    // Compares the current order, legacy id and tap event id with each stored
                    // index. For example, a second order "A" with legacy "A" and tap event null
                    // matches stored ("A","A","null") and is skipped.
                    for (int i = 0; i < ids.size(); i++) {
                        if (order.mOrderId != null && order.mOrderId.equals(ids.get(i)) &&
                                (order.mLegacyOrderId == null && tapOrderIds.get(i).equals("null") || tapOrderIds.get(i).equals(order.mLegacyOrderId)) &&
                                (event.getTapEventId() == null && tapEventIds.get(i).equals("null") || tapEventIds.get(i).equals(event.getTapEventId()))) {

                            repeat = true;
                            break;
                        }
                    }

                    if (!repeat) {
                        // Empty values are stored as "null" so that every index has an entry in
                        // all three lists.
                        if (!TextUtils.isEmpty(order.mOrderId)) {
                            ids.add(order.mOrderId);
                        } else {
                            ids.add("null");
                        }
                        if (!TextUtils.isEmpty(order.mLegacyOrderId)) {
                            tapOrderIds.add(order.mLegacyOrderId);
                        } else {
                            tapOrderIds.add("null");
                        }
                        if (!TextUtils.isEmpty(event.getTapEventId())) {
                            tapEventIds.add(event.getTapEventId());
                        } else {
                            tapEventIds.add("null");
                        }
                    }
                }
            } else {
                // Non-host event ids are not checked for duplicates.
                eventIds.add(event.getEventId());
            }
        }

        // Example: ids [A,B], tapOrderIds [A1,B] and tapEventIds [T,null] give
        // "?orderIds[]=A,B&tapOrderIds[]=A1,B&tapEventIds[]=T,null".
        StringBuilder sb = new StringBuilder(url);

        sb.append('?');
        sb.append("orderIds[]");
        sb.append('=');
        int uriCount = 0;
        for (String id : ids) {
            if(uriCount == MAX_URL_PARAMS) {
                break;
            }
            if (uriCount > 0) {
                sb.append(',');
            }
            sb.append(id);
            uriCount ++;
        }

        uriCount = 0;
        sb.append('&');
        sb.append("tapOrderIds[]");
        sb.append('=');
        for (String id : tapOrderIds) {
            if(uriCount == MAX_URL_PARAMS) {
                break;
            }
            if (uriCount > 0) {
                sb.append(',');
            }
            sb.append(id);
            uriCount ++;
        }

        uriCount = 0;
        sb.append('&');
        sb.append("tapEventIds[]");
        sb.append('=');
        for (String id : tapEventIds) {
            if(uriCount == MAX_URL_PARAMS) {
                break;
            }
            if (uriCount > 0) {
                sb.append(',');
            }
            sb.append(id);
            uriCount ++;

        }

        uriCount = 0;
        if(eventIds.size() != 0){
            sb.append('&');
            sb.append("eventIds[]");
            sb.append('=');
            for (String id : eventIds){
                if (uriCount > 0) {
                    sb.append(',');
                }
                sb.append(id);
                uriCount ++;
            }
        }

        // The SDK flag decides whether the parameter appears, and the device flag is its value.
        if (isNfcSupportedBySDK) {
            sb.append('&');
            sb.append("nfcCapableDevice");
            sb.append('=');
            sb.append(isNfcSupportedByDevice);
        }

        return sb.toString();

    }
}
