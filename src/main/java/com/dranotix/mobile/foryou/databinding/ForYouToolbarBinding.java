package com.dranotix.mobile.foryou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.foryou.R;

/**
 * Toolbar views only; no variables and no generated setters.
 */
public abstract class ForYouToolbarBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout forYouLocationToolbarContainer;

  /**
   * Filled by the generated subclass from the layout's bindings array.
   */
  @NonNull
  public final TextView forYouTitle;

  @NonNull
  public final TextView tvLocation;

  /**
   * Local field count is passed through; the subclass passes 0 when no observables are watched.
   */
  protected ForYouToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout forYouLocationToolbarContainer, TextView forYouTitle, TextView tvLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forYouLocationToolbarContainer = forYouLocationToolbarContainer;
    this.forYouTitle = forYouTitle;
    this.tvLocation = tvLocation;
  }

  /**
   * Uses the default component set through DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static ForYouToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing a compile time error if
   * DataBindingComponent class file is not found. Use DataBindingUtil.setDefaultComponent to set
   * the default DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ForYouToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates for_you_toolbar into the given parent, attaching only if attachToRoot is true.
    return ViewDataBinding.<ForYouToolbarBinding>inflateInternal(inflater, R.layout.for_you_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static ForYouToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing a compile time error if
   * DataBindingComponent class file is not found. Use DataBindingUtil.setDefaultComponent to set
   * the default DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ForYouToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the inflated view is left detached.
    return ViewDataBinding.<ForYouToolbarBinding>inflateInternal(inflater, R.layout.for_you_toolbar, null, false, component);
  }

  @NonNull
  public static ForYouToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing a compile time error if
   * DataBindingComponent class file is not found. Use DataBindingUtil.setDefaultComponent to set
   * the default DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ForYouToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from for_you_toolbar, or the cast to this type cannot hold.
    return (ForYouToolbarBinding)bind(component, view, R.layout.for_you_toolbar);
  }
}
