/*
 * Fetches user preferences from the data manager with no arguments, returning a UserPreferences
 * through the inherited callback.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.UserPreferences;

public class UserPreferenceAction extends TmAppDataAction<UserPreferences> {

    @Override
    protected PendingResult<UserPreferences> doRequest() throws DataOperationException {
        return getDataManager().getUserPreference(callback);
    }
}
