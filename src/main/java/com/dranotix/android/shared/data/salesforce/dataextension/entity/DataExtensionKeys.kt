package com.dranotix.android.shared.data.salesforce.dataextension.entity

import com.google.gson.annotations.SerializedName

data class DataExtensionKeys(
    @SerializedName("device_id")
    val deviceId: String? = null,
    @SerializedName("timestamp")
    val timeStamp: String? = null,
    @SerializedName("subscriber_key")
    val subscriptionKey: String? = null,
    @SerializedName("event_id")
    val eventId: String? = null,
    @SerializedName("order_id")
    val orderId: String? = null
)
