/*
 * Starts a ticket transfer of the given purchased tickets to a recipient, with a note and the
 * event, and returns a String result through the callback. The current member and the device id
 * are added when the request runs.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.Recipient;

import java.util.List;

public class InitializeTransferRequestAction extends TmAppDataAction<String> {
    private Recipient recipient;
    private List<PurchasedTicket> tickets;
    private String note;
    private Event event;

    public InitializeTransferRequestAction(Recipient recipient, List<PurchasedTicket> tickets, String note, Event event) {
        this.recipient = recipient;
        this.tickets = tickets;
        this.event = event;
        this.note = note;
    }

    @Override
    protected PendingResult<String> doRequest() throws DataOperationException {
        // The argument order here is member, recipient, tickets, note, event, device id, which
        // differs from the constructor's order.
        return getDataManager().initTicketTransfer(getMember(), recipient, tickets, note, event, getDeviceId(), callback);
    }
}
