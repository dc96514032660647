/*
 * Hooks the host app implements to handle navigation requests plus page view and page action
 * events.
 */
package com.dranotix.mobile.resalesdk

import android.app.Activity

interface ResaleSdkNavigationListener {

    fun openInChromeCustomTab(context: Activity, url: String)

    fun jumpToEvent(context: Activity, eventId: String)

    fun jumpToActiveListingPage(context: Activity)

    fun done(context: Activity)

    fun onPageViewed(): Void?

    fun onPageAction(): Void?

}
