/*
 * Exposes the single LottieAnimationView of activity_fan_seller_deeplink as lottieView, and
 * creates or attaches that binding through ViewDataBinding. The inflate overloads without a
 * component pass DataBindingUtil's default one to the deprecated component-taking overloads. Those
 * inflate R.layout.activity_fan_seller_deeplink through inflateInternal. bind wraps a view already
 * inflated from that layout. Subclasses fill lottieView from binding slot 1, with the root
 * FrameLayout in slot 0.
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.fansell.R;

public abstract class ActivityFanSellerDeeplinkBinding extends ViewDataBinding {
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieView;

  protected ActivityFanSellerDeeplinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.airbnb.lottie.LottieAnimationView lottieView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieView = lottieView;
  }

  @NonNull
  public static ActivityFanSellerDeeplinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to root right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFanSellerDeeplinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFanSellerDeeplinkBinding>inflateInternal(inflater, R.layout.activity_fan_seller_deeplink, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFanSellerDeeplinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFanSellerDeeplinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root itself.
    return ViewDataBinding.<ActivityFanSellerDeeplinkBinding>inflateInternal(inflater, R.layout.activity_fan_seller_deeplink, null, false, component);
  }

  public static ActivityFanSellerDeeplinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFanSellerDeeplinkBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFanSellerDeeplinkBinding)bind(component, view, R.layout.activity_fan_seller_deeplink);
  }
}
