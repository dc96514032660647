/*
 * Turns flattened analytics JSON into the string maps, totals and product lists that listeners
 * receive. Every map helper takes a map already flattened into dot-and-bracket keys, turns each
 * value into a string with stringValue, and most of them drop empty values and add a
 * "digitalData." prefix to each key. getTransaction and getCart decide whether an event goes on at
 * all by checking its typed fields. cleanProductsList uses both views: the typed items say which
 * products exist, and the flat map supplies each product's extra attributes.
 */
package com.dranotix.mobile.discovery.analytics

import com.dranotix.mobile.discovery.data.cart.AddToCartEvent
import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.ProductItem
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.mobile.discovery.data.transaction.TransactionEvent

class UalUtils {
    companion object {
        /**
         * Drops empty values, then prefixes each key, so "page.name" becomes
         * "digitalData.page.name".
         */
        fun cleanMap(map: Map<String, Any>): Map<String, String> {

            return map
                .filter { it.value.isValidValue() }
                .mapValues { it.value.stringValue() }
                .mapKeys { "digitalData.${it.key}" }
        }

        /**
         * Keeps every entry, even empty ones, and leaves the keys unprefixed.
         */
        fun cleanAction(map: Map<String, Any>): Map<String, String> {

            return map
                .mapValues { it.value.stringValue() }
        }

        /**
         * Keeps every entry and then adds appPlatform, so it overrides any appPlatform the page
         * sent. The prefix step runs last, so the output key is "digitalData.appPlatform".
         */
        fun cleanTransaction(map: Map<String, Any>): Map<String, String> {

            return map
                .mapValues { it.value.stringValue() }.plus("appPlatform" to "CCP")
                .mapKeys { "digitalData.${it.key}" }
        }

        fun cleanAddToCart(map: Map<String, Any>): Map<String, String> {

            return map
                .filterNot {
                    // Drops all cart.total.* keys because the totals travel in Cart. It also drops
                    // every key that starts with "cart.item" except the two item[0] keys, so
                    // "cart.item[1].price" is removed and "cart.item[0].productInfo.productClass"
                    // is kept.
                    it.key.startsWith("cart.total.")
                            || (it.key.startsWith("cart.item") && it.key != "cart.item[0].productInfo.productVariant" && it.key != "cart.item[0].productInfo.productClass")
                }
                .filter { it.value.isValidValue() }
                .mapValues { it.value.stringValue() }.plus("appPlatform" to "CCP")
                .mapKeys { "digitalData.${it.key}" }
        }

        /**
         * Treats null, "", the literal text "null" and anything whose text is "[]", such as an
         * empty list, as missing.
         */
        private fun Any?.isValidValue(): Boolean =
            this != null && this != "" && this != "null" && this.toString() != "[]"

        private fun Any?.stringValue(): String = this?.toString() ?: ""

        /**
         * Returns null unless the ID is not blank and total is present with a currency that is not
         * blank. That check is what makes total!! below succeed.
         */
        fun getTransaction(transactionEvent: TransactionEvent?): Transaction? {
            return transactionEvent
                ?.transaction
                ?.takeIf {
                    !it.transactionID.isNullOrBlank()
                            && (it.total != null)
                            && !it.total.currency.isNullOrBlank()
                }
                ?.run {
                    Transaction(
                        transactionID.orEmpty(), total!!.transactionTotal, total.tax, total.shipping,
                        total.currency.orEmpty()
                    )
                }
        }

        /**
         * Returns an empty list for a null list and skips items with no productID.
         */
        fun cleanProductsList(
            products: List<ProductItem?>?,
            flatAttributes: Map<String, Any>
        ): List<Product> {
            val cleanProducts = mutableListOf<Product>()
            for (item in products ?: return cleanProducts) {
                item?.productInfo?.productID?.let { productID ->
                    val attributes = flatAttributes.entries.firstOrNull {
                        it.key.endsWith(".productInfo.productID") && it.value == productID
                    }
                        ?.let {
                            // The prefix keeps everything up to and including the last dot. For
                            // example, "transaction.products[1].productInfo.productID" gives
                            // "transaction.products[1].productInfo.".
                            val prefix = it.key.substring(0, it.key.lastIndexOf(".") + 1)

                            flatAttributes
                                .filter { itAttr ->
                                    itAttr.key.startsWith(prefix) && itAttr.key != prefix
                                }
                                .filterNot { itAttr ->
                                    itAttr.key.endsWith(".productID")
                                            || itAttr.key.endsWith(".productName")
                                            || itAttr.key.endsWith(".productVariant")
                                }
                                .mapKeys { mapEntry ->
                                    "productInfo.${
                                        mapEntry.key.substringAfterLast(
                                            "."
                                        )
                                    }"
                                }
                                .filter { itAttr -> itAttr.value.isValidValue() }
                                .mapValues { itAttr -> itAttr.value.stringValue() }
                        } ?: mapOf()

                    cleanProducts.add(
                        Product(
                            item.productInfo.productName,
                            item.productInfo.productID,
                            item.productInfo.productVariant,
                            item.category?.primaryCategory,
                            item.price?.basePrice ?: 0.0,
                            item.quantity,
                            attributes
                        )
                    )
                }
            }

            return cleanProducts
        }

        /**
         * Only the currency is checked here. The cart totals can be null.
         */
        fun getCart(cartEvent: AddToCartEvent?): Cart? {
            return cartEvent
                ?.cart
                ?.total
                ?.takeIf {
                    !it.currency.isNullOrBlank()
                }
                ?.run {
                    Cart(
                        cartTotal, tax, shipping,
                        currency.orEmpty()
                    )
                }
        }
    }


}
