/*
 * Helpers for the SDK's local files: removing a shared-preferences file, saving and loading
 * serialized event-ticket lists through TmxListDataStorage, and building the ticket-list file
 * names used as their keys. The three buildTicketsFilename overloads share one pattern, member or
 * host id, event id, list URN and an optional child-event suffix joined by underscores and ending
 * in .ser, so a list is read back only with the same inputs it was written with.
 */
package com.dranotix.presencesdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dranotix.presencesdk.datastore.TmxListDataStorage;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.presencesdk.eventlist.ShortEvent;
import com.dranotix.presencesdk.eventlist.TmxEventListModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PresenceSdkFileUtils {

    private PresenceSdkFileUtils() {
    }

    /**
     * Clears the preferences first, then deletes the backing XML file under the app data
     * directory's shared_prefs folder. Returns true only when that file existed and was deleted;
     * the clear happens even when false is returned.
     */
    public static boolean deleteSharedPreferencesFile(Context context, String sharedPrefFileName) {
        SharedPreferences pref = context.getSharedPreferences(sharedPrefFileName, Context.MODE_PRIVATE);
        pref.edit().clear().apply();

        File dir = new File(context.getFilesDir().getParent() + "/shared_prefs/");
        boolean result = false;
        if (dir.exists()) {
            File file = new File(dir, sharedPrefFileName + ".xml");
            if (file.exists()) {
                result = file.delete();
            }
        }
        return result;
    }

    /**
     * Returns false without writing when the context or list is null or the file name is empty;
     * otherwise returns what the storage reports.
     */
    public static boolean storeTicketList(Context context, List<EventTicket> ticketList, String fileName) {
        if (context != null && !TextUtils.isEmpty(fileName) && ticketList != null) {
            TmxListDataStorage tmxFileStorage = new TmxListDataStorage<>(
                    context,
                    TmxEventTicketsResponseBody.EventTicket.class
            );
            return tmxFileStorage.storeLatestDataToLocalFile(ticketList, fileName);
        } else {
            return false;
        }
    }

    /**
     * Returns null for a null context or an empty file name.
     */
    public static List<EventTicket> retrieveTicketList(Context context, String fileName) {
        List<EventTicket> ticketList = null;
        if (context != null && !TextUtils.isEmpty(fileName)) {
            TmxListDataStorage tmxFileStorage = new TmxListDataStorage<>(context, EventTicket.class);
            ticketList = tmxFileStorage.getLatestKnownDataFromLocalFile(fileName);
            if (ticketList == null) {
                // Use empty array list to distinguish whether tickets are loading (null) or have been loaded without errors and are empty (empty list)
                ticketList = new ArrayList<>();
            }
        }
        return ticketList;
    }

    public static String buildTicketsFilename(final TmxEventListModel.EventInfo eventInfo, final String ticketListUrn,
                                               final String memberId) {
        // A null event gives an empty name, and a null URN leaves its segment empty.
        if (eventInfo == null) {
            return "";
        }
        // Dots in the member id and slashes in the URN become hyphens, so the name stays one path
        // segment. Example: member a.b, event E1, URN x/y, not a child event gives
        // "a-b_E1_x-y_.ser"; a series child with tap event id T ends "_-T.ser", and a host event
        // starts with "host".
        final String hostOrMemberId = eventInfo.mIsHostEvent ? "host" : memberId.replace(".", "-");
        return String.format(
                "%s_%s_%s_%s%s",
                hostOrMemberId,
                eventInfo.mEventId,
                ticketListUrn != null ?  ticketListUrn.replace("/", "-") : "",
                (eventInfo.isSeriesChild() && !TextUtils.isEmpty(eventInfo.tapEventId) ? "-" + eventInfo.tapEventId : ""),
                ".ser"
        );
    }

    public static String buildTicketsFilename(final ShortEvent shortEvent,
                                              final String ticketListUrn,
                                              final String memberId) {
        final String hostOrMemberId = shortEvent.isHost() ? "host" : memberId.replace(".", "-");
        return String.format(
                "%s_%s_%s_%s%s",
                hostOrMemberId,
                shortEvent.getEventId(),
                ticketListUrn.replace("/", "-"),
                (shortEvent.isChild() && !TextUtils.isEmpty(shortEvent.getTapEventId()) ? "-" + shortEvent.getTapEventId() : ""),
                ".ser"
        );
    }

    public static String buildTicketsFilename(final String eventId, final String ticketListUrn,
                                              final String memberId) {
        // Always uses the member id and an empty suffix, so it matches the other overloads only
        // for a non-host, non-child event.
        final String hostOrMemberId = memberId.replace(".", "-");
        return String.format(
                "%s_%s_%s_%s%s",
                hostOrMemberId,
                eventId,
                ticketListUrn.replace("/", "-"),
                "",
                ".ser"
        );
    }
}
