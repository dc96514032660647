/*
 * Groups eligibility entries with a ticket-scanner flag, and equals compares the Array by
 * reference.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class Eligibilities(
        val eligibilities: Array<Eligibility>,
        val ticketScannerEnabled: Boolean
)
