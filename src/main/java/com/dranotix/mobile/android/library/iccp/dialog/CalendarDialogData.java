/*
 * Immutable holder of what CalendarDialog needs: whether the event is already in the calendar, its
 * title, and a start time given either as a Date or as preformatted text. The has checks let
 * CalendarDialog choose which start-time form to show.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

import android.text.TextUtils;

import java.util.Date;

public class CalendarDialogData {

    private final boolean inCalendar;
    private final String eventTitle;
    private final Date eventStartDate;
    private final String eventStartDateText;

    public CalendarDialogData(final boolean inCalendar, final String eventTitle, final Date eventStartDate,
                              final String eventStartDateText) {
        this.inCalendar = inCalendar;
        this.eventTitle = eventTitle;
        this.eventStartDate = eventStartDate;
        this.eventStartDateText = eventStartDateText;
    }

    public boolean isEventInCalendar() {
        return inCalendar;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public boolean hasEventStartDate() {
        return eventStartDate != null;
    }

    public Date getEventStartDate() {
        return eventStartDate;
    }

    public String getEventStartDateText() {
        return eventStartDateText;
    }

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so empty text counts as absent,
     * whereas hasEventStartDate checks only for null.
     */
    public boolean hasEventStartDateText() {
        return !TextUtils.isEmpty(eventStartDateText);
    }
}
