package com.dranotix.mobile.fansell.data.datamodel

/**
 * One row of the Sell hub's listing summary: its title, icon and how many tickets it holds.
 */
data class ListingRowModel(val rowName: String, val imageResId: Int, var ticketCount: Int)
