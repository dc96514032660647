/*
 * Wraps an array of statuses; generated equals and hashCode compare the array's identity, not its
 * elements.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class ResponseBody (val responseStatus: Array<ResponseStatus>)
