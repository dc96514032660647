/*
 * Builds the request URL for a posting-policy fetch from a list of event tickets. getUrl picks one
 * of two query shapes. For non-Host events it lists every ticket id, expanding a ticket listed
 * several times into consecutive ids through getUnbundledTicketIds, and then adds the first
 * ticket's event id and section. For Host events it uses buildQueryForHost, which sends the first
 * ticket's event id and order id plus a comma-joined list of seat posting ids. Values are appended
 * as they are, with no URL encoding.
 */
package com.dranotix.presencesdk.resale.posting;

import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

class PostingPolicyHelper {

    /**
     * This method creates the posting policy URL from a list of tickets
     * <p>
     * * In case there are non Host tickets (meaning Archtics tickets) the query should be:
     * <base_url><tmx_url_config>/postings/policy?ticket_ids[]=A&ticket_ids[]=B&ticket_ids[]=C&event_id=TestEventId&section=TestSection
     * * In case there are  Host tickets the query should be:
     * <base_url><tmx_url_config>/postings/policy?event_id=TestEventId&order_id=ORDERID&seat_posting_ids[]=12,3,434,232
     *
     * @param isHostEvent Boolean to decide what url
     * @param eventTickets TmxEventTicket
     * @return String the URL
     */
    String getUrl(final boolean isHostEvent, final List<TmxEventTicketsResponseBody.EventTicket> eventTickets) {
        StringBuilder urlBuilder = new StringBuilder(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/postings/policy");
        // A null list on the non-Host side falls through to the else branch, which also skips the
        // query, so the bare path is returned; an empty Host list does the same.
        if (!isHostEvent && eventTickets != null) {
            boolean queryStarted = false;
            for (String ticketId : getUnbundledTicketIds(eventTickets)) {
                // The first id opens the query with '?' and later ones join with '&'; for example,
                // ids A and B give "?ticket_ids[]=A&ticket_ids[]=B".
                if (!queryStarted) {
                    queryStarted = true;
                    urlBuilder.append('?');
                } else {
                    urlBuilder.append('&');
                }
                urlBuilder.append(String.format("%s=%s", "ticket_ids[]", ticketId));
            }
            // Event id and section come only from the first ticket and are joined with '&' after
            // the id list.
            urlBuilder.append(String.format("&%s=%s", "event_id", eventTickets.get(0).mEventId));
            urlBuilder.append(String.format("&%s=%s", "section", eventTickets.get(0).mSectionLabel));
        } else {
            if (eventTickets != null && eventTickets.size() > 0) {
                urlBuilder.append(buildQueryForHost(eventTickets));
            }
        }

        Log.d("Posting Policy", "Url " + urlBuilder.toString());
        return urlBuilder.toString();
    }

    /**
     * Reads the event id and order id from the first ticket only, so the list must be non-empty,
     * which getUrl checks before calling. A ticket with posting-policy tickets contributes each of
     * their seat posting ids; any other ticket contributes its own mSeatPostingId. For example,
     * tickets holding [1,2], then [5], then none with seat posting id 3 give
     * "seat_posting_ids[]=1,2,5,3".
     */
    String buildQueryForHost(List<TmxEventTicketsResponseBody.EventTicket> ticketList) {
        StringBuilder orderIdAndEventIdQuery = new StringBuilder();
        orderIdAndEventIdQuery.append("?event_id=");
        orderIdAndEventIdQuery.append(ticketList.get(0).mEventId);
        orderIdAndEventIdQuery.append("&order_id=");
        orderIdAndEventIdQuery.append(ticketList.get(0).mOrderId);
        orderIdAndEventIdQuery.append("&seat_posting_ids[]=");
        for (int index = 0; index < ticketList.size(); index++) {
            TmxEventTicketsResponseBody.EventTicket eventTicket = ticketList.get(index);
            if (eventTicket.getPostingPolicyTickets().size() > 0) {
                for (int postingPolicyIdx = 0; postingPolicyIdx < eventTicket.getPostingPolicyTickets().size(); postingPolicyIdx++) {
                    // The comma is left off only for the last entry of the last ticket, so the
                    // list never ends with a separator.
                    if (index == ticketList.size() - 1 && postingPolicyIdx == eventTicket.getPostingPolicyTickets().size() - 1) {
                        orderIdAndEventIdQuery.append(eventTicket.getPostingPolicyTickets().get(postingPolicyIdx).getSeatPostingId());
                    } else {
                        orderIdAndEventIdQuery.append(eventTicket.getPostingPolicyTickets().get(postingPolicyIdx).getSeatPostingId());
                        orderIdAndEventIdQuery.append(",");
                    }
                }
            } else {
                if (index == ticketList.size() - 1) {
                    orderIdAndEventIdQuery.append(eventTicket.mSeatPostingId);
                } else {
                    orderIdAndEventIdQuery.append(eventTicket.mSeatPostingId);
                    orderIdAndEventIdQuery.append(",");
                }
            }
        }
        return orderIdAndEventIdQuery.toString();
    }

    /**
     * A ticket listed more than once whose id has exactly four dot-separated parts is expanded
     * into that many ids by adding 0 to count-1 to the numeric last part. For example, "a.b.c.7"
     * with count 3 gives a.b.c.7, a.b.c.8 and a.b.c.9. Every other ticket passes its id through
     * unchanged, and that id may be null. A non-numeric last part makes Integer.parseInt throw
     * NumberFormatException.
     */
    private List<String> getUnbundledTicketIds(final List<TmxEventTicketsResponseBody.EventTicket> eventTicketList) {
        List<String> ticketIdList = new ArrayList<>();
        for (TmxEventTicketsResponseBody.EventTicket eventTicket : eventTicketList) {
            int listedCount = eventTicket.mResaleListedCount;
            if (listedCount > 1) {
                String[] ticketIdValues = null;
                if (eventTicket.mTicketId != null) {
                    // Pattern.quote is needed because split takes a regex, and a bare "." would
                    // match every character.
                    ticketIdValues = eventTicket.mTicketId.split(Pattern.quote("."));
                }
                if (ticketIdValues != null && ticketIdValues.length == 4) {
                    for (int i = 0; i < listedCount; i++) {
                        int suffix = Integer.parseInt(ticketIdValues[3]) + i;
                        String ticketId = eventTicket.mTicketId.substring(0, eventTicket.mTicketId.lastIndexOf(".") + 1) + suffix;
                        ticketIdList.add(ticketId);
                    }
                } else {
                    ticketIdList.add(eventTicket.mTicketId);
                }
            } else {
                ticketIdList.add(eventTicket.mTicketId);
            }
        }
        return ticketIdList;
    }
}
