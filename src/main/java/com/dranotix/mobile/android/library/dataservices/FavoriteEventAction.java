/*
 * Fetches the favorite events as an AdapterListEvent by forwarding the inherited callback to the
 * data manager's favorite-events call.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.ui.AdapterListEvent;

public class FavoriteEventAction extends TmAppDataAction<AdapterListEvent> {
    @Override
    protected PendingResult<AdapterListEvent> doRequest() throws DataOperationException {
        return getDataManager().getFavoriteEvents(callback);
    }
}
