/*
 * Wraps the tm_adu_event_image_glass layout: inflate builds the view tree, then bind finds two
 * PicassoImageView children and an ImageButton under a FrameLayout root and keeps them in final
 * fields, so callers reach them without repeated view lookups. Both inflate overloads end in bind,
 * which either returns a binding with every field set or throws, so no instance holds a null view.
 * The root must be a FrameLayout, since bind casts it.
 */
package com.dranotix.android.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.R;
import com.dranotix.android.shared.imagecache.PicassoImageView;

public final class TmAduEventImageGlassBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PicassoImageView backgroundPicassoimageview;

  @NonNull
  public final PicassoImageView centerPicassoimageview;

  @NonNull
  public final ImageButton favoritesButton;

  /**
   * Private, so every instance comes from bind after each view has been found.
   */
  private TmAduEventImageGlassBinding(@NonNull FrameLayout rootView,
      @NonNull PicassoImageView backgroundPicassoimageview,
      @NonNull PicassoImageView centerPicassoimageview, @NonNull ImageButton favoritesButton) {
    this.rootView = rootView;
    this.backgroundPicassoimageview = backgroundPicassoimageview;
    this.centerPicassoimageview = centerPicassoimageview;
    this.favoritesButton = favoritesButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmAduEventImageGlassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmAduEventImageGlassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, so attachToParent true needs a non-null parent or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.tm_adu_event_image_glass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmAduEventImageGlassBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in field order, so when several views are absent, id holds the first one found
    // missing.
    missingId: {
      id = R.id.background_picassoimageview;
      PicassoImageView backgroundPicassoimageview = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPicassoimageview == null) {
        break missingId;
      }

      id = R.id.center_picassoimageview;
      PicassoImageView centerPicassoimageview = ViewBindings.findChildViewById(rootView, id);
      if (centerPicassoimageview == null) {
        break missingId;
      }

      id = R.id.favorites_button;
      ImageButton favoritesButton = ViewBindings.findChildViewById(rootView, id);
      if (favoritesButton == null) {
        break missingId;
      }

      return new TmAduEventImageGlassBinding((FrameLayout) rootView, backgroundPicassoimageview,
          centerPicassoimageview, favoritesButton);
    }
    // Example: with only favorites_button absent, id is R.id.favorites_button here and the message
    // reads Missing required view with ID: <package>:id/favorites_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
