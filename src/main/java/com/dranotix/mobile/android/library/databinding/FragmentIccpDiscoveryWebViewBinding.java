/*
 * Binding type for the fragment_iccp_discovery_web_view layout, which holds a main container, a
 * progress bar, a swipe-refresh layout, an included toolbar, an error text and a discovery web
 * view. Instances are obtained only through the static inflate and bind overloads. The overloads
 * without a component supply DataBindingUtil's default component and delegate to the deprecated
 * forms. Those pass R.layout.fragment_iccp_discovery_web_view to inflateInternal or to the base
 * bind, which build the concrete binding for that layout.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.discovery_iccp.ICCPDiscoveryWebView;

abstract public class FragmentIccpDiscoveryWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final ProgressBar pbIccpDiscoFragment;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * This holds the included toolbar's binding rather than a view; the toolbar's own views are
   * reached through it.
   */
  @NonNull
  public final TmAppToolbarBinding toolbar;

  @NonNull
  public final TextView tvError;

  /**
   * Typed as ICCPDiscoveryWebView, so the view bound to this field must be that class.
   */
  @NonNull
  public final ICCPDiscoveryWebView webView;

  /**
   * Each field is assigned once from the views the subclass resolved. _localFieldCount tells the
   * base class how many observable local fields to track.
   */
  protected FragmentIccpDiscoveryWebViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout mainContent, ProgressBar pbIccpDiscoFragment,
      SwipeRefreshLayout swipeRefresh, TmAppToolbarBinding toolbar, TextView tvError,
      ICCPDiscoveryWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContent = mainContent;
    this.pbIccpDiscoFragment = pbIccpDiscoFragment;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvError = tvError;
    this.webView = webView;
  }

  @NonNull
  public static FragmentIccpDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentIccpDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a root is given, it supplies layout params and, if attachToRoot is true, also becomes
    // the inflated layout's parent.
    return ViewDataBinding.<FragmentIccpDiscoveryWebViewBinding>inflateInternal(inflater, R.layout.fragment_iccp_discovery_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIccpDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentIccpDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller is responsible for placing the
    // returned root.
    return ViewDataBinding.<FragmentIccpDiscoveryWebViewBinding>inflateInternal(inflater, R.layout.fragment_iccp_discovery_web_view, null, false, component);
  }

  public static FragmentIccpDiscoveryWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static FragmentIccpDiscoveryWebViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base result and holds only for a root of
    // fragment_iccp_discovery_web_view.
    return (FragmentIccpDiscoveryWebViewBinding)bind(component, view, R.layout.fragment_iccp_discovery_web_view);
  }
}
