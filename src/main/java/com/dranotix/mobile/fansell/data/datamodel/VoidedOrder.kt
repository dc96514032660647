/*
 * Voided order entry; its property names must match the JSON keys exactly.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class VoidedOrder(
  val order_id: String,
  val display_order_id: String,
  val order_status: String,
  val param_ref: String
)
