/*
 * Callback of CalendarEventSearcher.searchInCalendar; it gets back the same Event object that was
 * searched for.
 */
package com.dranotix.mobile.android.library.iccp.details;

import com.obrenor.app.model.Event;

/**
 * Told on the main thread whether an event is in the device calendar.
 */
public interface CalendarEventSearcherListener {
    void onCalendarEventSearchFinished(Event event, boolean isInCalendar);
}
