/*
 * Drives the transfer dialog: it tells the view which step to show (seat selection, send-to,
 * recipient form) and forwards the user's choices to the shared model. onTransferClicked keeps the
 * caller's listener and starts the request. On success, host transfers finish at once, while other
 * transfers first fetch transfer details; both paths end in notifyTransferCompleted, which reports
 * the transferring tickets and the response, clears them and dismisses the dialog. Errors from the
 * initial request only show messages, so the user can retry.
 */
package com.dranotix.presencesdk.transfer;

import com.dranotix.presencesdk.base.BasePresenter;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.util.Log;

import java.util.List;

class TmxTransferDialogPresenter extends BasePresenter<TmxTransferDialogContract.View> implements TmxTransferDialogContract.Presenter {

    private TmxTransferDialogModel mModel;
    /**
     * Set on each onTransferClicked call and used by notifyTransferCompleted; it is null until the
     * first click.
     */
    private TmxInitiateTransferListener mListener;

    TmxTransferDialogPresenter(TmxTransferDialogModel model) {
        mModel = model;
    }

    @Override
    public void start() {
        getView().showSeatSelectionFragment(mModel.getEventTickets());
    }

    @Override
    public void backToSeatsTapped() {
        // Hands the model's stored selection and group key back, so the seat screen restores what
        // the user picked before.
        getView().showSeatSelectionFragmentWithPreselectedSeats(mModel.getEventTickets(),
                mModel.getSelectedTickets(), mModel.getSelectedGroupKey());
    }

    @Override
    public void sendToTapped() {
        getView().showSendToFragment();
    }

    @Override
    public void enterRecipientTapped() {
        getView().showSendTicketsFragment(mModel.getContactFirstName(), mModel.getContactLastName(),
                mModel.getContactEmail(), mModel.getContactPhone(), mModel.getSelectedTickets());
    }

    @Override
    public void setSelectedTickets(List<TmxEventTicketsResponseBody.EventTicket> eventTickets) {
        mModel.setSelectedTickets(eventTickets);
    }

    @Override
    public void setSelectedGroupKey(String selectedGroupKey) {
        mModel.setSelectedGroupKey(selectedGroupKey);
    }

    @Override
    public void setContactName(String firstName, String lastName) {
        mModel.setContactName(firstName, lastName);
    }

    @Override
    public void setContactEmailOrPhone(String emailOrPhone) {
        mModel.setEmailOrPhone(emailOrPhone);
    }

    @Override
    public void setNote(String note) {
        mModel.setTransferNote(note);
    }

    @Override
    public void resetContactDetails() {
        mModel.resetContactDetails();
    }

    /**
     * The listener is stored before any check, so the network callbacks can reach it later. The
     * checks run in order: offline, then a host transfer to oneself, and only then, if
     * isFormInputValid is true, a request.
     */
    @Override
    public void onTransferClicked(boolean networkAvailable, boolean isFormInputValid, TmxInitiateTransferListener listener) {
        mListener = listener;
        if (!networkAvailable) {
            getView().showOfflineError();
        } else if(mModel.isHost() && mModel.isRecipientEqualSender()){
            getView().showNeedDifferentRecipientDialog();
        } else {
            if (isFormInputValid) {
                getView().showProgress(true);
                // A null body means no tickets were selected, so progress is hidden and a retry
                // message shown instead.
                String postBody = mModel.initiateTransfer(mInitiateTransferListener);
                if (postBody != null) {
                    mListener.onTransferInitiateStarted(TmxInitiateTransferPostBody.fromJson(postBody));
                } else {
                    getView().showProgress(false);
                    getView().showErrorMessageToRetry();
                }
            }
        }
    }

    /**
     * The dialog stays open on failure; handleTransferErrorResponse also clears
     * transferringTickets and may refresh the access token before its error type is shown.
     */
    private final TmxNetworkRequestListener mInitiateTransferListener = new TmxNetworkRequestListener() {
        @Override
        public void onError(int code, String message) {
            Log.e("TmxTransferDialogModel", "Transfer failed:" + message);
            getView().showProgress(false);
            getView().showErrorMessageToRetry();
            getView().showError(mModel.handleTransferErrorResponse(code, message));
        }

        @Override
        public void onResponse(String response) {
            mModel.handleTransferResponse(response);

            // Host transfers need no follow-up, while for others the detail fetch fills in
            // transfer ids before completion.
            if (mModel.isHost()) {
                notifyTransferCompleted();
            } else {
                mModel.getTransferDetailsArchtics(transferDetailsListener);
            }
        }
    };
    /**
     * A failed detail fetch still completes the flow, because the transfer itself already
     * succeeded; the tickets are then reported without transfer ids.
     */
    private final TmxNetworkRequestListener transferDetailsListener = new TmxNetworkRequestListener() {

        @Override
        public void onError(int statusCode, String message) {
            notifyTransferCompleted();
        }

        @Override
        public void onResponse(String response) {
            mModel.processTransferDetailsResponse(response);
            notifyTransferCompleted();
        }
    };

    /**
     * The listener has to receive the tickets before clearTransferringTickets runs; otherwise it
     * would get null.
     */
    private void notifyTransferCompleted() {
        getView().showProgress(false);
        mListener.onTransferInitiateResponse(mModel.getTransferringTickets(), mModel.getTransferInitiateResponseBody());
        mModel.clearTransferringTickets();
        getView().dismissWithStateLoss();
    }
}
