/*
 * Fetches an event's details by id for the current member through the data manager's TAP event
 * details call, delivering the Event to the inherited callback.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.PendingResult;

public class EventDetailAction extends TmAppDataAction<Event> {
    private String eventId;
    /**
     * The two-argument constructor leaves this false; only the three-argument constructor sets it.
     */
    private boolean useTAP = false;
    private boolean returnAvailability;

    public EventDetailAction(String eventId, boolean returnAvailability) {
        this.eventId = eventId;
        this.returnAvailability = returnAvailability;
    }

    public EventDetailAction(String eventId, boolean useTAP, boolean returnAvailability) {
        this.eventId = eventId;
        this.useTAP = useTAP;
        this.returnAvailability = returnAvailability;
    }

    @Override
    protected PendingResult<Event> doRequest() throws DataOperationException {
        return getDataManager().getTAPEventDetails(eventId, getMember(), callback);
    }
}
