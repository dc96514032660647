/*
 * Action that keeps an email and a password and, when run, passes them with the inherited callback
 * to the checkout data manager's signIn, yielding a Member.
 */
package com.dranotix.mobile.android.library.checkout.dataservices.action;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.PendingResult;

public class TmSignInAction extends TmCheckoutDataAction<Member> {

  private String email;
  private String password;

  public TmSignInAction(String email, String password) {
    this.email = email;
    this.password = password;
  }

  @Override
  protected PendingResult<Member> doRequest() throws DataOperationException {
    return getDataManager().signIn(email, password, callback);
  }
}
