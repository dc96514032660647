/*
 * Holds typed references into near_by_bottomsheet_event_view: a RelativeLayout root with a header
 * and subheader text, an image loaded through PicassoImageView, and a gradient ImageView. The
 * inflate overloads create the view, attach it if asked, and pass it to bind. bind resolves the
 * four children in the order header, image, subheader, gradient. It stops at the first that is
 * missing and reports its resource name in a NullPointerException.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

public final class NearByBottomsheetEventViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nearByEventHeader;

  @NonNull
  public final PicassoImageView nearByEventImage;

  @NonNull
  public final TextView nearByEventSubheader;

  @NonNull
  public final ImageView vfsGradient;

  private NearByBottomsheetEventViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView nearByEventHeader, @NonNull PicassoImageView nearByEventImage,
      @NonNull TextView nearByEventSubheader, @NonNull ImageView vfsGradient) {
    this.rootView = rootView;
    this.nearByEventHeader = nearByEventHeader;
    this.nearByEventImage = nearByEventImage;
    this.nearByEventSubheader = nearByEventSubheader;
    this.vfsGradient = vfsGradient;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearByBottomsheetEventViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearByBottomsheetEventViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.near_by_bottomsheet_event_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearByBottomsheetEventViewBinding bind(@NonNull View rootView) {
    // id holds the id of the first required view that is missing.
    int id;
    // Worked case: with header and image present but the subheader absent, id is left at
    // R.id.near_by_event_subheader and vfs_gradient is never searched. The exception then names
    // the subheader even if the gradient is also missing.
    missingId: {
      id = R.id.near_by_event_header;
      TextView nearByEventHeader = ViewBindings.findChildViewById(rootView, id);
      if (nearByEventHeader == null) {
        break missingId;
      }

      id = R.id.near_by_event_image;
      PicassoImageView nearByEventImage = ViewBindings.findChildViewById(rootView, id);
      if (nearByEventImage == null) {
        break missingId;
      }

      id = R.id.near_by_event_subheader;
      TextView nearByEventSubheader = ViewBindings.findChildViewById(rootView, id);
      if (nearByEventSubheader == null) {
        break missingId;
      }

      id = R.id.vfs_gradient;
      ImageView vfsGradient = ViewBindings.findChildViewById(rootView, id);
      if (vfsGradient == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, which is what makes the @NonNull
      // fields hold.
      return new NearByBottomsheetEventViewBinding((RelativeLayout) rootView, nearByEventHeader,
          nearByEventImage, nearByEventSubheader, vfsGradient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
