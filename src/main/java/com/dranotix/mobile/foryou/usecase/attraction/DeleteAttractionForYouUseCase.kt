/*
 * Deletes one attraction through SimilarAttractions, with the base suspend use case running it on
 * the IO dispatcher, and reports the Unit outcome as Success.
 */
package com.dranotix.mobile.foryou.usecase.attraction

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.usecase.base.SuspendUseCase
import com.dranotix.mobile.foryou.util.Resource
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject

class DeleteAttractionForYouUseCase @Inject constructor(private val similarAttractions: SimilarAttractions) :
    SuspendUseCase<ForYouAttraction, Unit>(Dispatchers.IO) {

    /**
     * No failure Resource is built here; anything deleteAttraction throws is not caught at this
     * level.
     */
    override suspend fun execute(parameter: ForYouAttraction): Resource<Unit> =
        Resource.Success(similarAttractions.deleteAttraction(parameter))
}
