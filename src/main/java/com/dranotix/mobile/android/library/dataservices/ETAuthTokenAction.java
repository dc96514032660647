/*
 * Requests an auth token response from the data manager using the client id and secret key stored
 * at construction, with the response delivered to the inherited callback.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.exactTarget.ETAuthTokenResponse;

public class ETAuthTokenAction extends TmAppDataAction<ETAuthTokenResponse> {
    private String clientId;
    private String clientSecretKey;

    public ETAuthTokenAction(String clientId, String clientSecretKey) {
        this.clientId = clientId;
        this.clientSecretKey = clientSecretKey;
    }

    @Override
    protected PendingResult<ETAuthTokenResponse> doRequest() throws DataOperationException {
        return getDataManager().getETAuthToken(clientId, clientSecretKey, callback);
    }
}
