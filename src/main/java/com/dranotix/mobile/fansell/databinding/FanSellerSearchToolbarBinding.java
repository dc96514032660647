/*
 * Holds typed references to the views of the fan_seller_search_toolbar layout and gives static
 * ways to get one, either by inflating that layout or by attaching to a view already inflated from
 * it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fan_seller_search_toolbar, and both bind overloads end in ViewDataBinding.bind with the
 * same layout id. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The data binding library picks the concrete subclass that
 * fills the six view fields.
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.fansell.R;

public abstract class FanSellerSearchToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView cancelToolbarTextView;

  @NonNull
  public final ImageView clearEditImageView;

  @NonNull
  public final EditText fanSellerSearchEditText;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Subclasses pass in views already resolved from the layout; because the fields are final, the
   * set of views is fixed for the life of the binding.
   */
  protected FanSellerSearchToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, TextView cancelToolbarTextView, ImageView clearEditImageView,
      EditText fanSellerSearchEditText, Toolbar toolBar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.cancelToolbarTextView = cancelToolbarTextView;
    this.clearEditImageView = clearEditImageView;
    this.fanSellerSearchEditText = fanSellerSearchEditText;
    this.toolBar = toolBar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static FanSellerSearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload, which inflates with no parent and
    // attachToRoot false, so the caller must add the returned root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FanSellerSearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FanSellerSearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated layout is added to root as part of
    // inflation.
    return ViewDataBinding.<FanSellerSearchToolbarBinding>inflateInternal(inflater, R.layout.fan_seller_search_toolbar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FanSellerSearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FanSellerSearchToolbarBinding>inflateInternal(inflater, R.layout.fan_seller_search_toolbar, null, false, component);
  }

  public static FanSellerSearchToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FanSellerSearchToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fan_seller_search_toolbar, because
    // ViewDataBinding.bind chooses the binding class by that layout id.
    return (FanSellerSearchToolbarBinding)bind(component, view, R.layout.fan_seller_search_toolbar);
  }
}
