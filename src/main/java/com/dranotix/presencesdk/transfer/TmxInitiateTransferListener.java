package com.dranotix.presencesdk.transfer;

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks for the stages of initiating a ticket transfer.
 */
public interface TmxInitiateTransferListener {
    /**
     * a listener called when the process to initiate a ticket transfer is started.
     */
    void onTransferInitiateStarted(TmxInitiateTransferPostBody requestBody);

    /**
     * a listener called when the process to initiate a ticket transfer is completed.
     */
    void onTransferInitiateCompleted(List<TmxEventTicketsResponseBody.EventTicket> tickets);

    /**
     * a listener called when the recipient is valid.
     */
    void onTransferInitiateResponse(ArrayList<TmxEventTicketsResponseBody.EventTicket> initiatedTransferTickets, TmxInitiateTransferResponseBody initiateTransferResponseBody);

    /**
     * a listener called when the initiate transfer call fails.
     */
    void onTransferInitiateError(TmxTransferError error);

    /**
     * Called when the transfer flow is closed without completing.
     */
    void onTransferDismissed();
}
