/*
 * Sends one artist to the data manager's upsertFavoriteArtist together with this installation's
 * id, and the Boolean result comes back through the inherited callback.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.PendingResult;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.UserPreference;

public class UpsertFavoriteArtistAction extends TmAppDataAction<Boolean> {
    /**
     * The installation id is read from user preferences as each instance is created, before the
     * constructor body runs.
     */
    private String id = UserPreference.getInstallationId(SharedToolkit.getApplicationContext());
    private Artist artist;

    public UpsertFavoriteArtistAction(Artist artist) {
        this.artist = artist;
    }

    @Override
    protected PendingResult<Boolean> doRequest() throws DataOperationException {
        return getDataManager().upsertFavoriteArtist(id, artist, callback);
    }
}
