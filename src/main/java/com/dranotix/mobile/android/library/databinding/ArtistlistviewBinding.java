/*
 * Binds artistlistview: a LinearLayout root with an AduEventGlassImages view, a CardView and a
 * ListView. Callers inflate through either overload or bind an existing view. bind looks up the
 * three children in that order and throws a NullPointerException with the resource name of the
 * first missing ID. Only after all three are found does it cast the root and build the holder.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.views.AduEventGlassImages;
import com.dranotix.mobile.android.library.R;

public final class ArtistlistviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AduEventGlassImages aduGlassImages;

  @NonNull
  public final CardView cardViewBio;

  @NonNull
  public final ListView listview;

  private ArtistlistviewBinding(@NonNull LinearLayout rootView,
      @NonNull AduEventGlassImages aduGlassImages, @NonNull CardView cardViewBio,
      @NonNull ListView listview) {
    this.rootView = rootView;
    this.aduGlassImages = aduGlassImages;
    this.cardViewBio = cardViewBio;
    this.listview = listview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtistlistviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is created detached and without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtistlistviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here, and attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.artistlistview, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtistlistviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adu_glass_images;
      // The typed lookup throws ClassCastException if the view under this ID is not an
      // AduEventGlassImages.
      AduEventGlassImages aduGlassImages = ViewBindings.findChildViewById(rootView, id);
      if (aduGlassImages == null) {
        break missingId;
      }

      id = R.id.card_view_bio;
      CardView cardViewBio = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBio == null) {
        break missingId;
      }

      id = R.id.listview;
      // Last of the three lookups. If earlier IDs are also missing, the earliest one is reported
      // instead of this one.
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout, which is only
      // checked once all children were found.
      return new ArtistlistviewBinding((LinearLayout) rootView, aduGlassImages, cardViewBio,
          listview);
    }
    // id holds the ID whose lookup returned null, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
