/*
 * init stores the data manager in a static field, and each request method wraps one call on that
 * manager in a DataAction run by a DataActionHandler. init must run before any request, because
 * dataManager is read inside doRequest.
 */
package com.dranotix.android.shared.dataservices;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataManager;
import com.obrenor.app.model.Market;

/**
 * The data requests the toolkit makes itself, through the app's data manager (handed over by the
 * app at start, see init).
 */
public class DataServices {

    private static DataManager dataManager;

    public static void init(DataManager manager) {
        dataManager = manager;
    }

    /**
     * The stored favourite artists and venues, as one market.
     */
    public static DataActionHandler<Market> getFavoriteArtistsAndVenue(DataCallback<Market> callback) {
        return new DataActionHandler<>(callback).execute(new DataAction<Market>() {
            @Override
            protected com.obrenor.app.model.PendingResult<Market> doRequest() {
                return dataManager.getFavoriteArtistsAndVenueMap(this.callback);
            }
        });
    }
}
