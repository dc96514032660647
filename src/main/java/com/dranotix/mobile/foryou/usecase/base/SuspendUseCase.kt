/*
 * Base for one-shot use cases: invoke switches to the given dispatcher for execute and returns any
 * Exception thrown there as Resource.Error, so callers get a Resource rather than a throw.
 */
package com.dranotix.mobile.foryou.usecase.base

import com.dranotix.mobile.foryou.util.Resource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class SuspendUseCase<Request, Result>(
    private val coroutineDispatcher: CoroutineDispatcher,
) {

    suspend operator fun invoke(parameter: Request): Resource<Result> {
        return try {
            withContext(coroutineDispatcher) { execute(parameter) }
        } catch (e: Exception) {
            Resource.Error(e)
        }
    }

    protected abstract suspend fun execute(parameter: Request): Resource<Result>
}
