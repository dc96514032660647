/*
 * Lists the features that can be unlocked: live chat and debug info.
 */
package com.dranotix.mobile.android.library.util

enum class UnlockeableFeature {
    LIVE_CHAT, DEBUG_INFO
}
