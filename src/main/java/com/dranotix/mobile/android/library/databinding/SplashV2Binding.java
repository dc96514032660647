/*
 * Declares the data binding for the splash screen layout: a FrameLayout root holding a ProgressBar
 * and a Lottie animation view. It declares no bindable variables. Instances come from the static
 * inflate and bind methods, which use DataBindingUtil's default component and ViewDataBinding's
 * lookup by R.layout.splash_v2 to produce the concrete subclass.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dranotix.mobile.android.library.R;

public abstract class SplashV2Binding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbSplashScreen;

  @NonNull
  public final FrameLayout splashViewRoot;

  @NonNull
  public final LottieAnimationView tmSplashAnimation;

  /**
   * Only subclasses construct this, passing the views they resolved from the layout along with the
   * component and observed-field count for the base class.
   */
  protected SplashV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbSplashScreen, FrameLayout splashViewRoot, LottieAnimationView tmSplashAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbSplashScreen = pbSplashScreen;
    this.splashViewRoot = splashViewRoot;
    this.tmSplashAnimation = tmSplashAnimation;
  }

  @NonNull
  public static SplashV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.splash_v2 with the given root and attach flag and returns
    // the binding for that layout.
    return ViewDataBinding.<SplashV2Binding>inflateInternal(inflater, R.layout.splash_v2, root, attachToRoot, component);
  }

  @NonNull
  public static SplashV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root has no parent layout params.
    return ViewDataBinding.<SplashV2Binding>inflateInternal(inflater, R.layout.splash_v2, null, false, component);
  }

  @NonNull
  public static SplashV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from R.layout.splash_v2; the static bind picks the binding
    // class by that layout id.
    return (SplashV2Binding)bind(component, view, R.layout.splash_v2);
  }
}
