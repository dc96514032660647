/*
 * Gives typed access to the web view and the loading-indicator ConstraintLayout of
 * intl_onboarding_layout. All inflate overloads inflate R.layout.intl_onboarding_layout through
 * inflateInternal, and the bind overloads attach to an existing view. When no component is passed,
 * DataBindingUtil.getDefaultComponent() is filled in. A subclass finds the two views and passes
 * them to the protected constructor.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class IntlOnboardingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout loadingIndicator;

  @NonNull
  public final android.webkit.WebView webView;

  /**
   * Only subclasses call this; the views are stored as given.
   */
  protected IntlOnboardingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout loadingIndicator,
      android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingIndicator = loadingIndicator;
    this.webView = webView;
  }

  /**
   * attachToRoot follows LayoutInflater: when it is true, the root is added to the given parent
   * immediately.
   */
  @NonNull
  public static IntlOnboardingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntlOnboardingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IntlOnboardingLayoutBinding>inflateInternal(inflater, R.layout.intl_onboarding_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IntlOnboardingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntlOnboardingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<IntlOnboardingLayoutBinding>inflateInternal(inflater, R.layout.intl_onboarding_layout, null, false, component);
  }

  public static IntlOnboardingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast expects a view inflated from intl_onboarding_layout.
   */
  @Deprecated
  public static IntlOnboardingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (IntlOnboardingLayoutBinding)bind(component, view, R.layout.intl_onboarding_layout);
  }
}
