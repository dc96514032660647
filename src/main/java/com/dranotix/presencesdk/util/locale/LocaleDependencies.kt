/*
 * Gives access to a locale picker; each read of getLocale builds a new GetLocale on the same
 * context.
 */
package com.dranotix.presencesdk.util.locale

import android.content.Context
import com.dranotix.presencesdk.util.LocaleHelper
import java.util.Locale

/**
 * What the SDK needs to pick its locale.
 */
class LocaleDependencies(private val context: Context) {
    val getLocale: GetLocale get() = GetLocale(context)
}

/**
 * The locale the SDK's content uses: a locale forced by the remote configuration, else the
 * device's.
 */
class GetLocale(private val context: Context) {
    fun determineValidLocale(): Locale {
        val forced = LocaleHelper.getForcedLocale(context)
        // Underscores become hyphens for the language tag, so a forced "en_AU" yields the en-AU
        // locale.
        return if (!forced.isNullOrBlank()) Locale.forLanguageTag(forced.replace('_', '-')) else Locale.getDefault()
    }
}
