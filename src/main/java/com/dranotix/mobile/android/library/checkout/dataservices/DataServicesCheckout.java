/*
 * Static entry points for the checkout account requests. Each method packs its arguments into the
 * matching action, starts it through a new DataActionHandler bound to the caller's DataCallback,
 * and returns that handler. A fresh handler is made per call, so the results of one request reach
 * only the callback passed with it.
 */
package com.dranotix.mobile.android.library.checkout.dataservices;

import com.obrenor.app.DataCallback;
import com.obrenor.app.model.Country;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.ResetPasswordModel;
import com.obrenor.app.model.TAPCertificate;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.mobile.android.library.checkout.dataservices.action.TmCountryListAction;
import com.dranotix.mobile.android.library.checkout.dataservices.action.TmResetPasswordAction;
import com.dranotix.mobile.android.library.checkout.dataservices.action.TmSignInAction;
import com.dranotix.mobile.android.library.checkout.dataservices.action.TmSignUpAction;

import java.util.List;

public class DataServicesCheckout {

  public static DataActionHandler<ResetPasswordModel> resetPassword(String cardNumber,
      String newPassword, String username,
      String temporaryPassword, TAPCertificate certificate, DataCallback<ResetPasswordModel> callback) {
    return new DataActionHandler<>(callback)
        .execute(
            new TmResetPasswordAction(cardNumber, newPassword, username, temporaryPassword, certificate));
  }

  public static DataActionHandler<List<Country>> getCountryList(DataCallback<List<Country>> callback) {
    return new DataActionHandler<>(callback).execute(new TmCountryListAction());
  }

  public static DataActionHandler<Member> signIn(String email, String password, DataCallback<Member> callback) {
    return new DataActionHandler<>(callback).execute(new TmSignInAction(email, password));
  }

  /**
   * TmSignUpAction stores enableTickets as its marketing opt-in value and passes it to the data
   * manager's signUp in that role.
   */
  public static DataActionHandler<Member> signUp(String firstName, String email, String password,
      int countryCode, String zipcode, Boolean enableTickets, DataCallback<Member> callback) {
    return new DataActionHandler<>(callback)
        .execute(new TmSignUpAction(firstName, email, password, countryCode, zipcode, enableTickets));
  }
}
