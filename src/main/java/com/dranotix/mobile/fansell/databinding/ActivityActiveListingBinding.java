/*
 * Exposes the views of activity_active_listing as typed fields: an empty-state TextView, the
 * listings RecyclerView, a message container, a SwipeRefreshLayout, and the nested binding of the
 * included toolbar layout. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated component-taking overloads. Those inflate
 * R.layout.activity_active_listing through inflateInternal, and bind wraps a view already inflated
 * from that layout. The subclass casts each slot of its binding array into these fields.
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

public abstract class ActivityActiveListingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView fanSellerActiveListingEmptyRecyclerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView fanSellerActiveListingRecyclerView;

  @NonNull
  public final android.widget.LinearLayout persistentMessageContainer;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeContainer;

  /**
   * Holds a whole ActiveListingToolbarBinding rather than a view, so callers reach the toolbar
   * through toolBarInclude.toolBar. The subclass registers it as a contained binding so that
   * rebinds and lifecycle owners reach it.
   */
  @NonNull
  public final com.dranotix.mobile.fansell.databinding.ActiveListingToolbarBinding toolBarInclude;

  /**
   * _localFieldCount tells ViewDataBinding how many observed slots to reserve. The subclass passes
   * 1, for the included binding.
   */
  protected ActivityActiveListingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView fanSellerActiveListingEmptyRecyclerView,
      androidx.recyclerview.widget.RecyclerView fanSellerActiveListingRecyclerView,
      android.widget.LinearLayout persistentMessageContainer,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeContainer,
      com.dranotix.mobile.fansell.databinding.ActiveListingToolbarBinding toolBarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fanSellerActiveListingEmptyRecyclerView = fanSellerActiveListingEmptyRecyclerView;
    this.fanSellerActiveListingRecyclerView = fanSellerActiveListingRecyclerView;
    this.persistentMessageContainer = persistentMessageContainer;
    this.swipeContainer = swipeContainer;
    this.toolBarInclude = toolBarInclude;
  }

  /**
   * Passes DataBindingUtil's default component through. With attachToRoot true, the inflated root
   * is added to root at once.
   */
  @NonNull
  public static ActivityActiveListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActiveListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityActiveListingBinding>inflateInternal(inflater, R.layout.activity_active_listing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityActiveListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActiveListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false, so the caller places the returned root itself.
    return ViewDataBinding.<ActivityActiveListingBinding>inflateInternal(inflater, R.layout.activity_active_listing, null, false, component);
  }

  public static ActivityActiveListingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityActiveListingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityActiveListingBinding)bind(component, view, R.layout.activity_active_listing);
  }
}
