/*
 * Binds menu_item_fav_badge, a layout whose root is a single ImageView exposed twice: as the root
 * and as favIcon. Inflation goes through the three-argument inflate, which delegates to bind for
 * the null check and cast.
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

public final class MenuItemFavBadgeBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView favIcon;

  private MenuItemFavBadgeBinding(@NonNull ImageView rootView, @NonNull ImageView favIcon) {
    this.rootView = rootView;
    this.favIcon = favIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemFavBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemFavBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_item_fav_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemFavBadgeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // favIcon is the root view itself, not a child, so there is nothing to search for. A root that
    // is not an ImageView throws ClassCastException here.
    ImageView favIcon = (ImageView) rootView;

    return new MenuItemFavBadgeBinding((ImageView) rootView, favIcon);
  }
}
