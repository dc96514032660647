package com.dranotix.presencesdk.event_tickets;

import com.dranotix.presencesdk.base.BasePresenter;

import java.util.List;

/**
 * Keeps no state of its own. Each display reads the model's voucher list right after any rebuild,
 * and a view must be attached before either method runs.
 */
final class TmxVoucherPagerPresenter extends BasePresenter<TmxVoucherPagerContract.View> implements TmxVoucherPagerContract.Presenter {
    private TmxVoucherModel model;

    TmxVoucherPagerPresenter(TmxVoucherModel model) {
        this.model = model;
    }

    @Override
    public void start() {
        // The initial display starts at the first page.
        getView().displayVouchers(model.getVouchers(), 0);
    }

    @Override
    public void swapVouchers(List<TmxEventTicketsResponseBody.EventTicket> ticketList, int position) {
        model.createVouchers(ticketList);
        getView().displayVouchers(model.getVouchers(), position);
    }
}
