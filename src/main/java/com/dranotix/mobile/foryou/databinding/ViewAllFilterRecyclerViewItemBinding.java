/*
 * Declares the binding for view_all_filter_recycler_view_item. It keeps a button and the root
 * layout and has no bindable variables. Its inflate and bind overloads reach the layout through
 * ViewDataBinding.inflateInternal and the base bind, using this layout id, and the shorter
 * overloads supply DataBindingUtil.getDefaultComponent().
 */
package com.dranotix.mobile.foryou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.foryou.R;

public abstract class ViewAllFilterRecyclerViewItemBinding extends ViewDataBinding {
  @NonNull
  public final Button bttnEventFilter;

  @NonNull
  public final ConstraintLayout filterLayout;

  /**
   * Both views are stored as given; with no variables, the binding's only job is to hand out these
   * two references.
   */
  protected ViewAllFilterRecyclerViewItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button bttnEventFilter, ConstraintLayout filterLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bttnEventFilter = bttnEventFilter;
    this.filterLayout = filterLayout;
  }

  @NonNull
  public static ViewAllFilterRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAllFilterRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the row is added to root; otherwise root only shapes its layout
    // parameters.
    return ViewDataBinding.<ViewAllFilterRecyclerViewItemBinding>inflateInternal(inflater, R.layout.view_all_filter_recycler_view_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAllFilterRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAllFilterRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the returned root view is detached and must be added by the caller.
    return ViewDataBinding.<ViewAllFilterRecyclerViewItemBinding>inflateInternal(inflater, R.layout.view_all_filter_recycler_view_item, null, false, component);
  }

  public static ViewAllFilterRecyclerViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAllFilterRecyclerViewItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view came from view_all_filter_recycler_view_item, because the binding
    // class is chosen by that layout id.
    return (ViewAllFilterRecyclerViewItemBinding)bind(component, view, R.layout.view_all_filter_recycler_view_item);
  }
}
