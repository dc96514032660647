/*
 * ResponseHandler produces only SUCCESS and ERROR.
 */
package com.dranotix.android.shared.network

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
