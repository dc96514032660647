/*
 * Declares the data binding type for the favorites search done layout: two TextViews and a
 * RelativeLayout container, set once through the constructor. The inflate and bind overloads
 * without a component look up DataBindingUtil.getDefaultComponent(). The overloads with a
 * component pass R.layout.favorites_search_done to ViewDataBinding's inflateInternal or bind and
 * return the result typed as this class. FavoritesSearchDoneBindingImpl extends it and fills the
 * fields from the mapped view array.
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

public abstract class FavoritesSearchDoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView favoritesSearchDone;

  @NonNull
  public final RelativeLayout favoritesSearchDoneContainer;

  @NonNull
  public final TextView favoritesSearchTitle;

  /**
   * The parameter order here differs from the order of the slots in the Impl's bindings array.
   * Callers must match by type and meaning, not by slot index.
   */
  protected FavoritesSearchDoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView favoritesSearchDone, RelativeLayout favoritesSearchDoneContainer,
      TextView favoritesSearchTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoritesSearchDone = favoritesSearchDone;
    this.favoritesSearchDoneContainer = favoritesSearchDoneContainer;
    this.favoritesSearchTitle = favoritesSearchTitle;
  }

  @NonNull
  public static FavoritesSearchDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // No component is passed, so the default DataBindingUtil component is used for this inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FavoritesSearchDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and attaches it when attachToRoot is true. It returns
    // the binding for this layout.
    return ViewDataBinding.<FavoritesSearchDoneBinding>inflateInternal(inflater, R.layout.favorites_search_done, root, attachToRoot, component);
  }

  @NonNull
  public static FavoritesSearchDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the component overload with no parent, so the root comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FavoritesSearchDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean no parent layout params are applied and nothing is attached.
    return ViewDataBinding.<FavoritesSearchDoneBinding>inflateInternal(inflater, R.layout.favorites_search_done, null, false, component);
  }

  public static FavoritesSearchDoneBinding bind(@NonNull View view) {
    // Has no @NonNull on its result. It only adds the default component before delegating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FavoritesSearchDoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which layout's binding ViewDataBinding creates for this view. The cast
    // narrows the general result.
    return (FavoritesSearchDoneBinding)bind(component, view, R.layout.favorites_search_done);
  }
}
