/*
 * Contract for fetching the posting policy of a set of tickets and for reporting whether a usable
 * policy is cached. Results reach PostingPolicyListener, which has a success and an error callback
 * for each backend plus one that fires once the request is queued.
 */
package com.dranotix.presencesdk.resale.posting;

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;

import java.util.List;

public interface PostingPolicyRepo {

    interface PostingPolicyListener {
        void onPostingPolicyRequested();

        void onArchticsPolicyReceived();

        void onHostPolicyReceived();

        void onArchticsPolicyError(int errorCode, String message);

        void onHostPolicyError(int errorCode, String message);
    }

    void getPostingPolicy(final boolean isHostEvent, final List<TmxEventTicketsResponseBody.EventTicket> eventTickets);

    void getPostingPolicy(final boolean isHostEvent, final List<TmxEventTicketsResponseBody.EventTicket> eventTicket, PostingPolicyListener callback);

    boolean isPostingPolicyLoaded();

    void setPolicyDirty(boolean dirty);
}
