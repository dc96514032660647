/*
 * Models telemetry entries as typed key-value pairs. Base entries have a fixed key taken from the
 * constants file and a default value. Specific entries take any key and tag it with a
 * TelemetryOption.
 */
package com.lorrovia.sdk.ubform.telemetry

import java.io.Serializable

/** We use this to create a telemetry data structure. **/
internal sealed class TelemetryData<T> {
    /**
     * Each Base subclass fixes both the key and the value type. For example, `Option()` gives key
     * "option" with value 0, and `Id()` gives key "id" with an empty string.
     */
    sealed class Base<T : Serializable>(val key: String, val value: T) : TelemetryData<T>() {
        class Id(value: String = "") : Base<String>(TELEMETRY_BASE_ID, value)
        class Timestamp(value: String = "") : Base<String>(TELEMETRY_BASE_TIMESTAMP, value)
        class Option(value: Int = 0) : Base<Int>(TELEMETRY_BASE_OPTION, value)
        class OriginClass(value: String = "") : Base<String>(TELEMETRY_BASE_ORIGIN_CLASS, value)
    }

    /**
     * The option is set by the subclass rather than the caller, so choosing the class is what
     * decides how the entry is classified.
     */
    sealed class Specific<T : Serializable>(val key: String, val value: T, val option: TelemetryOption) :
        TelemetryData<T>() {
        class Method<T : Serializable>(key: String, value: T) : Specific<T>(key, value, TelemetryOption.METHOD)
        class Property<T : Serializable>(key: String, value: T) : Specific<T>(key, value, TelemetryOption.PROPERTY)
        class Network<T : Serializable>(key: String, value: T) : Specific<T>(key, value, TelemetryOption.NETWORK)
        /**
         * Database entries are tagged with the MEMORY option.
         */
        class Database<T : Serializable>(key: String, value: T) : Specific<T>(key, value, TelemetryOption.MEMORY)
        /**
         * Metadata entries are tagged with the NO_TRACKING option.
         */
        class Metadata<T : Serializable>(key: String, value: T) : Specific<T>(key, value, TelemetryOption.NO_TRACKING)
    }
}
