/*
 * Exposes the activity_fan_seller_search layout as a RecyclerView field and a nested binding for
 * the included toolbar layout. Static inflate and bind factories create an instance. The overloads
 * without a component pass DataBindingUtil's default component to the overloads that take one.
 * Those overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id.
 * Subclasses supply both references through the protected constructor, and the references never
 * change afterwards.
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.fansell.R;

public abstract class ActivityFanSellerSearchBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView fanSellerSearchRecyclerView;

  /**
   * Holds a child binding rather than a plain view. Work such as invalidation, pending checks and
   * the lifecycle owner must be forwarded to it by the concrete class.
   */
  @NonNull
  public final com.dranotix.mobile.fansell.databinding.FanSellerSearchToolbarBinding toolBarInclude;

  /**
   * _localFieldCount sizes the base class's table of observed fields. The concrete class passes 1
   * so the included toolbar binding can be observed.
   */
  protected ActivityFanSellerSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView fanSellerSearchRecyclerView,
      com.dranotix.mobile.fansell.databinding.FanSellerSearchToolbarBinding toolBarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fanSellerSearchRecyclerView = fanSellerSearchRecyclerView;
    this.toolBarInclude = toolBarInclude;
  }

  @NonNull
  public static ActivityFanSellerSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFanSellerSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A parent passed with attachToRoot false still lends its layout params, while the inflated
    // view stays detached.
    return ViewDataBinding.<ActivityFanSellerSearchBinding>inflateInternal(inflater, R.layout.activity_fan_seller_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFanSellerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFanSellerSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the root view is inflated without parent layout params.
    return ViewDataBinding.<ActivityFanSellerSearchBinding>inflateInternal(inflater, R.layout.activity_fan_seller_search, null, false, component);
  }

  public static ActivityFanSellerSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFanSellerSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from activity_fan_seller_search, and the layout id is
    // passed along to select the matching binding.
    return (ActivityFanSellerSearchBinding)bind(component, view, R.layout.activity_fan_seller_search);
  }
}
