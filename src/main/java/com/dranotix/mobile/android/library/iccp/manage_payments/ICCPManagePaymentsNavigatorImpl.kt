/*
 * Carries out navigation requests against an Activity held only weakly, so a closed screen can be
 * garbage collected; every method resolves the reference first and does nothing once it has been
 * cleared.
 */
package com.dranotix.mobile.android.library.iccp.manage_payments

import android.app.Activity

import com.dranotix.mobile.android.library.checkout.util.LoginUtil
import com.dranotix.mobile.android.library.iccp.discovery.ICCPDiscoveryWebViewArtistActivity
import com.dranotix.mobile.android.library.iccp.discovery.ICCPDiscoveryWebViewVenueActivity

import java.lang.ref.WeakReference

class ICCPManagePaymentsNavigatorImpl(
    activity: Activity?
) : ICCPManagePaymentsNavigator {

    /**
     * Weak so that this navigator never keeps the Activity alive after it is destroyed.
     */
    private var activityRef: WeakReference<Activity>? = null

    init {
        activity?.let {
            activityRef = WeakReference(it)
        }
    }

    override fun openSignIn() {
        activityRef!!.get()?.let {
            // The sign-in result comes back to this Activity's onActivityResult under request code
            // 210, so the receiving side must check for that same code.
            it.startActivityForResult(LoginUtil.getSignInIntent(it), 210)
        }
    }

    override fun openVenueDetails(venueId: String?) {
        activityRef!!.get()?.let {
            // venueId may be null and is handed to the launch intent unchanged.
            it.startActivity(
                ICCPDiscoveryWebViewVenueActivity.createLaunchIntent(it, venueId)
            )
        }
    }

    override fun openArtistDetails(artistId: String?) {
        activityRef!!.get()?.let {
            it.startActivity(
                ICCPDiscoveryWebViewArtistActivity.createLaunchIntent(it, artistId)
            )
        }
    }

    override fun goBack() {
        activityRef!!.get()?.onBackPressed()
    }
}
