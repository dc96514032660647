package com.lorrovia.sdk.ubform.screenshot.camera

import android.os.Parcel
import android.os.Parcelable
import androidx.collection.SparseArrayCompat

data class UbAspectRatio(
    /**
     * Returns the value of `x`.
     */
    val x: Int,
    /**
     * Returns the value of `y`.
     */
    val y: Int
) : Comparable<UbAspectRatio>, Parcelable {

    companion object {

        /**
         *
         * Sparse array to hold previously constructed instances.
         *
         *  * key - value of `x`
         *  * value - sparse array to hold value of `y` to instances mapping
         *
         */
        private val cache =
            SparseArrayCompat<SparseArrayCompat<UbAspectRatio>>(16)

        /**
         * Returns the cached instance for the ratio `x`:`y` reduced to lowest terms.
         */
        fun of(x: Int, y: Int): UbAspectRatio {
            // Both parts are divided by their GCD, so 16:12 and 8:6 both reduce to 4:3 and share
            // one cached instance. If both x and y are zero, the GCD is zero and the division
            // throws ArithmeticException.
            val gcd: Int = com.lorrovia.sdk.ubform.screenshot.camera.UbAspectRatio.gcd(x, y)
            val xPrime = x / gcd
            val yPrime = y / gcd
            // The cache is keyed first by reduced x and then by reduced y. A missing inner array
            // means no ratio with this x has been built yet.
            val sparseArray: SparseArrayCompat<UbAspectRatio>? = cache[xPrime]
            if (sparseArray == null) {
                val instance =
                    UbAspectRatio(xPrime, yPrime)
                val newSparseArray = SparseArrayCompat<UbAspectRatio>()
                newSparseArray.put(yPrime, instance)
                cache.put(xPrime, newSparseArray)
                return instance
            } else {
                // The inner array exists but may not yet hold this y, for example 4:5 after only
                // 4:3 was cached.
                var instance: UbAspectRatio? = sparseArray[yPrime]
                if (instance == null) {
                    instance = com.lorrovia.sdk.ubform.screenshot.camera.UbAspectRatio(
                        xPrime,
                        yPrime
                    )
                    sparseArray.put(yPrime, instance)
                }
                return instance
            }
        }

        /**
         * Parses the specified string as an aspect ratio descriptor.
         *
         * @param s the string representation of an aspect ratio
         * @return the parsed [UbAspectRatio] described by `s`
         * @throws IllegalArgumentException if `s` is malformed
         */
        fun parse(s: String): UbAspectRatio {
            // Only the first colon splits the string. With "4:3:1" the y part is "3:1", which
            // fails toInt and is reported as malformed.
            val position = s.indexOf(':')
            if (position == -1) {
                throw IllegalArgumentException("Malformed aspect ratio: $s")
            }
            // A NumberFormatException from either side is rethrown as IllegalArgumentException, so
            // callers only need to handle one exception type.
            return try {
                val x = s.substring(0, position).toInt()
                val y = s.substring(position + 1).toInt()
                of(x, y)
            } catch (e: NumberFormatException) {
                throw IllegalArgumentException("Malformed aspect ratio: $s", e)
            }

        }

        /**
         * Returns the GCD of specified two integers.
         */
        private fun gcd(x: Int, y: Int): Int {
            // This is the Euclidean algorithm, for example gcd(16, 12): (16,12), then (12,4), then
            // (4,0), which gives 4. The result can be negative when an input is negative, and it
            // is 0 only when both inputs are 0.
            var a = x
            var b = y
            while (b != 0) {
                val c = a
                a = b
                b = c % b
            }
            return a
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UbAspectRatio> =
            object : Parcelable.Creator<UbAspectRatio> {
                // Reading goes through of(), so a parcelled ratio comes back as the shared cached
                // instance. The values must be read in the same order writeToParcel writes them, x
                // first and then y.
                override fun createFromParcel(source: Parcel): com.lorrovia.sdk.ubform.screenshot.camera.UbAspectRatio {
                    val x = source.readInt()
                    val y = source.readInt()
                    return of(x, y)
                }

                override fun newArray(size: Int): Array<com.lorrovia.sdk.ubform.screenshot.camera.UbAspectRatio?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Returns `true` if `size` has the same aspect ratio as this instance.
     *
     * @param size Only its dimension is considered.
     * @return Whether `size` has the same aspect ratio as this instance.
     */
    fun matches(size: UbSize): Boolean {
        // The size is reduced the same way as the ratio, so 1920x1440 reduces to 4:3 and matches
        // of(4, 3).
        val gcd: Int =
            com.lorrovia.sdk.ubform.screenshot.camera.UbAspectRatio.gcd(
                size.width,
                size.height
            )
        val x = size.width / gcd
        val y = size.height / gcd
        return this.x == x && this.y == y
    }

    /**
     * Returns the inverse of this instance.
     *
     * @return The inverse of this instance.
     */
    fun inverse() = of(y, x)

    /**
     * Returns this instance in float value. The returned value is always the result of
     * `(float) x / y`.
     *
     * @return This instance in float value.
     */
    fun toFloat() = x.toFloat() / y

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is com.lorrovia.sdk.ubform.screenshot.camera.UbAspectRatio) {
            return x == other.x && y == other.y
        }
        return false
    }

    /**
     * This stays consistent with equals because both use only x and y. For example, 4:3 hashes to
     * 4*31+3 = 127.
     */
    override fun hashCode() = x * 31 + y

    /**
     * Two [UbAspectRatio]s are equal if and only if both the widths and heights are equal.
     *
     * A [UbAspectRatio] is always larger than another one if only if its float value (by
     * calling [toFloat]) is larger.
     */
    override fun compareTo(other: com.lorrovia.sdk.ubform.screenshot.camera.UbAspectRatio): Int {
        // The equality check comes first so that equal ratios give 0 without a float subtraction.
        // Unequal ratios are ordered by x/y, so 4:3 (about 1.33) sorts before 16:9 (about 1.78).
        if (equals(other)) {
            return 0
        }
        return Math.signum(toFloat() - other.toFloat()).toInt()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(x)
        dest.writeInt(y)
    }
}
