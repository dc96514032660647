package com.dranotix.mobile.android.library.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.activity.InformationActivity;
import com.dranotix.mobile.android.library.ui.activity.WebViewActivity;
import com.dranotix.mobile.android.library.ui.activity.deeplink.InboxDeeplinkActivity;
import com.dranotix.mobile.android.library.ui.activity.deeplink.MyAccountDeeplinkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account page as its deep link opens it: sign-in state, its rows, and feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Activity openAccount() {
        // A do-not-sell fan: the page sends no marketing-SDK event, which keeps the test off the network.
        AppPreference.setDoNotSell(app, true);
        Activity activity = Robolectric.buildActivity(MyAccountDeeplinkActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void accountShowsSignInAndOpensItsPages() {
        AppPreference.setDeleteAccountUrl(app, "https://127.0.0.1/delete");
        Activity activity = openAccount();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.account_sign_in).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.account_sign_out).getVisibility());

        assertEquals(InformationActivity.class.getName(), click(activity, R.id.account_about_textview).getComponent().getClassName());
        // Outside MainActivity the inbox row starts the inbox's own screen.
        assertEquals(InboxDeeplinkActivity.class.getName(), click(activity, R.id.account_notifications).getComponent().getClassName());
        Intent delete = click(activity, R.id.account_deletion);
        assertEquals(WebViewActivity.class.getName(), delete.getComponent().getClassName());
        assertEquals("https://127.0.0.1/delete", delete.getStringExtra("URL"));
    }

    @Test
    public void giveUsFeedbackOpensTheConfiguredFeedbackPage() {
        // This build is international: a configured feedback address opens as a web page.
        AppPreference.setLorroviaFeedbackEnabled(app, true);
        AppPreference.setCustomerFeedbackEmail(app, "https://127.0.0.1/feedback");
        Activity activity = openAccount();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.account_app_feedback).getVisibility());

        Intent page = click(activity, R.id.account_app_feedback);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://127.0.0.1/feedback", page.getStringExtra("URL"));
        assertEquals(activity.getString(R.string.tm_info_give_us_feedback_label), page.getStringExtra("PAGE_TITLE"));
    }
}
