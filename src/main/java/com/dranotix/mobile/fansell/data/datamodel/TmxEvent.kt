/*
 * Holds one event with its date, image, venue and host orders as immutable values.
 */
package com.dranotix.mobile.fansell.data.datamodel

/**
 * Only name, event_date, event_image, venue and host_order_ids may be null; generated equals and
 * hashCode compare the two arrays by reference, not contents.
 */
data class TmxEvent(val event_id: String, val host_event_id: String, val unique_id: String, val name: String?,
                val order_status: String,val event_status: String,val ticket_count: String,val event_type_name: String,
                    val event_date: TmxEventDate?, val event_image: TmxEventImage?,val event_url: String, val event_color: String,
                    val venue: TmxVenue?,val host_order_ids : Array<String>?,val host_orders : Array<HostOrder>,
                    val host_event : Boolean,val past_event: Boolean, val is_large: Boolean, val series_master : Boolean ,val series_child: Boolean,
                    val orders_api:Boolean,val ret_enabled: Boolean, val f2f_exchange_enabled: Boolean, val third_party_resale: Boolean) {



}
