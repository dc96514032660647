/*
 * Wraps the one required listener; build throws IllegalArgumentException when eventsListener was
 * not called before it.
 */
package com.dranotix.presencesdk

/**
 * What [PresenceSDK.getEvents] reports to.
 */
class EventsConfiguration private constructor(val eventsListener: EventsListener) {
    class Builder {
        private var eventsListener: EventsListener? = null

        fun eventsListener(listener: EventsListener) = apply { eventsListener = listener }

        fun build() = EventsConfiguration(requireNotNull(eventsListener) { "An events listener is required" })
    }
}
