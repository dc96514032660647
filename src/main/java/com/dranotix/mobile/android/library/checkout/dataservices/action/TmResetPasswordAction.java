/*
 * Action that holds the reset-password inputs and forwards all five, with the inherited callback,
 * to the checkout data manager's resetPassword when the request runs.
 */
package com.dranotix.mobile.android.library.checkout.dataservices.action;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.ResetPasswordModel;
import com.obrenor.app.model.TAPCertificate;

public class TmResetPasswordAction extends TmCheckoutDataAction<ResetPasswordModel> {

  private String cardNumber;
  private String newPassword;
  private TAPCertificate certificate;
  private String username;
  private String temporaryPassword;

  /**
   * The parameters come in a different order from the field declarations. The request follows the
   * parameter order, with the certificate last before the callback.
   */
  public TmResetPasswordAction(String cardNumber, String newPassword, String username, String temporaryPassword,
      TAPCertificate certificate) {
    this.cardNumber = cardNumber;
    this.newPassword = newPassword;
    this.certificate = certificate;
    this.username = username;
    this.temporaryPassword = temporaryPassword;
  }


  @Override
  protected PendingResult<ResetPasswordModel> doRequest() throws DataOperationException {
    return getDataManager().resetPassword(cardNumber, newPassword, username, temporaryPassword, certificate, callback);
  }
}
