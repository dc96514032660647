package com.dranotix.voltron.datamodel

/**
 * Holds a copy string together with its integer versionsUpTo value.
 */
data class OrderHistoryMessage(val versionsUpTo: Int, val copy: String)
