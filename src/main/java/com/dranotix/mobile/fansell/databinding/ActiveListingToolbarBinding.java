/*
 * Gives typed access to the toolbar of the active_listing_toolbar layout, and creates or attaches
 * that binding through ViewDataBinding. The inflate overloads without a component pass
 * DataBindingUtil's default component to the component-taking overloads. Those inflate
 * R.layout.active_listing_toolbar through inflateInternal. bind wraps a view already inflated from
 * that layout. The concrete subclass fills toolBar from its binding array, so this class only
 * holds the field and the factory methods.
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

public abstract class ActiveListingToolbarBinding extends ViewDataBinding {
  /**
   * Non-null once the subclass constructor has run. It is the layout's root view, taken from
   * binding slot 0, not a child found by id.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolBar;

  protected ActiveListingToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActiveListingToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveListingToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActiveListingToolbarBinding>inflateInternal(inflater, R.layout.active_listing_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static ActiveListingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveListingToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<ActiveListingToolbarBinding>inflateInternal(inflater, R.layout.active_listing_toolbar, null, false, component);
  }

  public static ActiveListingToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActiveListingToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActiveListingToolbarBinding)bind(component, view, R.layout.active_listing_toolbar);
  }
}
