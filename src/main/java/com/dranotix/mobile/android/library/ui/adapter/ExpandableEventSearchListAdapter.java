/*
 * Groups search-result events into two expandable sections, nearby and outside the area, then
 * builds the group headers and event rows for an expandable list. Each event's reference distance
 * is divided by a resource fraction and compared against 25 to pick its section. Callers feed
 * events through setData, which appends to the shared header list and key-to-events map, and adds
 * a placeholder group when every event is outside the area. setNearbyGroupFirst and
 * hideEmptyGroups then reorder or remove that placeholder. Row views are inflated in createView
 * with a ViewHolder tag and refilled by updateView, which sends placeholder rows and real events
 * to different layouts.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenor.app.Utils;
import com.obrenor.app.model.Event;
import com.dranotix.android.shared.imagecache.ImageDimension;
import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.views.SectionHeaderView;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ExpandableEventSearchListAdapter extends BaseExpandableListAdapter {

    protected Context context;
    private LayoutInflater layoutInflater;

    private List<Long> listDataHeader; // group keys: 0 = nearby, 1 = outside the area
    // events per group key
    private HashMap<Long, List<Event>> listDataChild;

    private String mDistanceUnitLabel;
    /**
     * Short title given to the placeholder event; rows and selectability detect the placeholder by
     * comparing titles against it, ignoring case.
     */
    private String mNoNearbyEvents;
    /**
     * Every reference distance is divided by this before it is compared against 25 or shown.
     */
    private double mDisplayUnitDivisor = 1;

    public ExpandableEventSearchListAdapter(Context context) {
        this.context = context;
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();

        layoutInflater = LayoutInflater.from(context);
        mDistanceUnitLabel = this.context.getString(R.string.tm_search_result_distance_unit);
        mNoNearbyEvents = this.context.getString(R.string.tm_search_no_result_nearby);
        // getFraction scales the resource by 100 for both plain and parent-relative fractions.
        mDisplayUnitDivisor = context.getResources().getFraction(R.fraction.tm_meters_per_distance_unit, 100, 100);
    }

    /**
     * Replaces both collections rather than emptying them, and does not call notifyDataSetChanged,
     * so the list refreshes only on the next setData or an outside notification.
     */
    public void clear() {
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();
    }

    /**
     * Appends to any groups already present, so call clear first to replace the data. A key joins
     * the header list when first seen, so group order follows the order in which keys first appear
     * in the input.
     */
    public void setData(List<Event> data) {
        List<Event> eventList;
        Long headerTitle;
        for (Event event : data) {
            headerTitle = getHeaderKey(event);
            eventList = listDataChild.get(headerTitle);
            if (eventList == null) {
                listDataHeader.add(headerTitle);
                eventList = new ArrayList<>();
                listDataChild.put(headerTitle, eventList);
            }
            //Add child event to existing list of events
            eventList.add(event);
        }
        //special case, if all events are outside the area add a "no nearby events" placeholder group
        if (listDataHeader.size() == 1 && listDataHeader.get(0) == 1) {
            // The nearby key is appended after the outside key, so the placeholder group stays
            // second until setNearbyGroupFirst swaps it.
            listDataHeader.add(0L);
            eventList = new ArrayList<>();
            // Later code recognises this event only by its short title; a start date is set so
            // date-based code has a value.
            Event nearbyEventNullFiller = new Event();
            nearbyEventNullFiller.setShortTitle(mNoNearbyEvents);
            nearbyEventNullFiller.setStartDate(new Date());
            nearbyEventNullFiller.setReferenceDistance(0);
            eventList.add(nearbyEventNullFiller);
            listDataChild.put(0L, eventList);
        }
        notifyDataSetChanged();
    }

    /**
     * Sort nearby events to be top of list by default
     */
    public void setNearbyGroupFirst() {
        // Expects at least one group. With two groups where the first key is 1, swapping positions
        // 0 and 1 moves nearby to the top; only the first two positions are ever swapped.
        final Long key = getGroup(0);
        if (key != 0L && listDataHeader.size() > 1) { // Only executed if the first group is not the nearby one
            Collections.swap(listDataHeader, 0, 1);

        }
    }

    /**
     * Hide the nearby group when it only holds the "no nearby events" placeholder
     */
    public void hideEmptyGroups() {
        // Expects a nearby group in the map. It counts as the placeholder only when it holds one
        // event whose title matches the no-nearby message, and no data-set-changed notice is sent
        // afterwards.
        if (listDataChild.get(0L).size() == 1) {
            if (listDataChild.get(0L).get(0).getShortTitle().equalsIgnoreCase(mNoNearbyEvents)) {
                // Removes the nearby key from the headers, wherever it sits.
                listDataHeader.remove(Long.valueOf(0L));
                // Removes the placeholder group from the map so later setData calls start it fresh.
                listDataChild.remove(0L);
            }
        }
    }

    /**
     * With a divisor of 1000, a distance of 30000 gives 30, which is above 25, so key 1; a
     * distance of 25000 gives exactly 25 and stays at key 0. Subclasses override this to choose
     * other keys.
     */
    protected Long getHeaderKey(Event event) {
        //Section by Nearby and outside the area
        return ((event.getReferenceDistance() / mDisplayUnitDivisor) > 25) ? 1L : 0L;
    }

    @Override
    public Event getChild(int groupPosition, int childPosititon) {
        // Turns the group position into its key, then indexes that key's event list by the child
        // position.
        final Long key = this.listDataHeader.get(groupPosition);
        return this.listDataChild.get(key).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        final Event event = getChild(groupPosition, childPosition);

        // Reused views keep the ViewHolder tag from createView, which updateView reads back.
        if (convertView == null) {
            convertView = createView();
        }

        updateView(convertView, event);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        final Long key = listDataHeader.get(groupPosition);
        return listDataChild.get(key).size();

    }


    @Override
    public Long getGroup(int groupPosition) {

        return this.listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        String headerTitle = null;
        // Key 0 is the nearby group, which is also the key the placeholder group uses.
        if (getGroup(groupPosition) == 0L) {

            StringBuilder currentLocationInfo = new StringBuilder(MarketLocationManager.INSTANCE.getCurrentLocationName(context));
            // Names longer than 30 characters are cut to their first 29, trimmed and given an
            // ellipsis, so a 35-character name shows at most 29 characters plus the ellipsis.
            headerTitle = "Events Near " + (currentLocationInfo.toString().length() > 30 ? currentLocationInfo.toString().substring(0, 29).trim() + "\u2026" : currentLocationInfo.toString());

        } else {
            headerTitle = "Events Outside Your Area";
        }
        // A new header view is built on every call, and convertView is not reused.
        return SectionHeaderView.createFeaturedSectionHeader(context, headerTitle);
    }

    public void updateView(View convertView, Event event) {
        if(null != convertView && null != event
                ) {

            ViewHolder holder = (ViewHolder) convertView.getTag();

            // Placeholder rows are told apart only by their title, compared without regard to
            // case.
            if(event.getShortTitle().equalsIgnoreCase(mNoNearbyEvents)) {
                setViewToNoNearbyEventsFound(convertView, holder);
            }
            else {
                setViewToSectionElement(convertView, holder, event, false, null);
            }
        }
    }



    /**
     * Resets the gravity and visibilities that setViewToNoNearbyEventsFound changes, so a recycled
     * placeholder row shows as a normal event again.
     */
    public void setViewToSectionElement(View rowView, ViewHolder holder, Event event, boolean showHeader, String title) {
        Utils.getEventDateDisplayFormatter();

        if(showHeader) {
            holder.headerView.setVisibility(View.VISIBLE);
            holder.headerView.setText(title);
            holder.headerView.setEnabled(false);
            holder.headerView.setFocusable(false);
            holder.headerView.setFocusableInTouchMode(false);
        } else {
            holder.headerView.setVisibility(View.GONE);
        }
        rowView.setClickable(false);

        holder.eventLayout.setVisibility(View.VISIBLE);

        String name = event.getShortTitle();
        holder.nameView.setText(name == null ? "" : name);
        holder.nameView.setGravity(Gravity.LEFT);

        // sets the display distance to one decimal and appends the unit label
        StringBuilder distanceInfo = new StringBuilder();
        double convertedDistance = event.getReferenceDistance()/mDisplayUnitDivisor;
        // A zero or negative distance leaves the text empty, while the view stays visible.
        if (convertedDistance > 0) {
            // whole units only above nine
            if(convertedDistance > 9) {
                // The cast truncates, so 12.7 shows as 12.
                distanceInfo.append((int)convertedDistance);
            } else {
                // Values up to 9 keep one decimal, so 3.47 shows as 3.5.
                DecimalFormat distanceFormat = new DecimalFormat("0.0");
                distanceInfo.append(distanceFormat.format(convertedDistance));
            }

            distanceInfo.append(" ");
            distanceInfo.append(mDistanceUnitLabel);
        }
        holder.distance.setVisibility(View.VISIBLE);
        holder.distance.setText(distanceInfo.toString());

        Date date = event.getStartDate();

        // Start dates later than the start of today are formatted. Past or missing dates fall back
        // to the date text, and with neither, the time view becomes INVISIBLE and keeps its space.
        if (date != null && Utils.getStartOfToday().compareTo(date) < 0) {
            String timeDisplay;
            if (!event.isAllDayEvent()) {
                timeDisplay = Utils.formatDate(event);
            } else {
                // all day events show the date only
                timeDisplay = Utils.getDayMonthYearDateFormatter().format(event.getStartDate());
            }
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(timeDisplay);
        } else if (event.getEventDateText() != null && !TmUtil.isEmpty(event.getEventDateText())) {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(event.getEventDateText());
        } else {
            holder.time.setVisibility(View.INVISIBLE);
        }

        holder.venue.setVisibility(View.VISIBLE);

        if (event.getVenue() != null && event.getVenue().getVenueName() != null) {
            holder.venue.setText(event.getVenue().getVenueName());
        }

        if (event.getVenue() != null) {
            String location = event.getVenue().getFormattedCityState();

            // An empty city-state string hides the location row; this check runs only when the
            // event has a venue.
            if (location.equals("")) {
                holder.locationView.setVisibility(View.GONE);
            } else {
                holder.locationView.setText(location);
                holder.locationView.setVisibility(View.VISIBLE);
            }
        }

        event.isGreyText();

        holder.ticketIcon.setVisibility(View.GONE);

        rowView.setTag(holder);

        holder.image.setVisibility(View.VISIBLE);
        holder.image.loadImage(event);

    }

    /**
     * Shows only the centred message and hides every other field; the text comes from
     * mNoNearbyEvents, not from the event.
     */
    public void setViewToNoNearbyEventsFound(View rowView, ViewHolder holder) {
        rowView.setClickable(false);
        holder.eventLayout.setVisibility(View.VISIBLE);

        String name = mNoNearbyEvents;
        holder.nameView.setText(name == null ? "" : name);
        holder.nameView.setGravity(Gravity.CENTER);
        holder.distance.setVisibility(View.GONE);
        holder.time.setVisibility(View.GONE);
        holder.locationView.setVisibility(View.GONE);
        holder.ticketIcon.setVisibility(View.GONE);
        holder.venue.setVisibility(View.GONE);
        holder.image.setVisibility(View.GONE);
        holder.eventLayout.setClickable(false);
    }

    public View createView() {

        // Inflated without a parent, so the root layout parameters are not applied until the list
        // attaches the view.
        View listItemContainer = layoutInflater.inflate(R.layout.listitem_event, null);

        ViewHolder holder = new ViewHolder();
        holder.nameView = listItemContainer.findViewById(R.id.listview_eventname);
        holder.venue = listItemContainer.findViewById(R.id.listview_venuename);
        holder.locationView = listItemContainer.findViewById(R.id.listview_eventlocation);
        holder.time = listItemContainer.findViewById(R.id.listview_eventtime);
        holder.image = listItemContainer.findViewById(R.id.picassoimageview);

        holder.image.setSize(ImageDimension.EVENT_LIST);

        holder.headerView = listItemContainer.findViewById(R.id.listview_header_title);

        holder.ticketIcon = listItemContainer.findViewById(R.id.ticket_icon);
        holder.eventLayout = listItemContainer.findViewById(R.id.listview_event_details_layout);
        holder.distance = listItemContainer.findViewById(R.id.listview_distance);
        holder.distance.setVisibility(View.VISIBLE);
        // getChildView and updateView depend on this tag when a view is reused.
        listItemContainer.setTag(holder);

        return listItemContainer;
    }

     @Override
     public boolean hasStableIds() {
         return false;
     }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        Event event = getChild(groupPosition, childPosition);
        // The placeholder row cannot be selected; every other row can.
        return !event.getShortTitle().equalsIgnoreCase(mNoNearbyEvents);
    }

    /**
     * Keeps the row's subviews found in createView so that rebinding a row needs no new lookups.
     */
    public static class ViewHolder {
        TextView nameView;
        TextView venue;
        TextView locationView;
        TextView time;
        PicassoImageView image;
        LinearLayout eventLayout;
        TextView distance;

        ImageView ticketIcon;
        TextView headerView;

        int index = -1;
    }
}
