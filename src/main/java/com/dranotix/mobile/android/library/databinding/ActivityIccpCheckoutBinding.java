/*
 * Gives typed access to the checkout layout's web view, progress bar and included toolbar, and
 * creates or attaches bindings for that layout. The inflate overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated overloads, which inflate
 * R.layout.activity_iccp_checkout through inflateInternal. bind does the same for a view that is
 * already inflated. The constructor only stores what it receives, so the subclass decides which
 * view fills each field.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class ActivityIccpCheckoutBinding extends ViewDataBinding {
  @NonNull
  public final android.webkit.WebView checkoutWebview;

  @NonNull
  public final android.widget.ProgressBar progressbar;

  /**
   * Holds the included toolbar layout's own binding, so the toolbar's child views are reached
   * through this object.
   */
  @NonNull
  public final com.dranotix.android.shared.databinding.TmAppToolbarBinding toolBar;

  protected ActivityIccpCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.webkit.WebView checkoutWebview,
      android.widget.ProgressBar progressbar,
      com.dranotix.android.shared.databinding.TmAppToolbarBinding toolBar) {
    // The local field count goes to the base class, which sizes its tracking of observed fields by
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkoutWebview = checkoutWebview;
    this.progressbar = progressbar;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityIccpCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIccpCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIccpCheckoutBinding>inflateInternal(inflater, R.layout.activity_iccp_checkout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIccpCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIccpCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root view that has no parent layout
    // params applied.
    return ViewDataBinding.<ActivityIccpCheckoutBinding>inflateInternal(inflater, R.layout.activity_iccp_checkout, null, false, component);
  }

  public static ActivityIccpCheckoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIccpCheckoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIccpCheckoutBinding)bind(component, view, R.layout.activity_iccp_checkout);
  }
}
