/*
 * Holds the four values of an inbox subscription request and hands them to the data manager when
 * the request runs. The result is delivered through the inherited callback.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.exactTarget.ETTrackParserResponse;

/**
 * Raw-typed action that subscribes a device to the inbox and returns the tracking parser response.
 */
public  class ETSubscribeInboxAction extends TmAppDataAction {

    private String databaseKey;
    private String accessToken;
    private String subscriberKey;
    private String deviceId;


    /**
     * The values are stored as given; none is checked for null or emptiness here.
     */
    public ETSubscribeInboxAction(String databaseKey, String accessToken, String subscriberKey, String deviceId) {
        this.databaseKey = databaseKey;
        this.accessToken = accessToken;
        this.deviceId = deviceId;
        this.subscriberKey = subscriberKey;
    }

    @Override
    protected PendingResult<ETTrackParserResponse> doRequest() throws DataOperationException {
        // Arguments are forwarded in the order database key, access token, subscriber key, device
        // id.
        return getDataManager().subscribeInbox(databaseKey,accessToken,subscriberKey,deviceId, callback);
    }
}
