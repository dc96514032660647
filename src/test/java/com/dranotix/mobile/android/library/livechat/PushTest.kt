/*
 * Each call to receive clears posted notifications, then hands the app's Firebase messaging
 * service a data message marked as Marketing Cloud with alert text. It checks that exactly one
 * notification was posted on the app's channel, with that text and a tap intent aimed at
 * MainActivity. The test then checks how each extra data key appears in that tap intent.
 */
package com.dranotix.mobile.android.library.livechat

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.dranotix.mobile.android.library.activity.MainActivity
import com.dranotix.mobile.android.library.dataservices.PushNotificationHelper
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A Marketing Cloud push received by the app's FCM service becomes a notification whose tap opens MainActivity. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun receive(vararg data: Pair<String, String>): Intent {
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Cleared first so that single() sees only this message's notification. It throws if there
        // are none or more than one.
        notifications.cancelAll()
        val service = Robolectric.setupService(TMFirebaseService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .setData(mapOf("_sid" to "SFMC", "alert" to "Tonight") + data).build())
        shadowOf(Looper.getMainLooper()).idle()
        val posted = shadowOf(notifications).allNotifications.single()
        assertEquals(PushNotificationHelper.ANDROID_O_TM_NOTIFICATION_CHANNEL, posted.channelId)
        assertEquals("Tonight", shadowOf(posted).contentText.toString())
        // This is the intent that the notification's pending intent would send on a tap.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        return tap
    }

    @Test
    fun pushTapsOpenMainActivityWithTheirRoute() {
        // An event id makes the tap intent browsable.
        val event = receive("event_tap_id" to "E1")
        assertTrue(event.hasCategory(Intent.CATEGORY_BROWSABLE))

        assertTrue(receive("open_url" to "https://host/page").getBooleanExtra("open_url", false))

        // webview_title is read back under the key webview_title_v2.
        val link = receive("customLink" to "https://host/page", "webview_title" to "News")
        assertTrue(link.getBooleanExtra("customLink", false))
        assertEquals("News", link.getStringExtra("webview_title_v2"))

        assertTrue(receive("app_feature" to "favorites").getBooleanExtra("app_feature", false))
    }
}
