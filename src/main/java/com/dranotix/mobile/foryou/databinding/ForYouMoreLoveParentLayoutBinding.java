package com.dranotix.mobile.foryou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.foryou.R;
import com.dranotix.mobile.foryou.ui.more.MoreToLoveParentAdapter;

/**
 * Binding for the parent list; the only variable is the adapter set on rvMoreToLove.
 */
public abstract class ForYouMoreLoveParentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMoreToLove;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSubHeader;

  /**
   * Observable through notifyPropertyChanged in the generated setter; may be null.
   */
  @Bindable
  protected MoreToLoveParentAdapter mMoreToLoveParentAdapter;

  protected ForYouMoreLoveParentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvMoreToLove, TextView tvHeader, TextView tvSubHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMoreToLove = rvMoreToLove;
    this.tvHeader = tvHeader;
    this.tvSubHeader = tvSubHeader;
  }

  /**
   * Implemented by the generated subclass, which stores the adapter and schedules a rebind.
   */
  public abstract void setMoreToLoveParentAdapter(@Nullable MoreToLoveParentAdapter item);

  @Nullable
  public MoreToLoveParentAdapter getMoreToLoveParentAdapter() {
    return mMoreToLoveParentAdapter;
  }

  /**
   * Uses the default component set through DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static ForYouMoreLoveParentLayoutBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ForYouMoreLoveParentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates for_you_more_love_parent_layout; with attachToRoot false the root only supplies
    // layout parameters.
    return ViewDataBinding.<ForYouMoreLoveParentLayoutBinding>inflateInternal(inflater, R.layout.for_you_more_love_parent_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ForYouMoreLoveParentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ForYouMoreLoveParentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the inflated view is left detached.
    return ViewDataBinding.<ForYouMoreLoveParentLayoutBinding>inflateInternal(inflater, R.layout.for_you_more_love_parent_layout, null, false, component);
  }

  @NonNull
  public static ForYouMoreLoveParentLayoutBinding bind(@NonNull View view) {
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
  public static ForYouMoreLoveParentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of for_you_more_love_parent_layout, or the cast to this type
    // cannot hold.
    return (ForYouMoreLoveParentLayoutBinding)bind(component, view, R.layout.for_you_more_love_parent_layout);
  }
}
