/*
 * Action that keeps the sign-up form values and passes them, with the inherited callback, to the
 * checkout data manager's signUp, yielding a Member.
 */
package com.dranotix.mobile.android.library.checkout.dataservices.action;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.PendingResult;

public class TmSignUpAction extends TmCheckoutDataAction<Member> {

  private String name;
  private String email;
  private String password;
  private int countryId;
  private String postCode;
  private Boolean isOptInToMarketing;

  /**
   * Parameters are stored under other names: firstName becomes name, countryCode becomes
   * countryId, zipcode becomes postCode and enableTickets becomes isOptInToMarketing.
   */
  public TmSignUpAction(String firstName, String email, String password, int countryCode, String zipcode,
      Boolean enableTickets) {
    this.name = firstName;
    this.email = email;
    this.password = password;
    this.countryId = countryCode;
    this.postCode = zipcode;
    this.isOptInToMarketing = enableTickets;
  }

  @Override protected PendingResult<Member> doRequest() throws DataOperationException {
    return getDataManager().signUp(name, email, password, countryId, postCode, isOptInToMarketing, callback);
  }
}
