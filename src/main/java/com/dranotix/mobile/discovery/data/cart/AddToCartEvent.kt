/*
 * Wraps the cart that Gson reads from the "cart" key, which may be null.
 */
package com.dranotix.mobile.discovery.data.cart

import com.google.gson.annotations.SerializedName

data class AddToCartEvent(
  @SerializedName("cart") val cart: WebCart?
)
