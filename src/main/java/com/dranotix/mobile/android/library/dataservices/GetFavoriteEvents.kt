/*
 * Fetches favorite events as an EntityList by passing this action's callback to
 * dataManager.getFavoriteEventList.
 */
package com.dranotix.mobile.android.library.dataservices

import com.obrenor.app.model.PendingResult
import com.obrenor.app.model.ui.EntityList

class GetFavoriteEvents : TmAppDataAction<EntityList>() {

    override fun doRequest(): PendingResult<EntityList> = dataManager.getFavoriteEventList(callback)
}
