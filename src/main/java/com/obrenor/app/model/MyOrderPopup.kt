/*
 * Holds popup text and link data read through Gson, with required English header, body and button
 * text plus nullable French and Spanish variants and four nullable URL fields.
 */
package com.obrenor.app.model

import com.google.gson.annotations.SerializedName

/**
 * Gson can leave the non-null String properties null when keys are missing, and since disMissed is
 * a mutable var, setting it changes equals and hashCode.
 */
data class MyOrderPopup(
        val version: String,
        @SerializedName("headerText")
        val headerText: String,
        @SerializedName("headerTextFr")
        val headerTextFr: String?,
        @SerializedName("headerTextEs")
        val headerTextEs: String?,
        @SerializedName("bodyText")
        val bodyText: String,
        @SerializedName("bodyTextFr")
        val bodyTextFr: String?,
        @SerializedName("bodyTextEs")
        val bodyTextEs: String?,
        @SerializedName("buttonText")
        val buttonText: String,
        @SerializedName("buttonTextFr")
        val buttonTextFr: String?,
        @SerializedName("buttonTextEs")
        val buttonTextEs: String?,
        @SerializedName("url")
        val url: String?,
        @SerializedName("urlUs")
        val urlUs: String?,
        @SerializedName("urlCa")
        val urlCa: String?,
        @SerializedName("urlCaFr")
        val urlCaFr: String?,
        var disMissed: Boolean
)
