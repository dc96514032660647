/*
 * Declares the data-binding type for the tm_action_bar_iccp_event_details layout, whose fields are
 * a HorizontalScrollView and two TextViews. The static factories narrow to two ViewDataBinding
 * calls: inflate overloads reach inflateInternal and bind overloads reach ViewDataBinding's bind,
 * both with this layout id. Overloads without a component substitute DataBindingUtil's default
 * component. TmActionBarIccpEventDetailsBindingImpl passes the three views in through the
 * protected constructor.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class TmActionBarIccpEventDetailsBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView collapsingTitle;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged; the subclass shown passes 0. The
   * three views are kept as given.
   */
  protected TmActionBarIccpEventDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HorizontalScrollView collapsingTitle, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingTitle = collapsingTitle;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static TmActionBarIccpEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then follows the same path as the deprecated overload, so both
    // inflate one layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   * or DataBindingUtil inflate methods without the component parameter
   */
  @NonNull
  @Deprecated
  public static TmActionBarIccpEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.tm_action_bar_iccp_event_details, root, attachToRoot, component);
  }

  @NonNull
  public static TmActionBarIccpEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and defers to the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}
   * or DataBindingUtil inflate methods without the component parameter
   */
  @NonNull
  @Deprecated
  public static TmActionBarIccpEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the view is returned unattached and gets no
    // container layout parameters.
    return ViewDataBinding.<TmActionBarIccpEventDetailsBinding>inflateInternal(inflater, R.layout.tm_action_bar_iccp_event_details, null, false, component);
  }

  public static TmActionBarIccpEventDetailsBinding bind(@NonNull View view) {
    // Adds the default component so that this and the deprecated overload share one lookup path.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   * or DataBindingUtil bind methods without the component parameter
   */
  @Deprecated
  public static TmActionBarIccpEventDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout id. The cast throws ClassCastException if the binding
    // found for the view is of another type.
    return (TmActionBarIccpEventDetailsBinding)bind(component, view, R.layout.tm_action_bar_iccp_event_details);
  }
}
