/*
 * Tests selling a ticket through the host app's drawer, with one MockWebServer per test set up in
 * setUp that plays the ticket, policy, price and posting APIs by path. teamTicket can swap the
 * events, ticketList and policy fields for a team ticket before any screen loads them. The listed
 * flag flips when a posting is POSTed, so later ticket fetches return the ticket as posted. Every
 * request is recorded for the tests to inspect. drawerMyEventsTicket and pricePage walk from the
 * launcher to the typed price, and started builds whichever activity a tap launched. tearDown
 * restores the JVM locale and the base URL and resets the SDK.
 */
package com.dranotix.presencesdk.resale;

import static com.dranotix.start.Screens.below;
import static com.dranotix.start.Screens.beside;
import static com.dranotix.start.Screens.click;
import static com.dranotix.start.Screens.idle;
import static com.dranotix.start.Screens.topWindow;
import static com.dranotix.start.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.start.HostRun;
import com.dranotix.voltron.LocalRouting;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Selling a ticket from the drawer's My Events while a local server plays the ticket APIs: the
 * price typed is the price asked and listed, and the resale and payout screens read in order.
 */
@RunWith(RobolectricTestRunner.class)
public class ResaleScreensTest {

    /**
     * One host event, H1, whose order id matches the ticket's order_id in TICKETS.
     */
    private static final String EVENTS = "{\"events\":[{\"name\":\"Stadium Rock Night\",\"host_event\":true,"
            + "\"host_event_id\":\"H1\",\"event_id\":\"H1\",\"host_order_ids\":[\"1234567\"],\"host_orders\":[{\"order_id\":\"1234567\"}],\"count_ticket\":1,"
            + "\"past_event\":false,\"venue\":{\"name\":\"Arena One\"},\"event_date\":{\"datetime\":\"2030-06-01T19:30:00Z\",\"datetime_utc\":\"2030-06-01T19:30:00\"}}]}";
    /**
     * A single ticket, with a face value of 30 GBP and posting_status AVAILABLE. The dispatcher
     * rewrites that status once a listing has been posted.
     */
    private static final String TICKETS = "{\"tickets\":[{\"ticket_id\":\"t1\",\"event_id\":\"H1\",\"order_id\":\"1234567\","
            + "\"is_host_ticket\":true,\"ticket_price_breakdown\":[{\"type\":\"FACE_VALUE\",\"currency\":\"GBP\",\"amount\":\"30.00\"}],"
            + "\"section_label\":\"101\",\"row_label\":\"A\",\"seat_label\":\"7\",\"transfer_status\":\"AVAILABLE\",\"posting_status\":\"AVAILABLE\","
            + "\"render_status\":\"AVAILABLE\",\"delivery\":{\"segment_type\":\"BARCODE\",\"barcode\":\"111222333\"}}]}";
    /** the limits 10 to 200, a payout account and a card on file that is not yet the refund card */
    private static final String POLICY = "[{\"is_host\":true,\"event_id\":\"H1\",\"posting_policy\":{"
            + "\"minimum_price\":{\"amount\":10.0,\"currency\":\"GBP\"},\"maximum_price\":{\"amount\":200.0,\"currency\":\"GBP\"}},"
            + "\"deposit_account\":{\"id\":\"D1\",\"last_digits\":\"6789\",\"first_name\":\"Ada\",\"last_name\":\"Lovelace\",\"routing_number\":\"400000\"},"
            + "\"credit_cards\":[{\"id\":\"CC1\",\"type\":\"VISA\",\"last_digits\":\"1111\"}]}]";

    private final MockWebServer server = new MockWebServer();
    /**
     * Appended on the server's thread and streamed on the test thread, so it is a copy-on-write
     * list that can be iterated while it grows.
     */
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    /**
     * Set on the dispatch thread when the POST arrives and read there on later ticket fetches.
     */
    private volatile boolean listed;
    /**
     * Volatile because teamTicket writes these fields on the test thread and the dispatcher reads
     * them on the server's thread.
     */
    private volatile String events = EVENTS;
    private volatile String ticketList = TICKETS;
    private volatile String policy = POLICY;
    private Application app;
    /**
     * Assigned after the dispatcher is installed but before the server starts, so it is set before
     * any request can ask for it.
     */
    private String appSettings;
    /**
     * The base URL that routeTicketSdkTo replaced, put back in tearDown.
     */
    private String savedBaseUrl;
    /**
     * Captured when the test object is created, before a test's Locale.setDefault, so tearDown
     * restores the original.
     */
    private final Locale savedLocale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Robolectric.setupContentProvider(PicassoProvider.class);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String path = request.getPath();
                // The app settings file's name comes from the host's resources, and the bundled
                // settings are served for it.
                if (path.endsWith("/" + app.getString(com.dranotix.mobile.android.library.R.string.tm_appsettings_file))) {
                    return new MockResponse().setBody(appSettings);
                } else if (path.startsWith("/presence-sdk/keys")) {
                    return new MockResponse().setBody(LocalRouting.TICKET_SDK_KEYS);
                } else if (path.startsWith("/api/v1/postings/policy")) {
                    return new MockResponse().setBody(policy);
                } else if (path.startsWith("/api/v1/payments/sellerprofile")) {
                    return new MockResponse().setBody("{\"firstName\":\"Ada\",\"lastName\":\"Lovelace\",\"address\":{\"line1\":\"1 Main Street\","
                            + "\"city\":\"London\",\"country\":\"GB\",\"postalCode\":\"N1 9GU\",\"mobilePhone\":\"07700900000\",\"homePhone\":\"02070000000\"}}");
                } else if (path.startsWith("/api/v1/postings/price")) {
                    // the seller is paid 90% of the listing price
                    double price = Double.parseDouble(path.replaceAll(".*listingPrice=([^&]*).*", "$1"));
                    return new MockResponse().setBody(String.format(Locale.ROOT, "{\"amount\":\"%.2f\",\"currency\":\"GBP\"}", price * 0.9));
                } else if (path.equals("/api/v1/postings") && request.getMethod().equals("POST")) {
                    listed = true;
                    return new MockResponse().setBody("{\"posting_id\":\"P1\"}");
                } else if (path.startsWith("/api/v1/events.json")) {
                    return new MockResponse().setBody(events);
                } else if (path.startsWith("/api/v1/events/securetickets/")) {
                    // After a listing, each fetch returns the ticket as POSTED with posting id P1.
                    return new MockResponse().setBody(listed ? ticketList.replace("\"posting_status\":\"AVAILABLE\"",
                            "\"posting_status\":\"POSTED\",\"posting_id\":\"P1\"") : ticketList);
                }
                return new MockResponse().setResponseCode(404).setBody("{}");
            }
        });
        // The settings are loaded and the dispatcher is in place before the server starts, and
        // routing and sign-in come after it is running.
        appSettings = LocalRouting.bundledAppSettings(app);
        server.start();
        LocalRouting.routeAllRequestsTo(server.url("/"));
        savedBaseUrl = LocalRouting.routeTicketSdkTo(server.url("/"));
        LocalRouting.signInToTickets(app);
    }

    @After
    public void tearDown() throws Exception {
        // Locale.setDefault changes the whole JVM, so it is undone before the next test.
        Locale.setDefault(savedLocale);
        TmxGlobalConstants.TMX_BASE_URL = savedBaseUrl;
        // The main looper is drained of SDK work before the server shuts down.
        LocalRouting.resetTicketSdk();
        ShadowLooper.idleMainLooper();
        server.shutdown();
    }

    @Test
    @Config(qualifiers = "de-rDE-w360dp-h640dp")
    public void onAGermanPhoneAPriceOf62Point5IsAskedConfirmedAndListedAt62Point5() throws Exception {
        // The JVM default locale is set as well as the German resource qualifier, so both number
        // formatting and resources are German.
        Locale.setDefault(Locale.GERMANY);
        Activity tickets = drawerMyEventsTicket();
        // The keys typed are 6, 2, the decimal key and 5. The decimal key is labelled "." even on
        // the German keypad.
        View sheet = pricePage(tickets, "6", "2", ".", "5");
        // The price page shows the German decimal comma, "62,5".
        assertTrue(text(sheet, R.id.presence_sdk_tv_price_value).endsWith("62,5"));
        View forward = sheet.findViewById(R.id.presence_sdk_tv_forward);
        forward.performClick();
        idle(2);
        // The confirmation shows "62.5" with a point.
        assertTrue(text(sheet, R.id.presence_sdk_tv_resale_confirmation_listing_details).endsWith("62.5"));
        forward.performClick();
        idle(4);

        // The price request must send 62.5 with a point, not 62,5 and not 625.
        assertTrue(requests.stream().anyMatch(r -> r.getPath().equals("/api/v1/postings/price?listingPrice=62.5&currency=GBP")));
        String posting = requests.stream().filter(r -> r.getPath().equals("/api/v1/postings")).findFirst()
                .orElseThrow(AssertionError::new).getBody().readUtf8();
        // The posting's payout of 56.25 is the dispatcher's 90% of 62.5, so the price that was
        // asked is the price that was listed.
        assertTrue(posting, posting.contains("\"payout_price\":{\"amount\":\"56.25\",\"currency\":\"GBP\"}"));
        // the listed ticket reads its title, then its listed badge, then its payout and order number
        int[] order = {R.id.presence_sdk_tv_posted_ticket_title, R.id.presence_sdk_tv_posted_ticket_date,
                R.id.presence_sdk_tv_posted_ticket_descr, R.id.presence_sdk_tv_posted_ticket_order_number};
        // Walks the views in reading order and skips any that are not shown. Each shown view must
        // be below the last shown one.
        View last = tickets.findViewById(order[0]);
        for (int i = 1; i < order.length; i++) {
            View next = tickets.findViewById(order[i]);
            if (next.isShown()) {
                assertTrue(below(next, last));
                last = next;
            }
        }
        // At least one view after the title must have been shown; otherwise the loop checked
        // nothing.
        assertTrue(last != tickets.findViewById(order[0]));
    }

    @Test
    @Config(qualifiers = "de-rDE-w360dp-h640dp")
    public void onAGermanPhoneAPriceOf62Point5WhosePayoutWasViewedIsStillAskedAndConfirmedAt62Point5() throws Exception {
        Locale.setDefault(Locale.GERMANY);
        Activity tickets = drawerMyEventsTicket();
        View sheet = pricePage(tickets, "6", "2", ".", "5");
        // Opening the payout view sends a price request before moving forward.
        assertTrue(click(sheet, app.getString(R.string.presence_sdk_view_list_price)));
        idle(2);
        sheet.findViewById(R.id.presence_sdk_tv_forward).performClick();
        idle(2);

        assertTrue(text(sheet, R.id.presence_sdk_tv_resale_confirmation_listing_details).endsWith("62.5"));
        // allMatch is true even for no matching requests, so this asserts only that no price
        // request ever carried another value.
        assertTrue(requests.stream().filter(r -> r.getPath().startsWith("/api/v1/postings/price"))
                .allMatch(r -> r.getPath().equals("/api/v1/postings/price?listingPrice=62.5&currency=GBP")));
    }

    @Test
    @Config(qualifiers = "en-rGB-w320dp-h470dp")
    public void theListPriceInfoAndTheRefundCardsReadBelowTheirToolbar() throws Exception {
        // A 320×470 dp screen in en-GB, where the price 25 lies between the policy's limits of 10
        // and 200.
        Activity tickets = drawerMyEventsTicket();
        View sheet = pricePage(tickets, "2", "5");
        // the payout of the typed price, then its info button: the info page below its toolbar
        assertTrue(click(sheet, app.getString(R.string.presence_sdk_view_list_price)));
        idle(2);
        sheet.findViewById(R.id.presence_sdk_tv_listed_price_info).performClick();
        // The info page is started with startActivity, while the refund cards below are started
        // for a result. started needs to know which of the two to read.
        Activity info = started(tickets, false);
        pageBelowToolbar(info, R.id.presence_sdk_tb_list_price_info, info.findViewById(R.id.presence_sdk_fl_list_price_info));

        // the confirmation's refund row: the cards on file, each row's check, digits and choice side by side
        sheet.findViewById(R.id.presence_sdk_tv_forward).performClick();
        idle(2);
        sheet.findViewById(R.id.presence_sdk_fl_resale_confirmation_refund_account).performClick();
        idle(1);
        Activity payout = started(tickets, true);
        pageBelowToolbar(payout, R.id.presence_sdk_tb_deposit_account, payout.findViewById(R.id.presence_sdk_fl_content_accounts));
        View check = payout.findViewById(R.id.presence_sdk_rb_clawback);
        TextView digits = payout.findViewById(R.id.presence_sdk_tv_refund_account_last_digits);
        View use = payout.findViewById(R.id.presence_sdk_tv_refund_account_name);
        // Built from the policy's card type VISA and last digits 1111.
        assertEquals("VISA***1111", digits.getText().toString());
        // Radio, digits and name must each sit beside the next, and the name must be shown with a
        // non-zero width.
        assertTrue(beside(check, digits) && beside(digits, use) && use.isShown() && use.getWidth() > 0);
        int[] at = new int[2];
        use.getLocationOnScreen(at);
        // The name's right edge must stay within the window, so the name is not cut off at the
        // side.
        assertTrue(at[0] + use.getWidth() <= payout.getWindow().getDecorView().getWidth());
    }

    @Test
    @Config(qualifiers = "en-rGB-w320dp-h470dp")
    public void aTeamTicketsSellerProfileReadsBelowItsToolbar() throws Exception {
        // The empty string adds no fields, so the policy carries no allowed_payout_methods.
        teamTicket(""); // a policy that names no payout method
        Activity screen = drawerMyEventsTicket();
        View sheet = pricePage(screen, "2", "5");
        sheet.findViewById(R.id.presence_sdk_tv_forward).performClick();
        idle(3);
        // no payout method: no payout row nor its divider
        assertFalse(sheet.findViewById(R.id.presence_sdk_fl_resale_confirmation_archtics_payout_method).isShown()
                || sheet.findViewById(R.id.presence_sdk_fl_resale_confirmation_archtics_payout_method_divider).isShown());
        // the confirmation's seller profile row opens the profile: the toolbar on top, the form below it in its order, then its button
        sheet.findViewById(R.id.presence_sdk_fl_resale_confirmation_seller_profile).performClick();
        idle(1);
        Activity profile = started(screen, false);
        View toolbar = profile.findViewById(R.id.presence_sdk_tb_seller_profile);
        int[] form = {R.id.presence_sdk_seller_profile_first_name, R.id.presence_sdk_seller_profile_last_name,
                R.id.presence_sdk_seller_profile_mobile_number, R.id.presence_sdk_seller_profile_home_number,
                R.id.presence_sdk_seller_profile_address, R.id.presence_sdk_seller_profile_address_2, R.id.presence_sdk_seller_profile_country,
                R.id.presence_sdk_seller_profile_state, R.id.presence_sdk_seller_profile_city, R.id.presence_sdk_seller_profile_zip,
                R.id.presence_sdk_btn_seller_profile_save};
        // the form scrolls in the room below the toolbar
        pageBelowToolbar(profile, R.id.presence_sdk_tb_seller_profile, (View) profile.findViewById(form[0]).getParent().getParent().getParent());
        View last = toolbar;
        // Starting from the toolbar, each form view must lie below the previous one and have a
        // height.
        for (int id : form) {
            View field = profile.findViewById(id);
            assertTrue(below(field, last) && field.getHeight() > 0);
            last = field;
        }
        // The first name comes from the seller profile response.
        assertEquals("Ada", text(profile.getWindow().getDecorView(), form[0]));
        // the saved values, disabled until Edit, read at 4.5:1 on the page, darker than the empty fields' hints
        int page = ((ColorDrawable) profile.getWindow().getDecorView().getBackground()).getColor();
        // The last entry, the save button, is left out: only the fields' values are checked.
        for (int i = 0; i < form.length - 1; i++) {
            View field = profile.findViewById(form[i]);
            // For the spinners, the text checked is that of the selected item's view.
            TextView value = field instanceof TextView ? (TextView) field : (TextView) ((Spinner) field).getSelectedView();
            double contrast = ColorUtils.calculateContrast(value.getCurrentTextColor(), page);
            // Each value must be disabled, at least 4.5:1 against the page, and higher in contrast
            // than its own hint color.
            assertTrue(value.getText() + ": " + contrast, !value.isEnabled() && contrast >= 4.5
                    && contrast > ColorUtils.calculateContrast(value.getCurrentHintTextColor(), page));
        }
        assertEquals("Mobile number", ((TextView) profile.findViewById(form[2])).getHint().toString());
        assertFalse(profile.findViewById(R.id.presence_sdk_seller_profile_progress).isShown());
    }

    @Test
    @Config(qualifiers = "en-rGB-w320dp-h470dp")
    public void aTeamTicketsPayoutMethodPageReadsItsTitleThenItsChoicesOffTheEdges() throws Exception {
        // The policy allows cheque first and then bank account, and has no deposit account.
        teamTicket("\"allowed_payout_methods\":[\"check\",\"bank_account\"],"); // cheque first, then a bank account, with no deposit account on file
        Activity screen = drawerMyEventsTicket();
        View sheet = pricePage(screen, "2", "5");
        sheet.findViewById(R.id.presence_sdk_tv_forward).performClick();
        idle(3);
        // With cheque first in the allowed list, the confirmation's payout row shows "Cheque"
        // (British spelling under en-GB).
        assertEquals("Cheque", text(sheet, R.id.presence_sdk_tv_resale_confirmation_archtics_payout_method_info));
        sheet.findViewById(R.id.presence_sdk_fl_resale_confirmation_archtics_payout_method).performClick();
        idle(1);
        Activity payout = started(screen, true);
        ViewGroup toolbar = payout.findViewById(R.id.presence_sdk_tb_payout_method);
        assertTrue(withText(toolbar, "Payout method") != null);
        // the choices, the bank account's deposit account line directly under it, each below the last and 16dp off both edges
        int edge = Math.round(16 * payout.getResources().getDisplayMetrics().density);
        int width = payout.getWindow().getDecorView().getWidth();
        View last = toolbar;
        // The page lists the bank account first with its add-account line right under it, and then
        // the cheque, whatever the order in the policy.
        String[] labels = {app.getString(R.string.presence_sdk_bank_account_title), "Add a deposit account", "Cheque"};
        int[] textStarts = new int[labels.length];
        for (int i = 0; i < labels.length; i++) {
            String label = labels[i];
            TextView line = withText(payout.getWindow().getDecorView(), label);
            int[] at = new int[2];
            line.getLocationOnScreen(at);
            assertTrue(label, below(line, last) && at[0] >= edge && at[0] + line.getWidth() <= width - edge);
            // The start of the text includes the left padding, so the comparison below lines up
            // the text itself rather than the views.
            textStarts[i] = at[0] + line.getTotalPaddingLeft();
            last = line;
        }
        assertEquals("the deposit account line in line with the bank account's label", textStarts[0], textStarts[1]);
        // the toolbar's up closes the page
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(payout.isFinishing());
    }

    /** a team (Archtics) ticket whose resale policy adds the given fields */
    private void teamTicket(String policyFields) {
        // Only event_id becomes A1; host_event_id keeps H1, because the replace matches "event_id"
        // only when it is preceded by a quote.
        events = EVENTS.replace("\"host_event\":true", "\"host_event\":false").replace("\"event_id\":\"H1\"", "\"event_id\":\"A1\"");
        // Every quoted "H1" in the ticket becomes A1, so the ticket points at the team event.
        ticketList = TICKETS.replace("\"is_host_ticket\":true", "\"is_host_ticket\":false").replace("\"H1\"", "\"A1\"");
        // The policy entry is marked is_archtics and names ticket t1. The given fields go before
        // posting_policy, so each must end with a comma.
        policy = "[{\"is_archtics\":true,\"event_id\":\"A1\",\"ticket_ids\":[\"t1\"]," + policyFields
                + "\"posting_policy\":{\"minimum_price\":{\"amount\":\"10.0\"},\"maximum_price\":{\"amount\":\"200.0\"}}}]";
    }

    /** the launcher runs to the home screen, the drawer's My Events lists the event, its tap opens the tickets */
    private Activity drawerMyEventsTicket() throws Exception {
        // The onboarding flag is set before the launcher starts.
        AppPreference.setNewInternationalOnBoardingCompleted(app, true);
        // Runs the launcher intent until the host's home screen, which is where the drawer lives.
        MainActivity main = (MainActivity) HostRun.launch(HostRun.launcherIntent()).runUntilHome(30);
        ((NavigationView) main.findViewById(com.dranotix.mobile.android.library.R.id.navigation_view)).getMenu()
                .performIdentifierAction(com.dranotix.mobile.android.library.R.id.nav_drawer_orders, 0);
        idle(8);
        ((View) main.findViewById(R.id.presence_sdk_tv_event_title).getParent()).performClick();
        idle(1);
        Activity tickets = started(main, false);
        idle(6);
        return tickets;
    }

    @Test
    public void aPriceTypedWhileEditingAListingIsThePriceAfterTheScreenIsRecreated() {
        Bundle arguments = new Bundle();
        // Builds the arguments for editing an existing listing at 50.
        arguments.putString("resale_tickets", "none.ser");
        arguments.putBoolean("is_resale_edit", true);
        arguments.putString("price_key", "50");
        TmxResalePriceModel model = new TmxResalePriceModel(app, arguments, null);
        // The typed price, 75, replaces the 50 the model began with.
        model.setCurValue("75");
        Bundle saved = new Bundle();
        // The presenter saves the model's state into a fresh bundle, and a new model is built from
        // that bundle alone.
        new TmxResalePricePresenter(model).saveInstanceState(saved);
        // The rebuilt model must hold 75, not the 50 in the original arguments.
        assertEquals("75", new TmxResalePriceModel(app, saved, null).getCurValue());
    }

    /** Sell tickets, the seat, then the keys typed on the price page */
    private View pricePage(Activity tickets, String... keys) throws Exception {
        // Sell tickets opens a sheet in its own window, which topWindow returns. The first forward
        // moves past the seat choice onto the price page.
        click(tickets.getWindow().getDecorView(), app.getString(R.string.presence_sdk_sell_tickets));
        idle(2);
        View sheet = topWindow();
        sheet.findViewById(R.id.presence_sdk_tv_forward).performClick();
        idle(2);
        for (String key : keys) {
            // Each key is clicked by its label; the key is the message if it is not found.
            assertTrue(key, click(sheet, key));
        }
        return sheet;
    }

    /** runs the activity the screen started */
    private Activity started(Activity from, boolean forResult) throws Exception {
        // Activities started for a result are recorded on the starting activity's shadow, and
        // plain starts on the application's shadow.
        Intent intent = forResult ? shadowOf(from).getNextStartedActivityForResult().intent : shadowOf(app).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        idle(2);
        return activity;
    }

    /** the toolbar at the top of the screen, the page below it filling the rest */
    private static void pageBelowToolbar(Activity screen, int toolbarId, View page) {
        View toolbar = screen.findViewById(toolbarId);
        View content = screen.findViewById(android.R.id.content);
        int[] bar = new int[2];
        int[] top = new int[2];
        toolbar.getLocationOnScreen(bar);
        content.getLocationOnScreen(top);
        assertTrue(bar[1] == top[1] && toolbar.getHeight() > 0 && below(page, toolbar));
        assertEquals(content.getHeight(), toolbar.getHeight() + page.getHeight());
    }

    /**
     * Reads the text of the view with that id; the view is expected to be a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

}
