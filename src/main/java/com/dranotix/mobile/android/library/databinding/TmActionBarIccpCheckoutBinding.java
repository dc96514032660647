/*
 * Declares the data-binding type for the tm_action_bar_iccp_checkout layout, exposing four
 * TextViews as public fields. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * this layout id, and every bind overload ends in ViewDataBinding's bind with the same id.
 * Overloads without a component fill in DataBindingUtil's default component first. Subclasses such
 * as TmActionBarIccpCheckoutBindingImpl supply the four views through the protected constructor.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class TmActionBarIccpCheckoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView action;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass in this package passes 0. The
   * four views are stored as given.
   */
  protected TmActionBarIccpCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView action, TextView subtitle, TextView timer, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.subtitle = subtitle;
    this.timer = timer;
    this.title = title;
  }

  @NonNull
  public static TmActionBarIccpCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component, so both paths inflate the
    // same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   * or DataBindingUtil inflate methods without the component parameter
   */
  @NonNull
  @Deprecated
  public static TmActionBarIccpCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.tm_action_bar_iccp_checkout, root, attachToRoot, component);
  }

  @NonNull
  public static TmActionBarIccpCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}
   * or DataBindingUtil inflate methods without the component parameter
   */
  @NonNull
  @Deprecated
  public static TmActionBarIccpCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag mean the view comes back unattached, without layout
    // parameters from a container.
    return ViewDataBinding.<TmActionBarIccpCheckoutBinding>inflateInternal(inflater, R.layout.tm_action_bar_iccp_checkout, null, false, component);
  }

  public static TmActionBarIccpCheckoutBinding bind(@NonNull View view) {
    // Forwards with the default component, so this and the deprecated overload share one lookup
    // path.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   * or DataBindingUtil bind methods without the component parameter
   */
  @Deprecated
  public static TmActionBarIccpCheckoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id ties the lookup to this layout. The cast throws ClassCastException if the
    // binding returned for the view is of another type.
    return (TmActionBarIccpCheckoutBinding)bind(component, view, R.layout.tm_action_bar_iccp_checkout);
  }
}
