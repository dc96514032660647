/*
 * Wraps the favorite tab content layout, whose only bound view is its RelativeLayout root. inflate
 * builds the layout, adds it to a parent if asked, and bind wraps the root. There are no child
 * lookups, so bind fails only on a null root or a root that is not a RelativeLayout.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.mobile.android.library.R;

public final class FavoriteTabContentFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout tmFavoriteBelowtabsLayout;

  private FavoriteTabContentFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout tmFavoriteBelowtabsLayout) {
    this.rootView = rootView;
    this.tmFavoriteBelowtabsLayout = tmFavoriteBelowtabsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteTabContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteTabContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so a given parent only supplies layout params. If attachToParent is true
    // with a null parent, addView throws.
    View root = inflater.inflate(R.layout.favorite_tab_content_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteTabContentFragmentBinding bind(@NonNull View rootView) {
    // This explicit null check is the only guard, since no child lookup runs that would otherwise
    // fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The id'd view is the root itself, so the same object fills both tmFavoriteBelowtabsLayout
    // and rootView.
    RelativeLayout tmFavoriteBelowtabsLayout = (RelativeLayout) rootView;
    return new FavoriteTabContentFragmentBinding((RelativeLayout) rootView,
        tmFavoriteBelowtabsLayout);
  }
}
