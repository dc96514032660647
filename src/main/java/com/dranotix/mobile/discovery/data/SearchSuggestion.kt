/*
 * Holds one suggestion string, which Gson reads from the "SearchSuggestion" JSON key.
 */
package com.dranotix.mobile.discovery.data

import com.google.gson.annotations.SerializedName

data class SearchSuggestion (
    @SerializedName("SearchSuggestion") val searchSuggestion: String
)
