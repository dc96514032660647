/*
 * Two Robolectric tests drive UserRestrictionActivity against a MockWebServer whose URL is saved
 * as the app server, with GDPR enabled. In the first, OrdersUpdateEventsFromServerHandler receives
 * a restricted orders answer and launches the screen. The test then builds that screen from the
 * captured intent, lets its own orders check fail the same way, and expects sign-out as the only
 * action, which leads to MainActivity. The second opens the screen through its action and serves
 * one event with an order. It expects the explanation header, an events button and a visible
 * sign-out link. Both tests poll the main looper because the answers arrive off the main thread.
 */
package com.dranotix.mobile.android.library.gdpr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.dataservices.AppSettingsPersistence;
import com.dranotix.mobile.android.library.handlers.OrdersUpdateEventsFromServerHandler;
import com.dranotix.voltron.datamodel.AppSettingsResponse;
import com.google.gson.Gson;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.ui.AdapterListEvent;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The restriction lockout: an orders answer with error 40181 (GDPR on) sends the
 * restriction action, which opens UserRestrictionActivity; its own orders check failing the same
 * way leaves the member only sign-out, which restarts MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRestrictionActivityTest {

    @Test
    public void restrictedOrdersAnswerOpensSignOutOnlyScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MockWebServer server = new MockWebServer();
        // The body is queued twice because two requests are expected: the handler's request and
        // the screen's own orders check.
        String restricted = "{\"error\":{\"code\":40181,\"message\":\"Account restricted\"}}";
        server.enqueue(new MockResponse().setResponseCode(403).setHeader("Content-Type", "application/json").setBody(restricted));
        server.enqueue(new MockResponse().setResponseCode(403).setHeader("Content-Type", "application/json").setBody(restricted));
        server.start();
        // The app server is set to the mock server under the /tap prefix, which is why the
        // asserted request paths start with /tap.
        AppSettingsPersistence.INSTANCE.saveAppSettingsToAppPreference(app, new Gson().fromJson(
                "{\"appServerUrl\":\"" + server.url("/tap") + "\",\"enableGDPR\":true}", AppSettingsResponse.class));

        // The member has only an email and a password. The listener does nothing because the test
        // watches which activity starts, not the callbacks.
        Member member = new Member();
        member.setEmail("fan@example.com");
        member.setPassword("secret");
        new OrdersUpdateEventsFromServerHandler(new OrdersUpdateEventsFromServerHandler.OrdersUpdateFromServerListener() {
            @Override public void onOrdersFromServerSuccess(AdapterListEvent result) { }
            @Override public void onOrdersFromServerFailure(Throwable error) { }
            @Override public void onOrdersFromServerFinish() { }
        }).start(member);
        // Waits up to ten seconds for the first request. Its path shows that the handler asked for
        // member events with a market query.
        assertTrue(server.takeRequest(10, TimeUnit.SECONDS).getPath().startsWith("/tap/member/events?market_id="));
        Intent intent = null;
        // Polls up to 100 times at 50 ms each, about five seconds in all. Each round idles the
        // main looper so that a launch posted from the network thread can run. The loop stops as
        // soon as an intent is captured.
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(intent);
        // Resolving through the package manager proves that the manifest maps this intent to
        // UserRestrictionActivity, not merely that some intent was sent.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(UserRestrictionActivity.class.getName(), info.activityInfo.name);

        // setClassName fixes the component so that Robolectric builds exactly this class from the
        // captured intent.
        UserRestrictionActivity activity = Robolectric.buildActivity(UserRestrictionActivity.class,
                intent.setClassName(app, UserRestrictionActivity.class.getName())).setup().get();
        // The second queued restricted answer is consumed here by the screen's own orders check.
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        // Same five-second bound as above. The container is waited on until it becomes visible
        // after that check answers.
        for (int i = 0; i < 100 && activity.findViewById(R.id.container).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Shutting down before the assertions closes the server even when an assertion below
        // fails.
        server.shutdown();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container).getVisibility());
        // With the secondary button gone, the main button is the only action left, and it must
        // read sign out.
        assertEquals(View.GONE, activity.findViewById(R.id.secondary_button).getVisibility());
        // the screen's own restricted answer does not open the screen again
        assertNull(shadowOf(app).getNextStartedActivity());
        Button main = activity.findViewById(R.id.main_button);
        assertEquals(activity.getString(R.string.tm_sign_out_button_label), main.getText().toString());

        // Clicking sign-out must start MainActivity. The class name is read from the started
        // intent's component.
        main.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * A restricted member with events (one at a venue whose answer has no country) is told why and
     * may open the events or sign out.
     */
    @Test
    public void restrictedMemberWithEventsIsToldWhyAndMayOpenThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MockWebServer server = new MockWebServer();
        // One event with one order gives the member events to open. Its venue has an id and a name
        // but no country.
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
                "{\"events\":[{\"id\":\"E1\",\"name\":\"Rock Night\",\"format\":\"datetime\","
                        + "\"eventdate\":\"2027-06-01T19:00:00Z\",\"venue\":{\"id\":\"V1\",\"name\":\"Hall\"},"
                        + "\"orders\":[{\"order_id\":\"O1\"}]}]}"));
        server.start();
        AppSettingsPersistence.INSTANCE.saveAppSettingsToAppPreference(app, new Gson().fromJson(
                "{\"appServerUrl\":\"" + server.url("/tap") + "\",\"enableGDPR\":true}", AppSettingsResponse.class));
        // The screen is reached through its action, limited to this package. It is resolved
        // through the manifest so the test builds whichever class declares that action.
        Intent intent = new Intent("com.dranotix.mobile.android.SHOW_RESTRICTION").setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        UserRestrictionActivity activity = Robolectric.buildActivity(UserRestrictionActivity.class,
                intent.setClassName(app, info.activityInfo.name)).setup().get();
        // Here the screen asks for member events by itself when created; no handler is involved.
        assertTrue(server.takeRequest(10, TimeUnit.SECONDS).getPath().startsWith("/tap/member/events"));
        for (int i = 0; i < 100 && activity.findViewById(R.id.container).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        server.shutdown();
        // Unlike the first test: the header explains the restriction, the main button leads to
        // events, and sign-out moves to the visible secondary button.
        assertEquals(activity.getString(R.string.tm_user_restriction_header),
                ((TextView) activity.findViewById(R.id.header)).getText().toString());
        assertEquals(activity.getString(R.string.tm_navigation_drawer_events_text),
                ((Button) activity.findViewById(R.id.main_button)).getText().toString());
        TextView signOut = activity.findViewById(R.id.secondary_button);
        assertEquals(View.VISIBLE, signOut.getVisibility());
        assertEquals(activity.getString(R.string.tm_sign_out_button_label), signOut.getText().toString());
    }
}
