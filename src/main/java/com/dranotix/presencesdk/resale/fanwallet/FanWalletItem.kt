/*
 * Models fan wallet JSON (a payload of account address, funding record, nonce and new-item flag)
 * and parses it with Gson. The card parser reads a bare payload and returns only its funding
 * record, stamped with the nonce. The item parser expects that payload wrapped under "payload".
 */
package com.dranotix.presencesdk.resale.fanwallet

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.dranotix.presencesdk.util.Log

internal data class FanWalletItem(@SerializedName("payload") val payload: FanWalletItem.Payload) {
    /**
     * walletId is var so the card parser can set it after Gson builds the object.
     */
    internal data class FundingInfo(
        val cardholderName: String,
        var clawback: Boolean,
        val expirationMonth: Int,
        val expirationYear: Int,
        val fundingMethod: String,
        val fundingSource: String,
        val lastFour: String,
        val routingNumber: String,
        val accountNumberAch: String,
        val firstName: String,
        val lastName: String,
        var walletId: String
    )

    internal data class FanWalletAccountAddress(
        val delegationOrMunicipality: String,
        val county: String,
        val city: String,
        val postcode: String,
        val zipCode: String,
        val phone: String,
        val province: String,
        val state: String,
        val address: String,
        val country: String,
        val postalCode: String
    )

    internal data class Payload(
        val address: FanWalletAccountAddress,
        val fundingInfo: FanWalletItem.FundingInfo,
        val nonce: String,
        val isNewWalletItem: Boolean
    )

    companion object {
        private val TAG = "FanWalletItem"

        @JvmStatic
        fun parseFanWalletCard(json: String): FanWalletItem.FundingInfo? {
            val gson = Gson()
            var fanWalletItem: FanWalletItem.Payload? = null
            // A malformed string is only logged, so a parse error and a JSON null both return null
            // below.
            try {
                fanWalletItem = gson.fromJson(json, Payload::class.java)
            } catch (e: Exception) {
                Log.e(TAG, "Error parsing FanWallet item from JSON")
            }

            if (fanWalletItem == null) {
                return null
            }

            // The payload nonce serves as the wallet id of the card.
            val fundingInfo: FanWalletItem.FundingInfo? = fanWalletItem.fundingInfo
            // Gson ignores Kotlin nullability, so a missing key leaves this null despite the
            // non-null type.
            if (fundingInfo == null) {
                return null
            }
            fundingInfo.walletId = fanWalletItem.nonce
            return fundingInfo
        }

        @JvmStatic
        fun parseFanWalletItem(json: String): FanWalletItem {
            val gson = Gson()
            // Unlike the card parser, this lets Gson exceptions reach the caller uncaught.
            return gson.fromJson(json, FanWalletItem::class.java)
        }
    }
}
