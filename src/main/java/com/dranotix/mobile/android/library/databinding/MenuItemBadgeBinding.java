/*
 * Declares the typed handle for the menu_item_badge layout in the data binding framework, exposing
 * the item text and badge text views as public fields. Every inflate and bind overload funnels
 * into inflateInternal or ViewDataBinding.bind with R.layout.menu_item_badge. The overloads
 * without a component substitute DataBindingUtil's default one.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class MenuItemBadgeBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemBadge;

  @NonNull
  public final TextView itemText;

  /**
   * The two view references are fixed at construction and passed in by the concrete subclass.
   */
  protected MenuItemBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemBadge, TextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemBadge = itemBadge;
    this.itemText = itemText;
  }

  @NonNull
  public static MenuItemBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuItemBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the binding registered for this layout, and the cast assumes it is a
    // MenuItemBadgeBinding.
    return (MenuItemBadgeBinding)inflateInternal(inflater, R.layout.menu_item_badge, root, attachToRoot, component);
  }

  @NonNull
  public static MenuItemBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuItemBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the root is returned detached, with no layout params
    // from a parent.
    return (MenuItemBadgeBinding)inflateInternal(inflater, R.layout.menu_item_badge, null, false, component);
  }

  @NonNull
  public static MenuItemBadgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuItemBadgeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view, which is expected to have been inflated from menu_item_badge for the
    // cast to hold.
    return (MenuItemBadgeBinding)bind(component, view, R.layout.menu_item_badge);
  }
}
