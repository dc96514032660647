package com.dranotix.mobile.discovery_iccp.analytics

import com.dranotix.mobile.discovery_iccp.data.cart.AddToCartEvent
import com.dranotix.mobile.discovery_iccp.data.cart.Cart
import com.dranotix.mobile.discovery_iccp.data.transaction.Product
import com.dranotix.mobile.discovery_iccp.data.transaction.ProductItem
import com.dranotix.mobile.discovery_iccp.data.transaction.Transaction
import com.dranotix.mobile.discovery_iccp.data.transaction.TransactionEvent

/** utils for the Unified Analytics related features */
class UalUtils {
    companion object {

        /**
         * @return this map for the didViewPage() method in UAL:
         * - flattened based on the logic of UAL
         * - the keys/values have to be Strings
         */
        fun cleanMap(map: Map<String, Any?>): Map<String, String> {
            // Each value is checked before conversion, so a null never reaches toString and
            // becomes "null".
            return map.filterValues { isValidValue(it) } // Remove null and empty values
                .mapValues { stringValue(it.value) } // Convert all values to String
                .mapKeys { "digitalData." + it.key }
        }

        /**
         * @return this map for the @didPerformActionWith() method in UAL:
         * - the keys/values have to be Strings
         */
        fun cleanAction(map: Map<String, Any?>): Map<String, String> {
            // Action keys are neither filtered for empty values nor prefixed with "digitalData.",
            // so a null value arrives as the string "null".
            return map.mapValues { stringValue(it.value) } // Convert all values to String
        }

        /**
         * @return this map for the @didTransaction() method in UAL
         * - flattened based on the logic of UAL
         * - the keys/values have to be Strings
         */
        fun cleanTransaction(map: Map<String, Any?>): Map<String, String> {
            // The transaction ID and every total field are removed because getTransaction already
            // passes them as typed fields of Transaction.
            val keptEntries = map.filter { it.key != "transaction.transactionID" }
                .filter { !it.key.startsWith("transaction.total.") }
                .filter {
                    // Of the item keys only item[0]'s productVariant and productClass survive; all
                    // other item data reaches UAL through cleanProductsList.
                    if(it.key.startsWith("transaction.item")) {
                        // we want to allow those keys to be in the list
                        if(it.key == "transaction.item[0].productInfo.productVariant") {
                            true
                        } else it.key == "transaction.item[0].productInfo.productClass"
                    } else {
                        true
                    }
                }
            return keptEntries
                .filterValues { isValidValue(it) } // Remove null and empty values
                .mapValues { stringValue(it.value) } // Convert all values to String
                .plus("appPlatform" to "CCP")
                .mapKeys { "digitalData." + it.key }
        }

        /**
         * @return this map for the @didAddToCart() method in UAL:
         * - flattened based on the logic of UAL
         * - the keys/values have to be Strings
         */
        fun cleanAddToCart(map: Map<String, Any?>): Map<String, String> {
            // Unlike cleanTransaction no ID key is removed here; only cart totals and item keys
            // are filtered, with the same item[0] exceptions.
            val keptEntries = map
                .filter { !it.key.startsWith("cart.total.") }
                .filter {
                    if(it.key.startsWith("cart.item")) {
                        // we want to allow those keys to be in the list
                        if(it.key == "cart.item[0].productInfo.productVariant") {
                            true
                        } else it.key == "cart.item[0].productInfo.productClass"
                    } else {
                        true
                    }
                }
            return keptEntries
                .filterValues { isValidValue(it) } // Remove null and empty values
                .mapValues { stringValue(it.value) } // Convert all values to String
                .plus("appPlatform" to "CCP")
                .mapKeys { "digitalData." + it.key }

        }

        private fun isValidValue(value: Any?): Boolean {
            // The string "null" and an empty list rendered as "[]" count as empty too, so a
            // flattened JSON null or empty array is dropped rather than sent as text.
            return value != null && value != "" && value != "null" && value.toString() != "[]"
        }

        private fun stringValue(value: Any?): String {
            return value.toString()
        }

        /**
         * @return the Transaction Entity
         * if any of the following 3 elements is invalid - transactionID, total, currency
         * then null is returned
         */
        fun getTransaction(transactionEvent: TransactionEvent?): Transaction? {
            val ccpTransaction = transactionEvent?.transaction
            ccpTransaction?.let {
                // A blank or missing ID or currency yields null, and the caller then sends nothing
                // for the event.
                if (it.transactionID.isNullOrBlank()) {
                    return null
                }
                val ccpTotal = it.total
                if (ccpTotal == null || ccpTotal.currency.isNullOrBlank()) {
                    return null
                }
                return Transaction(
                    it.transactionID,
                    ccpTotal.transactionTotal,
                    ccpTotal.tax,
                    ccpTotal.shipping,
                    ccpTotal.paymentMethod,
                    ccpTotal.currency,
                    ccpTotal.shippingMethod
                )
            }

            return null
        }

        /**
         * @return the List of Product Entities, one for each item that has a productID;
         * the remaining fields of the item's productInfo, found in the flattened
         * transaction/addToCart object, are passed as the product's extra attributes
         */
            fun cleanProductsList(
            products: List<ProductItem?>?,
            flatAttributes: Map<String, Any?>
        ): MutableList<Product> {

            val list = mutableListOf<Product>()

            products?.forEach { item ->

                if (item == null) return@forEach

                // Items without a productID are skipped entirely, so the result can be shorter
                // than the input list, or empty.
                item.productInfo?.productID?.let { productId ->

                    var extraAttributes: Map<String, String> = emptyMap() // set default

                    // The flattened entry is found by value, so if two items share a productID
                    // both take the attributes of the first match.
                    val first =
                        flatAttributes.entries.find { attribute -> attribute.key.endsWith(".productInfo.productID") && attribute.value == productId }

                    first?.let {

                        val productIdKey = first.key

                        // index just past the last dot, so the prefix keeps the trailing dot
                        val idx = productIdKey.lastIndexOf(".") + 1

                        val prefix = productIdKey.substring(0, idx)

                        extraAttributes =
                            flatAttributes
                                .filter { att -> att.key.startsWith(prefix) && att.key != prefix } // e.g. 'transaction.item[0].productInfo.'
                                .filterNot {
                                    val key = it.key
                                    key.endsWith(".productID")
                                            || key.endsWith(".productName")
                                            || key.endsWith(".productVariant")
                                }
                                .mapKeys { candidate ->
                                    "productInfo." + candidate.key.substringAfterLast(".") // bring the format required by UAL
                                }
                                .filterValues { value -> isValidValue(value) }
                                .mapValues { stringValue(it.value) }
                    }

                    val product = Product(
                        item.productInfo?.productName,
                        item.productInfo?.productID,
                        item.productInfo?.productVariant,
                        item.category?.primaryCategory,
                        item.price?.basePrice ?: 0,
                        item.quantity,
                        extraAttributes
                    )
                    list.add(product)
                }
            }

            return list
        }

        fun getCart(cartEvent: AddToCartEvent?): Cart? {
            val ccpCart = cartEvent?.cart
            // A cart needs only a non-blank currency; unlike getTransaction, no ID is required.
            if (ccpCart?.total != null &&
                !ccpCart.total.currency.isNullOrBlank()) {
                return Cart(
                    ccpCart.total.cartTotal,
                    ccpCart.total.tax,
                    ccpCart.total.shipping,
                    ccpCart.total.paymentMethod,
                    ccpCart.total.currency,
                    ccpCart.total.shippingMethod
                )
            }
            return null
        }
    }
}
