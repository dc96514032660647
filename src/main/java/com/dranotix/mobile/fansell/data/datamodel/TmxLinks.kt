package com.dranotix.mobile.fansell.data.datamodel

/**
 * All three links are non-null, so each must always be supplied.
 */
data class TmxLinks(val self: Link, val next: Link, val render: Link)
