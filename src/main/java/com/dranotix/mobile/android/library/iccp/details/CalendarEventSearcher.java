/*
 * Decides whether an event is already in the device calendar by querying CalendarContract.Events
 * for rows with the same title and start time. Queries run on the instance's single background
 * thread, and the answer is posted back through a main-looper Handler. An early rejection instead
 * calls the listener at once on the calling thread.
 */
package com.dranotix.mobile.android.library.iccp.details;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.util.PermissionUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * Looks in the device calendar, off the main thread, for an entry with the event's title that
 * starts at the event's start time. Without the read permission or a start date the event counts
 * as not in the calendar.
 */
public class CalendarEventSearcher {

    private final Context context;
    /**
     * One thread, so queries never overlap and run in call order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CalendarEventSearcher(Context context) {
        this.context = context.getApplicationContext();
    }

    public void searchInCalendar(final Event event, final CalendarEventSearcherListener listener) {
        if (event == null || event.getStartDate() == null || !PermissionUtil.hasCalenderReadPermission()) {
            listener.onCalendarEventSearchFinished(event, false);
            return;
        }
        // Read on the calling thread, so the query uses the event's values at call time.
        final String title = event.getTitle();
        final long start = event.getStartDate().getTime();
        executor.execute(() -> {
            boolean found = false;
            String[] projection = {CalendarContract.Events._ID};
            // Both must match exactly. DTSTART is compared in milliseconds, so an entry one minute
            // later (start + 60000) is not found, and a null title is searched as an empty string.
            String selection = CalendarContract.Events.TITLE + " = ? AND " + CalendarContract.Events.DTSTART + " = ?";
            String[] args = {title == null ? "" : title, String.valueOf(start)};
            try (Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                    projection, selection, args, null)) {
                found = cursor != null && cursor.getCount() > 0;
            } catch (RuntimeException e) {
                // A failing query, such as one raising a SecurityException, is logged and reported
                // as not found.
                Timber.e(e, "Calendar search failed");
            }
            final boolean isInCalendar = found;
            mainHandler.post(() -> listener.onCalendarEventSearchFinished(event, isInCalendar));
        });
    }
}
