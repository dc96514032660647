/*
 * One Robolectric test fills the Marketing Cloud inbox with a promotion and an account message,
 * opens InboxDeeplinkActivity, and lays out its list at a fixed size. It then checks what a
 * signed-out member sees: only the promotion row, with its texts stacked, plus the sign-in prompt.
 * Clicking the row must mark the message read and start EventDetailsPageRoutingActivity.
 */
package com.dranotix.mobile.android.library.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;
import com.dranotix.mobile.android.library.ui.activity.deeplink.InboxDeeplinkActivity;
import com.salesforce.marketingcloud.messages.inbox.InboxMessage;
import com.squareup.picasso.PicassoProvider;
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Date;

/** The inbox lists the Marketing Cloud inbox's messages; a tapped message is read and opens its page. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    @Test
    public void inboxListsMessagesAndOpensTheTappedOne() {
        InboxMessageManager inbox = SharedToolkit.getTmPushModuleInterface().getInboxMessageManager();
        // The promotion carries an event_tap_id key, and its tap is expected to open the event
        // page. The account message carries message_intent Account and must stay hidden while the
        // member is signed out.
        InboxMessage promo = new InboxMessage("m1", "Presale", "Presale starts tonight", "alert", new Date(), null,
                Collections.singletonMap("event_tap_id", "E42"));
        InboxMessage account = new InboxMessage("m2", "Order", "Your order is ready", "alert", new Date(), null,
                Collections.singletonMap("message_intent", "Account"));
        inbox.addMessage(promo);
        inbox.addMessage(account);

        // On a device Picasso's own provider gives it the context before the app starts; Robolectric runs none.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity activity = Robolectric.buildActivity(InboxDeeplinkActivity.class).setup().get();
        // Idling lets posted work run before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.inbox_recycler_view);
        // The list is measured and laid out by hand at 480 by 2000 px. Without a layout pass the
        // RecyclerView has no child rows to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);

        View promoRow = null;
        // Every created row is checked. An account title anywhere fails the test, and the
        // promotion row is kept for the click below.
        for (int i = 0; i < list.getChildCount(); i++) {
            String title = ((TextView) list.getChildAt(i).findViewById(R.id.inbox_item_title)).getText().toString();
            assertFalse("account messages stay hidden while signed out", title.equals("Your order is ready"));
            if (title.equals("Presale starts tonight")) {
                promoRow = list.getChildAt(i);
            }
        }
        assertNotNull(promoRow);
        // its texts stack, none drawn over another
        View type = promoRow.findViewById(R.id.inbox_item_type);
        View title = promoRow.findViewById(R.id.inbox_item_title);
        // Stacked means each view's top is at or below the bottom of the view above it: type, then
        // title, then subtitle.
        assertTrue(title.getTop() >= type.getBottom() && promoRow.findViewById(R.id.inbox_item_subtitle).getTop() >= title.getBottom());
        // Signed out, with an account message waiting: the sign-in prompt shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_to_see_notif).getVisibility());

        promoRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // read() reports the flag that the click set on the same message object added above.
        assertTrue(promo.read());
        assertEquals(EventDetailsPageRoutingActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
