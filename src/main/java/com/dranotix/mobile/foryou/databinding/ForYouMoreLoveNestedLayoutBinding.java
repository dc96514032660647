/*
 * Abstract binding for the for_you_more_love_nested_layout layout. It holds references to an
 * image, the item container, a RecyclerView and two text views (header and empty), plus one
 * bindable ForYouAttraction named forYouModel. The static inflate and bind factories all go
 * through either the default binding component or a given one. setForYouModel is left to a
 * subclass.
 */
package com.dranotix.mobile.foryou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.dranotix.mobile.foryou.R;
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction;

public abstract class ForYouMoreLoveNestedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivMoreLoveImg;

  @NonNull
  public final ConstraintLayout moreLoveItemLayout;

  @NonNull
  public final RecyclerView rvMoreToLoveParent;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHeader;

  /**
   * Stays null until setForYouModel assigns it, so getForYouModel returns null before then.
   */
  @Bindable
  protected ForYouAttraction mForYouModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches. The
   * five views are stored as given.
   */
  protected ForYouMoreLoveNestedLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView ivMoreLoveImg, ConstraintLayout moreLoveItemLayout,
      RecyclerView rvMoreToLoveParent, TextView tvEmpty, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMoreLoveImg = ivMoreLoveImg;
    this.moreLoveItemLayout = moreLoveItemLayout;
    this.rvMoreToLoveParent = rvMoreToLoveParent;
    this.tvEmpty = tvEmpty;
    this.tvHeader = tvHeader;
  }

  public abstract void setForYouModel(@Nullable ForYouAttraction forYouModel);

  @Nullable
  public ForYouAttraction getForYouModel() {
    return mForYouModel;
  }

  /**
   * Uses the default component. attachToRoot decides whether the inflated view is added to root.
   */
  @NonNull
  public static ForYouMoreLoveNestedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForYouMoreLoveNestedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ForYouMoreLoveNestedLayoutBinding>inflateInternal(inflater, R.layout.for_you_more_love_nested_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static ForYouMoreLoveNestedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForYouMoreLoveNestedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ForYouMoreLoveNestedLayoutBinding>inflateInternal(inflater, R.layout.for_you_more_love_nested_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from for_you_more_love_nested_layout, using the default
   * component.
   */
  public static ForYouMoreLoveNestedLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind result for this layout, using the given component.
   */
  @Deprecated
  public static ForYouMoreLoveNestedLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ForYouMoreLoveNestedLayoutBinding)bind(component, view, R.layout.for_you_more_love_nested_layout);
  }
}
