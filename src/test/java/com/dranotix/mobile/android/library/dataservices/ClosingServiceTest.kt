/*
 * Builds ClosingService in Robolectric through create and one start command, then removes its
 * task. The test checks that the sign-in pop-up timestamp stored in AppPreference falls between
 * the times read before and after that call, and that the service stopped itself.
 */
package com.dranotix.mobile.android.library.dataservices

import android.content.Intent
import com.dranotix.android.shared.preferences.AppPreference
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Swiping the app's task away stamps the time the discovery sign-in pop-up's suppression reads, and the service stops. */
@RunWith(RobolectricTestRunner::class)
class ClosingServiceTest {

    @Test
    fun taskRemovedStoresTheClosingTimeAndStops() {
        val app = RuntimeEnvironment.getApplication()
        // This is read before the service is built, so any stamp written during the test must be
        // at least this value.
        val before = System.currentTimeMillis()
        val service = Robolectric.buildService(ClosingService::class.java).create().startCommand(0, 1).get()

        service.onTaskRemoved(Intent())

        val stamp = AppPreference.getSignInPopUpLastKnownTimeStamp(app)
        assertTrue(stamp in before..System.currentTimeMillis())
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
