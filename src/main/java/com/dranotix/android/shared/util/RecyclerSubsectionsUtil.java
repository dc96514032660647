/*
 * Groups events into subsections and flattens them back. getSubsectionsByMonth fills two
 * caller-owned containers: subSectionList collects each distinct section label in first-seen
 * order, and groupedEventList maps each label's index to its events. prepareFavoriteEventList
 * walks keys 0 to size-1 and concatenates the groups, so it relies on the keys forming that run.
 */
package com.dranotix.android.shared.util;

import com.obrenor.app.model.Event;
import com.obrenor.app.model.ui.AdapterItemEvent;
import com.dranotix.common.TmUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecyclerSubsectionsUtil {
    public static final long NO_EVENTS_NEAR_USER = 2;
    public static final long EVENT_IS_NOT_LOCAL = 1;
    public static final long EVENT_IS_LOCAL = 0;

    public static List<Event> prepareFavoriteEventList(HashMap<Long, List<Event>> groupedEventList) {
        List<Event> allEventList = new ArrayList<>();
        // Example: sections May, June, May give keys 0, 1, 0, so both May events come out before
        // June's. Groups that TmUtil.isEmpty rejects are skipped.
        for(int i = 0; i < groupedEventList.keySet().size(); i++) {
            List<Event> events = groupedEventList.get((long) i);
            if(!TmUtil.isEmpty(events))
                allEventList.addAll(events);
        }
        return allEventList;
    }

    public static final int NEARBY_DISTANCE_RADIUS = 50;

    public static final String US = "US";
    public static final String CA = "CA";

    /**
     * Call this method to get and set grouped event list by Months. It takes list of events and handovers all subsection of months via groupedEventList.
     */
    public static void getSubsectionsByMonth(List<AdapterItemEvent> eventList, HashMap<Long, List<Event>> groupedEventList, List<String> subSectionList) {
        for(AdapterItemEvent event: eventList) {
            Event currentEvent = event.getEvent();
            // Entries without an event or start date are dropped and never create a section.
            if (currentEvent != null && currentEvent.getStartDate() != null) {
                if (!subSectionList.contains(event.getSection())) subSectionList.add(event.getSection());
                long key = subSectionList.indexOf(event.getSection());

                List<Event> eventGroupedList = groupedEventList.get(key);
                if (eventGroupedList == null) {
                    eventGroupedList = new ArrayList<>();
                    groupedEventList.put(key, eventGroupedList);
                }
                eventGroupedList.add(currentEvent);
            }
        }
    }
}
