/*
 * Fetches a Market holding favorite artists, either the plain favorite artists map or the
 * similar-artists variant, chosen by the flags given at construction.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Market;
import com.obrenor.app.model.PendingResult;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.UserPreference;

public class FavoriteArtistAction extends TmAppDataAction<Market> {
    private boolean doRequest = true;
    private boolean similarArtistRequest;
    private boolean enableSimilar;
    private String id;

    public FavoriteArtistAction(boolean similarArtistRequest, boolean enableSimilar,
            boolean doRequest) {
        // The installation id is read once, when the action is built, from the shared application
        // context; only the similar-artists request uses it.
        id = UserPreference
                .getInstallationId(SharedToolkit.getApplicationContext());
        this.similarArtistRequest = similarArtistRequest;
        this.enableSimilar = enableSimilar;
        this.doRequest = doRequest;
    }

    @Override
    protected PendingResult<Market> doRequest() throws DataOperationException {
        // When similarArtistRequest is false the enableSimilar and doRequest flags and the
        // installation id are ignored, and only the callback is passed on.
        if (similarArtistRequest) {
            return getDataManager()
                    .getFavoriteSimilarArtistsMap(id, enableSimilar, doRequest,
                            callback);

        } else {
            return getDataManager().getFavoriteArtistsMap(callback);
        }
    }
}
