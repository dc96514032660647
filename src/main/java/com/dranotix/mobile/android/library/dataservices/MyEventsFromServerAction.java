/*
 * Fetches the member's events from the server as an AdapterListEvent, choosing between two data
 * manager calls based on a stored app preference.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.ui.AdapterListEvent;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

import timber.log.Timber;

public class MyEventsFromServerAction extends TmAppDataAction<AdapterListEvent> {


    private Member member;

    public MyEventsFromServerAction(Member member) {
        this.member = member;
    }


    @Override
    protected PendingResult<AdapterListEvent> doRequest() throws DataOperationException {
        // The preference and the current market id are both read on each request, so a change
        // takes effect on the next run. When the flag is set, the V1 call is used; otherwise the
        // default call is used. Both receive the member, market id, callback and true.
        if(AppPreference.isDisableTAPV2(SharedToolkit.getApplicationContext())){
            Timber.i("MyEventsAction TAPV2 is disabled");
            return getDataManager().getMyEventsFromServerV1(member,MarketLocationManager.INSTANCE.getCurrentMarketId(SharedToolkit.getApplicationContext()), callback, true);
        }
        Timber.i("MyEventsAction TAPV2 is not disabled");
    return getDataManager().getMyEventsFromServer(member, MarketLocationManager.INSTANCE.getCurrentMarketId(SharedToolkit.getApplicationContext()), callback, true);
    }
}
