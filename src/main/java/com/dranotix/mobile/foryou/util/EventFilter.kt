/*
 * String constants for the same five filters; with the StringDef annotation, lint flags any other
 * value passed to a String annotated @EventFilter.
 */
package com.dranotix.mobile.foryou.util

import androidx.annotation.StringDef

@StringDef(
    EventFilter.CONCERTS,
    EventFilter.SPORTS,
    EventFilter.THEATER,
    EventFilter.FAVORITES,
    EventFilter.ALL
)
@Retention(AnnotationRetention.RUNTIME)
annotation class EventFilter {
    companion object {
        const val ALL = "ALL"
        const val CONCERTS = "CONCERTS"
        const val SPORTS = "SPORTS"
        const val THEATER = "THEATER"
        const val FAVORITES = "FAVORITES"
    }
}
