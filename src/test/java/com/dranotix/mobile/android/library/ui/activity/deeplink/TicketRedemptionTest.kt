/*
 * Builds TicketRedemptionActivity directly from redeem links and reads what it starts from the
 * shadow application: one link with a token and tmId, and one without the token. In both cases the
 * activity must finish, but only the first hands a VIEW intent to the browser.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A redeem link opens the browser at the redeem page and the link's screen closes. */
@RunWith(RobolectricTestRunner::class)
class TicketRedemptionTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun open(link: String) = Robolectric.buildActivity(TicketRedemptionActivity::class.java,
        Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()

    @Test
    fun redeemLinkOpensTheBrowserWithTokenAndTmId() {
        // The token is percent-encoded, so the check below proves it arrives decoded as a&b=c and
        // is not split into extra parameters.
        val activity = open("eventapp:///redeem/ticket?token=a%26b%3Dc&tmId=42")
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        val page = browser.data!!
        assertEquals("/redeem", page.path)
        assertEquals("a&b=c", page.getQueryParameter("token"))
        assertEquals("42", page.getQueryParameter("tmId"))
        assertTrue(activity.isFinishing)

        // no token: nothing opens, the screen still closes
        assertTrue(open("eventapp:///redeem/ticket?tmId=42").isFinishing)
        // Null here also shows that the first case's intent has already been consumed by
        // nextStartedActivity.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
