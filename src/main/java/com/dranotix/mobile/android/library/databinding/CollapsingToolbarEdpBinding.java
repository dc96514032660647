/*
 * Holds the views of a collapsing app bar layout whose root is an AppBarLayout containing a
 * CollapsingToolbarLayout, a PicassoImageView and a Toolbar. bind takes the root itself as
 * appbarEdp, then looks up the three children by id in that order. It throws at the first one
 * absent, naming its id. The inflate overloads inflate the layout and defer to bind, attaching to
 * a parent by hand only when asked.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

public final class CollapsingToolbarEdpBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same object as the root that getRoot returns.
   */
  @NonNull
  public final AppBarLayout appbarEdp;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarEdp;

  @NonNull
  public final PicassoImageView picassoImageView;

  @NonNull
  public final Toolbar toolbar;

  private CollapsingToolbarEdpBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appbarEdp,
      @NonNull CollapsingToolbarLayout collapsingToolbarEdp,
      @NonNull PicassoImageView picassoImageView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarEdp = appbarEdp;
    this.collapsingToolbarEdp = collapsingToolbarEdp;
    this.picassoImageView = picassoImageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingToolbarEdpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingToolbarEdpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.collapsing_toolbar_edp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingToolbarEdpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup and outside the id tracking, so a root that is not an
      // AppBarLayout throws ClassCastException rather than the missing-view exception.
      AppBarLayout appbarEdp = (AppBarLayout) rootView;

      id = R.id.collapsing_toolbar_edp;
      CollapsingToolbarLayout collapsingToolbarEdp = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarEdp == null) {
        break missingId;
      }

      id = R.id.picasso_image_view;
      PicassoImageView picassoImageView = ViewBindings.findChildViewById(rootView, id);
      if (picassoImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CollapsingToolbarEdpBinding((AppBarLayout) rootView, appbarEdp,
          collapsingToolbarEdp, picassoImageView, toolbar);
    }
    // Reached only by a break, with id holding the first child that was not found, for example
    // picasso_image_view when collapsing_toolbar_edp was present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
