/*
 * Base class for checkout actions that supplies two lookups through the application context: the
 * stored member and the checkout data manager.
 */
package com.dranotix.mobile.android.library.checkout.dataservices.action;

import com.obrenor.app.checkout.CheckoutDataManager;
import com.obrenor.app.model.Member;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataAction;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.mobile.android.library.checkout.Checkout;

public abstract class TmCheckoutDataAction<T> extends DataAction<T> {

  protected Member getMember() {
    return MemberPreference.getMember(SharedToolkit.getApplicationContext());
  }

  /**
   * Resolved on each call rather than cached, so a subclass reads the manager of whatever Checkout
   * instance getInstance returns at request time.
   */
  protected CheckoutDataManager getDataManager() {
    return Checkout.getInstance(SharedToolkit.getApplicationContext()).getDataManager();
  }
}
