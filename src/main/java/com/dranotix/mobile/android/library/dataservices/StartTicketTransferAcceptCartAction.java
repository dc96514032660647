/*
 * Data action that starts a cart for accepting a ticket transfer identified by its transfer token.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Cart;
import com.obrenor.app.model.PendingResult;

public class StartTicketTransferAcceptCartAction extends TmAppDataAction<Cart> {
    private String transfer_token;

    public StartTicketTransferAcceptCartAction(String transfer_token) {
        this.transfer_token = transfer_token;
    }

    @Override
    protected PendingResult<Cart> doRequest() throws DataOperationException {
        // The member and device id are read at request time, not stored when the action is built.
        return getDataManager().startTicketTransferAcceptCart(transfer_token, getMember(), getDeviceId(), callback);
    }
}
