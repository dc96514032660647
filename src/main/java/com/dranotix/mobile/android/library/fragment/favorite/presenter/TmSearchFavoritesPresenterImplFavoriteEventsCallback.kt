/*
 * Receives the result of a favourites load and forwards the searched events, with the loaded list,
 * to markFavoriteEvents on the presenter; success and failure both end in that one call.
 */
package com.dranotix.mobile.android.library.fragment.favorite.presenter

import com.obrenor.app.DataCallback
import com.obrenor.app.Progress
import com.obrenor.app.model.ui.EntityList
import com.dranotix.voltron.datamodel.event.DiscoveryEventsContainerData

/**
 * Marks the favorite events of the searched events once the favorites are loaded.
 */

class TmSearchFavoritesPresenterImplFavoriteEventsCallback(
    private val presenter: TmSearchFavoritesPresenterImpl,
    private val discoveryEventsContainerData: DiscoveryEventsContainerData?
) :
    DataCallback<EntityList?> {

    /**
     * A null result passes a null list, the same as a failed load.
     */
    override fun onSuccess(result: EntityList?) {
        // The container is passed as stored, null included; what null means is left to
        // markFavoriteEvents.
        presenter.markFavoriteEvents(discoveryEventsContainerData, result?.entityList)
    }

    /**
     * On failure the events are still marked, with no favorites, so the search result is shown
     * rather than dropped.
     */
    override fun onFailure(throwable: Throwable?) {
        presenter.markFavoriteEvents(discoveryEventsContainerData, null)
    }

    /**
     * All work happens in onSuccess or onFailure; finish and progress do nothing.
     */
    override fun onFinish() {
    }

    override fun onProgress(progress: Progress?) {
    }
}
