/*
 * Thin subclass of the DeepLinkDispatch base delegate whose only job is to fix which deep-link
 * registries it searches, and in what order.
 */
package com.dranotix.mobile.android.library.activity;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;
import com.dranotix.mobile.android.library.checkout.deeplink.CheckoutDeepLinkModuleLoader;
import com.dranotix.mobile.android.library.deeplink.AppDeepLinkModuleLoader;

import java.util.Arrays;

/**
 * The deep-link dispatcher over the app's and the checkout's deep-link registries, in the shape
 * DeepLinkDispatch 4.1 generates it: the app's loader is asked first, the first matching entry
 * starts its activity or calls its method.
 */
public final class DeepLinkDelegate extends BaseDeepLinkDelegate {
  public DeepLinkDelegate(AppDeepLinkModuleLoader appDeepLinkModuleLoader,
      CheckoutDeepLinkModuleLoader checkoutDeepLinkModuleLoader) {
    // Swapping these two arguments would let checkout entries shadow app entries for any link that
    // both registries match.
    super(Arrays.asList(
        appDeepLinkModuleLoader,
        checkoutDeepLinkModuleLoader));
  }
}
