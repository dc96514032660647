/*
 * Base binding for the sign-up activity layout. It exposes the scroll container, the terms text,
 * the toolbar's own binding and the member form's nested binding as final fields that the
 * constructor sets once. It also offers typed inflate and bind factories that are fixed to
 * tm_activity_signup.
 */
package com.dranotix.mobile.android.library.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.checkout.R;

public abstract class TmActivitySignupBinding extends ViewDataBinding {
  /**
   * Nested binding of the included member form, so its views are reached as signUpForm.emailField
   * and so on, not directly on this binding.
   */
  @NonNull
  public final com.dranotix.mobile.android.library.checkout.databinding.TmViewMemberFormBinding signUpForm;

  @NonNull
  public final android.widget.ScrollView signUpScrollableContainer;

  @NonNull
  public final android.widget.TextView termsTextview;

  /**
   * Binding type from the shared module; the subclass builds it from a plain view with
   * TmAppToolbarBinding.bind instead of inflating it as a nested data binding.
   */
  @NonNull
  public final com.dranotix.android.shared.databinding.TmAppToolbarBinding toolBar;

  protected TmActivitySignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.dranotix.mobile.android.library.checkout.databinding.TmViewMemberFormBinding signUpForm,
      android.widget.ScrollView signUpScrollableContainer,
      android.widget.TextView termsTextview,
      com.dranotix.android.shared.databinding.TmAppToolbarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.signUpForm = signUpForm;
    this.signUpScrollableContainer = signUpScrollableContainer;
    this.termsTextview = termsTextview;
    this.toolBar = toolBar;
  }

  @NonNull
  public static TmActivitySignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TmActivitySignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the detached variant below; the layout id decides
    // which concrete binding the library builds.
    return ViewDataBinding.<TmActivitySignupBinding>inflateInternal(inflater, R.layout.tm_activity_signup, root, attachToRoot, component);
  }

  @NonNull
  public static TmActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TmActivitySignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the root comes back detached for the caller to attach.
    return ViewDataBinding.<TmActivitySignupBinding>inflateInternal(inflater, R.layout.tm_activity_signup, null, false, component);
  }

  public static TmActivitySignupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TmActivitySignupBinding bind(@NonNull View view, @Nullable Object component) {
    return (TmActivitySignupBinding)bind(component, view, R.layout.tm_activity_signup);
  }
}
