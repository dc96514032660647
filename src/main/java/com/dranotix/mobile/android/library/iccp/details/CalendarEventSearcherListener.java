package com.dranotix.mobile.android.library.iccp.details;

import com.obrenor.app.model.Event;

/**
 * Told whether an event is already in the device calendar.
 */
public interface CalendarEventSearcherListener {

    void onCalendarEventSearchFinished(Event event, boolean isInCalendar);
}
