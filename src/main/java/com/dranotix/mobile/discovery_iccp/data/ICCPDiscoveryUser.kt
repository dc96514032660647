/*
 * Carries a user's email, names, member id, hmac id and country code, with Gson names identical to
 * the property names, and gets value equality as a data class.
 */
package com.dranotix.mobile.discovery_iccp.data

import com.google.gson.annotations.SerializedName

data class ICCPDiscoveryUser (
        @SerializedName("email")
        val email: String,
        @SerializedName("firstName")
        val firstName: String,
        @SerializedName("lastName")
        val lastName: String,
        @SerializedName("memberId")
        val memberId: String,
        @SerializedName("hmacId")
        val hmacId: String,
        @SerializedName("countryCode")
        val countryCode: String)
