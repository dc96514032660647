/*
 * An immutable postal address made of five non-null string fields.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class Address(
        val line_1: String,
        val city: String,
        val postal_code: String,
        val region: String,
        val country: String
)
