/*
 * Exposes the views of activity_fan_sell_empty as typed fields: the how-it-works text, the sell
 * button, a TabLayout, a Toolbar and a ViewPager2. It also creates or attaches the binding through
 * ViewDataBinding. The overloads without a component use DataBindingUtil's default one. The
 * component-taking overloads, marked deprecated, inflate R.layout.activity_fan_sell_empty through
 * inflateInternal. Three subclasses fill these fields with the same slot layout, so callers can
 * use the fields without knowing which subclass was built.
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

public abstract class ActivityFanSellEmptyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView howItWorks;

  @NonNull
  public final android.widget.Button sellYourTickets;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolBar;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * Takes views in field-name order, not layout slot order. The subclass constructors pass slots
   * 5, 4, 3, 1 and 2 into these parameters in turn.
   */
  protected ActivityFanSellEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView howItWorks,
      android.widget.Button sellYourTickets,
      com.google.android.material.tabs.TabLayout tabLayout,
      androidx.appcompat.widget.Toolbar toolBar,
      androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.howItWorks = howItWorks;
    this.sellYourTickets = sellYourTickets;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityFanSellEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component. With attachToRoot true, the new root is added to
    // root immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFanSellEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFanSellEmptyBinding>inflateInternal(inflater, R.layout.activity_fan_sell_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFanSellEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFanSellEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root to a
    // hierarchy.
    return ViewDataBinding.<ActivityFanSellEmptyBinding>inflateInternal(inflater, R.layout.activity_fan_sell_empty, null, false, component);
  }

  public static ActivityFanSellEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFanSellEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFanSellEmptyBinding)bind(component, view, R.layout.activity_fan_sell_empty);
  }
}
