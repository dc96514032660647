/*
 * Abstract binding for the no_events_layout layout, holding its three views: an add-favourites
 * button and header and subheader text views. It declares no bindable variables. Every inflate and
 * bind overload resolves R.layout.no_events_layout through ViewDataBinding, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.dranotix.mobile.foryou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.foryou.R;

public abstract class NoEventsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddFav;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSubHeader;

  /**
   * _localFieldCount goes to the base class as the number of observed fields; the three views are
   * stored unchanged.
   */
  protected NoEventsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddFav, TextView tvHeader, TextView tvSubHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddFav = btnAddFav;
    this.tvHeader = tvHeader;
    this.tvSubHeader = tvSubHeader;
  }

  @NonNull
  public static NoEventsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root or only takes its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static NoEventsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns a binding whose view fields are already filled from the inflated tree.
    return ViewDataBinding.<NoEventsLayoutBinding>inflateInternal(inflater, R.layout.no_events_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NoEventsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static NoEventsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the view detached and without parent layout parameters.
    return ViewDataBinding.<NoEventsLayoutBinding>inflateInternal(inflater, R.layout.no_events_layout, null, false, component);
  }

  public static NoEventsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static NoEventsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on an existing view and casts it to this type.
    return (NoEventsLayoutBinding)bind(component, view, R.layout.no_events_layout);
  }
}
