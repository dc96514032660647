/*
 * Asks the data manager to cancel a ticket transfer accept cart for the current member and device
 * id, reporting a Boolean outcome through the inherited callback.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PendingResult;

public class CancelTicketTransferAcceptAction extends TmAppDataAction<Boolean> {

    public CancelTicketTransferAcceptAction() {

    }


    @Override
    protected PendingResult<Boolean> doRequest() throws DataOperationException {
        return getDataManager().cancelTicketTransferAcceptCart(getMember(), getDeviceId(), callback);
    }
}
