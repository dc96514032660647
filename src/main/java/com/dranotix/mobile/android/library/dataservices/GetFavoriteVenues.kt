/*
 * Fetches favorite venues as an EntityList by passing this action's callback to
 * dataManager.getFavoriteVenueList.
 */
package com.dranotix.mobile.android.library.dataservices

import com.obrenor.app.model.PendingResult
import com.obrenor.app.model.ui.EntityList

class GetFavoriteVenues : TmAppDataAction<EntityList>() {

    override fun doRequest(): PendingResult<EntityList> = dataManager.getFavoriteVenueList(callback)
}
