package com.dranotix.presencesdk.event_tickets

/**
 * Pairs an outcome kind with a string payload.
 */
data class JumpToOrderOrEventResult(val resultType: JumpToOrderOrEventResultType, val result: String)
