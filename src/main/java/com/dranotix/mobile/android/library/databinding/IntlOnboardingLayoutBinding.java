package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

/**
 * Data binding base for the international onboarding layout (a loading indicator over the web
 * view); the concrete subclass is produced through ViewDataBinding inflation.
 */
public abstract class IntlOnboardingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout loadingIndicator;

  @NonNull
  public final WebView webView;

  protected IntlOnboardingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout loadingIndicator, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingIndicator = loadingIndicator;
    this.webView = webView;
  }

  @NonNull
  public static IntlOnboardingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntlOnboardingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and attaching are delegated to ViewDataBinding, unlike the view bindings that
    // attach manually.
    return ViewDataBinding.<IntlOnboardingLayoutBinding>inflateInternal(inflater, R.layout.intl_onboarding_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IntlOnboardingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntlOnboardingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates unattached with no parent.
    return ViewDataBinding.<IntlOnboardingLayoutBinding>inflateInternal(inflater, R.layout.intl_onboarding_layout, null, false, component);
  }

  public static IntlOnboardingLayoutBinding bind(@NonNull View view) {
    // Binds with the default component set in DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntlOnboardingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding class the view must match; the cast fails
    // otherwise.
    return (IntlOnboardingLayoutBinding)bind(component, view, R.layout.intl_onboarding_layout);
  }
}
