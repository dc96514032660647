/*
 * Converts dp and sp sizes to pixels using the display metrics from the given Context's resources.
 * The helpers sit on the companion object, so callers need no instance.
 */
package com.dranotix.mobile.android.library.util

import android.content.Context
import android.util.TypedValue

class DisplayUtils {

    companion object {
        /**
         * Converts a dp value to pixels for the current screen; for example, 16 at density 2.0
         * gives 32.0.
         */
        fun convertDipToPixels(value: Float, context: Context): Float {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                context.resources.displayMetrics
            )
        }

        /**
         * Uses the SP unit, so the user's font-size setting scales the result as well as screen
         * density, and it can differ from convertDipToPixels for the same value.
         */
        fun convertToSP(value: Float, context: Context): Float {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                value,
                context.resources.displayMetrics
            )
        }

        /**
         * Returns a whole pixel count rounded to nearest; for example, 3 dp at density 1.5 gives
         * 4.5, which Math.round turns into 5.
         */
        fun dpToPx(dp: Int, context: Context): Int {
            return Math.round(dp * context.resources.displayMetrics.density)
        }
    }
}
