/*
 * Builds Resource values; the error forms carry null data, and an exception's message may itself
 * be null.
 */
package com.dranotix.android.shared.network

class ResponseHandler {
    fun <T> handleSuccess(data: T): Resource<T> = Resource(Status.SUCCESS, data, null)

    fun <T> handleError(message: String?): Resource<T> = Resource(Status.ERROR, null, message)

    fun <T> handleException(e: Exception): Resource<T> = Resource(Status.ERROR, null, e.message)
}
