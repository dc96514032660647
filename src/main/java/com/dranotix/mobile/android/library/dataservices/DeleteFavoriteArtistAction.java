/*
 * Removes an artist from favorites, keyed by this installation's id. The id is read from user
 * preferences once, in the constructor, so an action built before the stored id changes still
 * sends the earlier value.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.PendingResult;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.UserPreference;

public class DeleteFavoriteArtistAction extends TmAppDataAction<Boolean> {
    private String id;
    private Artist artist;

    public DeleteFavoriteArtistAction(Artist artist) {
        this.id = UserPreference.getInstallationId(SharedToolkit.getApplicationContext());
        this.artist = artist;
    }

    @Override
    protected PendingResult<Boolean> doRequest() throws DataOperationException {
        return getDataManager().deleteFavoriteArtist(this.id, artist, callback);
    }
}
