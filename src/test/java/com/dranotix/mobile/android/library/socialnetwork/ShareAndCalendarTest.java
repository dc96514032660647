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
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Job 31: from the event page's menu, share the event with another app, and add it to the
 * device calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAndCalendarTest {

    /** Stands in for the device calendar: one primary calendar, no events, inserts recorded. */
    public static class FakeCalendar extends ContentProvider {
        static final List<ContentValues> inserted = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            if (uri.equals(CalendarContract.Calendars.CONTENT_URI)) {
                cursor.addRow(new Object[]{7L});
            }
            return cursor;
        }
        @Override public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            return Uri.withAppendedPath(uri, String.valueOf(inserted.size()));
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private EventDetailsPageRoutingActivity openEventPage() {
        Venue venue = new Venue();
        venue.setVenueName("Arena");
        venue.setCity("London");
        Event event = new Event();
        event.setTapId("1F005A7A2B3C4D5E");
        event.setTitle("Big Band Live");
        event.setStartDate(new Date(1_900_000_000_000L));
        event.setVenue(venue);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailsPageRoutingActivity.class)
                .putExtra("EVENT_DATA_SERIALIZABLE", event);
        EventDetailsPageRoutingActivity activity =
                Robolectric.buildActivity(EventDetailsPageRoutingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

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
    public void shareWithOtherApps() {
        EventDetailsPageRoutingActivity activity = openEventPage();
        shadowOf(activity).clickMenuItem(R.id.menu_edp_share);
        ListView options = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        options.performItemClick(options.getChildAt(2), 2, 2);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith(activity.getString(R.string.tm_web_site_event_url) + "1F005A7A2B3C4D5E"));
    }

    @Test
    public void addToCalendar() {
        Robolectric.setupContentProvider(FakeCalendar.class, CalendarContract.AUTHORITY);
        FakeCalendar.inserted.clear();
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        EventDetailsPageRoutingActivity activity = openEventPage();
        shadowOf(activity).clickMenuItem(R.id.menu_edp_calendar);
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, FakeCalendar.inserted.size());
        ContentValues values = FakeCalendar.inserted.get(0);
        assertEquals("Big Band Live", values.getAsString(CalendarContract.Events.TITLE));
        assertEquals(Long.valueOf(1_900_000_000_000L), values.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(Long.valueOf(7L), values.getAsLong(CalendarContract.Events.CALENDAR_ID));
    }
}
