/*
 * Completes accepting a ticket transfer. The token given at construction is sent with the current
 * member and device id, and the resulting Order arrives through the inherited callback.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PendingResult;

public class CompleteTicketTransferAcceptAction extends TmAppDataAction<Order> {

    private String transferToken;

    public CompleteTicketTransferAcceptAction(String token) {
        transferToken = token;
    }

    @Override
    protected PendingResult<Order> doRequest() throws DataOperationException {
        return getDataManager().completeTicketTransferAcceptCart(transferToken, getMember(), getDeviceId(), callback);
    }
}
