/*
 * Base binding for the member form layout, which exposes sixteen views as final fields. These are
 * four EditTexts, each matched by name with a TextInputLayout, a country Spinner, a SwitchCompat
 * and a TextView sharing the marketing prefix, a scroll-to-terms TextView and LinearLayout, and a
 * submit Button. The constructor only stores what the subclass passes, in alphabetical field
 * order. The static factories tie inflation and binding to tm_view_member_form.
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

public abstract class TmViewMemberFormBinding extends ViewDataBinding {
  /**
   * Each EditText is exposed separately from its TextInputLayout, so reading the text and
   * decorating the field (for example TextInputLayout.setError) go through different fields.
   */
  @NonNull
  public final android.widget.EditText emailField;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout emailFieldTextInputLayout;

  @NonNull
  public final android.widget.EditText firstNameField;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout firstNameTextInputLayout;

  @NonNull
  public final android.widget.EditText lastNameField;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout lastNameTextInputLayout;

  @NonNull
  public final android.widget.TextView marketingLegal;

  /**
   * The switch and the country Spinner hand back choices, not text: isChecked() and
   * getSelectedItem().
   */
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat marketingOptInSwitch;

  @NonNull
  public final android.widget.Button memberButtonSubmit;

  /**
   * A plain android.widget.Spinner, unlike the AppCompatSpinner in the other sign-up binding;
   * getSelectedItem() returns null when nothing is selected.
   */
  @NonNull
  public final android.widget.Spinner memberformSpinnerCountry;

  @NonNull
  public final android.widget.EditText passwordField;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout passwordFieldTextInputLayout;

  @NonNull
  public final android.widget.EditText postcodeField;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout postcodeFieldTextInputLayout;

  @NonNull
  public final android.widget.TextView scrollToTermsButton;

  @NonNull
  public final android.widget.LinearLayout scrollToTermsSection;

  /**
   * Arguments arrive in alphabetical field order, not slot order. The subclass maps each one to
   * its bindings slot, so adding a view means updating both signatures together.
   */
  protected TmViewMemberFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText emailField,
      com.google.android.material.textfield.TextInputLayout emailFieldTextInputLayout,
      android.widget.EditText firstNameField,
      com.google.android.material.textfield.TextInputLayout firstNameTextInputLayout,
      android.widget.EditText lastNameField,
      com.google.android.material.textfield.TextInputLayout lastNameTextInputLayout,
      android.widget.TextView marketingLegal,
      androidx.appcompat.widget.SwitchCompat marketingOptInSwitch,
      android.widget.Button memberButtonSubmit,
      android.widget.Spinner memberformSpinnerCountry,
      android.widget.EditText passwordField,
      com.google.android.material.textfield.TextInputLayout passwordFieldTextInputLayout,
      android.widget.EditText postcodeField,
      com.google.android.material.textfield.TextInputLayout postcodeFieldTextInputLayout,
      android.widget.TextView scrollToTermsButton,
      android.widget.LinearLayout scrollToTermsSection) {
    // The subclass passes 0 here, since the form observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.emailField = emailField;
    this.emailFieldTextInputLayout = emailFieldTextInputLayout;
    this.firstNameField = firstNameField;
    this.firstNameTextInputLayout = firstNameTextInputLayout;
    this.lastNameField = lastNameField;
    this.lastNameTextInputLayout = lastNameTextInputLayout;
    this.marketingLegal = marketingLegal;
    this.marketingOptInSwitch = marketingOptInSwitch;
    this.memberButtonSubmit = memberButtonSubmit;
    this.memberformSpinnerCountry = memberformSpinnerCountry;
    this.passwordField = passwordField;
    this.passwordFieldTextInputLayout = passwordFieldTextInputLayout;
    this.postcodeField = postcodeField;
    this.postcodeFieldTextInputLayout = postcodeFieldTextInputLayout;
    this.scrollToTermsButton = scrollToTermsButton;
    this.scrollToTermsSection = scrollToTermsSection;
  }

  @NonNull
  public static TmViewMemberFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TmViewMemberFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which concrete binding is created; root and attachToRoot act as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<TmViewMemberFormBinding>inflateInternal(inflater, R.layout.tm_view_member_form, root, attachToRoot, component);
  }

  @NonNull
  public static TmViewMemberFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TmViewMemberFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: no parent and not attached, for callers that add the root themselves.
    return ViewDataBinding.<TmViewMemberFormBinding>inflateInternal(inflater, R.layout.tm_view_member_form, null, false, component);
  }

  public static TmViewMemberFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TmViewMemberFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a tm_view_member_form layout for the cast to hold.
    return (TmViewMemberFormBinding)bind(component, view, R.layout.tm_view_member_form);
  }
}
