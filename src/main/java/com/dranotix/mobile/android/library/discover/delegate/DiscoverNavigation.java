/*
 * Declares the navigation actions a discover screen can request: opening an event from either of
 * two event models, plus the filter, orders and location screens.
 */
package com.dranotix.mobile.android.library.discover.delegate;

import com.obrenor.app.model.Event;
import com.dranotix.voltron.datamodel.SearchResultsEventData;

public interface DiscoverNavigation {
    void handleEventClick(Event event);
    void handleEventClick(SearchResultsEventData event);
    void goToFilterFragment();
    void goToOrdersFragment();
    void goToLocationActivity();
}
