package com.dranotix.presencesdk.common;

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;

import java.util.List;
import java.util.Map;

/**
 * Contract between the seat selection view and its presenter.
 */
public interface TmxSeatSelectionContract {

    interface View {

        void selectSeats(String orderType, List<TmxEventTicketsResponseBody.EventTicket> selectedSeats);

        void showDialogContiguousSeatsError();

        void showDialogDifferentGroupsWarning(String targetGroup, TmxEventTicketsResponseBody.EventTicket selectedSeat, String currentGroup, List<TmxEventTicketsResponseBody.EventTicket> seats);

        void showNextPage(List<TmxEventTicketsResponseBody.EventTicket> selectedSeats);

        void showSeats(Map<String, List<TmxEventTicketsResponseBody.EventTicket>> seatsPerSection, String seatGroupName);

        void showTitle(int titleId);
    }

    interface Presenter {

        void onResaleClick(List<TmxEventTicketsResponseBody.EventTicket> seats);

        /**
         * moveNext controls whether the next page opens after a group is chosen.
         */
        void onSeatGroupSelected(String orderType, TmxEventTicketsResponseBody.EventTicket selectedSeat, boolean moveNext, String seatGroupName, List<TmxEventTicketsResponseBody.EventTicket> ticketsInGroup);

        /**
         * Receives all seats together with the ones already selected, for the given operation and
         * order type.
         */
        void start(List<TmxEventTicketsResponseBody.EventTicket> allSeats, TmxSpecificSeatSelectionView.TicketOperation operation, String orderType, List<TmxEventTicketsResponseBody.EventTicket> selectedSeats);
    }
}
