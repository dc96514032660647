/*
 * Action that sends one Recipient, with the inherited callback, to the checkout data manager's
 * addTransferCustomerInfo and yields a Boolean result through the returned PendingResult.
 */
package com.dranotix.mobile.android.library.checkout.dataservices.action;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.Recipient;

public class TmAddTransferCustomerInfoAction extends TmCheckoutDataAction<Boolean> {

  private Recipient recipient;

  public TmAddTransferCustomerInfoAction(Recipient recipient) {
    this.recipient = recipient;
  }

  @Override protected PendingResult<Boolean> doRequest() throws DataOperationException {
    return getDataManager().addTransferCustomerInfo(recipient, callback);
  }
}
