/*
 * Abstract data-binding holder for the discovery web view fragment layout. It exposes a
 * DiscoveryWebView, a Lottie skeleton animation, a CoordinatorLayout, a toolbar with its title
 * text, and the bindings of two included layouts. It declares no bindable variable, only view
 * fields that a subclass fills through the protected constructor. The inflate and bind overloads
 * go through ViewDataBinding.inflateInternal and the library's bind with
 * core_fragment_discovery_web_view, using DataBindingUtil.getDefaultComponent when no component is
 * given.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.discovery.DiscoveryWebView;

public abstract class CoreFragmentDiscoveryWebViewBinding extends ViewDataBinding {
  @NonNull
  public final DiscoveryWebView discoveryWebView;

  @NonNull
  public final LottieAnimationView homePageSkeletonAnimation;

  @NonNull
  public final CoordinatorLayout mainContent;

  /**
   * Included layouts are exposed as their own binding objects, so their views are reached through
   * these fields rather than directly.
   */
  @NonNull
  public final OfflineRefreshBinding offlineRefreshInclude;

  @NonNull
  public final SignInPopUpLayoutBinding signInPopUpLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The two included-layout bindings arrive already constructed.
   */
  protected CoreFragmentDiscoveryWebViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DiscoveryWebView discoveryWebView,
      LottieAnimationView homePageSkeletonAnimation, CoordinatorLayout mainContent,
      OfflineRefreshBinding offlineRefreshInclude, SignInPopUpLayoutBinding signInPopUpLayout,
      Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discoveryWebView = discoveryWebView;
    this.homePageSkeletonAnimation = homePageSkeletonAnimation;
    this.mainContent = mainContent;
    this.offlineRefreshInclude = offlineRefreshInclude;
    this.signInPopUpLayout = signInPopUpLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static CoreFragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoreFragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is attached to root only when attachToRoot is true; a non-null root also supplies
    // the layout params.
    return ViewDataBinding.<CoreFragmentDiscoveryWebViewBinding>inflateInternal(inflater, R.layout.core_fragment_discovery_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static CoreFragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoreFragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the root is returned unattached.
    return ViewDataBinding.<CoreFragmentDiscoveryWebViewBinding>inflateInternal(inflater, R.layout.core_fragment_discovery_web_view, null, false, component);
  }

  public static CoreFragmentDiscoveryWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoreFragmentDiscoveryWebViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library's bind returning the binding it maps to
    // core_fragment_discovery_web_view for this view.
    return (CoreFragmentDiscoveryWebViewBinding)bind(component, view, R.layout.core_fragment_discovery_web_view);
  }
}
