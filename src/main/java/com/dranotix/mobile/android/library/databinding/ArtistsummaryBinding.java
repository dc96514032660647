/*
 * Holds typed references to the views of the artist summary layout, whose root is a LinearLayout.
 * Callers either inflate the layout through an inflate overload, which ends in bind, or pass an
 * already inflated view straight to bind. bind looks up six child views by id and builds the
 * holder only after every lookup succeeds. The first lookup that fails aborts with an exception
 * naming that id. The fields are final, so a holder keeps pointing at the view tree it was bound
 * to.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.views.AduEventGlassImages;
import com.dranotix.mobile.android.library.R;

public final class ArtistsummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AduEventGlassImages aduGlassImages;

  @NonNull
  public final TextView artistBioLabel;

  @NonNull
  public final ImageButton artistDetailMoreText;

  @NonNull
  public final TextView artistDetailTextview;

  @NonNull
  public final LinearLayout artistdetailslayout;

  @NonNull
  public final CardView cardViewBio;

  /**
   * Private, so instances only come from bind, which has checked every view argument for null
   * first.
   */
  private ArtistsummaryBinding(@NonNull LinearLayout rootView,
      @NonNull AduEventGlassImages aduGlassImages, @NonNull TextView artistBioLabel,
      @NonNull ImageButton artistDetailMoreText, @NonNull TextView artistDetailTextview,
      @NonNull LinearLayout artistdetailslayout, @NonNull CardView cardViewBio) {
    this.rootView = rootView;
    this.aduGlassImages = aduGlassImages;
    this.artistBioLabel = artistBioLabel;
    this.artistDetailMoreText = artistDetailMoreText;
    this.artistDetailTextview = artistDetailTextview;
    this.artistdetailslayout = artistdetailslayout;
    this.cardViewBio = cardViewBio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtistsummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtistsummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so the inflater returns the layout's own
    // root rather than the parent. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.artistsummary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtistsummaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // holds that view's id. For example, if artist_bio_label is absent, the remaining four lookups
    // are skipped and the message names artist_bio_label.
    missingId: {
      id = R.id.adu_glass_images;
      AduEventGlassImages aduGlassImages = ViewBindings.findChildViewById(rootView, id);
      if (aduGlassImages == null) {
        break missingId;
      }

      id = R.id.artist_bio_label;
      TextView artistBioLabel = ViewBindings.findChildViewById(rootView, id);
      if (artistBioLabel == null) {
        break missingId;
      }

      id = R.id.artist_detail_more_text;
      ImageButton artistDetailMoreText = ViewBindings.findChildViewById(rootView, id);
      if (artistDetailMoreText == null) {
        break missingId;
      }

      id = R.id.artist_detail_textview;
      TextView artistDetailTextview = ViewBindings.findChildViewById(rootView, id);
      if (artistDetailTextview == null) {
        break missingId;
      }

      id = R.id.artistdetailslayout;
      LinearLayout artistdetailslayout = ViewBindings.findChildViewById(rootView, id);
      if (artistdetailslayout == null) {
        break missingId;
      }

      id = R.id.card_view_bio;
      CardView cardViewBio = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBio == null) {
        break missingId;
      }

      // The cast expects the passed view to be a LinearLayout; any other root type throws
      // ClassCastException even when all six children were found.
      return new ArtistsummaryBinding((LinearLayout) rootView, aduGlassImages, artistBioLabel,
          artistDetailMoreText, artistDetailTextview, artistdetailslayout, cardViewBio);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
