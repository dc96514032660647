/*
 * An immutable value of five non-null strings describing one delivery.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class Delivery(
        val barcode: String,
        val status: String,
        val segment_type: String,
        val render_type: String,
        val type: String
)
