/*
 * Turns the tracking parameters of a completed purchase into a one-element list of data extension
 * requests. Whether the order carries a tap id decides the key pair and the entry date. The
 * artist, event, cart, payment and delivery values are filled the same way in both cases. Missing
 * optional values become empty strings, while cart-based fields stay null when there is no cart.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.order.mapper

import com.obrenor.app.model.Artist
import com.obrenor.app.model.Cart
import com.obrenor.app.model.Event
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionKeys
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionRequest
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionValue
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.tracking.TrackerUtil

class OrderDataExtensionMapper {

    /**
     * Builds exactly one request per call. nId is copied into the values unchanged, and the
     * TrackerUtil helpers derive the ticket, payment and delivery fields from the same params.
     */
    fun createOrderPurchasedTrackerData(trackerParams: TrackerParams, nId: String): List<DataExtensionRequest> {

        // A non-empty order tap id selects keying by the order id and records the timestamp as
        // dateOfEntry. Otherwise the timestamp itself becomes the second key and no entry date is
        // passed.
        return if (trackerParams.orderParam.tapId.isNotEmpty()) {

            // The second key slot is the named ssoGuid and takes the order id, or an empty string
            // when there is none.
            val data = DataExtensionRequest(
                keys = DataExtensionKeys(
                    trackerParams.deviceId ?: "",
                    ssoGuid = trackerParams.orderParam?.id ?: ""
                ),
                values = DataExtensionValue(
                    dateOfEntry = trackerParams.timeStamp ?: "",

                    // fan data
                    artistTapId = trackerParams.artistParam?.tapId ?: "",
                    artistName = trackerParams.artistParam?.artistName ?: "",

                    // trans data
                    browseMarket = trackerParams.browseMarket.toString(),
                    eventTapId = trackerParams.eventParam?.tapId ?: "",
                    eventName = trackerParams.eventParam?.title ?: "",
                    eventDate = trackerParams.eventParam?.shortFormattedEventDateTime ?: "",
                    ticketType = trackerParams.cartParam?.let { TrackerUtil.getTicketType(it) },
                    ticketValue = trackerParams.cartParam?.let {
                        // The ticket value is computed from the cart together with the whole
                        // params, then stored as its string form.
                        TrackerUtil.getTicketValue(it, trackerParams).toString()
                    },

                    qty = trackerParams.cartParam?.let { it.quantity.toString() },
                    paymentMethod = TrackerUtil.getPaymentMethod(trackerParams),
                    paymentType = TrackerUtil.getPaymentMethod(trackerParams),
                    nID = nId,

                    deliveryType = TrackerUtil.getDeliveryType(trackerParams)
                )
            )

            listOf(data)
        } else {
            // Here the second key is passed by position and holds the timestamp, or an empty
            // string when it is null.
            val data = DataExtensionRequest(
                keys = DataExtensionKeys(
                    trackerParams.deviceId ?: "",
                    trackerParams.timeStamp ?: ""
                ),
                values = DataExtensionValue(
                    // fan data
                    artistTapId = trackerParams.artistParam?.tapId ?: "",
                    artistName = trackerParams.artistParam?.artistName ?: "",

                    // trans data
                    browseMarket = trackerParams.browseMarket.toString(),
                    eventTapId = trackerParams.eventParam?.tapId ?: "",
                    eventName = trackerParams.eventParam?.title ?: "",
                    eventDate = trackerParams.eventParam?.shortFormattedEventDateTime ?: "",
                    ticketType = trackerParams.cartParam?.let { TrackerUtil.getTicketType(it) },
                    ticketValue = trackerParams.cartParam?.let {
                        TrackerUtil.getTicketValue(
                            it,
                            trackerParams
                        ).toString()
                    },
                    qty = trackerParams.cartParam?.let { it.quantity.toString() },
                    paymentMethod = TrackerUtil.getPaymentMethod(trackerParams),
                    paymentType = TrackerUtil.getPaymentMethod(trackerParams),
                    nID = nId,

                    deliveryType = TrackerUtil.getDeliveryType(trackerParams)
                )
            )
            listOf(data)
        }
    }
}
