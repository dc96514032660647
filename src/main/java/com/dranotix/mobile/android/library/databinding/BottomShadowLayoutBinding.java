/*
 * Wraps the bottom shadow layout, whose only view is its root. bind does no child lookup and
 * exposes that root both through getRoot and as viewEdgeShadow. The inflate overloads inflate the
 * layout and hand the result to bind, attaching it to a parent only on request.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.mobile.android.library.R;

public final class BottomShadowLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewEdgeShadow;

  private BottomShadowLayoutBinding(@NonNull View rootView, @NonNull View viewEdgeShadow) {
    this.rootView = rootView;
    this.viewEdgeShadow = viewEdgeShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomShadowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomShadowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.bottom_shadow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomShadowLayoutBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this check keeps a null root from
    // being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up referring to the same view object.
    View viewEdgeShadow = (View) rootView;

    return new BottomShadowLayoutBinding(rootView, viewEdgeShadow);
  }
}
