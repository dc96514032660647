/*
 * Declares the data-binding holder for fragment_placeholder_framelayout, which exposes the
 * TmRecyclerLayout rvEvents and the FrameLayout tmLayout. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id. The library then creates the
 * concrete subclass that fills these fields. The overloads that take no component supply
 * DataBindingUtil's default component.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.library.redesign.view.TmRecyclerLayout;

public abstract class FragmentPlaceholderFramelayoutBinding extends ViewDataBinding {
  @NonNull
  public final TmRecyclerLayout rvEvents;

  @NonNull
  public final FrameLayout tmLayout;

  /**
   * Receives views the subclass has already located; _localFieldCount tells the base class how
   * many observable fields it tracks.
   */
  protected FragmentPlaceholderFramelayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TmRecyclerLayout rvEvents, FrameLayout tmLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvEvents = rvEvents;
    this.tmLayout = tmLayout;
  }

  @NonNull
  public static FragmentPlaceholderFramelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the component registered as the default, so callers without a custom component
    // share it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlaceholderFramelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlaceholderFramelayoutBinding>inflateInternal(inflater, R.layout.fragment_placeholder_framelayout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlaceholderFramelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlaceholderFramelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, so the root comes back detached.
    return ViewDataBinding.<FragmentPlaceholderFramelayoutBinding>inflateInternal(inflater, R.layout.fragment_placeholder_framelayout, null, false, component);
  }

  @NonNull
  public static FragmentPlaceholderFramelayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlaceholderFramelayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id and attaches it to the view; the cast assumes the
    // view was inflated from fragment_placeholder_framelayout.
    return (FragmentPlaceholderFramelayoutBinding)bind(component, view, R.layout.fragment_placeholder_framelayout);
  }
}
