/*
 * Keeps typed references to the two views in the tm_view_signin_to_view_order layout, a Button and
 * a TextView under a LinearLayout root. The inflate methods build the layout and pass the root to
 * bind. bind looks up both views and builds the instance, or throws a NullPointerException naming
 * whichever id it could not find first.
 */
package com.dranotix.android.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.R;

public final class TmViewSigninToViewOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button notSigninBtn;

  @NonNull
  public final TextView notSigninText;

  /**
   * Private, so every instance comes from bind with both views already found.
   */
  private TmViewSigninToViewOrderBinding(@NonNull LinearLayout rootView,
      @NonNull Button notSigninBtn, @NonNull TextView notSigninText) {
    this.rootView = rootView;
    this.notSigninBtn = notSigninBtn;
    this.notSigninText = notSigninText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmViewSigninToViewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmViewSigninToViewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left false so bind gets the inflated root, not the parent; a true
    // attachToParent then adds the root to a non-null parent.
    View root = inflater.inflate(R.layout.tm_view_signin_to_view_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmViewSigninToViewOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked first, so if both views are missing the error names not_signin_btn.
      id = R.id.not_signin_btn;
      // A view with this id that is not a Button fails the implicit cast with ClassCastException
      // instead of the null check.
      Button notSigninBtn = ViewBindings.findChildViewById(rootView, id);
      if (notSigninBtn == null) {
        break missingId;
      }

      id = R.id.not_signin_text;
      TextView notSigninText = ViewBindings.findChildViewById(rootView, id);
      if (notSigninText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws after both lookups succeeded.
      return new TmViewSigninToViewOrderBinding((LinearLayout) rootView, notSigninBtn,
          notSigninText);
    }
    // id still holds the value set just before the failing lookup, and the resource name makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
