package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

/**
 * Binding for R.layout.activity_no_drawer; fields are the container views in that layout.
 */
public abstract class ActivityNoDrawerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout fragmentContainerLayout;

  /**
   * The field arguments follow the order of the declared fields.
   */
  protected ActivityNoDrawerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentContainer, LinearLayout fragmentContainerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.fragmentContainerLayout = fragmentContainerLayout;
  }

  @NonNull
  public static ActivityNoDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the current default component, possibly null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_no_drawer, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityNoDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated view is added to root, which must then be non-null.
    return ViewDataBinding.<ActivityNoDrawerBinding>inflateInternal(inflater, R.layout.activity_no_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached binding; the caller places getRoot() in the hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_no_drawer, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityNoDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated without a parent.
    return ViewDataBinding.<ActivityNoDrawerBinding>inflateInternal(inflater, R.layout.activity_no_drawer, null, false, component);
  }

  public static ActivityNoDrawerBinding bind(@NonNull View view) {
    // The view must be the root of an activity_no_drawer layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityNoDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, making the cast valid.
    return (ActivityNoDrawerBinding)bind(component, view, R.layout.activity_no_drawer);
  }
}
