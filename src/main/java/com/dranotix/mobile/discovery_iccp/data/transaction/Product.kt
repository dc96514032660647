/*
 * A flat product record in which category and price are plain values, not nested objects, and the
 * attributes map cannot be null.
 */
package com.dranotix.mobile.discovery_iccp.data.transaction

data class Product(
    val name: String?,
    val id: String?,
    val variant: String?,
    val category: String?,
    val price: Int,
    val quantity: Int,
    val attributes: Map<String, String>
)
