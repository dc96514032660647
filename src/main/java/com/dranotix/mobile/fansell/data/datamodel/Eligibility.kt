/*
 * Pairs a type string with whether that type is eligible.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class Eligibility(
    val eligible : Boolean,
    val type: String
)
