/*
 * Typed binding for the iccp_manage_myaccount_fragment layout. It holds the loading indicator, the
 * not-signed-in container with its text and button, the toolbar include and a ScrollTrackedWebView
 * as final public fields. The static inflate overloads inflate that layout via
 * ViewDataBinding.inflateInternal, and bind attaches to an existing root. Overloads without a
 * component fall back to DataBindingUtil.getDefaultComponent(). Fields are set once in the
 * constructor from views the subclass has already located, so callers read them directly.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.iccp.ScrollTrackedWebView;

public abstract class IccpManageMyaccountFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout loadingIndicator;

  @NonNull
  public final Button notSignedInButton;

  @NonNull
  public final LinearLayout notSignedInContainer;

  @NonNull
  public final TextView notSignedInText;

  /**
   * May be null. The subclass passes null when no view was found for toolbar_layout and otherwise
   * wraps that view with TmAppToolbarBinding.bind, so callers must check before use.
   */
  @Nullable
  public final TmAppToolbarBinding toolbarLayout;

  @NonNull
  public final ScrollTrackedWebView webView;

  /**
   * The subclass fills each argument by casting the matching slot of its binding array.
   */
  protected IccpManageMyaccountFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout loadingIndicator, Button notSignedInButton,
      LinearLayout notSignedInContainer, TextView notSignedInText, TmAppToolbarBinding toolbarLayout,
      ScrollTrackedWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingIndicator = loadingIndicator;
    this.notSignedInButton = notSignedInButton;
    this.notSignedInContainer = notSignedInContainer;
    this.notSignedInText = notSignedInText;
    this.toolbarLayout = toolbarLayout;
    this.webView = webView;
  }

  @NonNull
  public static IccpManageMyaccountFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IccpManageMyaccountFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.<IccpManageMyaccountFragmentBinding>inflateInternal(inflater, R.layout.iccp_manage_myaccount_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static IccpManageMyaccountFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IccpManageMyaccountFragmentBinding inflate(LayoutInflater inflater, Object component) {
    // The view is inflated with no parent, so no container layout params apply until a caller adds
    // it somewhere.
    return ViewDataBinding.<IccpManageMyaccountFragmentBinding>inflateInternal(inflater, R.layout.iccp_manage_myaccount_fragment, null, false, component);
  }

  public static IccpManageMyaccountFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IccpManageMyaccountFragmentBinding bind(@NonNull View view, Object component) {
    // Passing the layout id lets the framework match view against this layout before the cast.
    return (IccpManageMyaccountFragmentBinding)bind(component, view, R.layout.iccp_manage_myaccount_fragment);
  }
}
