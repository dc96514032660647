/*
 * Connects the seat selection view to TmxSeatSelectionModel. start shows the title, the grouped
 * seats and the tip. It then pushes an initial selection, preferring the model's single-ticket
 * preselection over the group key and tickets passed in. Each seat tap goes through the model, and
 * the view either redraws the selection or warns about switching groups. Resale proceeds only when
 * the chosen seats are contiguous.
 */
package com.dranotix.presencesdk.common;

import com.dranotix.presencesdk.base.BasePresenter;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;

import java.util.List;

class TmxSeatSelectionPresenter extends BasePresenter<TmxSeatSelectionContract.View> implements TmxSeatSelectionContract.Presenter {

    private TmxSeatSelectionModel mModel;

    TmxSeatSelectionPresenter(TmxSeatSelectionModel model) {
        mModel = model;
    }

    @Override
    public void start(List<TmxEventTicketsResponseBody.EventTicket> allTickets, TmxSpecificSeatSelectionView.TicketOperation ticketOperation,
                      String groupKey, List<TmxEventTicketsResponseBody.EventTicket> selectedTickets) {
        getView().showTitle(mModel.getTitle(ticketOperation));
        // The model filters and sorts allTickets in place, so the caller's list changes.
        TmxSeatSelectionModel.SeatsModel model = mModel.createTicketMap(allTickets, ticketOperation);
        getView().showSeats(model.getTicketMap(), mModel.getSeatingMessage(ticketOperation));
        // The model gives "" and an empty list unless exactly one ticket remains, so in every
        // other case the caller's saved group and selection are restored.
        String localGroupKey = mModel.selectedGroupKeyisNotEmpty(model.getGroupKey()) ? model.getGroupKey() : groupKey;
        List<TmxEventTicketsResponseBody.EventTicket> localSelectedTickets = !model.getSelectedTickets().isEmpty() ? model.getSelectedTickets() : selectedTickets;
        getView().selectSeats(localGroupKey, localSelectedTickets);
    }

    @Override
    public void onSeatGroupSelected(String key, TmxEventTicketsResponseBody.EventTicket ticket, boolean warnOnGroupChange, String selectedGroupKey, List<TmxEventTicketsResponseBody.EventTicket> selectedTickets) {
        if (getView() == null || key == null) {
            return;
        }
        TmxSeatSelectionModel.AreSelectedSeats areSelectedSeats = mModel.selectSeats(key, ticket, warnOnGroupChange, selectedGroupKey, selectedTickets);
        if(areSelectedSeats.showSelectedSeats()){
            // The model has already updated selectedTickets in place, so the same list is handed
            // back to the view.
            getView().selectSeats(areSelectedSeats.getGroupKey(), selectedTickets);
        }else{
            // The selection is unchanged here. The view gets the tapped key and ticket along with
            // the current group and selection.
            getView().showDialogDifferentGroupsWarning(key, ticket, selectedGroupKey, selectedTickets);
        }
    }

    @Override
    public void onResaleClick(List<TmxEventTicketsResponseBody.EventTicket> tickets) {
        // Contiguity is checked on neighbours, so tickets must be ordered by seat number, as
        // selectSeats leaves them.
        if (mModel.areAllSeatsContiguous(tickets)) {
            getView().showNextPage(tickets);
        } else {
            getView().showDialogContiguousSeatsError();
        }
    }
}
