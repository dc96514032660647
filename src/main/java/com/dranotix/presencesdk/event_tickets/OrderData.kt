/*
 * Bundles an optional order with its event tickets, turns them into the delegate's order-info and
 * presence-ticket models, and carries them across Android Parcels. toOrderInfo and
 * toPresenceTickets only read fields and never change state. writeToParcel and
 * Creator.createFromParcel must follow the same sequence: an order-present flag, the order body, a
 * ticket count, then each ticket as a Serializable. CREATOR exposes the Creator as a static field
 * for the Parcelable machinery.
 */
package com.dranotix.presencesdk.event_tickets

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.presencesdk.PresenceModuleDelegate
import java.util.Locale

data class OrderData(
    val order: Order?,
    val tickets: List<TmxEventTicketsResponseBody.EventTicket>
) : Parcelable {

    /**
     * With a null order, the two plain ids become empty strings, while the encoded id and latLng
     * are passed on as null.
     */
    fun toOrderInfo(): PresenceModuleDelegate.OrderInfo {
        return PresenceModuleDelegate.OrderInfo(
            order?.orderId ?: "",
            order?.displayOrderId ?: "",
            order?.encodedOrderId,
            order?.latLng
        )
    }

    /**
     * Builds one PresenceTicket per ticket in list order by copying fields positionally, so the
     * argument order must match the PresenceTicket constructor.
     */
    fun toPresenceTickets(): List<PresenceModuleDelegate.PresenceTicket> =
        tickets.map { ticket ->
            PresenceModuleDelegate.PresenceTicket(
                ticket.mTicketId,
                ticket.mEventId,
                ticket.discoEventId,
                ticket.mEventName,
                ticket.mEventCode,
                ticket.mRefOrderId,
                ticket.mTicketType,
                ticket.ticketDescription,
                ticket.isHostTicket,
                ticket.mStreamingEvent,
                ticket.mThirdPartyResale,
                ticket.mTicketLines,
                ticket.mTerms,
                ticket.mHostBranding,
                ticket.vipColor,
                ticket.vipText,
                ticket.mEntryGate,
                ticket.mSectionLabel,
                ticket.mRowLabel,
                ticket.mSeatLabel,
                ticket.mSeatType,
                ticket.mThirdPartySeatFrom,
                ticket.mThirdPartySeatThru,
                PresenceModuleDelegate.PresenceDelivery(
                    ticket.delivery?.mThirdPartyStatus,
                    (ticket.delivery?.mType?.let {
                        // The delivery type is upper-cased and matched against DeliverySource
                        // constant names. Text with no matching name throws
                        // IllegalArgumentException, which is caught here and mapped to UNKNOWN. A
                        // null delivery or null type reaches UNKNOWN through the elvis below.
                        try {
                            PresenceModuleDelegate.DeliverySource.valueOf(it.uppercase(Locale.getDefault()))
                        } catch (e: IllegalArgumentException) {
                            PresenceModuleDelegate.DeliverySource.UNKNOWN
                        }
                    } ?: PresenceModuleDelegate.DeliverySource.UNKNOWN),
                    ticket.delivery?.deliveryDate,
                    ticket.delivery?.segmentType,
                    ticket.delivery?.descriptionLine1,
                    ticket.delivery?.descriptionLine2,
                    ticket.delivery?.descriptionLine3,
                    ticket.delivery?.displayMessage
                ),
                ticket.mDeliveryServiceType,
                ticket.mRenderStatus,
                ticket.mTransferStatus,
                ticket.mPostingStatus,
                ticket.mOrderId,
                ticket.mOrdersApi,
                ticket.mOrderStatus,
                ticket.mPurchaseDate,
                ticket.mTicketPriceBreakdown?.map { price ->
                    PresenceModuleDelegate.PresenceTicketFee(
                        price.description,
                        price.type,
                        price.amount,
                        price.currency
                    )
                },
                ticket.ticketPrice.toDouble()
            )
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The 1/0 flag lets the reader know whether an Order body follows. Writing the order
        // without it would misalign every read after it.
        if (order != null) {
            parcel.writeInt(1)
            order.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // The count comes first so createFromParcel knows how many Serializable entries to read
        // back.
        parcel.writeInt(tickets.size)
        for (ticket in tickets) {
            parcel.writeSerializable(ticket)
        }
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OrderData> {
        /**
         * Reads in exactly the order writeToParcel wrote. The cast assumes every serialized entry
         * is an EventTicket and throws ClassCastException otherwise.
         */
        override fun createFromParcel(parcel: Parcel): OrderData {
            val order =
                if (parcel.readInt() == 0) null else Order.CREATOR.createFromParcel(parcel)
            val ticketsSize = parcel.readInt()
            // Capacity is preset to the count, so adding the tickets never grows the list.
            val tickets = ArrayList<TmxEventTicketsResponseBody.EventTicket>(ticketsSize)
            repeat(ticketsSize) {
                tickets.add(parcel.readSerializable() as TmxEventTicketsResponseBody.EventTicket)
            }
            return OrderData(order, tickets)
        }

        override fun newArray(size: Int): Array<OrderData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderData> = Creator()
    }
}
