/*
 * Wraps a value that getContentIfNotConsumed hands out once; later calls return null, though
 * content stays readable.
 */
package com.dranotix.android.shared.util

class SingleLiveDataValue<out T>(val content: T) {

    var hasBeenHandled = false
        private set // Allow external read but not write

    fun getContentIfNotConsumed(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
