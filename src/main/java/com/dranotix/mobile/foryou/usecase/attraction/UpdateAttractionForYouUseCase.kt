/*
 * Marks an attraction as a favorite and no longer similar in local storage; the base class runs
 * this on the IO dispatcher and turns a thrown exception into Resource.Error.
 */
package com.dranotix.mobile.foryou.usecase.attraction

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.usecase.base.SuspendUseCase
import com.dranotix.mobile.foryou.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

class UpdateAttractionForYouUseCase @Inject constructor(
    private val similarAttractions: SimilarAttractions
) : SuspendUseCase<ForYouAttraction, Unit>(Dispatchers.IO) {

    override suspend fun execute(parameter: ForYouAttraction): Resource<Unit> {
        similarAttractions.updateAttraction(parameter, true, false)
        return Resource.Success(Unit)
    }
}
