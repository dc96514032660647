package com.dranotix.purchase.internal

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClubSiteConfiguration(
    @SerializedName("artistid")
    val artistid: String? = "",
    @SerializedName("isResaleSoftLanding")
    val isResaleSoftLanding: Boolean?,
    @SerializedName("extraParams")
    val extraParams: String? = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClubSiteConfiguration> =
            object : Parcelable.Creator<ClubSiteConfiguration> {
                override fun createFromParcel(parcel: Parcel) = ClubSiteConfiguration(
                    parcel.readString(),
                    parcel.readInt().let {
                        // The flag int is read first; only when it is non-zero does a second int
                        // follow, and that one becomes the Boolean. Must mirror writeToParcel
                        // exactly.
                        if (it != 0) parcel.readInt() != 0 else null
                    },
                    parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<ClubSiteConfiguration>(size)
            }
    }

    /**
     * Builds a query-string fragment, e.g. artistid "42", landing true, extra "" gives
     * "&artistid=42&landing=s".
     */
    override fun toString(): String {
        return mutableListOf<String>().apply {
            // The !! calls throw on a null artistid or extraParams; isResaleSoftLanding, which has
            // no default and may be null from JSON or the parcel, counts as false when null.
            if (artistid!!.isNotEmpty()) {
                add("&artistid=")
                add(artistid)
            }
            if (isResaleSoftLanding == true)
                add("&landing=s")
            if (extraParams!!.isNotEmpty())
                // extraParams is appended as-is, with no leading separator added.
                add(extraParams)
        }.joinToString(separator = "")
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(artistid)
        // A present flag is written only for non-null values, followed by the value itself
        if (isResaleSoftLanding != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isResaleSoftLanding) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(extraParams)
    }
}
