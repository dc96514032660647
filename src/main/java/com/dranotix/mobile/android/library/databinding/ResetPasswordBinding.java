/*
 * Declares typed references to the seven views of the reset_password layout: a password field,
 * three hint texts, a submit button, a toolbar and a scroll view. Concrete instances come from the
 * static factories, which all route to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.reset_password. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones accept one from the caller, which
 * may be null.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class ResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText newPassword;

  @NonNull
  public final TextView noOfCharsText;

  @NonNull
  public final TextView oneLetterOneNoText;

  @NonNull
  public final TextView passwordInclusionText;

  @NonNull
  public final Button resetPasswordButton;

  @NonNull
  public final Toolbar resetPasswordToolbar;

  @NonNull
  public final ScrollView scroll;

  /**
   * _localFieldCount is forwarded to ViewDataBinding unchanged, and ResetPasswordBindingImpl
   * passes 0 because its layout observes no fields. The view arguments are stored as given.
   */
  protected ResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText newPassword, TextView noOfCharsText, TextView oneLetterOneNoText,
      TextView passwordInclusionText, Button resetPasswordButton, Toolbar resetPasswordToolbar,
      ScrollView scroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newPassword = newPassword;
    this.noOfCharsText = noOfCharsText;
    this.oneLetterOneNoText = oneLetterOneNoText;
    this.passwordInclusionText = passwordInclusionText;
    this.resetPasswordButton = resetPasswordButton;
    this.resetPasswordToolbar = resetPasswordToolbar;
    this.scroll = scroll;
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root, and with false root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ResetPasswordBinding>inflateInternal(inflater, R.layout.reset_password, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Behaves like the three-argument form with a null parent and false, so the result is
    // detached.
    return ViewDataBinding.<ResetPasswordBinding>inflateInternal(inflater, R.layout.reset_password, null, false, bindingComponent);
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View view) {
    // Uses whatever default component is registered with DataBindingUtil, and that value may be
    // null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResetPasswordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ResetPasswordBinding)bind(bindingComponent, view, R.layout.reset_password);
  }
}
