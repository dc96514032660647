/*
 * Validates client-supplied event ids against a whole-string pattern before the SDK uses them.
 */
package com.dranotix.purchase.internal.utils

/**
 * Checks on what the client hands to the purchase SDK.
 */
internal object TicketmasterUtils {

    private val EVENT_ID = Regex("[A-Za-z0-9_-]+")

    /**
     * An event id is placed in URL paths, so it must be a non-empty run of letters, digits, '-'
     * and '_'.
     */
    @JvmStatic
    fun isEventIDValid(eventId: String?): Boolean {
        // matches requires the whole string to fit, so "" and "ab/c" both fail. A null id fails
        // before the regex is reached.
        return eventId != null && EVENT_ID.matches(eventId)
    }
}
