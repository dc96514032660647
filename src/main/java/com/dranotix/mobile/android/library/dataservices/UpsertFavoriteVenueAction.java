/*
 * Sends one venue to the data manager's upsertFavoriteVenue with this installation's id, reporting
 * a Boolean result through the inherited callback.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.UserPreference;

public class UpsertFavoriteVenueAction extends TmAppDataAction<Boolean> {
    private String installationId;
    private Venue venue;

    public UpsertFavoriteVenueAction(Venue venue) {
        // The id is read once, when the action is built, so doRequest sends the value current at
        // construction rather than at request time.
        installationId = UserPreference.getInstallationId(SharedToolkit.getApplicationContext());
        this.venue = venue;
    }

    @Override
    protected PendingResult<Boolean> doRequest() throws DataOperationException {
        return getDataManager().upsertFavoriteVenue(installationId, venue, callback);
    }

}
