/*
 * Typed holder for the views of the request_password_reset layout: an email field with a clear
 * button, a prompt text, a send button and an optional toolbar binding. The inflate overloads all
 * end in ViewDataBinding.inflateInternal with this layout, and the shorter ones supply
 * DataBindingUtil.getDefaultComponent(). bind wraps a view already inflated from this layout, and
 * the fields are fixed once the constructor sets them.
 */
package com.dranotix.mobile.android.library.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.checkout.R;

public abstract class RequestPasswordResetBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final TextView enterEmailAddressText;

  @NonNull
  public final Button sendEmailButton;

  /**
   * Nullable, unlike the other views: it holds the binding of the included toolbar and is null
   * when the layout has no view for it.
   */
  @Nullable
  public final TmAppToolbarBinding toolBar;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the view arguments are
   * stored as given.
   */
  protected RequestPasswordResetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton clearButton, EditText emailField, TextView enterEmailAddressText,
      Button sendEmailButton, TmAppToolbarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.emailField = emailField;
    this.enterEmailAddressText = enterEmailAddressText;
    this.sendEmailButton = sendEmailButton;
    this.toolBar = toolBar;
  }

  @NonNull
  public static RequestPasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false with a root only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static RequestPasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RequestPasswordResetBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.request_password_reset, root, attachToRoot, component);
  }

  @NonNull
  public static RequestPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static RequestPasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view itself.
    return (RequestPasswordResetBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.request_password_reset, null, false, component);
  }

  /**
   * view must be the root inflated from request_password_reset, since the result is cast to this
   * type.
   */
  public static RequestPasswordResetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RequestPasswordResetBinding bind(@NonNull View view, @Nullable Object component) {
    return (RequestPasswordResetBinding)bind(component, view, R.layout.request_password_reset);
  }
}
