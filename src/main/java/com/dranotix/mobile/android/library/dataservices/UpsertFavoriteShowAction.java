/*
 * Sends one event to the data manager's upsertFavoriteShow together with this installation's id,
 * with a Boolean result delivered through the inherited callback.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.PendingResult;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.UserPreference;

public class UpsertFavoriteShowAction extends TmAppDataAction<Boolean> {
    private String id = UserPreference.getInstallationId(SharedToolkit.getApplicationContext());
    /**
     * Unlike id, event has package access, so classes in this package can read or replace it
     * before doRequest runs.
     */
    Event event;

    public UpsertFavoriteShowAction( Event event) {
        this.event = event;
    }

    @Override
    protected PendingResult<Boolean> doRequest() throws DataOperationException {
        return getDataManager().upsertFavoriteShow(id,event, callback);
    }
}
