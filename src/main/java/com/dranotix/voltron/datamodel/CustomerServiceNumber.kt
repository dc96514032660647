package com.dranotix.voltron.datamodel

/**
 * Immutable pairing of a region name with its customer service phone number.
 */
data class CustomerServiceNumber(val regionName:String, val phoneNumber:String)
