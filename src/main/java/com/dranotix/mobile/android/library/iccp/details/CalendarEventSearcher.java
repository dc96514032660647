package com.dranotix.mobile.android.library.iccp.details;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.AsyncQueryHandler;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;

import com.obrenor.app.model.Event;

/**
 * Looks the event up in the device calendar (same title and start time as the entry the app adds)
 * on a background query and tells the listener on the main thread. Without an event, a start date
 * or the read permission the event counts as not in the calendar.
 */
public class CalendarEventSearcher {

    private static final int SEARCH_TOKEN = 1;

    private final Context context;

    public CalendarEventSearcher(Context context) {
        this.context = context.getApplicationContext();
    }

    @SuppressLint("MissingPermission")
    public void searchInCalendar(final Event event, final CalendarEventSearcherListener listener) {
        if (event == null || event.getStartDate() == null
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            listener.onCalendarEventSearchFinished(event, false);
            return;
        }
        new SearchHandler(context, event, listener).startQuery(SEARCH_TOKEN, null,
                CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID},
                CalendarContract.Events.TITLE + " = ? AND " + CalendarContract.Events.DTSTART + " = ? AND "
                        + CalendarContract.Events.DELETED + " = 0",
                new String[]{event.getTitle() == null ? "" : event.getTitle(), String.valueOf(event.getStartDate().getTime())},
                null);
    }

    private static final class SearchHandler extends AsyncQueryHandler {
        private final Event event;
        private final CalendarEventSearcherListener listener;

        SearchHandler(Context context, Event event, CalendarEventSearcherListener listener) {
            super(context.getContentResolver());
            this.event = event;
            this.listener = listener;
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            boolean found = false;
            if (cursor != null) {
                found = cursor.getCount() > 0;
                cursor.close();
            }
            listener.onCalendarEventSearchFinished(event, found);
        }
    }
}
