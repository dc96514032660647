/*
 * Fetches the country list from the data manager for the current member and delivers it through
 * the inherited callback.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Country;
import com.obrenor.app.model.PendingResult;

import java.util.List;

public class CountryListAction extends TmAppDataAction<List<Country>> {

    @Override
    protected PendingResult<List<Country>> doRequest() throws DataOperationException {
        return getDataManager().getCountries(getMember(), callback);
    }
}
