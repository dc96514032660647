/*
 * Callback trio for an artist fetch: success with the Artist, failure, and finish.
 */
package com.dranotix.mobile.android.library.listener;

import com.obrenor.app.model.Artist;

public interface GetArtistListener {
    void onGetArtistSuccess(Artist artist);
    void onGetArtistFailure(Throwable throwable);
    void onGetArtistFinish();
}
