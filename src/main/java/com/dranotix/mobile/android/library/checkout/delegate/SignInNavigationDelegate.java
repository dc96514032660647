/*
 * Starts sign-in related screens from a host activity: the password-reset request, sign-in,
 * sign-up and the terms web page. The reset and sign-in paths copy the STARTED_FROM_CART flag from
 * the host's own intent onto the new one. The first three screens slide in from the right.
 */
package com.dranotix.mobile.android.library.checkout.delegate;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.mobile.android.library.checkout.activity.TmWebViewActivity;
import com.dranotix.mobile.android.library.checkout.mvp.view.RequestPasswordResetActivity;
import com.dranotix.mobile.android.library.checkout.mvp.view.SignInActivity;
import com.dranotix.mobile.android.library.checkout.activity.TmSignUpActivity;

public class SignInNavigationDelegate {

  FragmentActivity activity;

  public SignInNavigationDelegate(FragmentActivity activity) {
    this.activity = activity;
  }

  public void startRequestPasswordResetActivity(String username) {
    Intent intent = new Intent(activity, RequestPasswordResetActivity.class);
    intent.putExtra("BUNDLE_KEY_USERNAME", username);
    Intent originalIntent = activity.getIntent();
    // A true hasExtra means the host intent carries extras, so getExtras is non-null here. A
    // missing or non-boolean value falls back to false.
    if (originalIntent != null && originalIntent.hasExtra("STARTED_FROM_CART")) {
      intent.putExtra("STARTED_FROM_CART", originalIntent.getExtras().getBoolean("STARTED_FROM_CART", false));
    }
    activity.startActivity(intent);

    // overridePendingTransition must come right after startActivity to apply to this transition.
    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
  }

  public void startSignInActivity() {
    Intent intent = new Intent(activity, SignInActivity.class);
    Intent originalIntent = activity.getIntent();
    if (originalIntent != null && originalIntent.hasExtra("STARTED_FROM_CART")) {
      intent.putExtra("STARTED_FROM_CART", originalIntent.getExtras().getBoolean("STARTED_FROM_CART", false));
    }
    // The host's onActivityResult receives the sign-in answer under request code 210.
    activity.startActivityForResult(intent, 210);
    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
  }

  public void startSignUpActivity() {
    Intent intent = new Intent(activity, TmSignUpActivity.class);
    // Unlike the sign-in and reset paths, sign-up gets no cart flag, and its result returns under
    // request code 209.
    activity.startActivityForResult(intent, 209);
    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
  }

  public void startTermsAndConditionsWebViewActivity(String title) {
    Intent intent = new Intent(activity, TmWebViewActivity.class);
    intent.putExtra("BUNDLE_KEY_URL", AppPreference.getTermsOfUsesUrl(activity));
    intent.putExtra("BUNDLE_KEY_PAGE_TITLE", title);
    activity.startActivity(intent);
  }
}
