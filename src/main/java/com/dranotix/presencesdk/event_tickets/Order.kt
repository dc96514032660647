/*
 * Carries one order's identifiers and optional location across Android parcels. writeToParcel and
 * createFromParcel must handle the fields in the same sequence: four strings, then a presence
 * flag, then the location.
 */
package com.dranotix.presencesdk.event_tickets

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.presencesdk.PresenceModuleDelegate

data class Order(
    val orderId: String?,
    val displayOrderId: String?,
    val encodedOrderId: String?,
    val legacyOrderId: String?,
    val latLng: PresenceModuleDelegate.LatLng?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(orderId)
        parcel.writeString(displayOrderId)
        parcel.writeString(encodedOrderId)
        parcel.writeString(legacyOrderId)
        // The 1 or 0 flag tells the reader whether location data follows, so a null latLng writes
        // only 0 and reads back as null.
        if (latLng != null) {
            parcel.writeInt(1)
            latLng.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Order> {
        /**
         * Reading the fields out of the written order would shift every later field.
         */
        override fun createFromParcel(parcel: Parcel): Order {
            return Order(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) PresenceModuleDelegate.LatLng.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }
}
