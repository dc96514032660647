package com.dranotix.mobile.foryou.ui

/**
 * Enumerates the origin screens for the overflow menu tracking
 * @see OverflowPageFragment
 */
enum class OverflowMenuOriginScreen(val label: String) {
    /**
     * The label is embedded in analytics action names, so renaming it changes the tracked event
     * strings.
     */
    FOR_YOU_SCREEN("For You"),
    ALL_EVENTS_SCREEN("All Events")
}
