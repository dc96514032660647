/*
 * Data action that signs a member in through the data manager with an email and password. The
 * current market id is looked up when the request runs, not when the action is built.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.PendingResult;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

public class SignInAction extends TmAppDataAction<Member> {
    private String email;
    private String password;

    public SignInAction(String email, String password) {
        this.email = email;
        this.password = password;
    }

    @Override
    protected PendingResult<Member> doRequest() throws DataOperationException {
        return getDataManager().signIn(email, password, MarketLocationManager.INSTANCE.getCurrentMarketId(SharedToolkit.getApplicationContext()), callback);
    }
}
