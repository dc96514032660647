/*
 * Bundles wallet credentials and flags, which toJsonString turns into pretty-printed Gson JSON
 * keyed by property names, with flags nested as an object.
 */
package com.dranotix.mobile.android.library.models

import com.google.gson.GsonBuilder

data class FanWalletLaunchProperties(
    val apiKey: String,
    val authorization: String,
    val accessToken: String,
    val flags: FanWalletFlags
) {
    fun toJsonString(): String =
        GsonBuilder().setPrettyPrinting().create().toJson(this)

}
