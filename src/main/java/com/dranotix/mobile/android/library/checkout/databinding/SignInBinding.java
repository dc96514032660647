/*
 * Typed holder for the ten views of the sign_in layout: email and password fields with the
 * password's TextInputLayout, the sign-in button, a toolbar, the scroll container and four text
 * views for account links and terms. Every field is non-null and fixed by the constructor.
 * Inflating goes through ViewDataBinding.inflateInternal with R.layout.sign_in, and the overloads
 * without a component use DataBindingUtil.getDefaultComponent(). bind attaches to a view already
 * inflated from that layout.
 */
package com.dranotix.mobile.android.library.checkout.databinding;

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

import com.google.android.material.textfield.TextInputLayout;
import com.dranotix.mobile.android.library.checkout.R;

public abstract class SignInBinding extends ViewDataBinding {
  @NonNull
  public final TextView createAccount;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final TextView newToTicketmaster;

  /**
   * The input layout and the signInPassword EditText are kept as separate fields, so the layout
   * must provide both.
   */
  @NonNull
  public final TextInputLayout passwordFieldTextInputLayout;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final EditText signInEmail;

  @NonNull
  public final EditText signInPassword;

  @NonNull
  public final Toolbar signInToolbar;

  @NonNull
  public final TextView termsAndConditions;

  /**
   * The arguments are positional: several share the type TextView or EditText, so a swapped
   * argument still compiles but fills the wrong field.
   */
  protected SignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView createAccount, TextView forgotPassword, TextView newToTicketmaster,
      TextInputLayout passwordFieldTextInputLayout, ScrollView scroll, Button signInButton,
      EditText signInEmail, EditText signInPassword, Toolbar signInToolbar,
      TextView termsAndConditions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createAccount = createAccount;
    this.forgotPassword = forgotPassword;
    this.newToTicketmaster = newToTicketmaster;
    this.passwordFieldTextInputLayout = passwordFieldTextInputLayout;
    this.scroll = scroll;
    this.signInButton = signInButton;
    this.signInEmail = signInEmail;
    this.signInPassword = signInPassword;
    this.signInToolbar = signInToolbar;
    this.termsAndConditions = termsAndConditions;
  }

  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false with a root only uses it for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (SignInBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sign_in, root,
        attachToRoot, component);
  }

  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, the caller must add the returned root view to a container.
    return (SignInBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sign_in, null, false,
        component);
  }

  public static SignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static SignInBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or made for view, so view must come from sign_in.
    return (SignInBinding)bind(component, view, R.layout.sign_in);
  }
}
