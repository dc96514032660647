/*
 * Binds the listview_header layout to typed fields. inflate builds the view tree from that layout
 * and hands its root to bind, which looks up each required child by id and stores it in a final
 * field of a new instance. Callers reach the root through getRoot and the children through the
 * public fields instead of calling findViewById. Binding either fully succeeds or throws, so every
 * field of a returned instance is non-null.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class ListviewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView artistImage;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout headerLocationLayout;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final TextView locationName;

  private ListviewHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView artistImage,
      @NonNull TextView artistName, @NonNull View divider,
      @NonNull RelativeLayout headerLocationLayout, @NonNull LinearLayout headerView,
      @NonNull TextView locationName) {
    this.rootView = rootView;
    this.artistImage = artistImage;
    this.artistName = artistName;
    this.divider = divider;
    this.headerLocationLayout = headerLocationLayout;
    this.headerView = headerView;
    this.locationName = locationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root can take layout params from it, but the inflater is never
    // allowed to attach. With attach set to true, inflate would return the parent instead, and
    // bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.listview_header, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // one-argument inflate passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Lookups run in a fixed order, and a missing child breaks out of this block with id still
    // holding that child's id. Only the first missing view is reported: with artist_image present
    // and artist_name absent, the message names artist_name.
    missingId: {
      id = R.id.artist_image;
      ImageView artistImage = ViewBindings.findChildViewById(rootView, id);
      if (artistImage == null) {
        break missingId;
      }

      id = R.id.artist_name;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_location_layout;
      RelativeLayout headerLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLocationLayout == null) {
        break missingId;
      }

      // The header view is the root itself, so it needs no lookup and cannot be missing.
      // headerView and rootView hold the same object, and the cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout headerView = (LinearLayout) rootView;

      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      return new ListviewHeaderBinding((LinearLayout) rootView, artistImage, artistName, divider,
          headerLocationLayout, headerView, locationName);
    }
    // Reached only by a break. The numeric id is turned into its resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
