package com.dranotix.presencesdk.eventlist;

import android.content.Context;

/**
 * Implemented by the host app to handle the items of the SDK's ticket menus.
 */
public interface ContextMenuListener {
    /**
     * The user asked for help with the event.
     */
    void openHelp(Context context, String eventId);
}
