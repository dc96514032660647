package com.dranotix.presencesdk.resale.fanwallet

import com.google.gson.GsonBuilder

data class FanWalletLaunchProperties(
    val apiKey: String,
    val authorization: String,
    val accessToken: String,
    val locale: String,
    val flags: FanWalletFlags,
    val filters: FanWalletFilters
) {
    /**
     * Each flag is written as a JSON boolean under its own property name.
     */
    data class FanWalletFlags(
        val disableAddMode: Boolean,
        val hideHeader: Boolean, // true hides headers
        val disableStoredCardCvv: Boolean, // true disable CVV input
        val hideVerification: Boolean, // true hides verification
        val preselectClawbackCard: Boolean, // true preselects card that has clawback
        val hideDeletion: Boolean, // true hides deletion
        val enableAndHideClawback: Boolean, // true enables clawback and hides it
        val enableAndHideSaveCard: Boolean // true enables save card and hides it
    )

    data class FanWalletFilters(
        val allowedFundingSources: List<String>,
        val supportedCountries: List<String>
    )

    /**
     * Gson serializes every property by its Kotlin name, so renaming a field changes the JSON keys
     * the wallet receives. Output includes the access token and authorization values.
     */
    fun toJsonString(): String = run {
        GsonBuilder().setPrettyPrinting().create().toJson(this)
    }
}
