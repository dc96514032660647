package com.dranotix.mobile.fansell.data.datamodel

/**
 * A TMX API link; href is the full URL (the next-page link carries the paging key).
 */
data class Link(val href: String)
