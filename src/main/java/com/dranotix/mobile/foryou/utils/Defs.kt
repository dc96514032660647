/*
 * Groups integer codes 0 to 3 for context-callout kinds under an annotation kept at runtime.
 */
package com.dranotix.mobile.foryou.utils

class Defs {
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ContextCallout {
        companion object {
            const val LIKE_THIS_ARTIST = 0
            const val YOUR_FAVORITES = 1
            const val YOUR_GENRE = 2
            const val BASED_ON = 3
        }
    }
}
