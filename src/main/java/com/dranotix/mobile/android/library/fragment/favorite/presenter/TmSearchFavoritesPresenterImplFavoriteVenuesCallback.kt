/*
 * Receives the result of a favourites load and forwards the searched venues, with the loaded list,
 * to markFavoriteVenues on the presenter; success and failure both end in that one call.
 */
package com.dranotix.mobile.android.library.fragment.favorite.presenter

import com.obrenor.app.DataCallback
import com.obrenor.app.Progress
import com.obrenor.app.model.ui.EntityList
import com.dranotix.voltron.datamodel.DiscoveryVenuesContainerData

/**
 * Marks the favorite venues of the searched venues once the favorites are loaded.
 */

class TmSearchFavoritesPresenterImplFavoriteVenuesCallback(
    private val presenter: TmSearchFavoritesPresenterImpl,
    private val discoveryVenuesContainerData: DiscoveryVenuesContainerData?
) :
    DataCallback<EntityList?> {

    /**
     * A null result passes a null list, the same as a failed load.
     */
    override fun onSuccess(result: EntityList?) {

        // The container is passed as stored, null included; what null means is left to
        // markFavoriteVenues.
        presenter.markFavoriteVenues(discoveryVenuesContainerData, result?.entityList)
    }

    /**
     * On failure the venues are still marked, with no favorites, so the search result is shown
     * rather than dropped.
     */
    override fun onFailure(throwable: Throwable?) {
        presenter.markFavoriteVenues(discoveryVenuesContainerData, null)
    }

    /**
     * All work happens in onSuccess or onFailure; finish and progress do nothing.
     */
    override fun onFinish() {
    }

    override fun onProgress(progress: Progress?) {
    }
}
