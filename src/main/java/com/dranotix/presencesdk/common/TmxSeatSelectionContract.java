package com.dranotix.presencesdk.common;

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;

import java.util.List;
import java.util.Map;

/**
 * Contract between the seat selection view and its presenter.
 */
public interface TmxSeatSelectionContract {

    interface View {

        void selectSeats(String groupKey, List<TmxEventTicketsResponseBody.EventTicket> selectedSeats);

        void showDialogContiguousSeatsError();

        void showDialogDifferentGroupsWarning(String targetGroup, TmxEventTicketsResponseBody.EventTicket selectedSeat, String currentGroup, List<TmxEventTicketsResponseBody.EventTicket> seats);

        void showNextPage(List<TmxEventTicketsResponseBody.EventTicket> selectedSeats);

        void showSeats(Map<String, List<TmxEventTicketsResponseBody.EventTicket>> seatsPerSection, String seatingMessage);

        void showTitle(int titleId);
    }

    interface Presenter {

        void onResaleClick(List<TmxEventTicketsResponseBody.EventTicket> seats);

        /**
         * With warnOnGroupChange set, a seat outside selectedGroupKey is not selected and the view is
         * asked to warn; without it, the seat replaces the selection.
         */
        void onSeatGroupSelected(String groupKey, TmxEventTicketsResponseBody.EventTicket selectedSeat, boolean warnOnGroupChange, String selectedGroupKey, List<TmxEventTicketsResponseBody.EventTicket> selectedSeats);

        /**
         * Receives all seats together with the ones already selected, for the given operation and
         * group key.
         */
        void start(List<TmxEventTicketsResponseBody.EventTicket> allSeats, TmxSpecificSeatSelectionView.TicketOperation operation, String groupKey, List<TmxEventTicketsResponseBody.EventTicket> selectedSeats);
    }
}
