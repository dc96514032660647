package com.dranotix.android.shared.network

/**
 * The outcome of a network call: the data on success, the message on error.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?)
