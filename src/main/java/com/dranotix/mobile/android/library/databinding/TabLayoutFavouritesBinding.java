/*
 * Gives typed access to the tab_layout_favourites layout: a LinearLayout root holding a ViewPager,
 * a TabLayout, an inner LinearLayout and a Toolbar. Both inflate overloads finish in bind, which
 * looks up each child by id. It builds a binding only when all four exist, so every field is
 * non-null once the private constructor runs.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dranotix.mobile.android.library.R;

public final class TabLayoutFavouritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout tmLayout;

  @NonNull
  public final Toolbar toolbar;

  private TabLayoutFavouritesBinding(@NonNull LinearLayout rootView, @NonNull ViewPager pager,
      @NonNull TabLayout tabLayout, @NonNull LinearLayout tmLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.tmLayout = tmLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so the parent only contributes layout parameters. Passing
    // attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tab_layout_favourites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutFavouritesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order pager, tab_layout, tm_layout, toolbar, and the first absent one
    // breaks out. If both pager and toolbar are missing, only pager is named in the message.
    missingId: {
      ViewPager pager = ViewBindings.findChildViewById(rootView, R.id.pager);
      if (pager == null) {
        id = R.id.pager;
        break missingId;
      }
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        id = R.id.tab_layout;
        break missingId;
      }
      LinearLayout tmLayout = ViewBindings.findChildViewById(rootView, R.id.tm_layout);
      if (tmLayout == null) {
        id = R.id.tm_layout;
        break missingId;
      }
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      // The root is cast, so a root that is not a LinearLayout throws ClassCastException even when
      // all four children were found.
      return new TabLayoutFavouritesBinding((LinearLayout) rootView, pager, tabLayout, tmLayout,
          toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
