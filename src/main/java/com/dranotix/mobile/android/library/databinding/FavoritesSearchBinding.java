/*
 * Declares the data binding type for the favorites search layout: three final view fields set by
 * the constructor, and static factories. The overloads that take no component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that take one. Those pass
 * R.layout.favorites_search to ViewDataBinding's inflateInternal or bind.
 * FavoritesSearchBindingImpl extends this class and supplies the three views from the array that
 * mapBindings fills.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class FavoritesSearchBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout favoritesSearchContainer;

  @NonNull
  public final TextView favoritesTitle;

  @NonNull
  public final TextView searchCross;

  /**
   * _localFieldCount is the number of observable fields the binding tracks.
   * FavoritesSearchBindingImpl passes 0.
   */
  protected FavoritesSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout favoritesSearchContainer, TextView favoritesTitle, TextView searchCross) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoritesSearchContainer = favoritesSearchContainer;
    this.favoritesTitle = favoritesTitle;
    this.searchCross = searchCross;
  }

  @NonNull
  public static FavoritesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // No component is given here, so the default component from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FavoritesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it as attachToRoot says, and returns the
    // binding typed as this class.
    return ViewDataBinding.<FavoritesSearchBinding>inflateInternal(inflater, R.layout.favorites_search, root, attachToRoot, component);
  }

  @NonNull
  public static FavoritesSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload with no parent and no attach. The caller adds the root
    // to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FavoritesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so no parent layout params are applied.
    return ViewDataBinding.<FavoritesSearchBinding>inflateInternal(inflater, R.layout.favorites_search, null, false, component);
  }

  public static FavoritesSearchBinding bind(@NonNull View view) {
    // Unlike the inflate overloads, this has no @NonNull on its result. It only supplies the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FavoritesSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout's binding to create for this view. The cast
    // narrows its general ViewDataBinding result to this type.
    return (FavoritesSearchBinding)bind(component, view, R.layout.favorites_search);
  }
}
