/*
 * Declares the typed holder for artist_or_venue_favorite_search_item as an abstract
 * ViewDataBinding, so it works through the data binding library rather than plain view lookups.
 * Its inflate and bind methods pass the layout ID to ViewDataBinding.inflateInternal and
 * ViewDataBinding.bind, and the instance comes back from the library.
 * ArtistOrVenueFavoriteSearchItemBindingImpl is a subclass that fills these fields. The overloads
 * without a component fill it in from DataBindingUtil.getDefaultComponent.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class ArtistOrVenueFavoriteSearchItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView favorite;

  @NonNull
  public final TextView nameTextView;

  /**
   * _localFieldCount tells the base class how many observable fields this binding tracks. The
   * subclass in this package passes 0.
   */
  protected ArtistOrVenueFavoriteSearchItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView favorite, TextView nameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favorite = favorite;
    this.nameTextView = nameTextView;
  }

  @NonNull
  public static ArtistOrVenueFavoriteSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so a caller needs no component of its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistOrVenueFavoriteSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated view is attached to root; otherwise
    // root only supplies layout params.
    return ViewDataBinding.<ArtistOrVenueFavoriteSearchItemBinding>inflateInternal(inflater, R.layout.artist_or_venue_favorite_search_item, root, attachToRoot, component);
  }

  @NonNull
  public static ArtistOrVenueFavoriteSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistOrVenueFavoriteSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the root gets no layout params from a parent and stays detached.
    return ViewDataBinding.<ArtistOrVenueFavoriteSearchItemBinding>inflateInternal(inflater, R.layout.artist_or_venue_favorite_search_item, null, false, component);
  }

  @NonNull
  public static ArtistOrVenueFavoriteSearchItemBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistOrVenueFavoriteSearchItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding for the given
    // layout ID.
    return (ArtistOrVenueFavoriteSearchItemBinding)bind(component, view, R.layout.artist_or_venue_favorite_search_item);
  }
}
