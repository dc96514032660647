/*
 * Data action that reports an event view to ExactTarget tracking. The constructor copies event and
 * artist details from TrackerParams. With no event, every field stays null or zero, including the
 * database key and access token, and the request sends those.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.exactTarget.ETTrackParserResponse;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.common.TmUtil;

public class TrackETEventAction extends TmAppDataAction {

    private String accessToken;
    private String databaseKey;
    private String artistId;
    private String artistNames;
    private int browseMarket;
    private String deviceId;
    private String timeStamp;
    private String eventId;
    private String eventName;
    private String eventDate;

    public TrackETEventAction(String databaseKey, String accessToken, TrackerParams trackerParams) {
        Event event = trackerParams.getEventParam();

        if (event != null) {
            this.databaseKey = databaseKey;
            this.accessToken = accessToken;

            // Headliner first, else the first listed artist, else artistId stays null; artistNames
            // is taken as the event gives it in every case.
            if (event.getHeadlinerArtist() != null) {
                this.artistId = event.getHeadlinerArtist().getTapId();
            } else if (!TmUtil.isEmpty(event.getArtists())) {
                // Fall back to the first artist when there is no headliner
                this.artistId = event.getArtists().get(0).getTapId();
            }

            this.artistNames = event.getArtistNames();
            this.browseMarket = trackerParams.getBrowseMarket();
            this.deviceId = trackerParams.getDeviceId();
            this.timeStamp = trackerParams.getTimeStamp();
            this.eventId = event.getTapId();
            this.eventName = event.getTitle();
            this.eventDate = event.getShortFormattedEventDate();
        }
    }

    @Override
    protected PendingResult<ETTrackParserResponse> doRequest() throws DataOperationException {
        // The event fields go last here, after the timestamp.
        return getDataManager().trackETEvent(this.databaseKey, this.accessToken, this.artistId, artistNames, this.browseMarket, this.deviceId, this.timeStamp,
                this.eventId, this.eventName, this.eventDate, callback);
    }
}
