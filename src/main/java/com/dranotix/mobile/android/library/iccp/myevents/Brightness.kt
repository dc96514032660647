/*
 * Models a screen brightness as a mode (automatic, manual or unknown) plus an intensity on a 0–255
 * scale. The primary constructor normalises both, so every instance holds only those values. The
 * secondary constructors funnel into it, turning a 0.0–1.0 fraction into an intensity through
 * toIntensity. The companion supplies the conversion helpers and the shared UNKNOWN_BRIGHTNESS and
 * MAX_BRIGHTNESS instances.
 */
package com.dranotix.mobile.android.library.iccp.myevents

import kotlin.math.max
import kotlin.math.min

class Brightness {

    val mode: Int
    val intensity: Int
    val isAuto: Boolean
        get() = AUTOMATIC == mode

    val isManual: Boolean
        get() = MANUAL == mode

    val isMax: Boolean
        get() = MAX_INTENSITY == intensity

    val isUnknown: Boolean
        get() = UNKNOWN.let { mode == it || intensity == it }

    val isKnown: Boolean
        get() = !isUnknown

    fun percentage(): Float =
            toPercentage(intensity)

    /**
     * Brightness(128) means manual intensity 128, whereas Brightness(0.5f) is read as a fraction
     * and yields intensity 127.
     */
    constructor(intensity: Int) : this(MANUAL, intensity)

    constructor(percentage: Float) : this(MANUAL, percentage)

    constructor(mode: Int, percentage: Float) : this(mode, toIntensity(percentage))

    /**
     * Any mode other than 1 or 0 becomes UNKNOWN; an intensity of -1 stays UNKNOWN and any other
     * value is clamped, e.g. 300 becomes 255 and -5 becomes 0.
     */
    constructor(mode: Int, intensity: Int) {
        this.mode = when (mode) {
            AUTOMATIC -> AUTOMATIC
            MANUAL -> MANUAL
            else -> UNKNOWN
        }
        this.intensity = when (intensity) {
            UNKNOWN -> UNKNOWN
            else -> max(MIN_INTENSITY, min(MAX_INTENSITY, intensity))
        }
    }

    /**
     * Defaults to manual at full intensity, which is the value behind MAX_BRIGHTNESS.
     */
    constructor() : this(MAX_INTENSITY)

    override fun equals(other: Any?) =
            when {
                this === other -> true
                other !is Brightness -> false
                mode != other.mode -> false
                intensity != other.intensity -> false
                else -> true
            }

    /**
     * Uses the same two fields that equals compares, so equal instances share a hash.
     */
    override fun hashCode() =
            31 * mode + intensity

    override fun toString(): String {
        val mode =
            when (mode) {
                AUTOMATIC -> "AUTO"
                MANUAL -> "MANUAL"
                else -> "UNKNOWN"
            }
        val intensity =
            if (intensity == UNKNOWN) "UNKNOWN" else "$intensity(${toPercentageString(intensity)})"

	return "{\"mode\":\"$mode\", \"intensity\":\"$intensity\"}"
	}

    companion object {
        private const val AUTOMATIC = 1
        private const val MANUAL = 0

        const val UNKNOWN = -1

        const val MIN_INTENSITY = 0
        const val MAX_INTENSITY = 255

        const val MIN_PERCENTAGE = 0.0f
        const val MAX_PERCENTAGE = 1.0f

        val UNKNOWN_BRIGHTNESS = Brightness(UNKNOWN, UNKNOWN)
        val MAX_BRIGHTNESS = Brightness()

        /**
         * Clamps the fraction to 0.0–1.0, scales it and then truncates, e.g. 0.5f gives 127.5 and
         * then 127.
         */
        fun toIntensity(percentage: Float) =
                (MAX_INTENSITY * min(MAX_PERCENTAGE, max(MIN_PERCENTAGE, percentage))).toInt()

        /**
         * Returns a value from 0 to 100 rather than a fraction, e.g. 127 gives about 49.8, which
         * toPercentageString prints as "50%".
         */
        fun toPercentage(intensity: Int) =
                (intensity.toFloat() / MAX_INTENSITY.toFloat()) * 100.0f

        fun toPercentageString(intensity: Int) =
                "${"%.0f".format(toPercentage(intensity))}%"
    }
}
