/*
 * Decides whether an SDK may run: it returns true while the OneTrust preference is off, and
 * otherwise requires consent status 1.
 */
package com.dranotix.mobile.android.library.one_trust

import android.content.Context
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.mobile.android.library.App

fun isSdkEnabledByOneTrust(oneTrustCategory: OneTrustCategory, context: Context): Boolean {
    // The flag is read through App.getInstance(), not through the context argument.
    if (AppPreference.isOneTrustEnabled(App.getInstance())) {
        val oTPublishersHeadlessSDK = OTPublishersHeadlessSDK(context)
        // Every status other than 1 yields false.
        return oTPublishersHeadlessSDK.getConsentStatusForSDKId(oneTrustCategory.id) == 1
    }
    return true
}
