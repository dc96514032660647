package com.dranotix.presencesdk.event_tickets

/**
 * The ticket holder shown on the barcode screen.
 */
data class TMXCustomerData(
    val customerReferenceNumber: String?,
    val customerDisplayName: CustomerDisplayName?
) {
    data class CustomerDisplayName(val title: String?, val firstName: String?, val lastName: String?) {
        /**
         * Title, first and last name, the ones present, separated by spaces.
         */
        val displayName: String
            get() = listOfNotNull(title, firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
    }
}
