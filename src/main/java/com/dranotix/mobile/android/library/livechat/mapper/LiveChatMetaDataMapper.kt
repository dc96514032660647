/*
 * Builds support-chat metadata for one order from an event and its ticket list, then turns that
 * metadata into a flat string map. map keeps only the tickets whose order id matches and reads the
 * other fields from those tickets or from the event, using an empty string when an event value is
 * null. The private helpers reduce values from several tickets to one string each. toMap takes a
 * LiveChatMetaData, usually the result of map, and adds the customer's name and email.
 */
package com.dranotix.mobile.android.library.livechat.mapper

import com.dranotix.mobile.android.library.extensions.concatUnique
import com.dranotix.mobile.android.library.extensions.toCamelCase
import com.dranotix.mobile.android.library.livechat.entity.LiveChatMetaData
import com.dranotix.presencesdk.event_tickets.PSDKEventTicket
import com.dranotix.presencesdk.eventlist.PSDKEvent
import java.util.Locale

class LiveChatMetaDataMapper {

    fun map(
        orderId: String,
        event: PSDKEvent,
        ticketList: List<PSDKEventTicket>,
        isInternational: Boolean
    ): LiveChatMetaData {

        // Tickets with a null or empty order id are never kept, even when orderId itself is empty.
        // If nothing matches, every ticket-derived field is built from an empty list.
        val ticketsForThisOrder =
            ticketList.filter { !it.mOrderId.isNullOrEmpty() && it.mOrderId == orderId }

        // Computed once because getDeliveryMethod needs this combined string to detect third-party
        // delivery.
        val deliveryType =
            ticketsForThisOrder.map { getDeliveryType(it, isInternational) }.concatUnique()

        return LiveChatMetaData(
            orderID = orderId,
            hostEventID = event.mHostEventId ?: EMPTY_STRING,
            eventCode = ticketsForThisOrder.mapNotNull { it.mEventCode }.concatUnique(),
            venueID = event.mVenue?.venueId ?: EMPTY_STRING,
            eventName = event.mEventName ?: EMPTY_STRING,
            venueName = event.mEventVenue ?: EMPTY_STRING,
            venueCountry = event.mVenue?.address?.country ?: EMPTY_STRING,
            purchaseDateString = ticketsForThisOrder.map { it.mPurchaseDate }.concatUnique(),
            eventDate = event.mEventDate?.mDateTimeUtc ?: EMPTY_STRING,
            eventStatus = event.eventStatus ?: EMPTY_STRING,
            eventCPRStatus = ticketsForThisOrder.mapNotNull { it.mEventCPRStatus }.concatUnique(),
            eventType = ticketsForThisOrder.map { getEventType(it.mTicketType ?: EMPTY_STRING) }
                .concatUnique(),
            deliveryType = deliveryType,
            deliveryMethods = getDeliveryMethod(
                ticketsForThisOrder,
                isInternational,
                deliveryType
            ),
            deliveryDescription = ticketsForThisOrder.mapNotNull { it.delivery?.deliveryDescription }
                .concatUnique(),
            printStatus = getPrintStatus(ticketsForThisOrder),
            printEligibility = getPrintEligibility(ticketsForThisOrder),
            transferEligibility = getTransferEligibility(ticketsForThisOrder),
            orderSource = ticketsForThisOrder.map { it.mOrderSource.toCamelCase() }.concatUnique(),
            language = Locale.getDefault().toLanguageTag().lowercase(Locale.getDefault()),
            hostPlatform = "TMOL",
            version = "2.0"
        )
    }

    /**
     * Any ticket whose transfer status is AVAILABLE gives "on". Per-ticket results are joined into
     * one string that is searched for "on"; an empty list gives an empty string and so "off".
     */
    private fun getTransferEligibility(ticketsForThisOrder: List<PSDKEventTicket>): String {
        return if (ticketsForThisOrder.joinToString { ticket ->
                getTransferEligibilityStatus(
                    ticket
                )
            }.contains("on")) {
            "on"
        } else {
            "off"
        }
    }

    /**
     * Several map keys differ from the property names: orderID is sent as "orderNumber",
     * purchaseDateString as "orderPurchaseDate" and deliveryMethods as "deliveryMethod".
     */
    fun toMap(
        firstName: String,
        lastName: String,
        email: String,
        metadata: LiveChatMetaData
    ): Map<String, String> {
        // A HashMap keeps no insertion order, so consumers must look values up by key.
        return hashMapOf(
            "orderNumber" to metadata.orderID,
            "hostEventID" to metadata.hostEventID,
            "eventCode" to metadata.eventCode,
            "venueID" to metadata.venueID,
            "eventName" to metadata.eventName,
            "venueName" to metadata.venueName,
            "venueCountry" to metadata.venueCountry,
            "orderPurchaseDate" to metadata.purchaseDateString,
            "eventDate" to metadata.eventDate,
            "eventStatus" to metadata.eventStatus,
            "deliveryType" to metadata.deliveryType,
            "deliveryMethod" to metadata.deliveryMethods,
            "deliveryDescription" to metadata.deliveryDescription,
            "printStatus" to metadata.printStatus,
            "printEligibility" to metadata.printEligibility,
            "transferEligibility" to metadata.transferEligibility,
            "orderSource" to metadata.orderSource,
            "eventCPRStatus" to metadata.eventCPRStatus,
            "eventType" to metadata.eventType,
            "hostPlatform" to metadata.hostPlatform,
            "language" to metadata.language,
            "version" to metadata.version,
            "firstName" to firstName,
            "lastName" to lastName,
            "email" to email
        )
    }


    /**
     * Maps the two known ticket types to lowercase labels and passes any other value through
     * unchanged. A null type reaches here as an empty string and stays empty.
     */
    private fun getEventType(eventType: String): String {
        return when (eventType) {
            "TICKET" -> "standard"
            "UPSELL" -> "upsell"
            else -> eventType
        }
    }

    /**
     * International orders read the service type from the ticket itself, and domestic orders read
     * it from the delivery object.
     */
    private fun getDeliveryType(ticket: PSDKEventTicket, isInternational: Boolean): String {
        return if (isInternational) {
            ticket.mDeliveryServiceType ?: EMPTY_STRING
        } else {
            ticket.delivery?.deliveryType ?: EMPTY_STRING
        }
    }

    private fun getDeliveryMethod(
        ticketList: List<PSDKEventTicket>,
        isInternational: Boolean,
        deliveryType: String
    ): String {
        // The check runs on the combined delivery-type string, so one third-party ticket in an
        // international order is enough. It is case-sensitive, so "thirdparty" would not match.
        return if (isInternational && deliveryType.contains(
                DELIVERY_TYPE_THIRDPARTY,
                ignoreCase = false
            )
        ) {
            DELIVERY_METHOD_PARTNER
        } else {
            // Gathers the method lists from every ticket and flattens them, so a method shared by
            // two tickets appears once in the set.
            ticketList.mapNotNull { it.delivery?.methods }
                .flatten()
                .toSet()
                .concatUnique()
        }
    }

    private fun getTransferEligibilityStatus(ticket: PSDKEventTicket): String {
        return if (ticket.mTransferStatus == AVAILABLE_TO_TRANSFER) {
            TRANSFER_STATUS_ON
        } else {
            TRANSFER_STATUS_OFF
        }
    }

    /**
     * Gives "printed" if any ticket's camel-cased status equals "printed", "pending" if tickets
     * exist but none does, and an empty string when there are no tickets.
     */
    private fun getPrintStatus(ticketList: List<PSDKEventTicket>): String {
        val printStatuses = mutableSetOf<String>()
        ticketList.forEach { ticket ->
            printStatuses.add(ticket.mPrintStatus.toCamelCase())
        }
        return when {
            printStatuses.isEmpty() -> EMPTY_STRING
            printStatuses.contains(PRINTED_STR) -> PRINTED_STR
            else -> PENDING
        }
    }

    /**
     * Follows the same rule as getPrintStatus. One eligible ticket makes the whole order
     * "eligible", and otherwise the result is "notEligible".
     */
    private fun getPrintEligibility(ticketList: List<PSDKEventTicket>): String {
        val printEligibilities = mutableSetOf<String>()
        ticketList.forEach { ticket ->
            printEligibilities.add(ticket.mPrintEligibility.toCamelCase())
        }
        return when {
            printEligibilities.isEmpty() -> EMPTY_STRING
            printEligibilities.contains(ELIGIBLE_STR) -> ELIGIBLE_STR
            else -> NOT_ELIGIBLE
        }
    }



    companion object {
        private const val EMPTY_STRING = ""
        private const val TRANSFER_STATUS_ON = "on"
        private const val TRANSFER_STATUS_OFF = "off"
        private const val PRINTED_STR = "printed"
        private const val ELIGIBLE_STR = "eligible"
        private const val NOT_ELIGIBLE = "notEligible"
        private const val PENDING = "pending"
        private const val DELIVERY_METHOD_PARTNER = "partnerFulfilment"
        /**
         * Matched as a substring of the combined delivery type.
         */
        private const val DELIVERY_TYPE_THIRDPARTY = "THIRDPARTY"
        /**
         * Compared with equality against each ticket's raw transfer status, with no case
         * conversion.
         */
        private const val AVAILABLE_TO_TRANSFER = "AVAILABLE"
    }
}
