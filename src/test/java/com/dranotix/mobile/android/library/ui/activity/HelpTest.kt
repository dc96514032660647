/*
 * Opens help as the orders screen does and checks, in one activity, the title, the unread-chat
 * badge, the missing-order link and the FAQ page. The badge follows a holder reached through the
 * static LiveChatFactory, so the case resets it to zero. The missing-order row starts an
 * ACTION_VIEW intent, while the FAQ row swaps a HelpWebViewFragment into the container and loads
 * the FAQ page in its WebView. Idling is needed only where the screen reacts through work posted
 * to the main looper.
 */
package com.dranotix.mobile.android.library.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.livechat.LiveChatFactory
import com.dranotix.mobile.android.library.ui.fragment.help.HelpWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The help screen: FAQ page in its web view, the missing-order page in the browser, the live chat badge. */
@RunWith(RobolectricTestRunner::class)
class HelpTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs everything queued on the main looper; the badge and fragment changes below appear only
     * after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun helpOpensFaqAndMissingOrderPagesAndShowsUnreadChatCount() {
        // the bundled settings, as on a start where no settings host answers
        // opened as the orders screen opens it
        val help = Robolectric.buildActivity(HelpActivity::class.java,
            Intent(SharedToolkit.getApplicationContext(), HelpActivity::class.java).putExtra("eventId", "")).setup().get()
        assertEquals(app.getString(R.string.help_need_help), help.supportActionBar!!.title)

        // unread chat messages from the chat SDK: counts above five collapse to "5+"
        LiveChatFactory.getLiveChatUnreadCountHolder().setUnreadMessagesCount(7)
        // The count change reaches the badge through work posted to the main looper.
        idle()
        val badge = help.findViewById<TextView>(R.id.tv_help_existing_orders_badge)
        // 7 is above five, so the text is capped rather than shown as a number.
        assertEquals(View.VISIBLE to "5+", badge.visibility to badge.text.toString())
        // Zero must hide the badge; it also leaves the factory's holder at zero for later tests.
        LiveChatFactory.getLiveChatUnreadCountHolder().setUnreadMessagesCount(0)
        idle()
        assertEquals(View.GONE, badge.visibility)

        help.findViewById<View>(R.id.v_help_missing_orders).performClick()
        // Read without idling, so the browser start happens inside the click itself.
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://help.shop-uk.example/missing-orders", browser.action to browser.dataString)

        help.findViewById<View>(R.id.v_help_faq).performClick()
        idle()
        // The fragment transaction commits only after the idle above.
        val faq = help.supportFragmentManager.findFragmentById(R.id.container)
        assertTrue(faq is HelpWebViewFragment)
        assertEquals("https://help.shop-uk.example/faq", shadowOf(faq!!.requireView().findViewById<WebView>(R.id.wv_help)).lastLoadedUrl)
    }
}
