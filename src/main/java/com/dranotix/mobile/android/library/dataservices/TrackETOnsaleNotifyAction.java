/*
 * Data action that sends an on-sale notification tracking call for an event. The call includes the
 * event's on-sale and earliest presale dates and the opt-in status from TrackerParams.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.PendingResult;
import com.dranotix.android.shared.tracking.TrackerParams;

import java.util.TimeZone;

public class TrackETOnsaleNotifyAction extends TmAppDataAction {

    private String accessToken;
    private String databaseKey;
    private String eventName;
    private String eventId;
    private String eventDate;
    private String artistId;
    private String artistName;
    private int browseMarket;
    private String deviceId;
    private String timeStamp;

    private String onsaleDate;
    private String presaleDate;
    private String optinStatus;

    public TrackETOnsaleNotifyAction(String databaseKey, String accessToken, TrackerParams trackerParams) {
        // The event and its on-sale range are dereferenced without checks, so both must be
        // present.
        Event theEvent = trackerParams.getEventParam();

        this.databaseKey = databaseKey;
        this.accessToken = accessToken;

        this.eventName = theEvent.getTitle();
        this.eventId = theEvent.getTapId();
        this.eventDate = theEvent.getShortFormattedEventDate();

        // Without a headliner both artist fields are sent as null.
        this.artistId = theEvent.getHeadlinerArtist() != null ? theEvent.getHeadlinerArtist().getTapId() : null;
        this.artistName = theEvent.getHeadlinerArtist() != null ? theEvent.getHeadlinerArtist().getArtistName() : null;

        this.browseMarket = trackerParams.getBrowseMarket();
        this.deviceId = trackerParams.getDeviceId();
        this.timeStamp = trackerParams.getTimeStamp();

        // Both dates are formatted in UTC, so the values sent do not depend on the device's time
        // zone.
        this.onsaleDate = Utils.formatToDisplayDate(theEvent.getOnSaleRange().getStart(), TimeZone.getTimeZone("UTC"));
        this.presaleDate = Utils.formatToDisplayDate(theEvent.getEarliestPresaleDate(), TimeZone.getTimeZone("UTC"));
        this.optinStatus = trackerParams.getOptinStatus();
    }

    @Override
    protected PendingResult doRequest() throws DataOperationException {
        return getDataManager().trackOnsaleNotification(this.databaseKey, this.accessToken, this.deviceId,
                this.eventId, this.timeStamp, this.artistId, this.eventName, this.artistName, this.eventDate,
                this.browseMarket, this.onsaleDate, this.presaleDate, this.optinStatus, callback);
    }
}
