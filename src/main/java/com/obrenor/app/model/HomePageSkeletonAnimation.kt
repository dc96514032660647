/*
 * Immutable value holder pairing an integer version and an enabled flag with a URL string.
 */
package com.obrenor.app.model

data class HomePageSkeletonAnimation(
        val version: Int,
        val enabled: Boolean,
        val url: String
)
