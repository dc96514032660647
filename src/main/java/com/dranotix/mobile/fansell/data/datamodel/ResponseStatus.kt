/*
 * Pairs a severity with a status, both plain strings.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class ResponseStatus(
    val severity: String,
    val status: String
)
