/*
 * Action that requests the country list from the checkout data manager, sending the currently
 * stored member along with the inherited callback.
 */
package com.dranotix.mobile.android.library.checkout.dataservices.action;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Country;
import com.obrenor.app.model.PendingResult;

import java.util.List;

public class TmCountryListAction extends TmCheckoutDataAction<List<Country>> {
  @Override protected PendingResult<List<Country>> doRequest() throws
      DataOperationException {
    return getDataManager().getCountries(getMember(), callback);
  }
}
