/*
 * Callbacks for an upcoming-events fetch: the event list on success, a Throwable on failure,
 * finish, and a separate signal for an empty result.
 */
package com.dranotix.mobile.android.library.listener;

import com.obrenor.app.model.Event;

import java.util.List;

public interface GetUpcomingEventsListener {
    void onGetUpcomingEventsSuccess(List<Event> upcomingEvents);
    void onGetUpcomingEventsFailure(Throwable throwable);
    void onGetUpcomingEventsFinish();
    void onEmptyUpcomingEvents();
}
