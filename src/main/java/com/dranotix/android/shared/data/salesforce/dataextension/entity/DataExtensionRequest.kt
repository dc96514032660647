/*
 * Pairs keys with values for Gson, which writes keys under its property name.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.entity

import com.google.gson.annotations.SerializedName

data class DataExtensionRequest(

    val keys: DataExtensionKeys,

    @SerializedName("values")
    val values: DataExtensionValue
)
