/*
 * Asks the data manager whether the given venue is a favorite; the Boolean answer is delivered
 * through the inherited callback.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.Venue;

public class IsVenueFavoriteAction extends TmAppDataAction<Boolean> {
    private Venue venue;

    public IsVenueFavoriteAction(Venue venue) {
        this.venue = venue;
    }

    @Override
    protected PendingResult<Boolean> doRequest() throws DataOperationException {
        return getDataManager().isVenueFavorite(venue, callback);
    }
}
