/*
 * Binds listview_fav_artist, a LinearLayout row with a CheckedTextView, an inner LinearLayout and
 * a text view. inflate creates the tree, and bind looks up image_fav_icon_check, linearLayout1 and
 * listview_artist_messagename in that order, throwing a NullPointerException that names the first
 * one missing. On success the root is cast to LinearLayout and all four views are stored in final
 * fields.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class ListviewFavArtistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CheckedTextView keeps its own checked state; the binding only holds the reference and never
   * reads or changes that state.
   */
  @NonNull
  public final CheckedTextView imageFavIconCheck;

  /**
   * Uses the same R.id.linearLayout1 as ListitemEventBinding; each bind searches only under its
   * own root, so the shared ID does not mix the two layouts.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView listviewArtistMessagename;

  private ListviewFavArtistBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView imageFavIconCheck, @NonNull LinearLayout linearLayout1,
      @NonNull TextView listviewArtistMessagename) {
    this.rootView = rootView;
    this.imageFavIconCheck = imageFavIconCheck;
    this.linearLayout1 = linearLayout1;
    this.listviewArtistMessagename = listviewArtistMessagename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewFavArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewFavArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_fav_artist, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewFavArtistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_fav_icon_check;
      CheckedTextView imageFavIconCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageFavIconCheck == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.listview_artist_messagename;
      TextView listviewArtistMessagename = ViewBindings.findChildViewById(rootView, id);
      if (listviewArtistMessagename == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a wrong root type shows up as
      // ClassCastException rather than as a missing ID.
      return new ListviewFavArtistBinding((LinearLayout) rootView, imageFavIconCheck, linearLayout1,
          listviewArtistMessagename);
    }
    // Example: with linearLayout1 missing, id still holds R.id.linearLayout1, so the message names
    // that ID and listview_artist_messagename is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
