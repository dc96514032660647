/*
 * Assembles the body of a disclosure request: session and event identifiers, the new-party and
 * new-session flags, a client timestamp string and a DisclosureData payload, all with Gson field
 * names for JSON. The private constructor leaves the Builder as the only way to create it. Its
 * build call requires both identifiers, the timestamp and the payload, and throws
 * IllegalStateException on any null. Both flags default to false, and eventType may remain null.
 */
package com.dranotix.voltron.param

import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.util.ISO8601Utils
import java.util.Date
import java.util.TimeZone

/**
 * A wrapper for the Body of the Disclosures request
 *
 */

class DisclosureBody private constructor(

    @field:SerializedName("session_id")
    val sessionId: String,

    @field:SerializedName("event_id")
    val eventId: String,

    @field:SerializedName("is_new_party")
    val isNewParty: Boolean,

    @field:SerializedName("is_new_session")
    val isNewSession: Boolean,

    @field:SerializedName("client_timestamp_iso")
    val clientTimestampIso: String,

    @field:SerializedName("parameters")
    val parameters: DisclosureData,

    @field:SerializedName("event_type")
    val eventType: String? = null
) {

    data class Builder(
        var sessionId: String? = null,
        var eventId: String? = null,
        var isNewParty: Boolean = false,
        var isNewSession: Boolean = false,
        var clientTimestampIso: String? = null,
        var eventType: String? = null,
        var parameters: DisclosureData? = null
    ) {

        fun sessionId(sessionId: String) =
            apply { this.sessionId = sessionId }

        fun eventId(eventId: String) =
            apply { this.eventId = eventId }

        fun isNewParty(newParty: Boolean) =
            apply { isNewParty = newParty }

        fun isNewSession(newSession: Boolean) =
            apply { isNewSession = newSession }

        fun clientTimestampIso(clientTimestampIso: String) =
            apply { this.clientTimestampIso = clientTimestampIso }

        /**
         * Formats epoch milliseconds as ISO 8601 with milliseconds, in the device's default time
         * zone. For example, 0 in a UTC zone gives 1970-01-01T00:00:00.000Z, and in other zones an
         * offset such as +02:00 replaces the Z. This method and clientTimestampIso write the same
         * field, so the later call wins.
         */
        fun clientTimestamp(timestamp: Long) =
            apply {
                clientTimestampIso = ISO8601Utils.format(
                    Date(timestamp),
                    true,
                    TimeZone.getDefault()
                )
            }

        fun eventType(eventType: String) =
            apply { this.eventType = eventType }

        fun parameters(data: DisclosureData) =
            apply { parameters = data }

        fun build() = DisclosureBody(
            sessionId = checkNotNull(sessionId),
            eventId = checkNotNull(eventId),
            isNewParty = isNewParty,
            isNewSession = isNewSession,
            clientTimestampIso = checkNotNull(clientTimestampIso),
            eventType = eventType,
            parameters = checkNotNull(parameters)
        )
    }
}
