/*
 * Reads similar attractions already saved locally, on the IO dispatcher, and always wraps them as
 * Success; nothing remote is called, so the list reflects the last save.
 */
package com.dranotix.mobile.foryou.usecase.attraction

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.attraction.local.AttractionLocalDataSource
import com.dranotix.mobile.foryou.usecase.base.SuspendUseCase
import com.dranotix.mobile.foryou.util.Resource
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject

class GetSimilarAttractionsUseCase @Inject constructor(private val attractionLocalDataSource: AttractionLocalDataSource) :
    SuspendUseCase<Unit, List<ForYouAttraction>>(Dispatchers.IO) {

    override suspend fun execute(parameter: Unit) =
        Resource.Success(attractionLocalDataSource.getSimilarAttractions())
}
