/*
 * Holds typed references for the artist detail layout: three option-button includes, an
 * artist-summary include, a scroll view and a toolbar, all under a LinearLayout root. inflate
 * builds the view tree and hands it to bind. bind finds each required child in a fixed order and
 * wraps each included layout in its own binding before moving to the next id. The first absent id
 * ends the search and is reported in a NullPointerException, so later ids are not checked.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class DetailArtistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArtistOptionButtonBinding artistOptionButtonSetlists;

  @NonNull
  public final ArtistOptionButtonBinding artistOptionButtonUpcoming;

  @NonNull
  public final ArtistOptionButtonBinding artistOptionButtonVideo;

  @NonNull
  public final ArtistsummaryBinding artistSummaryLayout;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final Toolbar toolbar;

  private DetailArtistBinding(@NonNull LinearLayout rootView,
      @NonNull ArtistOptionButtonBinding artistOptionButtonSetlists,
      @NonNull ArtistOptionButtonBinding artistOptionButtonUpcoming,
      @NonNull ArtistOptionButtonBinding artistOptionButtonVideo,
      @NonNull ArtistsummaryBinding artistSummaryLayout, @NonNull ScrollView scrollView1,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.artistOptionButtonSetlists = artistOptionButtonSetlists;
    this.artistOptionButtonUpcoming = artistOptionButtonUpcoming;
    this.artistOptionButtonVideo = artistOptionButtonVideo;
    this.artistSummaryLayout = artistSummaryLayout;
    this.scrollView1 = scrollView1;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards, so the method returns a binding
    // over the layout's own root rather than the parent; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.detail_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailArtistBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // id is updated before every lookup, so after a break it names exactly the child that was not
    // found; for example, a missing video button leaves R.id.artist_option_button_video in id, and
    // the setlist and upcoming bindings already built are discarded.
    missingId: {
      id = R.id.artist_option_button_setlists;
      View artistOptionButtonSetlists = ViewBindings.findChildViewById(rootView, id);
      if (artistOptionButtonSetlists == null) {
        break missingId;
      }
      // The three option buttons are separate includes sharing one binding type, and each is
      // wrapped in its own ArtistOptionButtonBinding.
      ArtistOptionButtonBinding binding_artistOptionButtonSetlists = ArtistOptionButtonBinding.bind(artistOptionButtonSetlists);

      id = R.id.artist_option_button_upcoming;
      View artistOptionButtonUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (artistOptionButtonUpcoming == null) {
        break missingId;
      }
      ArtistOptionButtonBinding binding_artistOptionButtonUpcoming = ArtistOptionButtonBinding.bind(artistOptionButtonUpcoming);

      id = R.id.artist_option_button_video;
      View artistOptionButtonVideo = ViewBindings.findChildViewById(rootView, id);
      if (artistOptionButtonVideo == null) {
        break missingId;
      }
      ArtistOptionButtonBinding binding_artistOptionButtonVideo = ArtistOptionButtonBinding.bind(artistOptionButtonVideo);

      id = R.id.artist_summary_layout;
      View artistSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (artistSummaryLayout == null) {
        break missingId;
      }
      // The summary include uses a different binding type, ArtistsummaryBinding, from the option
      // buttons.
      ArtistsummaryBinding binding_artistSummaryLayout = ArtistsummaryBinding.bind(artistSummaryLayout);

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a LinearLayout
      // throws ClassCastException here.
      return new DetailArtistBinding((LinearLayout) rootView, binding_artistOptionButtonSetlists,
          binding_artistOptionButtonUpcoming, binding_artistOptionButtonVideo,
          binding_artistSummaryLayout, scrollView1, toolbar);
    }
    // getResourceName turns the integer id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
