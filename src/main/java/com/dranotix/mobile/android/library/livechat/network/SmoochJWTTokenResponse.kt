package com.dranotix.mobile.android.library.livechat.network

/**
 * Answer of the live chat sign endpoint: the JSON web token the chat SDK authenticates with.
 */
data class SmoochJWTTokenResponse(val token: String)
