/*
 * Three-state result marker: succeeded, failed or still in progress.
 */
package com.dranotix.mobile.fansell.data.network

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
