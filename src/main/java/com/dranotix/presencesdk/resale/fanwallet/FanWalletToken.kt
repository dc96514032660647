package com.dranotix.presencesdk.resale.fanwallet

import com.google.gson.annotations.SerializedName

/**
 * Answer of the fan wallet token request: the client token the wallet page starts with.
 */
data class FanWalletToken(
    @SerializedName("token")
    val token: String?
)
