package com.dranotix.voltron.datamodel

/**
 * Pairs a slider position with the distance in meters it represents.
 */
data class DistanceSliderRange(
        val sliderValue: Double,
        val meters: Double
)
