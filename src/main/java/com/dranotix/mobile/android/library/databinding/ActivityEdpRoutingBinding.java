/*
 * Binds the EDP routing layout, which exposes just one view: an included toolbar with its own
 * TmAppToolbarBinding. Inflation reads R.layout.activity_edp_routing and passes the root to bind,
 * which fails if the toolbar is missing.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public final class ActivityEdpRoutingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, so the toolbar's inner views are reached through it rather than looked up
   * again.
   */
  @NonNull
  public final TmAppToolbarBinding toolBar;

  private ActivityEdpRoutingBinding(@NonNull LinearLayout rootView,
      @NonNull TmAppToolbarBinding toolBar) {
    this.rootView = rootView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEdpRoutingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEdpRoutingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root comes back; attaching with true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_edp_routing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEdpRoutingBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Resolves the toolbar's children relative to the toolBar view, not rootView.
      TmAppToolbarBinding binding_toolBar = TmAppToolbarBinding.bind(toolBar);

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityEdpRoutingBinding((LinearLayout) rootView, binding_toolBar);
    }
    // With a single lookup, only the toolbar's id can reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
