/*
 * Builds the transfer service addresses on the same base as the resale ones; ids and flags are
 * appended as text without encoding.
 */
package com.dranotix.presencesdk.util;

import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;

/**
 * Addresses of the transfer service.
 */
public final class TransferUrlUtils {
    private TransferUrlUtils() {
    }

    private static String base() {
        return TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG;
    }

    /**
     * Transfers start at the back end of the first selected ticket.
     */
    public static String getTransferUrl(TmxEventTicketsResponseBody.EventTicket ticket) {
        return base() + "/transfers?host=" + ticket.mIsHostTicket;
    }

    public static String getTransferUrlForMfa(TmxEventTicketsResponseBody.EventTicket ticket) {
        // Same as the plain transfer address with "/mfa" inserted before the path.
        return base() + "/mfa/transfers?host=" + ticket.mIsHostTicket;
    }

    public static String getCancelTransferUrl(String transferId, String orderId, boolean isStreamingEvent) {
        // Example: ("t1", "o2", true) gives base + "/transfers/t1?orderId=o2&streaming=true".
        return base() + "/transfers/" + transferId + "?orderId=" + orderId + "&streaming=" + isStreamingEvent;
    }

    public static String createArchticsTransferDetailsUrl(String transferId) {
        // A transfer id alone, with no query.
        return base() + "/transfers/" + transferId;
    }
}
