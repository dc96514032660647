/*
 * Data action that reports a tap on an ExactTarget notification. The notification id is passed in,
 * and the device id, timestamp and ExactTarget URI come from TrackerParams.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PendingResult;
import com.dranotix.android.shared.tracking.TrackerParams;

public class TrackETNotificationClickAction extends TmAppDataAction {

    private String accessToken;
    private String databaseKey;
    private String deviceId;
    private String timeStamp;
    private String etUri;
    private String nid;

    public TrackETNotificationClickAction(String databaseKey, String accessToken, String notificationId, TrackerParams trackerParams) {

        this.databaseKey = databaseKey;
        this.accessToken = accessToken;
        this.deviceId = trackerParams.getDeviceId();
        this.timeStamp = trackerParams.getTimeStamp();
        this.etUri = trackerParams.getExactTargetUri();

        this.nid = notificationId;
    }

    @Override
    protected PendingResult doRequest() throws DataOperationException {
        // The notification id is passed before the URI, the reverse of the field order.
        return getDataManager().trackETNotificationClick(this.databaseKey, this.accessToken, this.deviceId,
                this.timeStamp, nid, etUri, callback);
    }
}
