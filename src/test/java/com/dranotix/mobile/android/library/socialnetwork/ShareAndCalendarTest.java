/*
 * Opens the named event page from EventDetailsPageRoutingActivityTest against a local discovery
 * server, then drives its share and calendar menu items. Share picks an entry from the dialog's
 * list and checks for a chooser wrapping an ACTION_SEND whose text holds the event's name, venue
 * and link. Calendar answers the permission request directly, confirms the dialog, and reads what
 * FakeCalendar recorded. FakeCalendar must be registered for the calendar authority before the
 * page opens so the page's calendar calls reach it.
 */
package com.dranotix.mobile.android.library.socialnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

/**
 * From an event link's page, whose event the page names, share the event (name, venue,
 * link) with another app, and add it to the device calendar after the fan allows the calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAndCalendarTest {

    /** Stands in for the device calendar: one primary calendar, no events, inserts recorded. */
    public static class FakeCalendar extends ContentProvider {
        /**
         * Static, so it is shared by every provider instance and survives from test to test;
         * addToCalendar clears it before the page opens.
         */
        static final List<ContentValues> inserted = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Every query gets a cursor with only an _ID column. Only the calendars URI gets a row, id
         * 7, so any other query, such as one for existing events, comes back empty.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            if (uri.equals(CalendarContract.Calendars.CONTENT_URI)) {
                cursor.addRow(new Object[]{7L});
            }
            return cursor;
        }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // Returns the given URI with the running count appended, so the first insert gives
            // .../1.
            inserted.add(values);
            return Uri.withAppendedPath(uri, String.valueOf(inserted.size()));
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The event link's page, which names its event. */
    private EventDetailsPageRoutingActivity openEventPage() throws Exception {
        // Started here because openNamedEventPage routes all requests to this server and needs it
        // already listening.
        server.start();
        EventDetailsPageRoutingActivity activity = EventDetailsPageRoutingActivityTest.openNamedEventPage(server);
        // Drops whatever the page started while loading, so getNextStartedActivity in a test
        // returns what the menu action started.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /**
     * Depth-first search of the view tree; returns the first ListView found, or null when there is
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void shareWithOtherApps() throws Exception {
        EventDetailsPageRoutingActivity activity = openEventPage();
        shadowOf(activity).clickMenuItem(R.id.menu_edp_share);
        // The share menu item shows a dialog whose options sit in a ListView; the click at
        // position 2, the third entry, is the one that starts the chooser.
        ListView options = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        options.performItemClick(options.getChildAt(2), 2, 2);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The text must end with the site's event URL followed by the event id, which discovery
        // returned as the event's source id.
        assertTrue(text, text.contains("Big Band Live") && text.contains("Arena")
                && text.endsWith(activity.getString(R.string.tm_web_site_event_url) + "1F005A7A2B3C4D5E"));
    }

    @Test
    public void addToCalendar() throws Exception {
        // Registered before the page opens so that the page's calendar queries and inserts reach
        // the fake.
        Robolectric.setupContentProvider(FakeCalendar.class, CalendarContract.AUTHORITY);
        FakeCalendar.inserted.clear();
        EventDetailsPageRoutingActivity activity = openEventPage();
        shadowOf(activity).clickMenuItem(R.id.menu_edp_calendar);
        assertEquals(Manifest.permission.READ_CALENDAR, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // the fan allows the calendar
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // The result is delivered by calling the activity directly with the request's own code,
        // after both read and write were granted to the application.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_CALENDAR}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Lets the posted work show the confirmation dialog before its positive button is clicked.
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, FakeCalendar.inserted.size());
        ContentValues values = FakeCalendar.inserted.get(0);
        assertEquals("Big Band Live", values.getAsString(CalendarContract.Events.TITLE));
        // DTSTART is in epoch milliseconds: 1,900,000,000,000 ms is 2030-03-17T17:46:40Z, the
        // start dateTime that discovery gave. CALENDAR_ID 7 is the only row FakeCalendar lists.
        assertEquals(Long.valueOf(1_900_000_000_000L), values.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(Long.valueOf(7L), values.getAsLong(CalendarContract.Events.CALENDAR_ID));
    }
}
