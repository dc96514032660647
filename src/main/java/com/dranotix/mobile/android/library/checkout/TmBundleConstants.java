/*
 * String keys for bundle extras holding a page title, a URL and a username; each value repeats its
 * constant's name.
 */
package com.dranotix.mobile.android.library.checkout;

public class TmBundleConstants {

  public static final String BUNDLE_KEY_PAGE_TITLE = "BUNDLE_KEY_PAGE_TITLE";

  public static final String BUNDLE_KEY_URL = "BUNDLE_KEY_URL";

  public static final String BUNDLE_KEY_USERNAME = "BUNDLE_KEY_USERNAME";
}
