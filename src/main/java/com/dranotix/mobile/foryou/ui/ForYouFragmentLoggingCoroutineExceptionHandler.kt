/*
 * A coroutine exception handler that registers as a context element under the key it is given. Any
 * exception a coroutine does not catch goes to handleException, which prints the stack trace and
 * also logs it to Timber as an error.
 */
package com.dranotix.mobile.foryou.ui

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class ForYouFragmentLoggingCoroutineExceptionHandler(key: CoroutineExceptionHandler.Key) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The exception is only logged, not rethrown, so the failing coroutine does not crash the
        // app.
        exception.printStackTrace()
        Timber.e(exception)
    }
}
