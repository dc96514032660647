/*
 * Removes a venue from favorites. The constructor reads the installation id from user preferences,
 * and doRequest later sends it with the venue, reporting a Boolean through the inherited callback.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.UserPreference;

public class DeleteFavoriteVenueAction extends TmAppDataAction<Boolean> {
    private String id;
    private Venue venue;

    public DeleteFavoriteVenueAction(Venue venue) {
        this.id = UserPreference.getInstallationId(SharedToolkit.getApplicationContext());
        this.venue = venue;
    }

    @Override
    protected PendingResult<Boolean> doRequest() throws DataOperationException {
        return getDataManager().deleteFavoriteVenue(this.id, venue, callback);
    }
}
