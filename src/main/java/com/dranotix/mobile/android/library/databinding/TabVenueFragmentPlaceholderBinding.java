/*
 * Wraps the tab_venue_fragment_placeholder layout, whose root FrameLayout doubles as the venues
 * placeholder, so both fields point at one view. Each inflate path hands the new view to bind,
 * which checks only the root and does no child lookup.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.mobile.android.library.R;

public final class TabVenueFragmentPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout venuesLayoutPlaceholder;

  private TabVenueFragmentPlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout venuesLayoutPlaceholder) {
    this.rootView = rootView;
    this.venuesLayoutPlaceholder = venuesLayoutPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabVenueFragmentPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabVenueFragmentPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters during inflation; attaching happens by
    // hand afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.tab_venue_fragment_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabVenueFragmentPlaceholderBinding bind(@NonNull View rootView) {
    // There is no child lookup here to catch a null root, so it is rejected up front with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // One cast supplies both fields; any root that is not a FrameLayout throws ClassCastException.
    FrameLayout venuesLayoutPlaceholder = (FrameLayout) rootView;

    return new TabVenueFragmentPlaceholderBinding((FrameLayout) rootView, venuesLayoutPlaceholder);
  }
}
