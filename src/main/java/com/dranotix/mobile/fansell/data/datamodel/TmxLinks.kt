package com.dranotix.mobile.fansell.data.datamodel

/**
 * The last page of events carries no next link.
 */
data class TmxLinks(val self: Link, val next: Link?, val render: Link)
