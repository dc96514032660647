package com.dranotix.mobile.foryou.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.views.PresenceLoginActivity;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.foryou.R;
import com.dranotix.voltron.LocalRouting;
import com.obrenor.app.model.Member;
import com.obrenor.services.discoverAPI.DiscoveryApiConfiguration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With For You on, the favorites destination of MainActivity is the For You page: signed out it asks to sign in, signed in it shows the events of the member's favorites. */
@RunWith(RobolectricTestRunner.class)
public class ForYouTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void forYouAsksASignedOutFanToSignIn() {
        AppPreference.setForYouEnabled(app, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                MainActivity.prepareIntent("DRAWER_MAIN_FAVORITELIST")).setup().get();
        // The splash hands over once the app is initialized.
        activity.onAppInitializerComplete();
        shadowOf(Looper.getMainLooper()).idle();

        ForYouFragment page = (ForYouFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.dranotix.mobile.android.library.R.id.fragment_container);
        TextView body = page.getView().findViewById(R.id.tv_for_you_body);
        assertEquals(app.getString(R.string.get_personalized_experience), body.getText().toString());

        page.getView().findViewById(R.id.btn_for_you).performClick();
        assertEquals(PresenceLoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forYouShowsTheEventsOfTheMembersFavorites() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/discovery/v2/attractions.json")) {
                    return new MockResponse().setBody("{\"_embedded\":{\"attractions\":[" + join(FAVORITES,
                            "{\"id\":\"%s\",\"name\":\"Band %1$s\",\"active\":true,\"classifications\":[{\"genre\":{\"id\":\"G1\",\"name\":\"Rock\"},"
                                    + "\"subGenre\":{\"id\":\"S1\",\"name\":\"Alt\"}}],\"images\":[{\"ratio\":\"16_9\",\"url\":\"img-%1$s\",\"width\":640,\"height\":360}]}")
                            + "]}}");
                } else if (path.startsWith("/discovery/v2/events.json") && path.contains("attractionId=K1")) {
                    return new MockResponse().setBody("{\"_embedded\":{\"events\":[{\"id\":\"E1\",\"dates\":{\"start\":{\"localDate\":\"2030-01-05\","
                            + "\"localTime\":\"20:00:00\",\"dateTime\":\"2030-01-05T20:00:00Z\"},\"timezone\":\"Europe/London\",\"status\":{\"code\":\"onsale\"}},"
                            + "\"sales\":{\"public\":{\"startDateTime\":\"2029-06-01T09:00:00Z\"}},"
                            + "\"classifications\":[{\"segment\":{\"id\":\"SEG\",\"name\":\"Music\"},\"genre\":{\"id\":\"G1\",\"name\":\"Rock\"},\"subGenre\":{\"id\":\"S1\"}}],"
                            + "\"images\":[{\"ratio\":\"16_9\",\"url\":\"content-E1\",\"width\":640,\"height\":360}],"
                            + "\"_embedded\":{\"venues\":[{\"id\":\"V1\",\"name\":\"Hall\",\"city\":{\"name\":\"Leeds\"},\"markets\":[{\"id\":\"3\"}]}],"
                            + "\"attractions\":[{\"id\":\"K1\",\"name\":\"Band K1\",\"classifications\":[{\"genre\":{\"id\":\"G1\",\"name\":\"Rock\"},\"subGenre\":{\"id\":\"S1\"}}],\"images\":[{\"ratio\":\"16_9\",\"url\":\"img-K1\",\"width\":640,\"height\":360}]}]}}]}}");
                } else if ("POST".equals(request.getMethod())) {
                    return new MockResponse().setBody("{\"data\":{\"trackingFavoritesV2\":{\"items\":[" + join(FAVORITES,
                            "{\"Entity_Id\":\"%s\",\"Entity_Id_Type\":\"ATTRACTION\",\"Date\":1,\"Favorite_Id\":\"F%1$s\"}") + "]}}}");
                }
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        LocalRouting.routeAllRequestsTo(server.url("/"));
        DiscoveryApiConfiguration.init(server.getHostName() + ":" + server.getPort(), "http", "key");
        // a signed-in member, as sign-in leaves it
        AppPreference.setForYouEnabled(app, true);
        AppPreference.setDoNotSell(app, true);
        MemberPreference.setMember(app, new Member());
        MemberPreference.setOAuthToken(app, "access");
        MemberPreference.setTmMemberHmacid(app, "hmac-1");
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                    MainActivity.prepareIntent("DRAWER_MAIN_FAVORITELIST")).setup().get();
            activity.onAppInitializerComplete();
            View page = null;
            for (int i = 0; i < 250; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                page = activity.getSupportFragmentManager().findFragmentById(com.dranotix.mobile.android.library.R.id.fragment_container).getView();
                if (page != null && page.findViewById(R.id.your_favorites_layout).getVisibility() == View.VISIBLE) {
                    break;
                }
                Thread.sleep(20);
            }
            // the event of a favorite artist, from the local Discovery server, leads the page
            assertEquals(View.VISIBLE, page.findViewById(R.id.your_favorites_layout).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.no_events_layout).getVisibility());
            assertEquals("Band K1", ((TextView) page.findViewById(R.id.tv_featured_attraction_name)).getText().toString());
            assertEquals(app.getString(R.string.you_like_artist), ((TextView) page.findViewById(R.id.tv_callout_text)).getText().toString());
        } finally {
            server.shutdown();
        }
    }

    private static final String[] FAVORITES = {"K1", "K2", "K3", "K4", "K5", "K6"};

    private static String join(String[] ids, String format) {
        StringBuilder json = new StringBuilder();
        for (String id : ids) {
            json.append(json.length() == 0 ? "" : ",").append(String.format(format, id));
        }
        return json.toString();
    }
}
