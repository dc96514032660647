/*
 * Fetches the event list, answering through the given listener.
 */
package com.dranotix.presencesdk.eventlist;

import com.dranotix.presencesdk.network.TmxNetworkRequestListener;

public interface TmxEventListRepo {
    void getEventList(final TmxNetworkRequestListener listener);
}
