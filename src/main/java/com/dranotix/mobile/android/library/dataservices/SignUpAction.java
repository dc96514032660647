/*
 * Data action that registers a new member through the data manager with name, email, password,
 * country id and post code.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.PendingResult;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

public class SignUpAction extends TmAppDataAction<Member> {
    private String name;
    private String email;
    private String password;
    private int countryId;
    private String postCode;

    public SignUpAction(String name, String email, String password, int countryId, String postCode) {
        this.name = name;
        this.email = email;
        this.password = password;
        this.countryId = countryId;
        this.postCode = postCode;
    }

    @Override
    protected PendingResult<Member> doRequest() throws DataOperationException {
        // The market id is read from MarketLocationManager when the request runs, so a market
        // change after construction is picked up.
        return getDataManager().signUp(name, email, password, countryId, postCode, MarketLocationManager.INSTANCE.getCurrentMarketId(SharedToolkit.getApplicationContext()), callback);
    }
}
