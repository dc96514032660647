/*
 * Binds the title, body and Lottie animation view of the fan_seller_intro_small layout. It
 * declares the same three fields as FanSellerIntroBinding, but is a separate type with only
 * ViewDataBinding in common, so code written for one cannot take the other without copying the
 * field references. Instances come from the inflate overloads or from bind, with the short forms
 * supplying the default component.
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dranotix.mobile.fansell.R;

public abstract class FanSellerIntroSmallBinding extends ViewDataBinding {

  @NonNull
  public final TextView body;

  /**
   * Typed as LottieAnimationView, so the layout must declare that class for this id.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView title;

  /**
   * The views are stored in the order body, lottieView, title, and a subclass must pass them in
   * that order.
   */
  protected FanSellerIntroSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView body, LottieAnimationView lottieView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.lottieView = lottieView;
    this.title = title;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the view
   * itself.
   */
  @NonNull
  public static FanSellerIntroSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FanSellerIntroSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fan_seller_intro_small, not fan_seller_intro, so the views come from the small
    // layout even though the field names match.
    return ViewDataBinding.<FanSellerIntroSmallBinding>inflateInternal(inflater, R.layout.fan_seller_intro_small, root, attachToRoot, component);
  }

  @NonNull
  public static FanSellerIntroSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FanSellerIntroSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FanSellerIntroSmallBinding>inflateInternal(inflater, R.layout.fan_seller_intro_small, null, false, component);
  }

  /**
   * Wraps an existing view from fan_seller_intro_small, using the default component.
   */
  public static FanSellerIntroSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FanSellerIntroSmallBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this class, so view must come from fan_seller_intro_small.
    return (FanSellerIntroSmallBinding)bind(component, view, R.layout.fan_seller_intro_small);
  }
}
