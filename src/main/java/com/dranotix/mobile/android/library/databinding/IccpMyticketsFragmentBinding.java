/*
 * Typed binding for the iccp_mytickets_fragment layout. It exposes the not-signed-in container,
 * text and button, a ScrollTrackedWebView, a SwipeRefreshLayout named webViewContainer, and two
 * nested bindings: the refund popup include and the toolbar. Static inflate overloads create the
 * layout through ViewDataBinding.inflateInternal, and bind attaches to an existing root. The short
 * forms pass DataBindingUtil.getDefaultComponent(). Both nested bindings are marked nullable, so
 * code reaching into them should check for null first.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.iccp.ScrollTrackedWebView;

public abstract class IccpMyticketsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button notSignedInButton;

  @NonNull
  public final LinearLayout notSignedInContainer;

  @NonNull
  public final TextView notSignedInText;

  /**
   * Child binding of the included refund_popup layout. The subclass registers it so its dirty
   * state and lifecycle owner follow this binding.
   */
  @Nullable
  public final RefundPopupBinding refundPopUpLayout;

  /**
   * Null when no toolbar view was found while binding, otherwise a TmAppToolbarBinding wrapped
   * around that view.
   */
  @Nullable
  public final TmAppToolbarBinding toolbarIccpMyEvents;

  @NonNull
  public final ScrollTrackedWebView webView;

  @NonNull
  public final SwipeRefreshLayout webViewContainer;

  /**
   * _localFieldCount counts observed local fields. The subclass passes 1, for the refund popup
   * binding.
   */
  protected IccpMyticketsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button notSignedInButton, LinearLayout notSignedInContainer,
      TextView notSignedInText, RefundPopupBinding refundPopUpLayout,
      TmAppToolbarBinding toolbarIccpMyEvents, ScrollTrackedWebView webView,
      SwipeRefreshLayout webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notSignedInButton = notSignedInButton;
    this.notSignedInContainer = notSignedInContainer;
    this.notSignedInText = notSignedInText;
    this.refundPopUpLayout = refundPopUpLayout;
    this.toolbarIccpMyEvents = toolbarIccpMyEvents;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @NonNull
  public static IccpMyticketsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IccpMyticketsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true the tree is added to root. With false, root only lends layout params.
    return ViewDataBinding.<IccpMyticketsFragmentBinding>inflateInternal(inflater, R.layout.iccp_mytickets_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static IccpMyticketsFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IccpMyticketsFragmentBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent leaves the inflated root detached and without container layout params.
    return ViewDataBinding.<IccpMyticketsFragmentBinding>inflateInternal(inflater, R.layout.iccp_mytickets_fragment, null, false, component);
  }

  public static IccpMyticketsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IccpMyticketsFragmentBinding bind(@NonNull View view, Object component) {
    // The layout id lets the framework confirm view is this layout's root before the cast.
    return (IccpMyticketsFragmentBinding)bind(component, view, R.layout.iccp_mytickets_fragment);
  }
}
