/*
 * Parses event-ticket JSON with TmxEventTicketsResponseBody.fromJson. It checks the fields read,
 * the code TmxTicketBarcodeModel picks for each delivery segment type, the delayed flag, and null
 * on input that does not parse. A further test stores two tickets, hosts TmxTicketBarcodePagerView
 * in BarcodeHost and checks the VIP colour reported as pages change.
 */
package com.dranotix.presencesdk.event_tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;

import androidx.fragment.app.FragmentActivity;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.util.PresenceSdkFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * An event-tickets response parsed into its tickets, and which code each ticket's barcode view
 * shows: the plain barcode, or the rotating secure token.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketBarcodeTest {

    /**
     * Five tickets: t1 has a plain barcode and a token, t2 rotates with a token, t3 rotates
     * without one, t4 has a PAPER segment, and t5 has only a DELAYED status with no barcode or
     * segment.
     */
    private static final String RESPONSE = "{\"tickets\":["
            + "{\"ticket_id\":\"t1\",\"event_id\":\"e1\",\"section_label\":\"101\",\"row_label\":\"A\",\"seat_label\":\"7\","
            + "\"render_status\":\"AVAILABLE\",\"delivery\":{\"segment_type\":\"BARCODE\",\"barcode\":\"111\",\"secure_token\":\"tok1\"}},"
            + "{\"ticket_id\":\"t2\",\"event_id\":\"e1\",\"delivery\":{\"segment_type\":\"ROTATING_SYMBOLOGY\",\"barcode\":\"222\",\"secure_token\":\"tok2\"}},"
            + "{\"ticket_id\":\"t3\",\"event_id\":\"e1\",\"delivery\":{\"segment_type\":\"NFC_ROTATING_SYMBOLOGY\",\"barcode\":\"333\"}},"
            + "{\"ticket_id\":\"t4\",\"event_id\":\"e1\",\"delivery\":{\"segment_type\":\"PAPER\",\"barcode\":\"444\"}},"
            + "{\"ticket_id\":\"t5\",\"event_id\":\"e1\",\"delivery\":{\"status\":\"DELAYED\"}}"
            + "]}";

    @Test
    public void parsesTicketsAndPicksTheCodeToShow() {
        TmxEventTicketsResponseBody body = TmxEventTicketsResponseBody.fromJson(RESPONSE);
        assertEquals(5, body.getTickets().size());
        TmxEventTicketsResponseBody.EventTicket first = body.getTickets().get(0);
        assertEquals("t1", first.mTicketId);
        assertEquals("101", first.mSectionLabel);
        // getBarcode gives the delivery's barcode field as it was parsed.
        assertEquals("111", first.getBarcode());

        // a plain barcode segment shows the barcode even when a secure token exists
        assertEquals("111", model(body, 0).getAppropiateBarcodeNumber());
        // rotating segments show the secure token, or the barcode when there is none
        assertEquals("tok2", model(body, 1).getAppropiateBarcodeNumber());
        assertEquals("333", model(body, 2).getAppropiateBarcodeNumber());
        // an unknown segment type shows nothing
        assertEquals("", model(body, 3).getAppropiateBarcodeNumber());
        // a delayed delivery without a date is shown as delayed
        assertFalse(model(body, 0).isTicketDelayed());
        // t1 has no delivery status, and t5's status is DELAYED with no date given.
        assertTrue(model(body, 4).isTicketDelayed());
    }

    @Test
    public void malformedResponseGivesNull() {
        // The JSON is cut off before its closing brackets.
        assertNull(TmxEventTicketsResponseBody.fromJson("{\"tickets\": 5"));
    }

    @Test
    public void swipingToAnotherTicketTakesItsVipColour() {
        Application app = RuntimeEnvironment.getApplication();
        List<TmxEventTicketsResponseBody.EventTicket> tickets = TmxEventTicketsResponseBody.fromJson("{\"tickets\":["
                + "{\"ticket_id\":\"t1\",\"render_status\":\"AVAILABLE\",\"vip_color\":\"#FF0000\",\"delivery\":{\"segment_type\":\"BARCODE\",\"barcode\":\"111\"}},"
                + "{\"ticket_id\":\"t2\",\"render_status\":\"AVAILABLE\",\"vip_color\":\"#0000FF\",\"delivery\":{\"segment_type\":\"BARCODE\",\"barcode\":\"222\"}}"
                + "]}").getTickets();
        // The tickets are written under this file name, and the pager below reads them back by the
        // same name.
        PresenceSdkFileUtils.storeTicketList(app, tickets, "barcodes.ser");
        ActivityController<BarcodeHost> controller = Robolectric.buildActivity(BarcodeHost.class);
        // The theme is set before setup so it is in place when the activity is created and the
        // pager's views are inflated.
        controller.get().setTheme(R.style.PresenceSdkAppTheme);
        controller.setup();
        TmxTicketBarcodePagerView pager = TmxTicketBarcodePagerView.newInstance("barcodes.ser", 0);
        // commitNow adds the pager at once, so the first page has reported its colour before the
        // next line reads it.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, pager).commitNow();
        // "#FF0000" is the same colour as Color.RED, and "#0000FF" as Color.BLUE.
        assertEquals(Color.RED, controller.get().vipColor);

        // false turns off the smooth scroll, so the page change, and the colour report with it,
        // happens before the next line.
        pager.getViewPager().setCurrentItem(1, false);
        assertEquals(Color.BLUE, controller.get().vipColor);
    }

    /** a host of the barcode pages that keeps the VIP colour it was last given */
    public static class BarcodeHost extends FragmentActivity implements TmxTicketBarcodePagerContract.BackgroundChangeListener {
        /**
         * Zero until the pager reports a colour; after that, the last one reported.
         */
        int vipColor;

        @Override
        public void onBackgroundChanged(String url, int vipColor, int currentPagerIndex) {
            this.vipColor = vipColor;
        }
    }

    private static TmxTicketBarcodeModel model(TmxEventTicketsResponseBody body, int index) {
        // Builds the model for the ticket at index with the second argument true.
        return new TmxTicketBarcodeModel(body.getTickets().get(index), true);
    }
}
