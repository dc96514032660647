/*
 * Reads upcoming events with on-sales from the local source on the IO dispatcher and wraps them in
 * Resource.Success. It takes no input and makes no remote call, so it sees only what was stored
 * locally, such as by EventUpcomingSales.saveData.
 */
package com.dranotix.mobile.foryou.usecase.event

import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.data.event.local.EventLocalDataSource
import com.dranotix.mobile.foryou.usecase.base.SuspendUseCase
import com.dranotix.mobile.foryou.util.Resource

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers

class GetEventListWithSalesUseCase @Inject constructor(
    private val eventLocalDataSource: EventLocalDataSource
) : SuspendUseCase<Unit, List<ForYouEvent>>(Dispatchers.IO) {
    override suspend fun execute(params: Unit): Resource<List<ForYouEvent>> {
        return Resource.Success(eventLocalDataSource.getUpcomingEventsWithOnSales())
    }
}
