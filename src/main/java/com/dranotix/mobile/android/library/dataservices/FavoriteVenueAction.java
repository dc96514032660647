/*
 * Fetches the favorite venues as a Market by forwarding the inherited callback to the data
 * manager's favorite-venues call.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Market;
import com.obrenor.app.model.PendingResult;

public class FavoriteVenueAction extends TmAppDataAction<Market> {
    @Override
    protected PendingResult<Market> doRequest() throws DataOperationException {
        return getDataManager().getFavoriteVenuesMap(callback);
    }
}
