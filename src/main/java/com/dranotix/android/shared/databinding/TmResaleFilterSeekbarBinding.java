/*
 * Wraps the tm_resale_filter_seekbar layout: a LinearLayout root holding a RangeSeekBar, two
 * TextViews and two plain View children. inflate builds the tree and bind looks up all five
 * children by id in a fixed order, returning a binding only when every one is present. Callers
 * then work through the public final fields; the binding holds no other state.
 */
package com.dranotix.android.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.R;
import com.dranotix.android.shared.views.RangeSeekBar;

public final class TmResaleFilterSeekbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, not a subclass, so only base View methods are available without a cast.
   */
  @NonNull
  public final View higlightHigh;

  @NonNull
  public final View higlightLow;

  @NonNull
  public final RangeSeekBar listingsFilterSeekbar;

  @NonNull
  public final TextView seekbarHighrangeText;

  @NonNull
  public final TextView seekbarLowrangeText;

  private TmResaleFilterSeekbarBinding(@NonNull LinearLayout rootView, @NonNull View higlightHigh,
      @NonNull View higlightLow, @NonNull RangeSeekBar listingsFilterSeekbar,
      @NonNull TextView seekbarHighrangeText, @NonNull TextView seekbarLowrangeText) {
    this.rootView = rootView;
    this.higlightHigh = higlightHigh;
    this.higlightLow = higlightLow;
    this.listingsFilterSeekbar = listingsFilterSeekbar;
    this.seekbarHighrangeText = seekbarHighrangeText;
    this.seekbarLowrangeText = seekbarLowrangeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmResaleFilterSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmResaleFilterSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; the attach step below calls addView on it, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.tm_resale_filter_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmResaleFilterSeekbarBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Each of the five lookups assigns id first; the first null result breaks out, so later views
    // are never searched.
    missingId: {
      id = R.id.higlight_high;
      View higlightHigh = ViewBindings.findChildViewById(rootView, id);
      if (higlightHigh == null) {
        break missingId;
      }

      id = R.id.higlight_low;
      View higlightLow = ViewBindings.findChildViewById(rootView, id);
      if (higlightLow == null) {
        break missingId;
      }

      id = R.id.listings_filter_seekbar;
      // findChildViewById takes its return type from this assignment, so a view with this id of
      // another type fails here with ClassCastException rather than with the missing-view message.
      RangeSeekBar listingsFilterSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (listingsFilterSeekbar == null) {
        break missingId;
      }

      id = R.id.seekbar_highrange_text;
      TextView seekbarHighrangeText = ViewBindings.findChildViewById(rootView, id);
      if (seekbarHighrangeText == null) {
        break missingId;
      }

      id = R.id.seekbar_lowrange_text;
      TextView seekbarLowrangeText = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLowrangeText == null) {
        break missingId;
      }

      return new TmResaleFilterSeekbarBinding((LinearLayout) rootView, higlightHigh, higlightLow,
          listingsFilterSeekbar, seekbarHighrangeText, seekbarLowrangeText);
    }
    // Example: if only seekbar_lowrange_text is absent, the four earlier lookups succeed, id ends
    // as R.id.seekbar_lowrange_text and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
