/*
 * Wraps a setlist summary row: a LinearLayout root with four TextViews and an ImageView found by
 * id beneath it. bind looks the five views up one at a time in a fixed order and stops at the
 * first one absent, throwing a NullPointerException that names its id; the binding is built only
 * when all five are found. The inflate overloads inflate the row unattached, add it to a parent if
 * asked, then hand it to bind.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class SetlistsummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final TextView performanceDate;

  @NonNull
  public final ImageView setlistImage;

  @NonNull
  public final TextView venueCitystate;

  @NonNull
  public final TextView venueName;

  private SetlistsummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView artistName,
      @NonNull TextView performanceDate, @NonNull ImageView setlistImage,
      @NonNull TextView venueCitystate, @NonNull TextView venueName) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.performanceDate = performanceDate;
    this.setlistImage = setlistImage;
    this.venueCitystate = venueCitystate;
    this.venueName = venueName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetlistsummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetlistsummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the row itself comes back; parent only supplies layout params
    // here.
    View root = inflater.inflate(R.layout.setlistsummary, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetlistsummaryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id again before it searches, so after a break id names exactly the view
    // that failed. If artist_name and performance_date are found but setlist_image is not, the
    // third check breaks out and the message carries the setlist_image resource name.
    missingId: {
      id = R.id.artist_name;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.performance_date;
      TextView performanceDate = ViewBindings.findChildViewById(rootView, id);
      if (performanceDate == null) {
        break missingId;
      }

      id = R.id.setlist_image;
      // findChildViewById searches the root's descendants and returns a result typed by this
      // assignment. A view with this id but a different type surfaces as a ClassCastException
      // here.
      ImageView setlistImage = ViewBindings.findChildViewById(rootView, id);
      if (setlistImage == null) {
        break missingId;
      }

      id = R.id.venue_citystate;
      TextView venueCitystate = ViewBindings.findChildViewById(rootView, id);
      if (venueCitystate == null) {
        break missingId;
      }

      id = R.id.venue_name;
      TextView venueName = ViewBindings.findChildViewById(rootView, id);
      if (venueName == null) {
        break missingId;
      }

      // All five views are non-null at this point, as the @NonNull fields require. The root cast
      // assumes a LinearLayout.
      return new SetlistsummaryBinding((LinearLayout) rootView, artistName, performanceDate,
          setlistImage, venueCitystate, venueName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
