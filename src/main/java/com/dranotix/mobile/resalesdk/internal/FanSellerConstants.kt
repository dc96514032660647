/*
 * Holds the string keys for flow parameters; only the domains key is visible outside the module,
 * and the rest stay internal.
 */
package com.dranotix.mobile.resalesdk.internal

object FanSellerConstants {
    internal const val ACTION = "ACTION"
    internal const val ORDER_ID = "FANSELL_ORDER_ID"
    internal const val EVENT_ID = "FANSELL_EVENT_ID"
    internal const val POSTING_ID = "POSTING_ID"
    internal const val PAGE_URL = "FANSELL_PAGE_URL"
    const val DOMAINS = "FANSELL_DOMAINS"
}
