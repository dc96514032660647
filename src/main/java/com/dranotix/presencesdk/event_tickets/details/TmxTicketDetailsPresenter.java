/*
 * Connects the model to the view: start hands the ticket to displayTicketDetails, then sends the
 * screen-shown analytics with the model's event id. setView must run before start, as
 * TmxTicketDetailsView's onCreateView does.
 */
package com.dranotix.presencesdk.event_tickets.details;

import com.dranotix.presencesdk.base.BasePresenter;

final class TmxTicketDetailsPresenter extends BasePresenter<TmxTicketDetailsContract.View> implements TmxTicketDetailsContract.Presenter {

    private TmxTicketDetailsModel model;

    TmxTicketDetailsPresenter(TmxTicketDetailsModel model) {
        this.model = model;
    }

    @Override
    public int getColumnCount() {
        return model.getColumnCount();
    }

    @Override
    public void start() {
        getView().displayTicketDetails(model.getTicketData());
        getView().sendTicketDetailsScreenShownAnalytics(model.getTicketEventID());
    }
}
