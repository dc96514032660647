/*
 * Abstract binding for the for_you_more_love_item layout. It holds references to five views and
 * one bindable ForYouAttraction. Every static inflate and bind factory goes through either the
 * default binding component or a given one. setAttraction is left to a subclass, which pushes the
 * attraction's values into these views.
 */
package com.dranotix.mobile.foryou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dranotix.mobile.foryou.R;
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction;

public abstract class ForYouMoreLoveItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFavIcon;

  @NonNull
  public final ShapeableImageView ivMoreLoveImg;

  @NonNull
  public final ConstraintLayout moreLoveItemLayout;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvGenre;

  /**
   * Stays null until setAttraction assigns it, so getAttraction returns null before then.
   */
  @Bindable
  protected ForYouAttraction mAttraction;

  /**
   * _localFieldCount is the number of observable fields the subclass will watch. The views come
   * from the subclass's binding array.
   */
  protected ForYouMoreLoveItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFavIcon, ShapeableImageView ivMoreLoveImg, ConstraintLayout moreLoveItemLayout,
      TextView tvArtist, TextView tvGenre) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFavIcon = ivFavIcon;
    this.ivMoreLoveImg = ivMoreLoveImg;
    this.moreLoveItemLayout = moreLoveItemLayout;
    this.tvArtist = tvArtist;
    this.tvGenre = tvGenre;
  }

  public abstract void setAttraction(@Nullable ForYouAttraction attraction);

  @Nullable
  public ForYouAttraction getAttraction() {
    return mAttraction;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the inflated view is added to
   * root.
   */
  @NonNull
  public static ForYouMoreLoveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForYouMoreLoveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ForYouMoreLoveItemBinding>inflateInternal(inflater, R.layout.for_you_more_love_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * somewhere itself.
   */
  @NonNull
  public static ForYouMoreLoveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForYouMoreLoveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ForYouMoreLoveItemBinding>inflateInternal(inflater, R.layout.for_you_more_love_item, null, false, component);
  }

  /**
   * Binds a view that was already inflated from for_you_more_love_item, using the default
   * component.
   */
  public static ForYouMoreLoveItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForYouMoreLoveItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ForYouMoreLoveItemBinding)bind(component, view, R.layout.for_you_more_love_item);
  }
}
