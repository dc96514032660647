/*
 * Declares the data-binding holder for help_activity, which exposes a FrameLayout container and a
 * ProgressBar. The inflate and bind overloads all call ViewDataBinding.inflateInternal or bind
 * with the help_activity layout id. The library instantiates the concrete subclass that assigns
 * these fields. Overloads without a component pass DataBindingUtil's default component.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class HelpActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar helpActivityProgressBar;

  /**
   * Called by the subclass with views it has already located; the base constructor records the
   * binding component, the root and the number of tracked observable fields.
   */
  protected HelpActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ProgressBar helpActivityProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.helpActivityProgressBar = helpActivityProgressBar;
  }

  @NonNull
  public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates help_activity and returns its binding typed as HelpActivityBinding; a non-null root
    // supplies layout params even when attachToRoot is false.
    return ViewDataBinding.<HelpActivityBinding>inflateInternal(inflater, R.layout.help_activity, root, attachToRoot, component);
  }

  @NonNull
  public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HelpActivityBinding>inflateInternal(inflater, R.layout.help_activity, null, false, component);
  }

  @NonNull
  public static HelpActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a help_activity inflation, because the binding is
    // looked up by that layout id.
    return (HelpActivityBinding)bind(component, view, R.layout.help_activity);
  }
}
