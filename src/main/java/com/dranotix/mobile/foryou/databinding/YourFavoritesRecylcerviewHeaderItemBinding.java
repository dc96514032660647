/*
 * Typed binding for the favorites header item layout: it holds the card, image and title views as
 * final fields and a FavoritesListener variable that a concrete subclass stores and reacts to. The
 * static inflate and bind overloads are how callers get one; the shorter ones fill in
 * DataBindingUtil's default component and delegate to the longer ones.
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

public abstract class YourFavoritesRecylcerviewHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvYourFavorites;

  @NonNull
  public final ImageView ivRvHeaderFav;

  @NonNull
  public final TextView tvFavoriteTitle;

  /**
   * Written only through the subclass's setListener and read by getListener; it may be null, and
   * then a card click calls nothing.
   */
  @Bindable
  protected FavoritesListener mListener;

  /**
   * The three views arrive already resolved from the inflated layout and stay fixed for the
   * binding's lifetime.
   */
  protected YourFavoritesRecylcerviewHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvYourFavorites, ImageView ivRvHeaderFav,
      TextView tvFavoriteTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvYourFavorites = cvYourFavorites;
    this.ivRvHeaderFav = ivRvHeaderFav;
    this.tvFavoriteTitle = tvFavoriteTitle;
  }

  /**
   * An implementation must write the value into mListener, since getListener reads only that
   * field.
   */
  public abstract void setListener(@Nullable FavoritesListener Listener);

  @Nullable
  public FavoritesListener getListener() {
    return mListener;
  }

  @NonNull
  public static YourFavoritesRecylcerviewHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YourFavoritesRecylcerviewHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<YourFavoritesRecylcerviewHeaderItemBinding>inflateInternal(inflater, R.layout.your_favorites_recylcerview_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static YourFavoritesRecylcerviewHeaderItemBinding inflate(@NonNull LayoutInflater inflater
      ) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YourFavoritesRecylcerviewHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<YourFavoritesRecylcerviewHeaderItemBinding>inflateInternal(inflater, R.layout.your_favorites_recylcerview_header_item, null, false, component);
  }

  public static YourFavoritesRecylcerviewHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YourFavoritesRecylcerviewHeaderItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding's bind returns the base type.
    return (YourFavoritesRecylcerviewHeaderItemBinding)bind(component, view, R.layout.your_favorites_recylcerview_header_item);
  }
}
