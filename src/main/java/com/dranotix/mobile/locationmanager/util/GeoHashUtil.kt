package com.dranotix.mobile.locationmanager.util

@Suppress("MemberVisibilityCanBePrivate", "unused")
object GeoHashUtil {

    /**
     * Encodes a latitude, longitude into geohash.
     */
    fun encode(latitude: Double, longitude: Double, precision: Int): String {
        val base32 = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'm',
            'n', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x',
            'y', 'z'
        )
        // Each axis gets (precision * 5 + 1) / 2 bits, so precision 4 gives 10 latitude and 10
        // longitude bits, 20 in total, which makes 4 characters. With an odd precision such as 5,
        // each axis gets 13 bits and the last latitude bit is dropped, leaving 25 bits.
        val latitudeBits = getBits(latitude, -90.0, 90.0, precision)
        val longitudeBits = getBits(longitude, -180.0, 180.0, precision)
        // Interleave longitude and latitude bits, longitude first
        return longitudeBits.mapIndexed { index, bit -> listOf(bit, latitudeBits[index]) }
            .flatten()
            .take(precision * 5)
            .batch(5)
            .map { it.toBooleanArray().toInt() }
            .map { base32[it] }
            .let { String(it.toCharArray()) }
    }

    /**
     * Bisects the interval [min, max] (precision * 5 + 1) / 2 times.
     * Each bit is true when the value lies in the upper half of the current interval.
     */
    private fun getBits(
        value: Double,
        min: Double,
        max: Double,
        precision: Int
    ): BooleanArray {
        var lower = min
        var upper = max

        // Integer division: precision 4 gives 10 bits and precision 5 gives 13.
        val bits = (precision * 5 + 1) / 2

        return (0 until bits).map {
            // A value equal to mid counts as the upper half. A value outside [min, max] gives all
            // true or all false bits.
            val mid = (upper + lower) / 2
            (value >= mid).also { bounds -> if (bounds) lower = mid else upper = mid }
        }.toBooleanArray()
    }

    /**
     * Reads the bits most significant first, so [true, false, true, true, false] gives 22.
     */
    private fun BooleanArray.toInt(): Int {
        var result = 0
        for (element in this) {
            result = result shl 1
            val i = if (element) 1 else 0
            result = result or i
        }
        return result
    }

    private fun <T> List<T>.batch(chunkSize: Int): List<List<T>> {
        // Splits the list into chunks of chunkSize in order. The last chunk may be shorter when
        // the size is not a multiple.
        return withIndex().groupBy { it.index / chunkSize }.map { it.value.map { v -> v.value } }
    }

}
