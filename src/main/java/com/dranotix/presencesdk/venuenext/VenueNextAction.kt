package com.dranotix.presencesdk.venuenext

/**
 * Actions triggered within VenueNextModule (order, wallet etc...)
 */
enum class VenueNextAction { ORDER, WALLET }
