/*
 * Holds optional string keys, null by default, that Gson serializes under the snake_case names in
 * each annotation.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.entity

import com.google.gson.annotations.SerializedName

data class DataExtensionKeys(
    @SerializedName("device_id")
    val deviceId: String? = null,
    @SerializedName("timestamp")
    val timeStamp: String? = null,
    @SerializedName("subscriber_key")
    val subscriberKey: String? = null,
    @SerializedName("event_id")
    val eventId: String? = null,
    @SerializedName("order_id")
    val orderId: String? = null,
    val loginIdentity10: String? = null,
    val galaxyid: String? = null,
    val ssoGuid: String? = null
)
