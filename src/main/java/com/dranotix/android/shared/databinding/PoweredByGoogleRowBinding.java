/*
 * Created by the static inflate overloads or by bind, all of which end in bind. bind casts the
 * root view to LinearLayout and wraps it. getRoot then returns that same view for the binding's
 * whole life.
 */
package com.dranotix.android.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.android.shared.R;

/**
 * Holds R.layout.powered_by_google_row, a row with no child lookups; only its root is bound.
 */
public final class PoweredByGoogleRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PoweredByGoogleRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoweredByGoogleRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the row is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoweredByGoogleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for its layout params, but attachment is always false here, so
    // attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.powered_by_google_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoweredByGoogleRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a LinearLayout; any other root makes this cast throw
    // ClassCastException.
    return new PoweredByGoogleRowBinding((LinearLayout) rootView);
  }
}
