/*
 * Data action that asks the data manager for the resale eligibility of one event. It passes the
 * event id and callbackOnFail, which stays true unless the two-argument constructor sets it.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PendingResult;

public class ResaleEligibilityAction extends TmAppDataAction<Boolean> {
    private String eventId;
    private boolean callbackOnFail = true;

    public ResaleEligibilityAction(String eventId) {
        this.eventId = eventId;
    }

    public ResaleEligibilityAction(String eventId, boolean callbackOnFail) {
        this.eventId = eventId;
        this.callbackOnFail = callbackOnFail;
    }

    @Override
    protected PendingResult<Boolean> doRequest() throws DataOperationException {
        return getDataManager().getResaleEligibility(eventId, callback, callbackOnFail);
    }
}
