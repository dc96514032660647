/*
 * Binds the popup_ad layout: a LinearLayout that holds a PicassoImageView, a second ImageView and
 * a TextView. inflate creates the tree and passes it to bind. bind looks up each required child by
 * id in a fixed order and throws on the first one that is absent. Once all three are found, the
 * binding just holds the references for the caller.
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

import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

public final class PopupAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PicassoImageView mobileAdImage;

  @NonNull
  public final ImageView popupAd;

  @NonNull
  public final TextView pouptext;

  private PopupAdBinding(@NonNull LinearLayout rootView, @NonNull PicassoImageView mobileAdImage,
      @NonNull ImageView popupAd, @NonNull TextView pouptext) {
    this.rootView = rootView;
    this.mobileAdImage = mobileAdImage;
    this.popupAd = popupAd;
    this.pouptext = pouptext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params, then adds the view itself.
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAdBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id naming the
    // first missing view. For example, if popup_ad is absent, mobile_ad_image was found and id
    // equals R.id.popup_ad.
    missingId: {
      id = R.id.mobile_ad_image;
      PicassoImageView mobileAdImage = ViewBindings.findChildViewById(rootView, id);
      if (mobileAdImage == null) {
        break missingId;
      }

      id = R.id.popup_ad;
      ImageView popupAd = ViewBindings.findChildViewById(rootView, id);
      if (popupAd == null) {
        break missingId;
      }

      id = R.id.pouptext;
      TextView pouptext = ViewBindings.findChildViewById(rootView, id);
      if (pouptext == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root cast needs a LinearLayout.
      return new PopupAdBinding((LinearLayout) rootView, mobileAdImage, popupAd, pouptext);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
