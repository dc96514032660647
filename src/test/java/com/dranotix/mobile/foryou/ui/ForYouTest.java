/*
 * Robolectric tests of the For You page. Each UI test launches the app from the favorites deep
 * link through a HostRun, with LocalRouting pointing requests at a local MockWebServer, and waits
 * with runUntil for the page state it then checks. openSignedInForYou stores a signed-in member
 * and installs a dispatcher that answers by path with attractions, K1's events, the favorites list
 * or the For You setting. forYouPage, sheet and allEvents find the shown fragments, and
 * assertReadInOrder checks the rectangles from onScreen for visibility, overlap and reading order.
 * Two tests drive YourFavoritesAdapter and OverflowPageFragment directly, with no launch.
 */
package com.dranotix.mobile.foryou.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.android.shared.listeners.FavoritesNavigationViewModel;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.views.PresenceLoginActivity;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;
import com.dranotix.mobile.android.library.ui.activity.deeplink.FavoritesTest;
import com.dranotix.mobile.foryou.R;
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction;
import com.dranotix.mobile.foryou.ui.allevents.AllEventsFragment;
import com.dranotix.mobile.foryou.ui.favorites.YourFavoritesAdapter;
import com.dranotix.start.HostRun;
import com.dranotix.voltron.LocalRouting;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Member;
import com.obrenor.services.discoverAPI.DiscoveryApiConfiguration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * With For You on, the favorites destination of MainActivity is the For You page: signed out it asks to sign in, signed in it
 * shows the events of the member's favorites, whose cards, "More info" sheet and View All Events rows read in order.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForYouTest {

    /**
     * Robolectric's application, used for preferences and to read the string resources the page
     * should show.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** Plays every host the start and the page call; nothing is served unless a test says so. */
    private final MockWebServer server = new MockWebServer();

    /**
     * A new server is started for each test and shut down in tearDown, so no dispatcher or queued
     * answer carries over between tests.
     */
    @Before
    public void setUp() throws Exception {
        ((QueueDispatcher) server.getDispatcher()).setFailFast(true);
        server.start();
        // Routing goes to the server's root URL, so the paths the dispatcher matches on, such as
        // /discovery/v2/events.json, arrive unchanged.
        LocalRouting.routeAllRequestsTo(server.url("/"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void forYouAsksASignedOutFanToSignIn() {
        // For You is switched on before launch, so the favorites link opens the For You page and
        // not the plain favorites list.
        AppPreference.setForYouEnabled(app, true);
        HostRun run = openFavorites();
        // The page can show before its body text is filled, so the wait also needs a non-empty
        // body; 30 is the limit handed to runUntil.
        View page = forYouPage(run.runUntil(shown -> forYouPage(shown) != null
                && ((TextView) forYouPage(shown).findViewById(R.id.tv_for_you_body)).length() > 0, 30));
        TextView body = page.findViewById(R.id.tv_for_you_body);
        assertEquals(app.getString(R.string.get_personalized_experience), body.getText().toString());
        // the toolbar reads the page's name (not the app's label)
        assertEquals(Collections.singletonList(app.getString(R.string.for_you_title)), shownTexts(page.findViewById(R.id.for_you_tool_bar)));

        // The sign-in button must start PresenceLoginActivity, which runUntil then finds as the
        // top activity within its limit of 5.
        page.findViewById(R.id.btn_for_you).performClick();
        assertEquals(PresenceLoginActivity.class.getName(),
                run.runUntil(shown -> shown instanceof PresenceLoginActivity, 5).getClass().getName());
    }

    /** A fan opens the favorites destination by its deep link; the splash is left to run. */
    private HostRun openFavorites() {
        // The intent is built as a browser would send it, with ACTION_VIEW and the BROWSABLE
        // category, so it reaches the app's link handling rather than a direct start of
        // MainActivity.
        return HostRun.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("eventapp://app/drawer/DRAWER_MAIN_FAVORITELIST"))
                .addCategory(Intent.CATEGORY_BROWSABLE));
    }

    /**
     * Collects the texts a reader would see, depth first in child order: a visible, non-empty
     * TextView adds its text, a visible group recurses, and any hidden view drops its whole
     * subtree. For example, a toolbar holding a title and a hidden subtitle gives a one-element
     * list.
     */
    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The For You page's view, once MainActivity shows it. */
    private static View forYouPage(Activity activity) {
        // Gives null while another activity is on top, while MainActivity shows a different
        // fragment, or before the fragment's view exists, so runUntil conditions can call it on
        // every step.
        Fragment page = activity instanceof MainActivity ? ((MainActivity) activity).getCurrentFragment() : null;
        return page instanceof ForYouFragment ? page.getView() : null;
    }

    @Test
    public void forYouShowsTheEventsOfTheMembersFavorites() throws Exception {
        // The no-argument overload has already waited until both event lists have cards, so child
        // 0 of each list can be read directly.
        View page = forYouPage(openSignedInForYou().top());
        // the event of a favorite artist, from the local Discovery server, leads the page
        assertEquals(View.VISIBLE, page.findViewById(R.id.your_favorites_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.no_events_layout).getVisibility());
        assertEquals("Band K1", ((TextView) page.findViewById(R.id.tv_featured_attraction_name)).getText().toString());
        assertEquals(app.getString(R.string.you_like_artist), ((TextView) page.findViewById(R.id.tv_callout_text)).getText().toString());
        // on the first open every favorite is in its row (between the row's two buttons); the event reads its local date and time
        assertEquals(FAVORITES.length + 2, ((RecyclerView) page.findViewById(R.id.rv_your_favorites)).getAdapter().getItemCount());
        View announced = ((RecyclerView) page.findViewById(R.id.rv_on_sale)).getChildAt(0);
        // E1's localDate 2030-01-05 and localTime 20:00 come from the dispatcher; that day is a
        // Saturday, so it reads 05 JAN • SAT • 08:00 PM.
        assertEquals("05 JAN • SAT • 08:00 PM", ((TextView) announced.findViewById(R.id.tv_favorite_title)).getText().toString());
        // the favorite's event already on sale is one "We Think You'll Love"
        RecyclerView loved = page.findViewById(R.id.rv_we_think_you_love);
        // The dispatcher leaves E2 out of searches that carry onsaleStartDateTime, so E1 fills the
        // announced row and E2, at Arena, is the only loved card.
        assertEquals(1, loved.getChildCount());
        assertEquals("Arena", ((TextView) loved.getChildAt(0).findViewById(R.id.tv_we_think_you_love_event_venue)).getText().toString());
    }

    @Test
    @Config(qualifiers = "fr-rCA")
    public void aCanadianFrenchFanReadsEveningTimesOnTheTwentyFourHourClock() throws Exception {
        // The fr-rCA qualifier sets the locale before launch; the same server data as the
        // default-locale test is served.
        View page = forYouPage(openSignedInForYou().top());
        // E1 starts at 20:00 and E2 at 19:30; Canadian French writes them "20h00" and "19h30"
        String announced = ((TextView) ((RecyclerView) page.findViewById(R.id.rv_on_sale)).getChildAt(0)
                .findViewById(R.id.tv_favorite_title)).getText().toString();
        // The first loved card is E2, the only event served to the search without
        // onsaleStartDateTime.
        String loved = ((TextView) ((RecyclerView) page.findViewById(R.id.rv_we_think_you_love)).getChildAt(0)
                .findViewById(R.id.tv_favorite_title)).getText().toString();
        assertTrue(announced, announced.endsWith(" 20h00"));
        assertTrue(loved, loved.endsWith(" 19H30"));
    }

    /** A signed-in member with favorites served by the local discovery and favorites servers opens the favorites link; runs until the page lists their events. */
    private HostRun openSignedInForYou() {
        // Serves all six FAVORITES; only K1 gets events from the dispatcher.
        HostRun run = openSignedInForYou(FAVORITES);
        // The wait needs the favorites layout visible and a child in both event rows, since
        // callers read child 0 of rv_on_sale and rv_we_think_you_love without checking.
        run.runUntil(shown -> forYouPage(shown) != null
                && forYouPage(shown).findViewById(R.id.your_favorites_layout).getVisibility() == View.VISIBLE
                && ((RecyclerView) forYouPage(shown).findViewById(R.id.rv_we_think_you_love)).getChildCount() > 0
                && ((RecyclerView) forYouPage(shown).findViewById(R.id.rv_on_sale)).getChildCount() > 0, 30);
        return run;
    }

    /** The same member, with the given favorites, opens the favorites link. */
    private HostRun openSignedInForYou(String[] favorites) {
        // The dispatcher replaces the fail-fast queue for the rest of the test and picks each
        // answer by request path and method alone.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/discovery/v2/attractions.json")) {
                    // Each favorite id becomes an active attraction named "Band <id>" with genre
                    // G1, subgenre S1 and a 16:9 image; %s and %1$s both take the id.
                    return new MockResponse().setBody("{\"_embedded\":{\"attractions\":[" + join(favorites,
                            "{\"id\":\"%s\",\"name\":\"Band %1$s\",\"active\":true,\"classifications\":[{\"genre\":{\"id\":\"G1\",\"name\":\"Rock\"},"
                                    + "\"subGenre\":{\"id\":\"S1\",\"name\":\"Alt\"}}],\"images\":[{\"ratio\":\"16_9\",\"url\":\"img-%1$s\",\"width\":640,\"height\":360}]}")
                            + "]}}");
                } else if (path.startsWith("/discovery/v2/events.json") && path.contains("attractionId=K1")) {
                    // E2 has been on sale since 2020: a search for sales starting from now leaves it out
                    return new MockResponse().setBody("{\"_embedded\":{\"events\":[" + String.format(EVENT, "E1", "01-05", "20:00", "2029", "Hall")
                            + (path.contains("onsaleStartDateTime=") ? "" : "," + String.format(EVENT, "E2", "02-09", "19:30", "2020", "Arena")) + "]}}");
                } else if ("POST".equals(request.getMethod()) && path.contains("/graphql")) {
                    // Favorites are answered on a POST whose path contains /graphql, one
                    // ATTRACTION item per id with Favorite_Id "F" plus the id and Date 1.
                    return new MockResponse().setBody("{\"data\":{\"trackingFavoritesV2\":{\"items\":[" + join(favorites,
                            "{\"Entity_Id\":\"%s\",\"Entity_Id_Type\":\"ATTRACTION\",\"Date\":1,\"Favorite_Id\":\"F%1$s\"}") + "]}}}");
                }
                // the settings host turns For You on
                return new MockResponse().setBody("{\"forYouEnabled\":true}");
            }
        });
        // Points the Discovery client at the local server over plain http with the key "key", so
        // the attraction and event searches above reach the dispatcher.
        DiscoveryApiConfiguration.init(server.getHostName() + ":" + server.getPort(), "http", "key");
        // a signed-in member, as sign-in leaves it
        AppPreference.setDoNotSell(app, true);
        MemberPreference.setMember(app, new Member());
        MemberPreference.setOAuthToken(app, "access");
        MemberPreference.setTmMemberHmacid(app, "hmac-1");
        // The member is stored before the launch, so the page starts signed in.
        return openFavorites();
    }

    /** Two favorites of the same name swap places: the favorites row hears of no removal, as none is made. */
    @Test
    public void favoritesOfOneNameSwappingPlacesAnnounceNoRemoval() {
        // The adapter is driven directly, with no activity or server.
        YourFavoritesAdapter adapter = new YourFavoritesAdapter(new FavoritesNavigationViewModel());
        List<Integer> removed = new ArrayList<>();
        // Only removal notices are recorded, by their start position.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed.add(positionStart);
            }
        });
        // The two attractions differ only in id and in the last argument (1L and 2L), and share
        // the name "Band".
        ForYouAttraction first = new ForYouAttraction("K1", "Band", "img", "header", "icon", "G1", "Rock", "S1", true, false, 1L);
        ForYouAttraction second = new ForYouAttraction("K2", "Band", "img", "header", "icon", "G1", "Rock", "S1", true, false, 2L);
        adapter.updateFavoriteList(Arrays.asList(first, second));
        // The second update gives the same two items in swapped order.
        adapter.updateFavoriteList(Arrays.asList(second, first));
        assertEquals(Collections.<Integer>emptyList(), removed);
        // Two favorites plus the row's two extra items make 4.
        assertEquals(4, adapter.getItemCount());
    }

    /** With four favorites the page asks for more over the cards laid out under it; a tap on it opens no card. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theAddFavoritesPanelTakesItsOwnTaps() {
        // Four favorites give the page the "add more favorites" panel, which lies over the loved
        // cards.
        HostRun run = openSignedInForYou(new String[] {"K1", "K2", "K3", "K4"});
        // Both the panel and at least one loved card must be shown before the taps can test which
        // of them takes them.
        View page = forYouPage(run.runUntil(shown -> forYouPage(shown) != null
                && forYouPage(shown).findViewById(R.id.no_events_layout).getVisibility() == View.VISIBLE
                && ((RecyclerView) forYouPage(shown).findViewById(R.id.rv_we_think_you_love)).getChildCount() > 0, 30));
        assertEquals(app.getString(R.string.no_events_add_more_favorites), ((TextView) page.findViewById(R.id.tv_for_you_body)).getText().toString());
        // onScreen gives the card's box in screen pixels, the same space the MotionEvent
        // coordinates use.
        Rect card = onScreen(((RecyclerView) page.findViewById(R.id.rv_we_think_you_love)).getChildAt(0));
        // Rect.intersect also shrinks card to the overlap when it returns true, so the taps below
        // land in the middle of the area covered by both views.
        assertTrue(card + " under the panel", card.intersect(onScreen(page.findViewById(R.id.no_events_layout))));
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and then an up at the same point make a tap; each event is sent through the
            // root view, as the system would deliver it, and not to the card directly.
            page.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, card.exactCenterX(), card.exactCenterY(), 0));
        }
        // Gives any activity start that the tap caused time to happen before checking.
        run.runFor(2);
        assertFalse(run.opened(EventDetailsPageRoutingActivity.class));
    }

    /** The "More info" sheet that the system makes again, as after a rotation, shows the same event. */
    @Test
    public void theMoreInfoSheetShowsItsEventAgainWhenTheScreenIsRecreated() {
        // TabHost is a FragmentActivity host from FavoritesTest; setup runs it through create,
        // start and resume.
        ActivityController<FavoritesTest.TabHost> controller = Robolectric.buildActivity(FavoritesTest.TabHost.class).setup();
        Event event = new Event();
        event.setTitle("Band K1 Live");
        // The sheet is created from the event and the For You screen origin and shown on the
        // host's fragment manager without a tag.
        OverflowPageFragment.Companion.newInstance(event, OverflowMenuOriginScreen.FOR_YOU_SCREEN)
                .show(controller.get().getSupportFragmentManager(), null);
        // Idling the main looper lets the show transaction commit before recreate, so the sheet is
        // part of the saved state.
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and builds a new one from its saved state, as a rotation
        // does; the fragment manager brings the sheet back.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The restored sheet is expected to be the first fragment of the new activity; requireView
        // throws if it has no view.
        View sheet = controller.get().getSupportFragmentManager().getFragments().get(0).requireView();
        assertEquals("Band K1 Live", ((TextView) sheet.findViewById(R.id.eventNameTextView)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void cardsMoreInfoAndAllEventsReadInOrderAt360x640() {
        // The shared flow checked at the 360×640 dp screen size.
        cardsMoreInfoAndAllEventsReadInOrder();
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void cardsMoreInfoAndAllEventsReadInOrderAt320x470() {
        // The same flow on a smaller 320×470 dp screen, where more of the layout is likely to fall
        // off the screen.
        cardsMoreInfoAndAllEventsReadInOrder();
    }

    /**
     * A "We Think You'll Love" card, its "More info" sheet (closed by its close button) and the View All Events rows
     * read in order with nothing over anything else; the card's tap opens the event page.
     */
    private void cardsMoreInfoAndAllEventsReadInOrder() {
        HostRun run = openSignedInForYou();
        MainActivity main = (MainActivity) run.top();
        // This is E2's card, the only loved event served.
        View card = ((RecyclerView) forYouPage(main).findViewById(R.id.rv_we_think_you_love)).getChildAt(0);
        // With immediate set to true the card is scrolled fully into view without animation; step
        // lets the new layout settle before rectangles are measured.
        card.requestRectangleOnScreen(new Rect(0, 0, card.getWidth(), card.getHeight()), true);
        run.step();
        assertReadInOrder(views(card, R.id.context_layout, R.id.im_we_think_you_love_artist_image, R.id.tv_favorite_title,
                R.id.tv_we_think_you_love_event_name, R.id.tv_we_think_you_love_event_venue, R.id.tv_we_think_you_love_event_city,
                R.id.btn_we_think_you_love_overflow));

        // The overflow button opens the "More info" sheet; the wait needs its view laid out with a
        // height, or its boxes would be empty.
        card.findViewById(R.id.btn_we_think_you_love_overflow).performClick();
        run.runUntil(shown -> sheet(shown) != null && sheet(shown).getView() != null && sheet(shown).getView().getHeight() > 0, 5);
        View sheet = sheet(main).requireView();
        assertReadInOrder(views(sheet, R.id.eventNameTextView, R.id.shareButton, R.id.closeButton, R.id.lineUpLabelTextView, R.id.rv_line_up,
                R.id.dividerLineUpVenueInfo, R.id.venueInfoLabelTextView, R.id.event_place_text_view, R.id.venueInfoIcon,
                R.id.eventLocationTextView, R.id.dividerVenueInfoSeeTickets, R.id.seeTicketsButton));
        // The first line-up row is E2's one attraction, Band K1.
        assertReadInOrder(views(((RecyclerView) sheet.findViewById(R.id.rv_line_up)).getChildAt(0),
                R.id.im_overflow_page_line_up_item_card, R.id.overflow_page_line_up_title));
        // These controls are expected to show no text, so a non-empty content description is what
        // screen readers announce for them.
        for (int control : new int[] {R.id.shareButton, R.id.closeButton, R.id.venueInfoIcon}) {
            assertTrue(sheet.findViewById(control).getContentDescription().length() > 0);
        }
        // The close button must remove the sheet fragment altogether; the wait ends once sheet
        // gives null.
        sheet.findViewById(R.id.closeButton).performClick();
        assertNull(sheet(run.runUntil(shown -> sheet(shown) == null, 5)));

        // The card's tap opens the event page, which carries the card's event id E2 as
        // EVENT_TAP_ID.
        card.performClick();
        Activity eventPage = run.runUntil(shown -> shown instanceof EventDetailsPageRoutingActivity, 10);
        assertEquals(EventDetailsPageRoutingActivity.class, eventPage.getClass());
        assertEquals("E2", eventPage.getIntent().getStringExtra("EVENT_TAP_ID"));
        // back from the event page, the fan opens View All Events
        eventPage.finish();
        // Waiting until MainActivity is back on top makes sure forYouPage(main) below reads the
        // For You page again.
        run.runUntil(shown -> shown == main, 5);

        // The button opens AllEventsFragment; the wait needs rows in its list and the loading
        // layout gone.
        forYouPage(main).findViewById(R.id.bttn_layout).performClick();
        run.runUntil(shown -> allEvents(shown) != null && ((RecyclerView) allEvents(shown).findViewById(R.id.rv_youll_love)).getChildCount() > 0
                && allEvents(shown).findViewById(R.id.loading_layout).getVisibility() == View.GONE, 10);
        View all = allEvents(main);
        // the loading and no-events layouts are gone from over the list
        assertEquals(View.GONE, all.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.GONE, all.findViewById(R.id.empty_list_layout).getVisibility());
        // the toolbar, the page's title, the filters, then each row that shows whole
        RecyclerView rows = all.findViewById(R.id.rv_youll_love);
        List<View> page = new ArrayList<>(views(all, R.id.tb_for_you, R.id.tv_header, R.id.rv_your_favorites));
        // Rows are taken in order until the first one whose bottom passes the screen height, so
        // only rows shown whole are checked; each must read in order itself.
        for (int i = 0; i < rows.getChildCount() && onScreen(rows.getChildAt(i)).bottom <= rows.getRootView().getHeight(); i++) {
            page.add(rows.getChildAt(i));
            assertReadInOrder(views(rows.getChildAt(i), R.id.context_layout, R.id.im_we_think_you_love_artist_image, R.id.tv_favorite_title,
                    R.id.tv_we_think_you_love_event_name, R.id.tv_we_think_you_love_event_venue, R.id.btn_we_think_you_love_overflow));
        }
        // The three header views alone give 3, so this needs at least one row shown whole.
        assertTrue(page.size() > 3);
        // Checks the headers and the rows together, so each row must sit below the filters and
        // below the row before it.
        assertReadInOrder(page);
    }

    /**
     * Keeps the order of ids, since assertReadInOrder compares each view with the one before it;
     * each view is looked up under parent only.
     */
    private static List<View> views(View parent, int... ids) {
        List<View> views = new ArrayList<>();
        for (int id : ids) {
            views.add(parent.findViewById(id));
        }
        return views;
    }

    /**
     * Each view shows whole on the screen with a size (a text view its text, an image view a picture), below the one
     * before it or on its right, and over none of the others.
     */
    private static void assertReadInOrder(List<View> views) {
        List<Rect> seen = new ArrayList<>();
        for (View view : views) {
            // The resource entry name labels the failure messages, so every view checked needs an
            // id.
            String name = view.getResources().getResourceEntryName(view.getId());
            Rect box = onScreen(view);
            View screen = view.getRootView();
            // The box must be non-empty and lie wholly within the root view, which stands for the
            // screen.
            assertTrue(name + " shows on the screen at " + box, view.isShown() && !box.isEmpty() && box.left >= 0 && box.top >= 0
                    && box.right <= screen.getWidth() && box.bottom <= screen.getHeight());
            // Only text views need a non-empty text, and only image views a drawable; other views
            // pass these two checks.
            assertTrue(name + " reads", !(view instanceof TextView) || ((TextView) view).length() > 0);
            assertTrue(name + " shows a picture", !(view instanceof ImageView) || ((ImageView) view).getDrawable() != null);
            for (Rect other : seen) {
                // Rect.intersects needs a strict overlap, so boxes that only share an edge pass.
                assertFalse(name + " at " + box + " lies over " + other, Rect.intersects(box, other));
            }
            Rect last = seen.isEmpty() ? new Rect() : seen.get(seen.size() - 1);
            // A box passes when its top is at or below the last box's bottom, or when it starts at
            // or right of the last box's right edge and no higher than its top. The first box is
            // compared with an empty Rect at 0,0, so any box on the screen passes. With last at
            // (0,0,100,50), a box at (100,10,150,40) passes as the next on the right, and one at
            // (0,50,100,90) passes as the next below.
            assertTrue(name + " at " + box + " follows " + last, box.top >= last.bottom || box.left >= last.right && box.top >= last.top);
            seen.add(box);
        }
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // For a 328×48 view at screen position (16, 200) this gives (16, 200, 344, 248).
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static OverflowPageFragment sheet(Activity activity) {
        // Null until the sheet is among the main activity's fragments.
        return (OverflowPageFragment) fragment(activity, OverflowPageFragment.class);
    }

    private static View allEvents(Activity activity) {
        // Null until the fragment is attached and until its view exists.
        Fragment page = fragment(activity, AllEventsFragment.class);
        return page == null ? null : page.getView();
    }

    private static Fragment fragment(Activity activity, Class<? extends Fragment> type) {
        if (activity instanceof MainActivity) {
            // Only the activity's own fragments are searched, not those nested in child managers;
            // the first one of the type wins.
            for (Fragment shown : ((MainActivity) activity).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(shown)) {
                    return shown;
                }
            }
        }
        return null;
    }

    /** An event of the favorite K1: id, date, time, the year its sale starts, venue. */
    private static final String EVENT = "{\"id\":\"%1$s\",\"dates\":{\"start\":{\"localDate\":\"2030-%2$s\","
            + "\"localTime\":\"%3$s:00\",\"dateTime\":\"2030-%2$sT%3$s:00Z\"},\"timezone\":\"Europe/London\",\"status\":{\"code\":\"onsale\"}},"
            + "\"sales\":{\"public\":{\"startDateTime\":\"%4$s-06-01T09:00:00Z\"}},"
            + "\"classifications\":[{\"segment\":{\"id\":\"SEG\",\"name\":\"Music\"},\"genre\":{\"id\":\"G1\",\"name\":\"Rock\"},\"subGenre\":{\"id\":\"S1\"}}],"
            + "\"images\":[{\"ratio\":\"16_9\",\"url\":\"content-%1$s\",\"width\":640,\"height\":360}],"
            + "\"_embedded\":{\"venues\":[{\"id\":\"V1\",\"name\":\"%5$s\",\"city\":{\"name\":\"Leeds\"},\"markets\":[{\"id\":\"3\"}]}],"
            + "\"attractions\":[{\"id\":\"K1\",\"name\":\"Band K1\",\"classifications\":[{\"genre\":{\"id\":\"G1\",\"name\":\"Rock\"},\"subGenre\":{\"id\":\"S1\"}}],\"images\":[{\"ratio\":\"16_9\",\"url\":\"img-K1\",\"width\":640,\"height\":360}]}]}}";

    /**
     * Six favorite ids; the dispatcher only serves events for K1.
     */
    private static final String[] FAVORITES = {"K1", "K2", "K3", "K4", "K5", "K6"};

    private static String join(String[] ids, String format) {
        StringBuilder json = new StringBuilder();
        for (String id : ids) {
            // Formats each id with the pattern and puts commas only between entries, so an empty
            // array gives an empty JSON list. For example, {"K1","K2"} with "\"%s\"" gives
            // "K1","K2" in quotes.
            json.append(json.length() == 0 ? "" : ",").append(String.format(format, id));
        }
        return json.toString();
    }
}
