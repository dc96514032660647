/*
 * View binding for drawer_deeplink_activity_layout, a LinearLayout root (also exposed as tmLayout)
 * that holds two FrameLayouts, edpLoadingProgress and fragmentContainer. bind looks up both in
 * that order and throws NullPointerException with the resource name of the first one not found.
 * inflate builds the tree without attaching it, adds it to parent when asked, then binds it.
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

public final class DrawerDeeplinkActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout edpLoadingProgress;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout tmLayout;

  private DrawerDeeplinkActivityLayoutBinding(@NonNull LinearLayout rootView,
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
  public static DrawerDeeplinkActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to any parent, so the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerDeeplinkActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // expects; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.drawer_deeplink_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerDeeplinkActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the missing view.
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

      // tmLayout is the root cast to LinearLayout, so rootView and tmLayout are the same object.
      LinearLayout tmLayout = (LinearLayout) rootView;

      return new DrawerDeeplinkActivityLayoutBinding((LinearLayout) rootView, edpLoadingProgress,
          fragmentContainer, tmLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
