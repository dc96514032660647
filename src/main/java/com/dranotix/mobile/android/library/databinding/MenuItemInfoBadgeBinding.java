/*
 * Typed wrapper for menu_item_info_badge, whose whole layout is one ImageView returned by getRoot.
 * The one-argument inflate passes a null parent and false, so the view is created detached, and
 * bind only guards against null and casts.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.mobile.android.library.R;

public final class MenuItemInfoBadgeBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private MenuItemInfoBadgeBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemInfoBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemInfoBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_item_info_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemInfoBadgeBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, and casting null would succeed and store
    // a null root, so this explicit check turns a null argument into an NPE with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MenuItemInfoBadgeBinding((ImageView) rootView);
  }
}
