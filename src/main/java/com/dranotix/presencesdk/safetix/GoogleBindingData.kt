/*
 * Request body for completing a Google binding, serialized under Gson names.
 */
package com.dranotix.presencesdk.safetix

import com.google.gson.annotations.SerializedName

data class GoogleBindingData(
    @SerializedName("tmIdToken")
    val tmIdToken: String,
    @SerializedName("googleIdToken")
    val googleIdToken: String
)
