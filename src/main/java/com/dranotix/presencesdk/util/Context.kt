/*
 * JvmName makes Java call these as ContextKt.dpToPx(context, dp); both functions read the
 * context's resources or its locale.
 */
@file:JvmName("ContextKt")

package com.dranotix.presencesdk.util

import android.content.Context
import android.util.TypedValue

/**
 * Density-independent pixels in screen pixels.
 */
fun Context.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

/**
 * Whether the SDK runs in the Australian or New Zealand market (by its locale).
 */
fun Context.isAustraliaOrNewZeland(): Boolean {
    val locale = LocaleHelper.getLocale(this)
    // A case-sensitive substring test: "en_AU" matches, "en_au" does not.
    return locale.contains("AU") || locale.contains("NZ")
}
