package com.dranotix.mobile.android.library.ui.activity.deeplink

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.mobile.fansell.FanSellerHubTest
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.ui.activity.FanSellerEmptyActivity
import com.dranotix.mobile.fansell.ui.activity.FanSellerLandingActivity
import com.dranotix.mobile.fansell.ui.activity.FanSellerLoadingActivity
import com.dranotix.presencesdk.TmxGlobalConstants
import com.obrenor.app.Utils
import com.obrenor.app.model.Member
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The /sell link through the hub's loading screen to its empty or landing page. */
@RunWith(RobolectricTestRunner::class)
class SellHubTest {

    private val app = RuntimeEnvironment.getApplication()
    // the SDK's base address as the app's set-up left it, given back after the test
    private val savedBaseUrl = TmxGlobalConstants.TMX_BASE_URL

    @After
    fun tearDown() {
        TmxGlobalConstants.TMX_BASE_URL = savedBaseUrl
    }

    private fun next(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun sellLinkOpensTheHubWhichRoutesSignedOutToEmptyAndSignedInToLanding() {
        val link = Robolectric.buildActivity(FanSellerDeeplinkActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("eventapp:///sell"))).setup().get()
        assertTrue(link.isFinishing)
        val loadingIntent = next()
        assertEquals(FanSellerLoadingActivity::class.java.name, loadingIntent.component!!.className)

        // signed out: the empty page, no request
        val signedOut = Robolectric.buildActivity(FanSellerLoadingActivity::class.java, loadingIntent).setup().get()
        assertEquals(FanSellerEmptyActivity::class.java.name, next().component!!.className)
        assertTrue(signedOut.isFinishing)

        // signed in, the TMX host fails: the error dialog, then the landing page
        // (ApiFactory keeps one TMX client per class loader, so the hub test's server is shared)
        val server = FanSellerHubTest.server
        TmxGlobalConstants.TMX_BASE_URL = server.url("/").toString()
        MemberPreference.setMember(app, Member())
        MemberPreference.setEncryptedMemberEmail(app, Utils.encrypt("me@host"))
        MemberPreference.setOAuthToken(app, "token")
        AppPreference.setMaxFanSellerOrders(app, 10)
        val before = server.requestCount
        server.enqueue(MockResponse().setResponseCode(500))
        val loading = Robolectric.buildActivity(FanSellerLoadingActivity::class.java, loadingIntent).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(before + 1, server.requestCount)
        assertEquals("me@host", server.takeRequest().getHeader("x-tmx-email-host"))
        assertEquals(app.getString(R.string.unable_load_tickets),
            dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val landing = next()
        assertEquals(FanSellerLandingActivity::class.java.name, landing.component!!.className)
        assertTrue(loading.isFinishing)
        Robolectric.buildActivity(FanSellerLandingActivity::class.java, landing).setup()
    }
}
