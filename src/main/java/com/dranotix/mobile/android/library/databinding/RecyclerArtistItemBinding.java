/*
 * Binds the recycler_artist_item layout, a LinearLayout row with an image view and a title text
 * view, to typed fields. inflate creates the row and defers to bind. bind resolves the image first
 * and then the title by id, and fails fast if either is absent.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

public final class RecyclerArtistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PicassoImageView infoArtistImage;

  @NonNull
  public final TextView infoArtistTitle;

  private RecyclerArtistItemBinding(@NonNull LinearLayout rootView,
      @NonNull PicassoImageView infoArtistImage, @NonNull TextView infoArtistTitle) {
    this.rootView = rootView;
    this.infoArtistImage = infoArtistImage;
    this.infoArtistTitle = infoArtistTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerArtistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so layout params declared on the root are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerArtistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_artist_item, parent, false);
    // The row is added by hand after inflating detached. With a null parent and attachToParent
    // true, this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerArtistItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_artist_image;
      PicassoImageView infoArtistImage = ViewBindings.findChildViewById(rootView, id);
      if (infoArtistImage == null) {
        break missingId;
      }

      id = R.id.info_artist_title;
      TextView infoArtistTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoArtistTitle == null) {
        break missingId;
      }

      return new RecyclerArtistItemBinding((LinearLayout) rootView, infoArtistImage,
          infoArtistTitle);
    }
    // Reached only by a break. getResourceName turns the stored numeric id back into its resource
    // name for the message. For example, if both children are absent the image id is named, since
    // the image is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
