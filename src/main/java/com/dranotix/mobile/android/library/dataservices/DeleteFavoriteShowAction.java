/*
 * Removes an event from the favorite shows, sending the installation id captured at construction
 * from user preferences along with the event. The Boolean outcome goes to the inherited callback.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.PendingResult;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.UserPreference;

public class DeleteFavoriteShowAction extends TmAppDataAction<Boolean> {
    private String id;
    private Event event;

    public DeleteFavoriteShowAction(Event event) {
        this.id = UserPreference.getInstallationId(SharedToolkit.getApplicationContext());
        this.event = event;
    }

    @Override
    protected PendingResult<Boolean> doRequest() throws DataOperationException {
        return getDataManager().deleteFavoriteShow(this.id, event, callback);
    }
}
