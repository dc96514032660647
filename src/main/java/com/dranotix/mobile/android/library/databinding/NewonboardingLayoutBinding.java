/*
 * Data-binding class for newonboarding_layout, exposing its WebView as a field. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, and every bind overload
 * ends in ViewDataBinding's bind. The undeprecated forms supply
 * DataBindingUtil.getDefaultComponent() as the component, while the deprecated forms accept one
 * from the caller. The class is abstract, so these factories return whatever concrete subclass the
 * data-binding runtime creates for the layout.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class NewonboardingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final WebView onboardingWebview;

  /**
   * Passes the binding component, root and local field count up to ViewDataBinding before storing
   * the WebView.
   */
  protected NewonboardingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView onboardingWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingWebview = onboardingWebview;
  }

  @NonNull
  public static NewonboardingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewonboardingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewonboardingLayoutBinding>inflateInternal(inflater, R.layout.newonboarding_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NewonboardingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewonboardingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the result is detached.
    return ViewDataBinding.<NewonboardingLayoutBinding>inflateInternal(inflater, R.layout.newonboarding_layout, null, false, component);
  }

  public static NewonboardingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewonboardingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id and casts the result to this
    // type.
    return (NewonboardingLayoutBinding)bind(component, view, R.layout.newonboarding_layout);
  }
}
