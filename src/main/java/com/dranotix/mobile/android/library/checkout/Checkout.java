/*
 * Concrete checkout that gives the base class AndroidResources and no category resource, kept as
 * one lazily created instance.
 */
package com.dranotix.mobile.android.library.checkout;

import android.content.Context;

import com.obrenor.app.AppResources;
import com.obrenor.app.WebServiceFactory;
import com.dranotix.android.shared.resource.AbstractCategoryResource;
import com.dranotix.android.shared.resource.AndroidResources;

import timber.log.Timber;

public class Checkout extends TMAbstractCheckout {
  private static Checkout instance;

  private Checkout(Context context) {
    super(context);
  }

  private Checkout(Context context, WebServiceFactory wsf) {
    super(context, wsf);
  }

  public static Checkout getInstance(Context context) {
    if (instance == null) {
      instance = new Checkout(context);
    }
    return instance;
  }

  /**
   * The first getInstance call of either overload fixes the instance. Later calls ignore their
   * context and factory, so a factory only takes effect if it is passed on the first call.
   */
  public static Checkout getInstance(Context context, WebServiceFactory wsf) {
    if (instance == null) {
      instance = new Checkout(context, wsf);
    }
    return instance;
  }

  @Override
  public AppResources getAppResource() {
    // A new AndroidResources is returned on every call.
    return new AndroidResources();
  }

  public void destroy() {
    Timber.i("servicetoken Checkout.destroy()");
  }

  @Override
  public AbstractCategoryResource getCategoryResource() {
    return null;
  }
}
