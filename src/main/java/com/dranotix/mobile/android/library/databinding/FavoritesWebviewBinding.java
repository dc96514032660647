/*
 * Binding type for the favorites_webview layout, exposing its toolbar include, its web view and
 * its container as final fields. Callers get an instance in one of two ways: inflate the layout
 * through a static inflate overload, or bind a view that is already inflated. The data binding
 * library picks the concrete subclass from the layout id. The overloads without a component fill
 * in DataBindingUtil's default component and delegate to the deprecated overloads, so every path
 * ends in inflateInternal or the base bind with R.layout.favorites_webview.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

abstract public class FavoritesWebviewBinding extends ViewDataBinding {
  @NonNull
  public final TmAppToolbarBinding favoritesToolBar;

  @NonNull
  public final WebView favoritesWebview;

  @NonNull
  public final LinearLayout favoritesWebviewContainer;

  /**
   * Each field is assigned once here from the views the subclass resolved. _localFieldCount tells
   * the base class how many observable local fields it must track.
   */
  protected FavoritesWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TmAppToolbarBinding favoritesToolBar, WebView favoritesWebview,
      LinearLayout favoritesWebviewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoritesToolBar = favoritesToolBar;
    this.favoritesWebview = favoritesWebview;
    this.favoritesWebviewContainer = favoritesWebviewContainer;
  }

  @NonNull
  public static FavoritesWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FavoritesWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id lets the library look up and build the concrete binding registered for
    // favorites_webview.
    return ViewDataBinding.<FavoritesWebviewBinding>inflateInternal(inflater, R.layout.favorites_webview, root, attachToRoot, component);
  }

  @NonNull
  public static FavoritesWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FavoritesWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FavoritesWebviewBinding>inflateInternal(inflater, R.layout.favorites_webview, null, false, component);
  }

  public static FavoritesWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static FavoritesWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general ViewDataBinding type, so the cast is needed. The view must
    // be the root of a favorites_webview layout for the library to produce this type.
    return (FavoritesWebviewBinding)bind(component, view, R.layout.favorites_webview);
  }
}
