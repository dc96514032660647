package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

/**
 * Binding for R.layout.activity_one_trust, exposing only its progress bar.
 */
public abstract class ActivityOneTrustBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingIndicator;

  protected ActivityOneTrustBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loadingIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingIndicator = loadingIndicator;
  }

  @NonNull
  public static ActivityOneTrustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the current default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_one_trust, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityOneTrustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root is needed when attachToRoot is true.
    return ViewDataBinding.<ActivityOneTrustBinding>inflateInternal(inflater, R.layout.activity_one_trust, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOneTrustBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_one_trust, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityOneTrustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so root layout params are not resolved.
    return ViewDataBinding.<ActivityOneTrustBinding>inflateInternal(inflater, R.layout.activity_one_trust, null, false, component);
  }

  public static ActivityOneTrustBinding bind(@NonNull View view) {
    // The view must be the root of an activity_one_trust layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityOneTrustBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast rests on the layout id choosing this class.
    return (ActivityOneTrustBinding)bind(component, view, R.layout.activity_one_trust);
  }
}
