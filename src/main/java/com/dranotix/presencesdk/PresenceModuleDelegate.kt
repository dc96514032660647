/*
 * Declares only nested data types. A PresenceOrder groups its OrderInfo with a PresenceTicket
 * list, and each ticket carries one PresenceDelivery with a DeliverySource and optional
 * PresenceTicketFee entries. LatLng is the one type made Parcelable. As data classes, they compare
 * and hash by all their constructor fields.
 */
package com.dranotix.presencesdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody

/**
 * Connects the SDK with the host app: the orders of an event, in the form the SDK hands them to
 * the app's modules.
 */
interface PresenceModuleDelegate {

    /**
     * Event and venue ids may be null, but the order info and the ticket list are always present.
     */
    data class PresenceOrder(
        val eventId: String?,
        val venueId: String?,
        val orderInfo: OrderInfo,
        val tickets: List<PresenceTicket>
    )

    /**
     * The order id and display id are required; the encoded id and the location are optional.
     */
    data class OrderInfo(
        val orderId: String,
        val displayOrderId: String,
        val encodedOrderId: String?,
        val latLng: LatLng?
    )

    /**
     * Nearly every field is nullable; only the four flags, delivery and ticketPrice are non-null.
     */
    data class PresenceTicket(
        val ticketId: String?,
        val eventId: String?,
        val discoEventId: String?,
        val eventName: String?,
        val eventCode: String?,
        val refOrderId: String?,
        val ticketType: String?,
        val ticketDescription: String?,
        val isHostTicket: Boolean,
        val isStreamingEvent: Boolean,
        val isThirdPartyResale: Boolean,
        val ticketLines: List<String>?,
        val terms: String?,
        val hostBranding: TmxEventTicketsResponseBody.HostBranding?,
        val vipColor: String?,
        val vipText: String?,
        val entryGate: String?,
        val sectionLabel: String?,
        val rowLabel: String?,
        val seatLabel: String?,
        val seatType: String?,
        val thirdPartySeatFrom: String?,
        val thirdPartySeatThru: String?,
        val delivery: PresenceDelivery,
        val deliveryServiceType: String?,
        val renderStatus: String?,
        val transferStatus: String?,
        val postingStatus: String?,
        val orderId: String?,
        val isOrdersApi: Boolean,
        val orderStatus: String?,
        val purchaseDate: String?,
        val fees: List<PresenceTicketFee>?,
        val ticketPrice: Double
    )

    /**
     * Only source is required; the three description lines and the display message are separate
     * optional strings.
     */
    data class PresenceDelivery(
        val thirdPartyStatus: String?,
        val source: DeliverySource,
        val deliveryDate: String?,
        val segmentType: String?,
        val descriptionLine1: String?,
        val descriptionLine2: String?,
        val descriptionLine3: String?,
        val displayMessage: String?
    )

    /**
     * Delivery types of the ticket responses; any other type is UNKNOWN.
     */
    enum class DeliverySource {
        MOBILE, WILLCALL, THIRDPARTY, UNKNOWN
    }

    /**
     * amount is a required Double, while currency may be null.
     */
    data class PresenceTicketFee(
        val description: String?,
        val type: String?,
        val amount: Double,
        val currency: String?
    )

    data class LatLng(val latitude: Double, val longitude: Double) : Parcelable {
        /**
         * Writes latitude then longitude; createFromParcel must read them in this same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(latitude)
            parcel.writeDouble(longitude)
        }

        /**
         * No file descriptors are written, so this returns 0.
         */
        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<LatLng> {
                // Kotlin evaluates arguments left to right, so the first read fills latitude.
                override fun createFromParcel(parcel: Parcel) = LatLng(parcel.readDouble(), parcel.readDouble())
                override fun newArray(size: Int) = arrayOfNulls<LatLng>(size)
            }
        }
    }
}
