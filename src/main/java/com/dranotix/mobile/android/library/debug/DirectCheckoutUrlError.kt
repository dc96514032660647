/*
 * Results of the direct checkout URL checks, plus a first-use warning.
 */
package com.dranotix.mobile.android.library.debug

import androidx.annotation.VisibleForTesting

@VisibleForTesting
enum class DirectCheckoutUrlError {

    EMPTY, NOT_URL, NOT_EVENT, WARNING

}
