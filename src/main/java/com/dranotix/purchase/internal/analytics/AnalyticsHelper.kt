/*
 * Turns a discovery event plus either an OrderData or a Transaction with its Product list into
 * analytics values and a Google Analytics "purchase" query map, then sends that map. Each
 * buildQueryMap fills the same builder fields, takes product entries from buildProductList and
 * numbered custom dimensions from buildCustomDimensionMap, and returns the builder's query map.
 * The two overload families fill the same dimension numbers from different sources. logDataInGA
 * sends a finished map only when the network check passes and logs the callback. The Event and
 * Order functions stand apart and share no state with the query builders.
 */
package com.dranotix.purchase.internal.analytics

import android.util.Log

import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.purchase.internal.OrderData
import com.dranotix.voltron.GoogleAnalytics
import com.dranotix.voltron.NetworkCallback
import com.dranotix.voltron.NetworkFailure
import com.dranotix.voltron.Voltron
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData
import com.dranotix.voltron.datamodel.query.GoogleAnalyticsQuery

import unnamed.getGMTDate

internal fun getEventForAnalytics(event: DiscoveryEventDetailsData): Event {
    with(event) {
        // id and name are forced non-null, so an event missing either throws NullPointerException;
        // legacyId may stay null.
        val id = id()!!
        val legacyId = legacyId()
        val name = name()!!
        val startDate = getGMTDate()
        val attractionList = getAttractionListForAnalytics(this)
        val venueList = getVenueListForAnalytics(this)
        return Event(id, legacyId, name, startDate, attractionList, venueList)
    }
}

/**
 * Copies six OrderData fields into Order in constructor order, with no checks or defaults.
 */
internal fun getOrderForAnalytics(orderData: OrderData): Order {
    with(orderData) {
        return Order(
            this.orderID,
            this.isResale,
            this.ticketQuantity,
            this.baseTotal,
            this.grandTotal,
            this.currencyCode
        )
    }
}

/**
 * The resale flag is fixed false and quantity comes only from the first product, so an empty list
 * throws; base total is total minus tax minus shipping, e.g. 120 - 10 - 5 = 105.
 */
internal fun getOrderForAnalytics(transaction: Transaction, products: List<Product>): Order {
    transaction.let {
        return Order(
            it.transactionId,
            false,
            products[0].quantity,
            (it.totalAmount - it.tax - it.shipping),
            it.totalAmount,
            it.currency
        )
    }
}

internal fun buildQueryMap(event: DiscoveryEventDetailsData, transaction: Transaction, products: List<Product>, customAttributes : Map<String, String>): Map<String, String> {
    // Revenue, tax, shipping and currency come straight from the transaction, and its id is used
    // unchanged as the transaction ID.
    return GoogleAnalyticsQuery.builder().setScreenName("Purchase")
        .setAppVersion("0.3.7")
        .setIsSettingCampaignValues(true)
        .setProductAction("purchase")
        .setIsTestEvent(event.test())
        .setCurrencyCode(transaction.currency)
        .setTransactionRevenue(transaction.totalAmount)
        .setBaseProductTax(transaction.tax)
        .setBaseProductShippingFee(transaction.shipping)
        .setProducts(buildProductList(transaction, products))
        .setCustomDimensionsMap(buildCustomDimensionMap(event, transaction, products, customAttributes))
        .setTransactionID(transaction.transactionId)
        .build().queryMap()
}

internal fun buildCustomDimensionMap(event: DiscoveryEventDetailsData, transaction: Transaction, products: List<Product>, customAttributes: Map<String, String>): Map<Int, String?> {


    val eventDateTime = event.dates()?.eventStartData()?.dateTime()
    // Only the first product feeds these dimensions, so products must not be empty.
    val product = products[0]
    // A null venue list yields null, but a non-null empty list throws on get(0).
    val venue = event.venueDataList()?.get(0)
    // Keeps the text before 'T': "2023-05-17T19:30:00Z" gives "2023-05-17". Without a 'T', indexOf
    // returns -1 and substring throws.
    val eventDate = eventDateTime?.substring(0, eventDateTime.indexOf('T'))
    val eventIdGTM = event.id()
    val attractionName = event.attractionDataList()?.get(0)?.name()
    val attractionId = event.attractionDataList()?.get(0)?.id()
    val venueName = venue?.name()
    val countryCode = venue?.countryCode() ?: ""
    val eventName = event.name()
    val majorCategoryName  = product.category
    val minorCategoryName = event.classification()?.get(0)?.genre()?.name()
    // The resale dimension is the product variant text, or "" when absent.
    val resale = product.variant?: ""
    val orderId = transaction.transactionId

    //custom Dim
    val orderDateTimeFormat = customAttributes["digitalData.transaction.attributes.orderDateTime"]
    // Same cut before 'T' as the event date, so a custom orderDateTime without 'T' throws.
    val orderDate = orderDateTimeFormat?.substring(0, orderDateTimeFormat.indexOf('T'))
    val venueId = venue?.legacyId()
    // A non-String value under this attribute key throws ClassCastException; a missing key gives
    // "".
    val ticketType = product.attributes["productInfo.productDescription"] as String? ?: ""

    // Keys are custom dimension numbers; null values stay in the map, and only countryCode, resale
    // and ticketType default to "".
    return mapOf(
        1 to eventIdGTM,
        2 to venueName,
        4 to eventDate,
        6 to attractionName,
        7 to attractionId,
        12 to countryCode,
        13 to majorCategoryName,
        14 to minorCategoryName,
        15 to resale,
        17 to orderDate,
        19 to venueId,
        22 to ticketType,
        23 to eventName,
        42 to orderId
    )
}

internal fun buildQueryMap(event: DiscoveryEventDetailsData, order: OrderData): Map<String, String>{
    // orderDateTime must contain 'T' when present; "2023-05-17T10:00" gives parts "2023", "05",
    // "17".
    val orderDate = order.orderDateTime?.substring(0 , order.orderDateTime.indexOf('T'))
    val splitted = orderDate?.split("-")


    var orderId = ""
    // Only an explicit true takes the resale form; false and null both fall to the date-suffixed
    // form.
    if (order.isResale == true){
        orderId += "cop-order-${order.orderID}"
    } else {
        // Non-resale ids append the order date as month, day, year: order "99" on "2023-05-17"
        // gives "99" + "05" + "17" + "2023" = "9905172023". If orderDateTime is null each part
        // becomes the text "null".
        orderId += "${order.orderID}${splitted?.get(1)}${splitted?.get(2)}${splitted?.get(0)}"
    }

    // Differs from the transaction overload in that revenue is grandTotal and the transaction ID
    // is the composed orderId.
    return GoogleAnalyticsQuery.builder().setScreenName("Purchase")
        .setAppVersion("0.3.7")
        .setIsSettingCampaignValues(true)
        .setProductAction("purchase")
        .setIsTestEvent(event.test())
        .setCurrencyCode(order.currencyCode)
        .setTransactionRevenue(order.grandTotal)
        .setBaseProductTax(order.taxTotal)
        .setBaseProductShippingFee(order.shippingTotal)
        .setProducts(buildProductList(order))
        .setCustomDimensionsMap(buildCustomDimensionMap(event, order, orderId))
        .setTransactionID(orderId)
        .build().queryMap()
}

internal fun buildProductList(order: OrderData): List<GoogleAnalyticsQuery.Product?> {
    val products = mutableListOf<GoogleAnalyticsQuery.Product>()

    // Null items give an empty list; otherwise one product per item, all sharing the order's event
    // name, id and category.
    order.items?.let {
        for (item in it) {
            // Null fees count as zero: facility 4.5 with convenience null gives fees 4.5.
            val product = GoogleAnalyticsQuery.Product.builder()
                .setProductName(order.eventName)
                .setProductID(order.eventID)
                .setQuantity(item.quantity)
                .setTicketType(item.ticketTypeName)
                .setUnitPrice(item.basePrice)
                .setMajorCategory(order.majorCategoryName)
                .setFees((item.facilityFee ?: 0.0) + (item.convenienceFee ?: 0.0))
                .build()
            products.add(product)

        }
    }

    return products
}

internal fun buildProductList(transaction: Transaction, ualProducts: List<Product>): List<GoogleAnalyticsQuery.Product?>? {
    val products = mutableListOf<GoogleAnalyticsQuery.Product>()
    transaction.let {
        for (product in ualProducts) {
            // Every entry takes its ticket type from the first product's attributes and the
            // transaction-wide tax plus shipping as fees, e.g. tax 10 and shipping 5 give fees 15
            // on each product.
            val productAnalytics = GoogleAnalyticsQuery.Product.builder()
                .setProductName(product.name)
                .setProductID(product.id)
                .setQuantity(product.quantity)
                .setTicketType(ualProducts[0].attributes["productInfo.productDescription"] as String?)
                .setFees(it.tax + it.shipping)
                .setUnitPrice(product.price)
                .setMajorCategory(product.category)
                .build()
            products.add(productAnalytics)

        }
    }

    return products
}

internal fun buildCustomDimensionMap(event: DiscoveryEventDetailsData, order: OrderData, transactionID: String): Map<Int, String?> {
    // Only the event date and country code come from the event; every other dimension comes from
    // the order.
    val eventDate = event.dates()?.eventStartData()?.dateTime()
    val venue = event.venueDataList()?.get(0)
    val eventDateFormat = eventDate?.substring(0, eventDate.indexOf('T'))
    val eventIdGTM = order.eventID
    val venueName = order.venueName
    val artistName = order.artistName
    val artistId = order.artistID
    val countryCode = venue?.countryCode()?: ""
    val majorCategory = order.majorCategoryName
    val minorCategory = order.minorCategoryName

    //custom Dim
    val orderDateTimeFormat= order.orderDateTime?.substring(0 , order.orderDateTime.indexOf('T'))
    val venueId = order.venueID
    // A null items list gives null, but an empty non-null list throws on get(0).
    val type = order.items?.get(0)?.ticketTypeName
    // Gives "Resale" only for true; false and null both give "Primary".
    val isResale = order.isResale?.let {isResale->
        when(isResale){ true-> "Resale"
            else-> return@let "Primary"
        }
    }?: "Primary"

    return  mapOf(
        1 to eventIdGTM,
        2 to venueName,
        4 to eventDateFormat,
        6 to artistName,
        7 to artistId,
        12 to countryCode,
        13 to majorCategory,
        14 to minorCategory,
        15 to isResale,
        17 to orderDateTimeFormat,
        19 to venueId,
        22 to type,
        23 to order.eventName,
        42 to transactionID
    )
}

private fun getVenueListForAnalytics(event: DiscoveryEventDetailsData): List<Venue>? {
    // Returns null when the event has no venue list, otherwise one Venue per entry; any venue
    // without an id throws.
    event.venueDataList()?.let { venueDataList ->
        return venueDataList.mapTo(ArrayList(), {
            val id = it.id()!!
            val legacyId = it.legacyId()
            val name = it.name()
            Venue(id, legacyId, name)
        })
    }
    return null
}

private fun getAttractionListForAnalytics(event: DiscoveryEventDetailsData): List<Attraction>? {
    // Same shape as the venue list: null without attraction data, and an attraction lacking an id
    // throws.
    event.attractionDataList()?.let { attractionDataList ->
        return attractionDataList.mapTo(ArrayList(), {
            val id = it.id()!!
            val legacyId = it.legacyId()
            val name = it.name()
            Attraction(id, legacyId, name)
        })
    }
    return null
}

internal fun logDataInGA(queryData: Map<String, String>){
    // When the network check fails the map is dropped without sending, queuing or logging.
    if(Voltron.isNetworkAvailible()){
        GoogleAnalytics.getInstance().trackData(queryData)
            .execute(object : NetworkCallback<Any> {
                override fun onSuccess(result: Any) {
                    Log.d("GA_CALLBACK", "Success callback from GA")
                }

                override fun onFail(error: NetworkFailure?) {
                    Log.d("GA_CALLBACK", "failure callback from GA")
                    // A failure logs the error's message after the fixed failure line; success
                    // only logs a fixed line and the result is not read.
                    Log.d("GA_CALLBACK", error?.message)
                }
            })
    }

}
