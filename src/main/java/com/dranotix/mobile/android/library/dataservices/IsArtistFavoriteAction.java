/*
 * Asks the data manager whether the given artist is a favorite; the Boolean answer is delivered
 * through the inherited callback.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.PendingResult;

public class IsArtistFavoriteAction extends TmAppDataAction<Boolean> {
    private Artist artist;

    public IsArtistFavoriteAction(Artist artist) {
        this.artist = artist;
    }

    @Override
    protected PendingResult<Boolean> doRequest() throws DataOperationException {
        return getDataManager().isArtistFavorite(artist, callback);
    }
}
