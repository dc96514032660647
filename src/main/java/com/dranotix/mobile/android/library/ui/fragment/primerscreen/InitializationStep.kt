package com.dranotix.mobile.android.library.ui.fragment.primerscreen

/**
 * Steps of the app initialization, posted together with an optional payload
 * through InitializerListerImpl's live data.
 */
enum class InitializationStep {
    ON_INITIALIZATION_COMPLETE,
    ON_LOCATION_UNKNOWN,
    ON_APP_UPDATE_REQUIRED,
    ON_APP_UPDATE_OPTIONAL,
    ON_MARKET_CHANGED,
    ON_DATE_TIME_DISCREPANCY,
    ON_PLAY_SERVICES_REQUIRED,
    ON_DOES_NOT_SUPPORT_PLAY_SERVICES,
    ON_NEEDS_LOCATION_PERMISSION,
    ON_INITIALIZATION_FAILED,
    ON_NEW_ONBOARDING_REQUIRED,
    ON_NEW_INTL_ONBOARDING_REQUIRED,
    /**
     * Never posted by InitializerListerImpl; deep-link state is read through checkHasDeepLink
     * instead of going through the live data.
     */
    ON_CHECK_HAS_DEEPLINK
}
