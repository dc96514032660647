/*
 * Stores an order in the database under an event's tap id through the data manager and reports a
 * Boolean result through the inherited callback.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PendingResult;

public class InsertOrderAction extends TmAppDataAction<Boolean> {
    private Order order;
    private String eventTapId;

    public InsertOrderAction(String eventTapId, Order order) {
        this.order = order;
        this.eventTapId = eventTapId;
    }

    @Override
    protected PendingResult<Boolean> doRequest() throws DataOperationException {
        return getDataManager().insertOrderDatabase(eventTapId, order, callback);
    }
}
