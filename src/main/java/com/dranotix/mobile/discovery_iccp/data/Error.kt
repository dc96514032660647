/*
 * Carries one error message, which Gson maps to the key error.
 */
package com.dranotix.mobile.discovery_iccp.data

import com.google.gson.annotations.SerializedName

internal data class Error(@SerializedName("error") val error: String)
