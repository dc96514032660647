/*
 * Handles navigation requests from the resale SDK and the seller screens: each method builds an
 * intent and starts it from the given Activity. The intents go to the event page, the sell
 * deeplink, the active listings screen, a Custom Tab or the system browser. The object keeps no
 * state, so its methods can be called in any order. The two page-tracking hooks return null, and
 * the coming-soon dialog pairs its two buttons with tracking calls.
 */
package com.dranotix.mobile.fansell.ui.navigation

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import com.dranotix.android.shared.views.AlertDialogBox
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.tracking.FanSellerTrackingDelegate
import com.dranotix.mobile.fansell.ui.activity.ActiveListingActivity
import com.dranotix.mobile.resalesdk.ResaleSdkNavigationListener
import com.dranotix.presencesdk.PresenceSDK

object FanSellerNavigationUtil : ResaleSdkNavigationListener {
    /**
     * Targets the activity by explicit component, so startActivity throws
     * ActivityNotFoundException if that class is absent from this package.
     */
    override fun jumpToEvent(context: Activity, eventId: String) {
        val intent = Intent().apply {
            val params = Bundle().apply {
                putString("EVENT_TAP_ID", eventId)
            }
            // The app's own event page, in the running app's package.
            component = ComponentName(
                context.packageName,
                "com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity"
            )
            putExtras(params)
        }
        context.startActivity(intent)
    }

    fun jumpToSell(context: Activity, eventId: String) {
        val intent = Intent().apply {
            putExtras(Bundle().apply {
                putString("EVENT_TAP_ID", eventId)
                // Passes the enum constant's name, so the receiver gets the string form of
                // PresenceSDK.ActionType.sell.
                putString("JUMP_ACTION_TYPE", PresenceSDK.ActionType.sell.name)
            })
            component = ComponentName(
                context.packageName,
                "com.dranotix.mobile.android.library.ui.activity.deeplink.PresenceOrdersDeeplinkActivity"
            )
        }
        context.startActivity(intent)
    }

    override fun jumpToActiveListingPage(context: Activity) {
        val intent = Intent().apply {
            setClass(context, ActiveListingActivity::class.java)
            putExtra(
                "FAN_SELLER_ACTIVITY_STATE",
                "FAN_SELLER_ACTIVITY_TICKETS_SELLING"
            )
        }
        context.startActivity(intent)
    }

    override fun openInChromeCustomTab(context: Activity, url: String) {
        val uri: Uri = Uri.parse(url)
        // Builds a Custom Tab with default options and opens the parsed URL in it.
        CustomTabsIntent.Builder().build().apply {
            launchUrl(context, uri)
        }
    }

    /**
     * Finishes the passed activity, which returns the user to whatever is below it in the back
     * stack.
     */
    override fun done(context: Activity) {
        context.finish()
    }

    override fun onPageViewed(): Void? = null

    override fun onPageAction(): Void? = null

    fun openBrowser(context: Activity, url: String) {
        // The app that opens the URL is chosen by the system when it resolves ACTION_VIEW.
        val browserIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        context.startActivity(browserIntent)
    }

    fun showComingSoonDialog(context: Activity){

        // The first listener dismisses the dialog, opens the sell URL from resources and records
        // the click; the second only dismisses and records the dismissal.
        AlertDialogBox.fanSellerComingSoonDialog(context,
            { dialogInterface, _ ->
                dialogInterface.dismiss()
                openBrowser(context ,context.getString(R.string.fan_seller_sell_url))
                FanSellerTrackingDelegate.trackClickOpenWebSite()
        }, { dialogInterface, _ ->
                dialogInterface.dismiss()
            FanSellerTrackingDelegate.trackClickDismiss()
        }).show()

    }
}
