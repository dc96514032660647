/*
 * Wraps a use-case result as Success or Error. data is null for Error, and isSuccess only tests
 * for the Success subtype.
 */
package com.dranotix.mobile.foryou.util

/**
 * The outcome of a For You use case: the value on success, the thrown error otherwise.
 */
sealed class Resource<out R> {
    open val data: R? get() = null

    data class Success<out T>(override val data: T) : Resource<T>()

    data class Error(val exception: Throwable) : Resource<Nothing>()
}

val Resource<*>.isSuccess: Boolean
    get() = this is Resource.Success
