/*
 * Values are powers of two so options combine with or; for example, 3 means METHOD and PROPERTY.
 */
package com.lorrovia.sdk.ubform.telemetry

/**
 * What telemetry records, as bits of the server's option value; NO_TRACKING (0) turns it off.
 */
internal enum class TelemetryOption(val value: Int) {
    NO_TRACKING(0),
    METHOD(1),
    PROPERTY(2),
    NETWORK(4),
    MEMORY(8)
}
