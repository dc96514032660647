/*
 * Holds three boolean switches that FanWalletLaunchProperties serializes alongside its
 * credentials.
 */
package com.dranotix.mobile.android.library.models

data class FanWalletFlags(
    val disableAddMode: Boolean,
    val hideHeader: Boolean,
    val disableStoredCardCvv: Boolean
)
