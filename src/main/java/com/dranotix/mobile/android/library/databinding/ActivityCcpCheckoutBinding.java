/*
 * Gives typed access to the checkout screen's web view, progress bar and included drawer toolbar.
 * Both inflate overloads build the tree from R.layout.activity_ccp_checkout and pass the root to
 * bind. bind looks up the required children in a fixed order and stops at the first one that is
 * absent. An instance only holds view references, so each call to inflate or bind yields a new,
 * independent binding.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.databinding.DrawerToolbarBinding;
import com.dranotix.mobile.android.library.R;

/**
 * The constructor is private, so instances come only from bind, after every lookup has succeeded;
 * that is why each field can be marked non-null.
 */
public final class ActivityCcpCheckoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView checkoutWebview;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Holds the nested binding of the included toolbar rather than its bare view, so the toolbar's
   * own children are reached through it.
   */
  @NonNull
  public final DrawerToolbarBinding toolBar;

  private ActivityCcpCheckoutBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView checkoutWebview, @NonNull ProgressBar progressbar,
      @NonNull DrawerToolbarBinding toolBar) {
    this.rootView = rootView;
    this.checkoutWebview = checkoutWebview;
    this.progressbar = progressbar;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCcpCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a container and the caller must place
    // getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCcpCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root instead of parent;
    // parent only supplies layout params. Attaching is then done by hand, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ccp_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCcpCheckoutBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.checkout_webview;
      WebView checkoutWebview = ViewBindings.findChildViewById(rootView, id);
      if (checkoutWebview == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      DrawerToolbarBinding binding_toolBar = DrawerToolbarBinding.bind(toolBar);

      // The cast holds only while the layout's outermost element is a RelativeLayout.
      return new ActivityCcpCheckoutBinding((RelativeLayout) rootView, checkoutWebview, progressbar,
          binding_toolBar);
    }
    // Turns the id of the first view not found into its resource name in package:type/entry form,
    // so the exception names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
