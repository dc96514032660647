/*
 * Typed holder for the fourteen views of the sign_up layout: a country spinner, name, email, zip
 * code and password fields, and the password's TextInputLayout. It also holds a password
 * requirement layout with three related text views, a toolbar, the terms text and the
 * create-account button. Every field is non-null and assigned once in the constructor. The inflate
 * overloads all reach ViewDataBinding.inflateInternal with R.layout.sign_up, passing
 * DataBindingUtil.getDefaultComponent() when no component is given, and bind wraps a view already
 * inflated from that layout.
 */
package com.dranotix.mobile.android.library.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.dranotix.mobile.android.library.checkout.R;

public abstract class SignUpBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatSpinner countrySpinner;

  @NonNull
  public final Button createAccountButton;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final EditText firstNameField;

  @NonNull
  public final EditText lastNameField;

  @NonNull
  public final TextView noOfCharsText;

  @NonNull
  public final TextView oneLetterOneNoText;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final TextInputLayout passwordFieldTextInputLayout;

  @NonNull
  public final TextView passwordInclusionText;

  @NonNull
  public final LinearLayout passwordRequirementLayout;

  @NonNull
  public final Toolbar signUpToolbar;

  @NonNull
  public final TextView termsTextview;

  @NonNull
  public final EditText zipcodeField;

  /**
   * Fourteen positional view arguments: with five EditText and four TextView parameters, a swapped
   * argument still compiles but fills the wrong field.
   */
  protected SignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatSpinner countrySpinner, Button createAccountButton, EditText emailField,
      EditText firstNameField, EditText lastNameField, TextView noOfCharsText,
      TextView oneLetterOneNoText, EditText passwordField,
      TextInputLayout passwordFieldTextInputLayout, TextView passwordInclusionText,
      LinearLayout passwordRequirementLayout, Toolbar signUpToolbar, TextView termsTextview,
      EditText zipcodeField) {
    // _localFieldCount goes to ViewDataBinding as the number of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.countrySpinner = countrySpinner;
    this.createAccountButton = createAccountButton;
    this.emailField = emailField;
    this.firstNameField = firstNameField;
    this.lastNameField = lastNameField;
    this.noOfCharsText = noOfCharsText;
    this.oneLetterOneNoText = oneLetterOneNoText;
    this.passwordField = passwordField;
    this.passwordFieldTextInputLayout = passwordFieldTextInputLayout;
    this.passwordInclusionText = passwordInclusionText;
    this.passwordRequirementLayout = passwordRequirementLayout;
    this.signUpToolbar = signUpToolbar;
    this.termsTextview = termsTextview;
    this.zipcodeField = zipcodeField;
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the view to root; false with a root only borrows its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component arrives as Object and is handed on to inflateInternal as it is.
    return (SignUpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sign_up, root,
        attachToRoot, component);
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so the caller adds the returned root view.
    return (SignUpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sign_up, null, false,
        component);
  }

  public static SignUpBinding bind(@NonNull View view) {
    // view must be the root of a sign_up inflation, since the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static SignUpBinding bind(@NonNull View view, @Nullable Object component) {
    return (SignUpBinding)bind(component, view, R.layout.sign_up);
  }
}
