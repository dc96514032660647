/*
 * Connects the pager screen to TmxTicketBarcodePagerModel. start shows the filtered tickets opened
 * at the chosen ticket, sets the background, then may show the TOTP modal. swapTickets and
 * pageChanged redraw after list or page changes, and getCurrentTicketIndex turns a pager position
 * back into a full-list index.
 */
package com.dranotix.presencesdk.event_tickets;

import com.dranotix.presencesdk.base.BasePresenter;

import java.util.List;

final class TmxTicketBarcodePagerPresenter extends BasePresenter<TmxTicketBarcodePagerContract.View>
        implements TmxTicketBarcodePagerContract.Presenter {

    private TmxTicketBarcodePagerModel mModel;

    TmxTicketBarcodePagerPresenter(TmxTicketBarcodePagerModel model) {
        mModel = model;
    }

    @Override
    public void start() {
        // Computed once and reused for both view calls, so the ticket list and the background
        // color get the same position value.
        final int startPositionForBarcode = mModel.getStartPositionForBarcode();
        getView().displayTickets(mModel.getTicketsAvailableToRenderBarcode(), startPositionForBarcode);
        getView().displayBackgroundImage(mModel.getImageUrl(), mModel.getVipColor(startPositionForBarcode));

        showTOTPModalIfNeeded();
    }

    @Override
    public void swapTickets(List<TmxEventTicketsResponseBody.EventTicket> tickets, int startPosition) {
        // Swapping keeps the passed position, which may point past the end of a shorter list.
        mModel.swapTickets(tickets);

        getView().displayTickets(mModel.getTicketsAvailableToRenderBarcode(), startPosition);
        getView().displayBackgroundImage(mModel.getImageUrl(), mModel.getVipColor(startPosition));
    }


    @Override
    public void pageChanged(int currentPosition) {
        getView().displayBackgroundImage(mModel.getImageUrl(), mModel.getVipColor(currentPosition));
    }

    @Override
    public int getCurrentTicketIndex(int currentPosition) {
        return mModel.getCurrentTicketPosition(currentPosition);
    }

    /**
     * Recording the time and clearing the flag before showing the modal keeps needShowTOTPPopup
     * false until the flag is set again and the delay has passed.
     */
    private void showTOTPModalIfNeeded() {
        if (mModel.needShowTOTPPopup()) {
            mModel.saveNtpPopupTime();
            mModel.clearTimeBeenChangedFlag();
            getView().showTOTPModal();
        }
    }
}
