/*
 * Regroups favorite events by the month and year of their start date, and labels each group with a
 * month-year header, or TBA for negative keys. Row inflation and grouping come from the parent.
 * Binding runs the parent first and then rewrites the time line: date text wins; otherwise a timed
 * event's start is formatted in the event's time zone, else the venue's, else the device default.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;

import com.obrenor.app.Utils;
import com.obrenor.app.model.Event;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.ui.views.SectionHeaderView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ExpandableFavoriteEventListAdapter extends ExpandableEventSearchListAdapter {

    public ExpandableFavoriteEventListAdapter(Context context) {
        super(context);
    }
    /**
     * Events in the same month and year share one key, since only those two fields are copied into
     * the Time before it is turned into milliseconds. The start date must not be null.
     */
    @Override
    protected Long getHeaderKey(Event event) {
        //Get the event's date from the event argument
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(event.getStartDate());

        Time eventTime = new Time();
        eventTime.month = calendar.get(Calendar.MONTH);
        eventTime.year = calendar.get(Calendar.YEAR);

        return eventTime.toMillis(false);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View headerView;
        Long headerTitle = getGroup(groupPosition);
        // Negative keys get the TBA header; other keys are read back as milliseconds and shown
        // with the pattern MMM yyyy in the default locale.
        if(headerTitle < 0) {
            headerView = SectionHeaderView.createFavoriteListSectionHeader(context, "TBA");
        }
        else {
            Date date = new Date(headerTitle);
            String simpleDate = new SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(date);

            headerView = SectionHeaderView.createFavoriteListSectionHeader(context, simpleDate);
        }

        return headerView;
    }

    @Override
    public void setViewToSectionElement(View rowView, ExpandableEventSearchListAdapter.ViewHolder holder, Event event, boolean showHeader, String title) {

        super.setViewToSectionElement(rowView, holder, event, showHeader, title);
        DateFormat formatter = Utils.getActionBarDateFormatter();

        Date date = event.getStartDate();

        // Date text takes precedence here; all-day events without date text keep whatever the
        // parent set.
        if (event.getEventDateText() != null && !TmUtil.isEmpty(event.getEventDateText())) {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(event.getEventDateText());
        } else if (date != null && !event.isAllDayEvent()) {

            String timeZone = event.getTimeZone();

            if (!TmUtil.isEmpty(timeZone)) {
                formatter.setTimeZone(TimeZone.getTimeZone(timeZone));
            } else if (event.getVenue() != null && !TmUtil.isEmpty(event.getVenue().getTimeZone())) {
                formatter.setTimeZone(TimeZone.getTimeZone(event.getVenue().getTimeZone()));
            } else {
                formatter.setTimeZone(TimeZone.getDefault());
            }

            String timeDisplay = formatter.format(date);
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(timeDisplay);
        }
    }
}
