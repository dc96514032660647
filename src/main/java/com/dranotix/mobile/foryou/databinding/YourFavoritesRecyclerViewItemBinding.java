/*
 * Typed view holder for a favorites list item: it exposes a card, an image and a title as final
 * fields, plus one bindable artist value whose setter the concrete subclass implements. The static
 * inflate and bind methods create instances through the data binding library from the
 * your_favorites_recycler_view_item layout, so the subclass constructor supplies the fields.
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

import com.dranotix.mobile.foryou.R;
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction;

public abstract class YourFavoritesRecyclerViewItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvYourFavorites;

  @NonNull
  public final ImageView imYourFavoritesArtistImage;

  @NonNull
  public final TextView tvFavoriteTitle;

  /**
   * Backing field for the artist variable: setArtist in the subclass writes it, and getArtist
   * reads it back.
   */
  @Bindable
  protected ForYouAttraction mArtist;

  /**
   * The views arrive already located. _localFieldCount sizes the superclass's table of observed
   * fields.
   */
  protected YourFavoritesRecyclerViewItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvYourFavorites, ImageView imYourFavoritesArtistImage,
      TextView tvFavoriteTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvYourFavorites = cvYourFavorites;
    this.imYourFavoritesArtistImage = imYourFavoritesArtistImage;
    this.tvFavoriteTitle = tvFavoriteTitle;
  }

  public abstract void setArtist(@Nullable ForYouAttraction artist);

  @Nullable
  public ForYouAttraction getArtist() {
    return mArtist;
  }

  @NonNull
  public static YourFavoritesRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YourFavoritesRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<YourFavoritesRecyclerViewItemBinding>inflateInternal(inflater, R.layout.your_favorites_recycler_view_item, root, attachToRoot, component);
  }

  @NonNull
  public static YourFavoritesRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YourFavoritesRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the new view unattached, for the caller to add.
    return ViewDataBinding.<YourFavoritesRecyclerViewItemBinding>inflateInternal(inflater, R.layout.your_favorites_recycler_view_item, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static YourFavoritesRecyclerViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YourFavoritesRecyclerViewItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (YourFavoritesRecyclerViewItemBinding)bind(component, view, R.layout.your_favorites_recycler_view_item);
  }
}
