/*
 * Reads the favorite events already stored locally and returns them through the suspend use case
 * base, which is given the IO dispatcher.
 */
package com.dranotix.mobile.foryou.usecase.event

import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.data.event.local.EventLocalDataSource
import com.dranotix.mobile.foryou.usecase.base.SuspendUseCase
import com.dranotix.mobile.foryou.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

class GetUserFavoriteEventsUseCase @Inject constructor(
    private val eventLocalDataSource: EventLocalDataSource
) : SuspendUseCase<Unit, List<ForYouEvent>>(Dispatchers.IO) {

    override suspend fun execute(parameter: Unit): Resource<List<ForYouEvent>> {
        // There is no remote call and no filtering: whatever the local source returns, including
        // an empty list, comes back as Success, and the Unit parameter is ignored.
        return Resource.Success(eventLocalDataSource.getFavoriteEvents())
    }
}
