package com.dranotix.presencesdk.event_tickets

/**
 * The four outcome kinds carried by JumpToOrderOrEventResult.
 */
enum class JumpToOrderOrEventResultType {
    SUCCESS,
    EMPTY_ID,
    NOT_FOUND,
    NETWORK_ERROR
}
