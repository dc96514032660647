/*
 * Typed view holder for the favorites list footer: it exposes a card, an image and a title as
 * final fields, plus a bindable FavoritesListener that the concrete subclass stores and calls when
 * the card is tapped. Instances come from the static inflate and bind methods, which use the data
 * binding library with the your_favorites_recyclerview_footer_item layout.
 */
package com.dranotix.mobile.foryou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.listeners.FavoritesListener;
import com.dranotix.mobile.foryou.R;

public abstract class YourFavoritesRecyclerviewFooterItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvYourFavorites;

  @NonNull
  public final ImageView ivRvHeaderFav;

  @NonNull
  public final TextView tvFavoriteTitle;

  /**
   * Backing field for the listener variable: setListener in the subclass sets it, and the
   * subclass's click callback reads it.
   */
  @Bindable
  protected FavoritesListener mListener;

  /**
   * _localFieldCount sizes the superclass's table of observed fields. The views are supplied
   * already located.
   */
  protected YourFavoritesRecyclerviewFooterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvYourFavorites, ImageView ivRvHeaderFav,
      TextView tvFavoriteTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvYourFavorites = cvYourFavorites;
    this.ivRvHeaderFav = ivRvHeaderFav;
    this.tvFavoriteTitle = tvFavoriteTitle;
  }

  public abstract void setListener(@Nullable FavoritesListener listener);

  @Nullable
  public FavoritesListener getListener() {
    return mListener;
  }

  @NonNull
  public static YourFavoritesRecyclerviewFooterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YourFavoritesRecyclerviewFooterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Attaches the inflated footer to root only when attachToRoot is true.
    return ViewDataBinding.<YourFavoritesRecyclerviewFooterItemBinding>inflateInternal(inflater, R.layout.your_favorites_recyclerview_footer_item, root, attachToRoot, component);
  }

  @NonNull
  public static YourFavoritesRecyclerviewFooterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YourFavoritesRecyclerviewFooterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the caller must add the returned view itself.
    return ViewDataBinding.<YourFavoritesRecyclerviewFooterItemBinding>inflateInternal(inflater, R.layout.your_favorites_recyclerview_footer_item, null, false, component);
  }

  /**
   * Wraps a footer view already inflated from this layout.
   */
  public static YourFavoritesRecyclerviewFooterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YourFavoritesRecyclerviewFooterItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (YourFavoritesRecyclerviewFooterItemBinding)bind(component, view, R.layout.your_favorites_recyclerview_footer_item);
  }
}
