/*
 * Exposes the views of the activity_fan_seller_landing layout as typed public fields, and offers
 * static factories that build a binding either by inflating that layout or by attaching to a view
 * that is already inflated. The inflate overloads without a component argument pass
 * DataBindingUtil's default component to the overloads that take one. Those overloads call
 * ViewDataBinding.inflateInternal with the layout id, while bind goes through
 * ViewDataBinding.bind. Concrete subclasses hand the view references to the protected constructor,
 * so each final field is set once and is never reassigned.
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

public abstract class ActivityFanSellerLandingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button button;

  @NonNull
  public final android.widget.TextView howItWorks;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeContainer;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final android.view.View toolBar;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * _localFieldCount goes straight to ViewDataBinding, where it sizes the table of observed
   * fields. The concrete classes for this layout pass 0, because the layout observes nothing.
   */
  protected ActivityFanSellerLandingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button button,
      android.widget.TextView howItWorks,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeContainer,
      com.google.android.material.tabs.TabLayout tabLayout,
      android.view.View toolBar,
      androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.howItWorks = howItWorks;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityFanSellerLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Callers that pass no component get the global default, which stays null unless the app has
    // installed one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFanSellerLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, passing a parent with attachToRoot false lets the parent supply
    // layout params for the root while leaving the new view detached.
    return ViewDataBinding.<ActivityFanSellerLandingBinding>inflateInternal(inflater, R.layout.activity_fan_seller_landing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFanSellerLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFanSellerLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is inflated standalone and gets no
    // parent layout params.
    return ViewDataBinding.<ActivityFanSellerLandingBinding>inflateInternal(inflater, R.layout.activity_fan_seller_landing, null, false, component);
  }

  public static ActivityFanSellerLandingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFanSellerLandingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from activity_fan_seller_landing. The layout id is passed
    // along so that the binding created matches that layout.
    return (ActivityFanSellerLandingBinding)bind(component, view, R.layout.activity_fan_seller_landing);
  }
}
