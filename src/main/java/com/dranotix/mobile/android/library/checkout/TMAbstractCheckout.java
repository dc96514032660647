/*
 * Base class for checkout entry points. Each constructor initialises SharedToolkit once, from the
 * application context and the resources supplied by the subclass, then builds a
 * CheckoutDataManager set to the device language. The web service factory passed in, or null from
 * the one-argument constructor, is stored on that manager, which getDataManager returns.
 */
package com.dranotix.mobile.android.library.checkout;

import android.content.Context;

import com.obrenor.app.AppResources;
import com.obrenor.app.WebServiceFactory;
import com.obrenor.app.checkout.CheckoutDataManager;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.TmApplicationInterface;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.resource.AbstractCategoryResource;

import java.util.Locale;

import timber.log.Timber;

public abstract class TMAbstractCheckout implements TmApplicationInterface {
  public static final int TM_CHECKOUT_RESULT_CODE_CANCEL = 101010001;
  public static final String TM_CHECKOUT_BUNDLE_KEY_VIP_PURCHASE = "TM_CHECKOUT_BUNDLE_KEY_VIP_PURCHASE";

  private CheckoutDataManager datamanager;

  /**
   * getAppResource and getCategoryResource are called here, before the subclass constructor body
   * runs, so overrides must not rely on subclass fields.
   */
  public TMAbstractCheckout(Context context) {
    if(!SharedToolkit.isInit()) {
      SharedToolkit.init(context.getApplicationContext(), getAppResource(), getCategoryResource());
    }
    initDataManager(context.getApplicationContext(), null);
  }

  public TMAbstractCheckout(Context context, WebServiceFactory wsf) {
    if(!SharedToolkit.isInit()) {
      SharedToolkit.init(context.getApplicationContext(), getAppResource(), getCategoryResource());
    }
    initDataManager(context.getApplicationContext(), wsf);
  }

  @Override
  public abstract AppResources getAppResource();

  @Override
  public abstract AbstractCategoryResource getCategoryResource();

  @Override
  public Locale getGeoCoderLocale(){
    return null;
  }

  public void signOut(Context context) {
    MemberPreference.signOut(context);
  }

  /**
   * Each call replaces the existing manager, so a reference taken earlier from getDataManager
   * keeps pointing to the old one.
   */
  public void initDataManager(Context context, WebServiceFactory wsf) {
    Timber.i("servicetoken initDataManager TMAbstractCheckout=" + this);

    datamanager = new CheckoutDataManager(true);
    datamanager.setWsFactory(wsf);
    datamanager.setLanguage(ToolkitHelper.getLanguageCode(context));
  }

  public CheckoutDataManager getDataManager() {
    return datamanager;
  }
}
