/*
 * Binds the activity_fan_wallet layout through the data binding library. The inflate overloads
 * build the layout's views with a binding, and bind attaches a binding to views already inflated.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one.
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

public abstract class ActivityFanWalletBinding extends ViewDataBinding {
  /**
   * Subclasses pass the root view and the count of observed local fields on to ViewDataBinding.
   */
  protected ActivityFanWalletBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityFanWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFanWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFanWalletBinding>inflateInternal(inflater, R.layout.activity_fan_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFanWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFanWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and no attaching, so the root's layout params are not resolved against a
    // container.
    return ViewDataBinding.<ActivityFanWalletBinding>inflateInternal(inflater, R.layout.activity_fan_wallet, null, false, component);
  }

  public static ActivityFanWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFanWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_fan_wallet; the result is cast to this type.
    return (ActivityFanWalletBinding)bind(component, view, R.layout.activity_fan_wallet);
  }
}
