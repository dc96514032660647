/*
 * Eagerly created singleton that reports a page view for the password-reset request screen to the
 * shared tracker, with an empty parameter set.
 */
package com.dranotix.mobile.android.library.checkout.delegate;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.mobile.android.library.checkout.mvp.view.RequestPasswordResetActivity;

public class RequestPasswordTrackingDelegate {

  private static RequestPasswordTrackingDelegate instance = new RequestPasswordTrackingDelegate();

  private RequestPasswordTrackingDelegate() {
    // intentionally left empty
  }

  public static RequestPasswordTrackingDelegate getInstance() {
    return instance;
  }

  public void trackRequestPasswordPageView() {
    TrackerParams params = new TrackerParams();
    Tracker tracker = SharedToolkit.getTracker();
    // The shared tracker may be absent, in which case the page view is dropped without error.
    if (tracker != null) {
      tracker.pageViewed(RequestPasswordResetActivity.class, params);
    }
  }
}
