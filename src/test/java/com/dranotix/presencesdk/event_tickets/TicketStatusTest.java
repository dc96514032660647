/*
 * Tests how tickets from the ticket API get their transfer and resale states, how they sort, and
 * how the ticket screens read on a small phone. The pure tests parse fixed JSON into EventTicket
 * objects and check getStatus, sort and equality directly. The screen test starts a MockWebServer
 * whose dispatcher answers by path prefix and serves the volatile tickets field. Each openTicket
 * call sets that field before following the orders link, so each variant of TICKET is what the
 * tickets screen loads. The last two tests call the single-ticket presenter and the pager model
 * directly, with a proxy standing in for the view and no event cache.
 */
package com.dranotix.presencesdk.event_tickets;

import static com.dranotix.start.Screens.below;
import static com.dranotix.start.Screens.idle;
import static com.dranotix.start.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.dranotix.mobile.android.library.activity.DeepLinkActivity;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.eventlist.TmxEventListModel;
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody;
import com.dranotix.voltron.LocalRouting;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * What transfer and resale have made of each ticket, and the order the ticket list shows them in;
 * how each state reads on the ticket, entered from the orders link while a local server plays the
 * ticket APIs.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketStatusTest {

    /**
     * Seven tickets, one for each status under test, in an order unlike the expected sorted order,
     * so the sort assertion below proves the list is really reordered. The sixth ticket has both a
     * pending transfer and a POSTED posting, so it checks which field wins.
     */
    private static final String RESPONSE = "{\"tickets\":["
            + "{\"ticket_id\":\"sold\",\"posting_status\":\"SOLD\"},"
            + "{\"ticket_id\":\"regular\"},"
            + "{\"ticket_id\":\"claimed\",\"transfer_status\":\"TRANSFER COMPLETE\"},"
            + "{\"ticket_id\":\"canceled\",\"posting_status\":\"CANCELED\"},"
            + "{\"ticket_id\":\"listed\",\"posting_status\":\"PENDING POSTED\"},"
            + "{\"ticket_id\":\"sent\",\"transfer_status\":\"TRANSFER PENDING\",\"posting_status\":\"POSTED\"},"
            + "{\"ticket_id\":\"upsell\",\"ticket_type\":\"upsell\"}"
            + "]}";

    @Test
    public void transferAndResaleStatesAndTheirOrder() {
        // The status assertions index the list in the JSON's order, so they expect getTickets to
        // keep the order of the response array.
        List<TmxEventTicketsResponseBody.EventTicket> tickets = TmxEventTicketsResponseBody.fromJson(RESPONSE).getTickets();

        assertEquals(EventTicketStatus.SOLD, EventTicketsSorterKt.getStatus(tickets.get(0)));
        assertEquals(EventTicketStatus.REGULAR, EventTicketsSorterKt.getStatus(tickets.get(1)));
        assertEquals(EventTicketStatus.CLAIMED, EventTicketsSorterKt.getStatus(tickets.get(2)));
        assertEquals(EventTicketStatus.CANCELED, EventTicketsSorterKt.getStatus(tickets.get(3)));
        assertEquals(EventTicketStatus.LISTED, EventTicketsSorterKt.getStatus(tickets.get(4)));
        // a pending transfer wins over a posting
        assertEquals(EventTicketStatus.SENT, EventTicketsSorterKt.getStatus(tickets.get(5)));
        assertEquals(EventTicketStatus.UPSELL, EventTicketsSorterKt.getStatus(tickets.get(6)));

        // Tickets are compared by id after sorting. For example, "sold" is first in the response
        // and must come sixth, after "claimed" and before "canceled".
        List<String> order = new ArrayList<>();
        for (TmxEventTicketsResponseBody.EventTicket ticket : EventTicketsSorterKt.sort(tickets)) {
            order.add(ticket.mTicketId);
        }
        assertEquals(List.of("regular", "upsell", "sent", "listed", "claimed", "sold", "canceled"), order);
    }

    @Test
    public void aTicketSentAgainWithOtherCountsIsStillOneTicketInASet() {
        // Two entries share ticket_id t1 and differ only in seat_qty, the way a ticket sent again
        // with another count would come back.
        List<TmxEventTicketsResponseBody.EventTicket> tickets = TmxEventTicketsResponseBody.fromJson(
                "{\"tickets\":[{\"ticket_id\":\"t1\",\"seat_qty\":1},{\"ticket_id\":\"t1\",\"seat_qty\":2}]}").getTickets();
        // Equality has to ignore seat_qty. The HashSet of size 1 also requires hashCode to agree
        // with equals; equal objects with different hashes would leave two entries.
        assertEquals(tickets.get(0), tickets.get(1));
        assertEquals(1, new HashSet<>(tickets).size());
    }

    /**
     * One host event, H1, with one order and one ticket, using the same event id H1 and order id
     * 1234567 that TICKET carries.
     */
    private static final String EVENTS = "{\"events\":[{\"name\":\"Stadium Rock Night\",\"host_event\":true,\"host_event_id\":\"H1\",\"event_id\":\"H1\","
            + "\"host_order_ids\":[\"1234567\"],\"count_ticket\":1,\"venue\":{\"name\":\"Arena One\"},\"event_date\":{\"datetime\":\"2030-06-01T19:30:00Z\"}}]}";
    /**
     * The variants in the screen test are made with String.replace on exact substrings, so this
     * field order matters. "\"AVAILABLE\",\"transfer" matches only render_status, because
     * transfer_status follows it, and "\"AVAILABLE\",\"delivery" matches only transfer_status. If
     * the fields were reordered, a replace would change nothing and the variant would quietly be
     * the base ticket.
     */
    private static final String TICKET = "{\"tickets\":[{\"ticket_id\":\"t1\",\"event_id\":\"H1\",\"order_id\":\"1234567\",\"is_host_ticket\":true,"
            + "\"section_label\":\"101\",\"row_label\":\"A\",\"seat_label\":\"7\",\"entry_gate\":\"Gate B\",\"render_status\":\"AVAILABLE\","
            + "\"transfer_status\":\"AVAILABLE\",\"delivery\":{\"segment_type\":\"BARCODE\",\"barcode\":\"111\"}}]}";
    /**
     * Written by the test thread in openTicket and read on MockWebServer's dispatch thread, so it
     * is volatile to make each new body visible to the server.
     */
    private volatile String tickets;

    /**
     * A 320×470 dp screen, so the positions checked below, against the screen's edges and against
     * each other, are those of a small phone.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void eachStateOfTheTicketReadsInOrderOffTheEdgeWithItsButtonsLabelled() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Routes by path prefix: SDK keys, the event list and secure tickets get their
                // bodies, and any other path gets 404 with "{}".
                return path.startsWith("/presence-sdk/keys") ? new MockResponse().setBody(LocalRouting.TICKET_SDK_KEYS)
                        : path.startsWith("/api/v1/events.json") ? new MockResponse().setBody(EVENTS)
                        : path.startsWith("/api/v1/events/securetickets/") ? new MockResponse().setBody(tickets)
                        : new MockResponse().setResponseCode(404).setBody("{}");
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        // Gives the secure ANDROID_ID setting a fixed value in Robolectric's settings, so code
        // that reads it finds one.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // Registers Picasso's content provider by hand in the Robolectric application before any
        // screen is built.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The server is started before its url is passed to the routing helpers.
        server.start();
        LocalRouting.routeAllRequestsTo(server.url("/"));
        LocalRouting.routeTicketSdkTo(server.url("/"));
        LocalRouting.signInToTickets(app);
        try {
            // a ticket to use: its entry gate off the screen's edge, before its barcode button
            Activity screen = openTicket(app, TICKET);
            TextView gate = screen.findViewById(R.id.presence_sdk_tv_entry_description);
            assertEquals("Gate B", gate.getText().toString());
            View barcodeButton = withText(screen.getWindow().getDecorView(), app.getString(R.string.presence_sdk_view_barcode));
            // All three conditions must hold: the gate text is inside the side margins, a "view
            // barcode" button exists, and that button lies below the gate.
            assertTrue(offTheEdge(gate) && barcodeButton != null && below(barcodeButton, gate));

            // a ticket not yet available, with no barcode: its entry gate, and no barcode button that would do nothing
            screen = openTicket(app, TICKET.replace("\"AVAILABLE\",\"transfer", "\"NOT AVAILABLE\",\"transfer").replace(",\"barcode\":\"111\"", ""));
            assertEquals("Gate B", ((TextView) screen.findViewById(R.id.presence_sdk_tv_entry_description)).getText().toString());
            // withText returns null when no view carries the label, which is how the absence of
            // the button is asserted.
            assertNull(withText(screen.getWindow().getDecorView(), app.getString(R.string.presence_sdk_view_barcode)));

            // a sent ticket: its title, then that it waits for the recipient, then the order number, each off the edge
            screen = openTicket(app, TICKET.replace("\"AVAILABLE\",\"delivery", "\"TRANSFER PENDING\",\"delivery"));
            TextView title = screen.findViewById(R.id.presence_sdk_tv_transferred_ticket_title);
            TextView waiting = screen.findViewById(R.id.presence_sdk_tv_transferred_ticket_desc);
            TextView order = screen.findViewById(R.id.presence_sdk_tv_order_number);
            // One ticket is in the response, so the title counts "1 ticket".
            assertEquals("1 ticket sent", title.getText().toString());
            assertTrue(below(waiting, title) && below(order, waiting) && offTheEdge(title) && offTheEdge(order));

            // a ticket whose barcode comes later: the countdown's title, then days and hours side by side, each named
            screen = openTicket(app, TICKET.replace("\"111\"", "\"111\",\"delivery_date\":\"2030-05-30T19:30:00+0000\""));
            View days = screen.findViewById(R.id.presence_sdk_timer_section_days);
            View hours = screen.findViewById(R.id.presence_sdk_timer_section_hours);
            assertEquals("Hours", ((TextView) hours.findViewById(R.id.presence_sdk_timer_section_name)).getText().toString());
            // The days section must sit below the "ready in" label, share its top with the hours
            // section, and end at or before the point where hours begins, which means side by
            // side, left to right.
            assertTrue(below(days, withText(screen.getWindow().getDecorView(), app.getString(R.string.presence_sdk_barcode_ready_in)))
                    && days.getTop() == hours.getTop() && days.getRight() <= hours.getLeft());

            // a delayed ticket: its buttons read what they open; its barcode page says the tickets are not ready, below the seat
            screen = openTicket(app, TICKET.replace("\"111\"", "\"111\",\"status\":\"DELAYED\""));
            TextView barcode = screen.findViewById(R.id.presence_sdk_ticket_not_ready_button_barcode);
            assertEquals(app.getString(R.string.presence_sdk_view_barcode), barcode.getText().toString());
            assertEquals(app.getString(R.string.presence_sdk_ticket_details),
                    ((TextView) screen.findViewById(R.id.presence_sdk_ticket_not_ready_button_details)).getText().toString());
            // Clicking the barcode button starts another activity. Its intent is then read from
            // the application's shadow and built as TmxTicketAccessPagerView.
            barcode.performClick();
            idle(2);
            Activity page = Robolectric.buildActivity(TmxTicketAccessPagerView.class, shadowOf(app).getNextStartedActivity()).setup().get();
            idle(4);
            View notReady = withText(page.getWindow().getDecorView(), app.getString(R.string.presence_sdk_tickets_are_not_ready_yet));
            // The not-ready message must exist and lie below the seat value on the barcode page.
            assertTrue(notReady != null && below(notReady, page.findViewById(R.id.presence_sdk_tv_value_seat_barcode)));
        } finally {
            // Runs even when an assertion fails: it resets the SDK's routing, drains the main
            // looper of tasks still queued, and only then shuts the server down.
            LocalRouting.resetTicketSdk();
            ShadowLooper.idleMainLooper();
            server.shutdown();
        }
    }

    @Test
    public void aDownloadedThirdPartyTicketPdfStaysForTheViewerPickedInTheChooser() {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // A model that writes into the app's files directory; the other constructor arguments are
        // left empty or zero.
        TmxSingleTicketModel model = new TmxSingleTicketModel(dir, null, 0, false, null);
        List<String> chosen = new ArrayList<>();
        // A dynamic proxy stands in for the view. It records the first argument of each
        // displayIntentChooser call and returns null for every call.
        TmxSingleTicketContract.View view = (TmxSingleTicketContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{TmxSingleTicketContract.View.class}, (proxy, method, args) -> {
                    if (method.getName().equals("displayIntentChooser")) chosen.add((String) args[0]);
                    return null;
                });
        TmxSingleTicketPresenter presenter = new TmxSingleTicketPresenter(model, null, null);
        // The view is set before onResponse so the presenter has a view to report the chooser to.
        presenter.setView(view);
        // a ticket without an order id downloads to the temp name; the viewer reads it after the chooser
        model.setDownloadFileName("tempThirdPartyTicket.pdf");
        // The bytes begin with a PDF header, as a downloaded ticket PDF would.
        presenter.onResponse("%PDF-1.4".getBytes());
        // Exactly one chooser call, with the temp name, and the file still exists afterwards for
        // the chosen viewer to read.
        assertEquals(List.of("tempThirdPartyTicket.pdf"), chosen);
        assertTrue(new File(dir, "tempThirdPartyTicket.pdf").exists());
    }

    @Test
    public void anEventMissingFromTheEventCacheGivesNoPresenceOrderInsteadOfACrash() {
        // The event comes from the same EVENTS JSON that the screen test serves.
        TmxEventListResponseBody.TmEvent event = TmxEventListResponseBody.fromJson(EVENTS).getEvents().get(0);
        // The pager model gets the event's info but no entry in the event cache, so the presence
        // order lookup has nothing to find.
        TmxTicketsPagerModel model = new TmxTicketsPagerModel(RuntimeEnvironment.getApplication(), null,
                new TmxEventListModel.EventInfo(event), false);
        // The lookup must answer null rather than throw.
        assertNull(model.getPresenceEventOrder());
    }

    /** the orders link lists the server's event; its tapped row opens the tickets screen, which loads the given tickets */
    private Activity openTicket(Application app, String answer) throws Exception {
        tickets = answer;
        // A browsable VIEW intent for the orders link. Its class is set explicitly below so
        // Robolectric builds DeepLinkActivity for it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://site-main.example/orders")).addCategory(Intent.CATEGORY_BROWSABLE);
        Robolectric.buildActivity(DeepLinkActivity.class, link.setClassName(app, DeepLinkActivity.class.getName())).setup();
        // The deep link activity starts the orders screen, which is read from the application's
        // list of started activities.
        Activity orders = start(shadowOf(app).getNextStartedActivity());
        ((View) orders.findViewById(R.id.presence_sdk_tv_event_title).getParent()).performClick();
        // Lets the tap's work run so the tickets screen's intent is recorded before it is read.
        idle(1);
        return start(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Builds and sets up whatever activity the intent names, then idles so its loading finishes.
     * The intent must carry an explicit component, or getComponent returns null.
     */
    private static Activity start(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle(8);
        return activity;
    }

    /** the text starts and ends at least 8 dp in from the screen's sides */
    private static boolean offTheEdge(TextView text) {
        int[] at = new int[2];
        text.getLocationOnScreen(at);
        // Rounds dp to whole pixels, so the margin is compared in the same units as the screen
        // location.
        int margin = Math.round(8 * text.getResources().getDisplayMetrics().density);
        return text.isShown() && at[0] + text.getTotalPaddingLeft() >= margin
                && at[0] + text.getWidth() - text.getTotalPaddingRight() <= text.getRootView().getWidth() - margin;
    }

}
