/*
 * Binds near_by_custom_renderer: a FrameLayout root with an ImageView under id image and a
 * TextView under id text. bind checks image before text and returns a binding only when both
 * exist. Otherwise the NullPointerException names the first id that failed.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class NearByCustomRendererBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  private NearByCustomRendererBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearByCustomRendererBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearByCustomRendererBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Creates a detached view. The parent, if any, only supplies layout params unless
    // attachToParent asks for addView.
    View root = inflater.inflate(R.layout.near_by_custom_renderer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearByCustomRendererBinding bind(@NonNull View rootView) {
    // id holds the id of the first required view that is missing.
    int id;
    // If image is missing, the break happens before text is looked up, so the message names image
    // even when text is absent too.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, the type getRoot returns. A root of another type throws
      // ClassCastException here after both lookups succeed.
      return new NearByCustomRendererBinding((FrameLayout) rootView, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
