/*
 * Binds artist_venue_info_combined_activity: a LinearLayout root holding a FrameLayout loading
 * overlay, a pager, a tab layout and an included toolbar. Both inflate overloads end in bind. bind
 * finds the four children in order and binds the toolbar's included view through
 * DrawerToolbarBinding from the shared module. It throws a NullPointerException naming the first
 * ID it cannot find.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dranotix.android.shared.databinding.DrawerToolbarBinding;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.util.ViewPager;

public final class ArtistVenueInfoCombinedActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout edpLoadingProgress;

  /**
   * This is the ViewPager class from the library's util package, not the one from androidx.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Nested holder for the included toolbar; its own children are searched beneath the tool_bar
   * view.
   */
  @NonNull
  public final DrawerToolbarBinding toolBar;

  private ArtistVenueInfoCombinedActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout edpLoadingProgress, @NonNull ViewPager pager,
      @NonNull TabLayout tabLayout, @NonNull DrawerToolbarBinding toolBar) {
    this.rootView = rootView;
    this.edpLoadingProgress = edpLoadingProgress;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtistVenueInfoCombinedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtistVenueInfoCombinedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params until the check below attaches
    // it.
    View root = inflater.inflate(R.layout.artist_venue_info_combined_activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtistVenueInfoCombinedActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order: edp_loading_progress, pager, tab_layout, tool_bar. The first
      // one missing is reported.
      id = R.id.edp_loading_progress;
      FrameLayout edpLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (edpLoadingProgress == null) {
        break missingId;
      }

      id = R.id.pager;
      // The generic lookup casts to the assigned type. A view of another class under this ID
      // throws ClassCastException instead of taking the missing-ID path.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Fetched as a plain View, because DrawerToolbarBinding.bind takes any View as the root for
      // its own lookups.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      DrawerToolbarBinding binding_toolBar = DrawerToolbarBinding.bind(toolBar);

      // The root cast runs only after every child and the nested toolbar holder are in place.
      return new ArtistVenueInfoCombinedActivityBinding((LinearLayout) rootView,
          edpLoadingProgress, pager, tabLayout, binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
