/*
 * Sends a search-tracking request. The constructor copies browse market, device id, timestamp and
 * search term out of TrackerParams, and doRequest forwards them to the data manager's
 * trackETSearch with the key, token and inherited callback.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.exactTarget.ETTrackParserResponse;
import com.dranotix.android.shared.tracking.TrackerParams;

public class TrackETSearchAction extends TmAppDataAction {
	private String databaseKey, accessToken;
    private int browseMarket;
    private String deviceId;
    private String timeStamp;
    private String searchTerm;

	/**
	 * Only these four values are read from params; anything else it holds is ignored by this
	 * request.
	 */
	public TrackETSearchAction(String databaseKey, String accessToken, TrackerParams params) {
        this.databaseKey = databaseKey;
        this.accessToken = accessToken;
        browseMarket = params.getBrowseMarket();
        deviceId = params.getDeviceId();
        timeStamp = params.getTimeStamp();
        searchTerm = params.getEventSearchTerm();
	}

	@Override
	protected PendingResult<ETTrackParserResponse> doRequest() throws DataOperationException {
		return getDataManager().trackETSearch(databaseKey, accessToken, browseMarket, deviceId, timeStamp, searchTerm, callback);
	}

}
