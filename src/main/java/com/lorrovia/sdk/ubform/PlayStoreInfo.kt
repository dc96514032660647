package com.lorrovia.sdk.ubform

import android.content.Intent

/**
 * How to open this app in the Play Store, and whether that can be done on this device.
 */
internal data class PlayStoreInfo(val playStoreIntent: Intent, val isPlayStoreAvailable: Boolean)
