package com.dranotix.mobile.fansell.data.network

/**
 * The result of a fan-seller request: its [Status], the data on success and the error message on
 * failure.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?)
