/*
 * Declares typed references for the search_favorite_fragment layout: a progress bar, a container,
 * a RecyclerView, an error text and a nested toolbar binding. The static factories all go through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.search_favorite_fragment.
 * They use DataBindingUtil.getDefaultComponent() unless a component is given to a deprecated
 * overload. The subclass that fills the fields is produced by the data binding library, not by
 * this class.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public abstract class SearchFavoriteFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar favoritesProgressBar;

  @NonNull
  public final ConstraintLayout helpHome;

  @NonNull
  public final RecyclerView rvIntSearchFavorite;

  /**
   * Holds the binding of an included toolbar layout rather than a view, so the toolbar's own views
   * are reached through this object.
   */
  @NonNull
  public final TmAppToolbarBinding tbSearchFav;

  @NonNull
  public final TextView tvSearchFavError;

  /**
   * All five references are final and set once, so they stay tied to the views of the layout
   * instance that was bound.
   */
  protected SearchFavoriteFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar favoritesProgressBar, ConstraintLayout helpHome,
      RecyclerView rvIntSearchFavorite, TmAppToolbarBinding tbSearchFav, TextView tvSearchFavError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoritesProgressBar = favoritesProgressBar;
    this.helpHome = helpHome;
    this.rvIntSearchFavorite = rvIntSearchFavorite;
    this.tbSearchFav = tbSearchFav;
    this.tvSearchFavError = tvSearchFavError;
  }

  @NonNull
  public static SearchFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates search_favorite_fragment into root when attachToRoot is true, and otherwise root
    // only guides layout parameters.
    return ViewDataBinding.<SearchFavoriteFragmentBinding>inflateInternal(inflater, R.layout.search_favorite_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SearchFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false leave the inflated layout detached for the caller to add.
    return ViewDataBinding.<SearchFavoriteFragmentBinding>inflateInternal(inflater, R.layout.search_favorite_fragment, null, false, bindingComponent);
  }

  @NonNull
  public static SearchFavoriteFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchFavoriteFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of an inflated search_favorite_fragment layout for the cast to
    // succeed.
    return (SearchFavoriteFragmentBinding)bind(bindingComponent, view, R.layout.search_favorite_fragment);
  }
}
