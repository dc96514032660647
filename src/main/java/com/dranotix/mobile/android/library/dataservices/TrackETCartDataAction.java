/*
 * Data action that reports an add-to-cart to ExactTarget tracking, built from the event and the
 * selected delivery option held in TrackerParams.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.PendingResult;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.common.TmUtil;

/**
 * Data Action for tracking ExactTarget user add to Cart
 */
public class TrackETCartDataAction extends TmAppDataAction {

    private String accessToken;
    private String databaseKey;
    private String eventName;
    private String eventId;
    private String eventDate;
    private String artistId;
    private String artistName;

    private String deliveryOption;
    private int browseMarket;
    private String deviceId;
    private String timeStamp;

    public TrackETCartDataAction(String databaseKey, String accessToken, TrackerParams trackerParams) {
        // The event is dereferenced without a check, so TrackerParams must carry one.
        Event theEvent = trackerParams.getEventParam();

        this.databaseKey = databaseKey;
        this.accessToken = accessToken;

        this.eventName = theEvent.getTitle();
        this.eventId = theEvent.getTapId();
        this.eventDate = theEvent.getShortFormattedEventDate();

        // Both artist fields stay null when TmUtil.isEmpty reports no headliner.
        if (!TmUtil.isEmpty(theEvent.getHeadlinerArtist())) {
            this.artistId = theEvent.getHeadlinerArtist().getTapId();
            this.artistName = theEvent.getHeadlinerArtist().getArtistName();
        }

        // Falls back to the text unknown when no delivery option was selected.
        this.deliveryOption = trackerParams.getSelectedDeliveryOption() != null ? trackerParams.getSelectedDeliveryOption().getTitle(): "unknown";

        this.browseMarket = trackerParams.getBrowseMarket();
        this.deviceId = trackerParams.getDeviceId();
        this.timeStamp = trackerParams.getTimeStamp();
    }

    @Override
    protected PendingResult doRequest() throws DataOperationException {
        // The device id comes before the browse market here, unlike in the artist and event
        // actions; this order must match trackETCartData.
        return getDataManager().trackETCartData(this.databaseKey, this.accessToken, this.eventName, this.eventId,
                this.eventDate, this.artistId, this.artistName, this.deliveryOption, this.deviceId,
                this.browseMarket, this.timeStamp, callback);
    }
}
