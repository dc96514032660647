/*
 * Binds the views of the push landing webview layout. inflate builds the view tree, and bind finds
 * the toolbar and the WebView under the root by id, wrapping the toolbar in its shared binding.
 * Unlike the plain webview binding, this one has no pull-to-refresh container, and its root is a
 * ConstraintLayout.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public final class WebviewPushLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TmAppToolbarBinding toolBar;

  @NonNull
  public final WebView webview;

  private WebviewPushLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TmAppToolbarBinding toolBar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewPushLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewPushLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, root is the inflated layout itself, which bind needs; the parent
    // gets the view only when attachToParent is true.
    View root = inflater.inflate(R.layout.webview_push_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewPushLandingBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up, so a missing one can be reported.
    int id;
    // Lookups run toolbar first, then webview; the first one that is missing leaves the block with
    // id naming it.
    missingId: {
      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      TmAppToolbarBinding binding_toolBar = TmAppToolbarBinding.bind(toolBar);

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast needs rootView to be this layout's ConstraintLayout root.
      return new WebviewPushLandingBinding((ConstraintLayout) rootView, binding_toolBar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
