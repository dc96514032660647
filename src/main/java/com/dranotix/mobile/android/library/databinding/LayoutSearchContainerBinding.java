/*
 * Abstract data-binding base for a layout made of a padded LinearLayout container, a FrameLayout
 * search bar, a search button and a shadow view, each exposed as a public final field. Every
 * static factory goes through ViewDataBinding. The inflate overloads call inflateInternal with
 * this layout id, and the bind overloads call the superclass bind with it. The shorter forms fill
 * in DataBindingUtil's default component. The object returned is a subclass, such as
 * LayoutSearchContainerBindingImpl, which passes the views it finds to the protected constructor.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

/**
 * A view binding class for the `layout_search_container.xml`
 */
public abstract class LayoutSearchContainerBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout paddedSearchBarContainer;

  @NonNull
  public final FrameLayout searchBarContainer;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final View viewShadowSearch;

  /**
   * _localFieldCount tells the superclass how many observable fields to track; the shown subclass
   * passes 0.
   */
  protected LayoutSearchContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout paddedSearchBarContainer, FrameLayout searchBarContainer, TextView searchButton,
      View viewShadowSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paddedSearchBarContainer = paddedSearchBarContainer;
    this.searchBarContainer = searchBarContainer;
    this.searchButton = searchButton;
    this.viewShadowSearch = viewShadowSearch;
  }

  @NonNull
  public static LayoutSearchContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need none; the four-argument overload does the
    // work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic, so its result is inferred as this type without an explicit cast.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_search_container, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSearchContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This form always inflates detached, with no parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_search_container, null, false, component);
  }

  @NonNull
  public static LayoutSearchContainerBinding bind(@NonNull View view) {
    // Delegates with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the superclass returns a binding made for this layout id.
    return (LayoutSearchContainerBinding)bind(component, view, R.layout.layout_search_container);
  }
}
