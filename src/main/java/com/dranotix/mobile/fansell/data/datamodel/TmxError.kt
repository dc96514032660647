/*
 * Describes an error by service, operation and message, and nests a ResponseBody of statuses.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class TmxError(
    val param_ref: String,
    val service: String,
    val operation: String,
    val message: String,
    val exception: String,
    val response_body: ResponseBody
)
