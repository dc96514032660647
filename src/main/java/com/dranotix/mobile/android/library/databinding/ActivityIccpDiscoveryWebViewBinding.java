/*
 * Gives typed access to the discovery layout's swipe-refresh container, plain Toolbar view and
 * ICCPDiscoveryWebView, and creates bindings for R.layout.activity_iccp_discovery_web_view. The
 * inflate overloads without a component argument look up DataBindingUtil's default component and
 * delegate to the deprecated overloads, which call inflateInternal with that layout id. The bind
 * pair wraps a view inflated earlier. The constructor stores the three views as given, leaving the
 * subclass to find them.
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

public abstract class ActivityIccpDiscoveryWebViewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  /**
   * This toolbar is a view in its own right, not an included layout's binding, so it is used
   * directly.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final com.dranotix.mobile.discovery_iccp.ICCPDiscoveryWebView webView;

  protected ActivityIccpDiscoveryWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh,
      androidx.appcompat.widget.Toolbar toolbar,
      com.dranotix.mobile.discovery_iccp.ICCPDiscoveryWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityIccpDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The view is attached to root only when attachToRoot is true; otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIccpDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIccpDiscoveryWebViewBinding>inflateInternal(inflater, R.layout.activity_iccp_discovery_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIccpDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIccpDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout params written on the root element in the XML are not applied.
    return ViewDataBinding.<ActivityIccpDiscoveryWebViewBinding>inflateInternal(inflater, R.layout.activity_iccp_discovery_web_view, null, false, component);
  }

  public static ActivityIccpDiscoveryWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIccpDiscoveryWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class's result; the lookup is keyed by this layout id.
    return (ActivityIccpDiscoveryWebViewBinding)bind(component, view, R.layout.activity_iccp_discovery_web_view);
  }
}
