/*
 * Asks the data manager whether the given event is a favorite; the Boolean answer is delivered
 * through the inherited callback.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.PendingResult;

public class IsEventFavoriteAction extends TmAppDataAction<Boolean> {
    private Event event;

    public IsEventFavoriteAction(Event event) {
        this.event = event;
    }

    @Override
    protected PendingResult<Boolean> doRequest() throws DataOperationException {
        return getDataManager().isEventFavorite(event, callback);
    }
}
