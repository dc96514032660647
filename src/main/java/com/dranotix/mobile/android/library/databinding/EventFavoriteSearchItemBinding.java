/*
 * Declares the abstract data-binding type for an event favorite search list item, which holds the
 * date, image, name, favorite icon and venue views. Its static methods send every inflate and bind
 * call through ViewDataBinding with this item's layout ID. The overloads without a component
 * argument fill in DataBindingUtil's default component and forward to the overloads that take one.
 * Callers get this abstract type, while the concrete instance comes from the data-binding
 * machinery.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

public abstract class EventFavoriteSearchItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView eventDate;

  @NonNull
  public final PicassoImageView eventImage;

  @NonNull
  public final AppCompatTextView eventName;

  @NonNull
  public final AppCompatImageView favorite;

  @NonNull
  public final AppCompatTextView venueName;

  /**
   * The first three arguments go straight to ViewDataBinding; the five views are stored as final
   * public fields, in the order the subclass supplies them.
   */
  protected EventFavoriteSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView eventDate, PicassoImageView eventImage, AppCompatTextView eventName,
      AppCompatImageView favorite, AppCompatTextView venueName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventDate = eventDate;
    this.eventImage = eventImage;
    this.eventName = eventName;
    this.favorite = favorite;
    this.venueName = venueName;
  }

  @NonNull
  public static EventFavoriteSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default binding component at call time and forwards to the four-argument form,
    // so both paths inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static EventFavoriteSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.event_favorite_search_item with the given root and attach
    // flag and returns the binding built for it.
    return ViewDataBinding.<EventFavoriteSearchItemBinding>inflateInternal(inflater, R.layout.event_favorite_search_item, root, attachToRoot, component);
  }

  @NonNull
  public static EventFavoriteSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static EventFavoriteSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no parent and no attaching, unlike the overload that takes a root.
    return ViewDataBinding.<EventFavoriteSearchItemBinding>inflateInternal(inflater, R.layout.event_favorite_search_item, null, false, component);
  }

  @NonNull
  public static EventFavoriteSearchItemBinding bind(@NonNull View view) {
    // For a view that is already inflated; it uses the default component just as the inflate
    // overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static EventFavoriteSearchItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind is given this item's layout ID, and its result is cast to
    // this type.
    return (EventFavoriteSearchItemBinding)bind(component, view, R.layout.event_favorite_search_item);
  }
}
