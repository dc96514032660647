/*
 * Binds the presence_orders_deeplink_layout: a LinearLayout root, also exposed as tmLayout, that
 * holds a loading progress frame and a fragment container frame. inflate builds the tree and hands
 * it to bind. bind looks up the two required frames in order and throws an exception naming the
 * first one missing. The root itself needs no lookup, so only the two frames can cause a failure.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class PresenceOrdersDeeplinkLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout edpLoadingProgress;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout tmLayout;

  private PresenceOrdersDeeplinkLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout edpLoadingProgress, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout tmLayout) {
    this.rootView = rootView;
    this.edpLoadingProgress = edpLoadingProgress;
    this.fragmentContainer = fragmentContainer;
    this.tmLayout = tmLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenceOrdersDeeplinkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenceOrdersDeeplinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params. Attaching happens next, so bind receives the same
    // root either way.
    View root = inflater.inflate(R.layout.presence_orders_deeplink_layout, parent, false);
    // Needs a non-null parent when true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenceOrdersDeeplinkLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // id is set before each lookup, so after a break it names the missing view. For example, a
    // layout without fragment_container reports R.id.fragment_container once edp_loading_progress
    // was found.
    missingId: {
      id = R.id.edp_loading_progress;
      FrameLayout edpLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (edpLoadingProgress == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // tmLayout is the root view itself, so both casts require a LinearLayout root.
      LinearLayout tmLayout = (LinearLayout) rootView;

      return new PresenceOrdersDeeplinkLayoutBinding((LinearLayout) rootView, edpLoadingProgress,
          fragmentContainer, tmLayout);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
