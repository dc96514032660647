/*
 * Base for use cases that return a stream: invoke runs the subclass's flow on the given dispatcher
 * and turns an upstream exception into a logged Resource.Error emission instead of a failure.
 */
package com.dranotix.mobile.foryou.usecase.base

import com.dranotix.mobile.foryou.util.Resource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

abstract class FlowUseCase<in P, R>(private val coroutineDispatcher: CoroutineDispatcher) {
    operator fun invoke(parameters: P): Flow<Resource<R>> = execute(parameters)
        .catch { e ->
            Timber.d("fav -> error  = $e")
            emit(Resource.Error(e))
        }
        .flowOn(coroutineDispatcher)

    abstract fun execute(parameters: P): Flow<Resource<R>>
}
