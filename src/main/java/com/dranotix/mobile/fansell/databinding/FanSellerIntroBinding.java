/*
 * Binds the title, body and Lottie animation view of the fan_seller_intro layout as final fields.
 * An instance is created either by inflating that layout or by wrapping an already inflated root
 * through bind. The overloads without a component use DataBindingUtil's default component and
 * delegate to those that take one.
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

public abstract class FanSellerIntroBinding extends ViewDataBinding {

  @NonNull
  public final TextView body;

  /**
   * Typed as Lottie's LottieAnimationView, so the layout must declare that class for this id.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView title;

  /**
   * The views are stored in the order body, lottieView, title, which is also the order a subclass
   * must pass them in.
   */
  protected FanSellerIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView body, LottieAnimationView lottieView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.lottieView = lottieView;
    this.title = title;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the caller attaches the
   * view.
   */
  @NonNull
  public static FanSellerIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FanSellerIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FanSellerIntroBinding>inflateInternal(inflater, R.layout.fan_seller_intro, root, attachToRoot, component);
  }

  /**
   * With no parent, the root element's layout_ attributes are not applied until the view is
   * attached.
   */
  @NonNull
  public static FanSellerIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FanSellerIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FanSellerIntroBinding>inflateInternal(inflater, R.layout.fan_seller_intro, null, false, component);
  }

  /**
   * Wraps an existing view from fan_seller_intro, using the default component.
   */
  public static FanSellerIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FanSellerIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this class, so view must come from fan_seller_intro.
    return (FanSellerIntroBinding)bind(component, view, R.layout.fan_seller_intro);
  }
}
