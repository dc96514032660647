/*
 * Data action that reports an artist follow to the ExactTarget tracking call. It copies the
 * artist, market, device id and timestamp out of TrackerParams when built.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.exactTarget.ETTrackParserResponse;
import com.dranotix.android.shared.tracking.TrackerParams;

/**
 * Data Action for tracking ExactTarget User Artist Follow
 */
public class TrackETArtistAction extends TmAppDataAction {

    private String accessToken;
    private String databaseKey;
    /**
     * Empty rather than null when TrackerParams holds no artist, so the request then sends empty
     * artist fields.
     */
    private String artistId = "";
    private String artistName = "";
    private int browseMarket;
    private String deviceId;
    private String timeStamp;

    /**
     * trackerParams itself is dereferenced and must be non-null; only the artist inside it may be
     * missing.
     */
    public TrackETArtistAction(String databaseKey, String accessToken, TrackerParams trackerParams) {
        Artist theArtist = trackerParams.getArtistParam();

        this.databaseKey = databaseKey;
        this.accessToken = accessToken;

        if (theArtist != null) {
            this.artistId = theArtist.getTapId();
            this.artistName = theArtist.getArtistName();
        }

        this.browseMarket = trackerParams.getBrowseMarket();
        this.deviceId = trackerParams.getDeviceId();
        this.timeStamp = trackerParams.getTimeStamp();
    }

    @Override
    protected PendingResult<ETTrackParserResponse> doRequest() throws DataOperationException {
        // Arguments follow the data manager's own order, with the market between the artist name
        // and the device id.
        return getDataManager().trackETArtist(this.databaseKey, this.accessToken, this.artistId, artistName,
                this.browseMarket, this.deviceId, this.timeStamp, callback);
    }
}
