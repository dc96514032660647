/*
 * Binds the mobile_ad layout, a FrameLayout root with one required PicassoImageView child.
 * Inflation delegates to bind, which looks the image up among the root's children and throws a
 * NullPointerException naming the id if it is absent.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

public final class MobileAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PicassoImageView mobileAdImage;

  private MobileAdBinding(@NonNull FrameLayout rootView, @NonNull PicassoImageView mobileAdImage) {
    this.rootView = rootView;
    this.mobileAdImage = mobileAdImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mobile_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileAdBinding bind(@NonNull View rootView) {
    // id holds the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mobile_ad_image;
      // findChildViewById returns null when no child subtree holds this id. Its generic result is
      // cast on assignment, so a view of another type under this id fails here with
      // ClassCastException.
      PicassoImageView mobileAdImage = ViewBindings.findChildViewById(rootView, id);
      if (mobileAdImage == null) {
        break missingId;
      }

      return new MobileAdBinding((FrameLayout) rootView, mobileAdImage);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in id/mobile_ad_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
