/*
 * Gson model of member details, including identifiers and an access token, mapped field by field
 * from JSON keys.
 */
package com.dranotix.mobile.discovery.data

import com.google.gson.annotations.SerializedName

data class MemberInfo (

    @SerializedName("email")
    val email : String,

    @SerializedName("firstName")
    val firstName: String,

    @SerializedName("lastName")
    val lastName: String,

    @SerializedName("memberId")
    val memberId: String,

    @SerializedName("hmacId")
    val hmacId: String,

    @SerializedName("accessToken")
    val accessToken: String,

    @SerializedName("deviceId")
    val deviceType: String,

    @SerializedName("countryCode")
    val countryCode: String

)
