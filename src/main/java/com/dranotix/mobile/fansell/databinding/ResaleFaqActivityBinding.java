/*
 * Binds the resale_faq_activity layout, giving typed access to a FrameLayout container and a
 * progress bar. Instances come from the static inflate overloads, which route to
 * ViewDataBinding.inflateInternal with R.layout.resale_faq_activity, or from the bind overloads,
 * which route to ViewDataBinding.bind for an existing view. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.fansell.R;

public abstract class ResaleFaqActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar helpActivityProgressBar;

  /**
   * The two views are handed in by a subclass after lookup and cannot be swapped later, since the
   * fields are final.
   */
  protected ResaleFaqActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ProgressBar helpActivityProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.helpActivityProgressBar = helpActivityProgressBar;
  }

  @NonNull
  public static ResaleFaqActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the layout is created detached from any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResaleFaqActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResaleFaqActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no parent to attach to, so the layout stays detached.
    return ViewDataBinding.<ResaleFaqActivityBinding>inflateInternal(inflater, R.layout.resale_faq_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ResaleFaqActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ResaleFaqActivityBinding>inflateInternal(inflater, R.layout.resale_faq_activity, null, false, component);
  }

  public static ResaleFaqActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResaleFaqActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from resale_faq_activity; ViewDataBinding.bind picks the
    // binding class from that layout id.
    return (ResaleFaqActivityBinding)bind(component, view, R.layout.resale_faq_activity);
  }
}
