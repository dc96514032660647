package com.dranotix.mobile.android.library.livechat.network

import com.google.gson.annotations.SerializedName

/**
 * Body of the sign call: the JSON web token Smooch authenticates the user with. Read by Gson, so
 * the token is null when the key is absent.
 */
data class SmoochJWTTokenResponse(
    @SerializedName("token")
    val token: String?
)
