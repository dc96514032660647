/*
 * Names which of the three seat-location fields a state or label is worked out for.
 */
package com.dranotix.presencesdk.event_tickets

internal enum class SecRowSeatTypes{
    SEC,ROW,SEAT
}
