/*
 * Declares the typed view handles for the order_confirmation layout and the static ways to get
 * them, either by inflating the layout or by binding a view that is already inflated. Every
 * inflate and bind overload goes to the base class helpers with R.layout.order_confirmation, and
 * uses DataBindingUtil's default component when the caller gives none. A subclass such as
 * OrderConfirmationBindingImpl supplies the views to the constructor. The included legal section
 * comes back as its own nested binding, not as a plain view.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class OrderConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final TextView deliveryMethod;

  @NonNull
  public final MatlockLegalBinding includeMatlock;

  @NonNull
  public final ImageView orderCheckImage;

  @NonNull
  public final TextView orderCompleteTxt;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final Button viewTicketsButton;

  /**
   * Only subclasses call this, and it stores each view argument as given. _localFieldCount is the
   * number of observed local fields that the base class tracks for this binding.
   */
  protected OrderConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deliveryMethod, MatlockLegalBinding includeMatlock, ImageView orderCheckImage,
      TextView orderCompleteTxt, Toolbar toolBar, Button viewTicketsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deliveryMethod = deliveryMethod;
    this.includeMatlock = includeMatlock;
    this.orderCheckImage = orderCheckImage;
    this.orderCompleteTxt = orderCompleteTxt;
    this.toolBar = toolBar;
    this.viewTicketsButton = viewTicketsButton;
  }

  @NonNull
  public static OrderConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the default component. With attachToRoot false, root only supplies layout params
    // and the caller must add the returned view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both component-taking overloads end in inflateInternal with this layout id, so a change of
    // layout resource needs updating in each of them.
    return ViewDataBinding.<OrderConfirmationBinding>inflateInternal(inflater, R.layout.order_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static OrderConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view has no container layout
    // params until the caller adds it somewhere.
    return ViewDataBinding.<OrderConfirmationBinding>inflateInternal(inflater, R.layout.order_confirmation, null, false, component);
  }

  public static OrderConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from order_confirmation, because the base helper
    // picks the binding by that layout id.
    return (OrderConfirmationBinding)bind(component, view, R.layout.order_confirmation);
  }
}
