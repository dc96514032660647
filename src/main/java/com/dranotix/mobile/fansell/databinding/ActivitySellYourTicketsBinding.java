/*
 * Exposes the views of the activity_sell_your_tickets layout as final fields: two text views, a
 * FrameLayout, a RecyclerView, and plain View references for the search bar and tool bar ids.
 * Instances come from inflating that layout or from wrapping an existing view through bind. The
 * overloads without a component supply DataBindingUtil's default one and delegate to those that
 * take it.
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.fansell.R;

public abstract class ActivitySellYourTicketsBinding extends ViewDataBinding {

  @NonNull
  public final TextView body1;

  @NonNull
  public final TextView body2;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Held only as View, as is toolBar, so any calls specific to a widget need a cast by the caller.
   */
  @NonNull
  public final View searchBar;

  @NonNull
  public final View toolBar;

  /**
   * Each argument is assigned to the field of the same name, so a subclass must pass the views in
   * this exact order.
   */
  protected ActivitySellYourTicketsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView body1, TextView body2, FrameLayout frameLayout,
      RecyclerView recyclerView, View searchBar, View toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body1 = body1;
    this.body2 = body2;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.toolBar = toolBar;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters, and the caller attaches the
   * returned view.
   */
  @NonNull
  public static ActivitySellYourTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySellYourTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySellYourTicketsBinding>inflateInternal(inflater, R.layout.activity_sell_your_tickets, root, attachToRoot, component);
  }

  /**
   * With no parent, the root element's layout_ attributes are not applied until the view is added
   * to a container.
   */
  @NonNull
  public static ActivitySellYourTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySellYourTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySellYourTicketsBinding>inflateInternal(inflater, R.layout.activity_sell_your_tickets, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivitySellYourTicketsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySellYourTicketsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this class, so view must come from activity_sell_your_tickets.
    return (ActivitySellYourTicketsBinding)bind(component, view, R.layout.activity_sell_your_tickets);
  }
}
