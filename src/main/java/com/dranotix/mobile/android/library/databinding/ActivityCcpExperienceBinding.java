/*
 * Exposes the experience screen's CCPWebView, progress bar and included drawer toolbar as final
 * fields. Inflation reads R.layout.activity_ccp_experience and passes the root to bind. bind
 * resolves the children in the order web view, progress bar, toolbar and throws on the first one
 * that is missing. The binding keeps no state of its own beyond these references.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.databinding.DrawerToolbarBinding;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.views.CCPWebView;

public final class ActivityCcpExperienceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the custom CCPWebView, so the view carrying jmg_webview in the layout must be that
   * class, or assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final CCPWebView jmgWebview;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final DrawerToolbarBinding toolBar;

  private ActivityCcpExperienceBinding(@NonNull RelativeLayout rootView,
      @NonNull CCPWebView jmgWebview, @NonNull ProgressBar progressbar,
      @NonNull DrawerToolbarBinding toolBar) {
    this.rootView = rootView;
    this.jmgWebview = jmgWebview;
    this.progressbar = progressbar;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCcpExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCcpExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the returned view is this layout's root, never the parent;
    // the attach step below is separate and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_ccp_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCcpExperienceBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.jmg_webview;
      CCPWebView jmgWebview = ViewBindings.findChildViewById(rootView, id);
      if (jmgWebview == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Kept as a plain View because only the included layout's binding knows its inner types.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar's inner views are resolved relative to the toolBar view, not rootView.
      DrawerToolbarBinding binding_toolBar = DrawerToolbarBinding.bind(toolBar);

      // Requires the layout's root element to be a RelativeLayout.
      return new ActivityCcpExperienceBinding((RelativeLayout) rootView, jmgWebview, progressbar,
          binding_toolBar);
    }
    // id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
