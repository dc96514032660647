package com.dranotix.mobile.fansell.data.datamodel

/**
 * Part of the TMX events/tickets payload that the Sell hub carries but does not read.
 */
class HostOrder
