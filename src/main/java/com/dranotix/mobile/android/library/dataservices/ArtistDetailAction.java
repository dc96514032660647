/*
 * Requests full details for the given artist from the data manager, passing the current member and
 * the inherited callback that receives the resulting Artist.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.PendingResult;

public class ArtistDetailAction extends TmAppDataAction<Artist> {
    private Artist artist;

    public ArtistDetailAction(Artist artist) {
        this.artist = artist;
    }

    @Override
    protected PendingResult<Artist> doRequest() throws DataOperationException {
        return getDataManager().getArtistDetails(artist, this.getMember(), callback);
    }
}
