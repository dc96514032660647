/*
 * Typed binding for the iccp_manage_myaccount_activity layout, exposing its FrameLayout with id
 * fragmentContainer as a final field. Callers either inflate the layout through a static inflate
 * overload, which passes the layout id to ViewDataBinding.inflateInternal, or attach to an already
 * inflated root with bind. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class IccpManageMyaccountActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * _localFieldCount is the number of observed local fields the subclass tracks. The Impl in this
   * package passes 0 because this layout binds no variables.
   */
  protected IccpManageMyaccountActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static IccpManageMyaccountActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IccpManageMyaccountActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout params and the view stays detached.
    return ViewDataBinding.<IccpManageMyaccountActivityBinding>inflateInternal(inflater, R.layout.iccp_manage_myaccount_activity, root, attachToRoot, component);
  }

  @NonNull
  public static IccpManageMyaccountActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IccpManageMyaccountActivityBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false gives the root view no container layout params and
    // leaves it detached.
    return ViewDataBinding.<IccpManageMyaccountActivityBinding>inflateInternal(inflater, R.layout.iccp_manage_myaccount_activity, null, false, component);
  }

  public static IccpManageMyaccountActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IccpManageMyaccountActivityBinding bind(@NonNull View view, Object component) {
    // The layout id is passed so the framework can check that view is the root of this same layout
    // before the result is cast.
    return (IccpManageMyaccountActivityBinding)bind(component, view, R.layout.iccp_manage_myaccount_activity);
  }
}
