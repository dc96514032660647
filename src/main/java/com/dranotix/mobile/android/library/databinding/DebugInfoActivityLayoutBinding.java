/*
 * Holds typed references to the debug-info activity layout: inflate builds the view tree and
 * passes it to bind, which looks up each required child by id and wraps the toolbar child in its
 * own binding. A required view that is absent makes bind throw a NullPointerException naming the
 * missing id, so the layout file and this class must agree on ids.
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

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public final class DebugInfoActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout tmLayout;

  @NonNull
  public final TmAppToolbarBinding toolBar;

  private DebugInfoActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout tmLayout,
      @NonNull TmAppToolbarBinding toolBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.tmLayout = tmLayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugInfoActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugInfoActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false here and the root is attached by hand afterwards, so the returned
    // binding wraps the inflated view itself rather than the parent; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.debug_info_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugInfoActivityLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root itself serves as the tmLayout field, so it needs no lookup and cannot be missing.
      LinearLayout tmLayout = (LinearLayout) rootView;

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      TmAppToolbarBinding binding_toolBar = TmAppToolbarBinding.bind(toolBar);

      return new DebugInfoActivityLayoutBinding((LinearLayout) rootView, fragmentContainer,
          tmLayout, binding_toolBar);
    }
    // id still holds the last id tried, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
