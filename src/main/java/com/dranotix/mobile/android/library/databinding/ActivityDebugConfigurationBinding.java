/*
 * Declares the typed view fields of the debug configuration screen, a data-binding layout, and the
 * static entry points that inflate or bind it. Most settings appear as a ConstraintLayout
 * container with a TextView label and a Spinner or Switch. The direct-checkout and demo-host
 * entries are text inputs, and the direct-checkout entry also has a button. The class is abstract:
 * the inflate and bind entry points return an instance produced by ViewDataBinding and
 * DataBindingUtil, and that concrete subclass maps the found views into this constructor.
 * Overloads without a component argument use DataBindingUtil's default component.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.dranotix.mobile.android.library.R;

/**
 * Unlike the view-binding classes, this one extends ViewDataBinding, so it takes part in the
 * library's rebind cycle even though its fields are plain views.
 */
public abstract class ActivityDebugConfigurationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout awsSettingsContainer;

  @NonNull
  public final TextView awsSettingsLabel;

  @NonNull
  public final Spinner awsSettingsSpinner;

  @NonNull
  public final TextView currentSetting;

  @NonNull
  public final TextView desiredSetting;

  /**
   * The input layout and edit text are separate views, so text is read from directCheckoutUrl, not
   * from this wrapper.
   */
  @NonNull
  public final TextInputLayout directCheckoutInput;

  @NonNull
  public final TextView directCheckoutLabel;

  @NonNull
  public final LinearLayout directCheckoutLayout;

  /**
   * Button paired with directCheckoutUrl in the same direct-checkout row.
   */
  @NonNull
  public final AppCompatButton directCheckoutOpen;

  @NonNull
  public final AppCompatEditText directCheckoutUrl;

  @NonNull
  public final TextView enablePsdkEventsLabel;

  @NonNull
  public final Switch enablePsdkEventsToggle;

  @NonNull
  public final ConstraintLayout iccpDemandContainer;

  @NonNull
  public final TextView iccpDemandLabel;

  @NonNull
  public final Spinner iccpDemandSpinner;

  @NonNull
  public final TextInputLayout iccpDemoHostInput;

  @NonNull
  public final TextView iccpDemoHostLabel;

  /**
   * Edit text inside iccpDemoHostInput, the second text-entry setting besides direct checkout.
   */
  @NonNull
  public final AppCompatEditText iccpDemoHostUrl;

  @NonNull
  public final ConstraintLayout iccpEnvironmentContainer;

  @NonNull
  public final TextView iccpEnvironmentLabel;

  @NonNull
  public final Spinner iccpEnvironmentSpinner;

  @NonNull
  public final ConstraintLayout iccpMyEventsForcedContainer;

  @NonNull
  public final TextView iccpMyEventsForcedLabel;

  @NonNull
  public final Switch iccpMyEventsForcedToggle;

  @NonNull
  public final ConstraintLayout inboxForcedContainer;

  @NonNull
  public final TextView inboxForcedLabel;

  @NonNull
  public final Switch inboxForcedToggle;

  @NonNull
  public final ConstraintLayout showWebErrorsContainer;

  @NonNull
  public final TextView showWebErrorsLabel;

  @NonNull
  public final Switch showWebErrorsToggle;

  /**
   * An AppCompat Toolbar view, not an included binding as in the view-binding classes.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow the fields' alphabetical order, not layout order, and a subclass must pass
   * views in exactly this order; a swap of two views of the same type would go unnoticed.
   * _localFieldCount is the number of observable fields the base class should track.
   */
  protected ActivityDebugConfigurationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout awsSettingsContainer, TextView awsSettingsLabel,
      Spinner awsSettingsSpinner, TextView currentSetting, TextView desiredSetting,
      TextInputLayout directCheckoutInput, TextView directCheckoutLabel,
      LinearLayout directCheckoutLayout, AppCompatButton directCheckoutOpen,
      AppCompatEditText directCheckoutUrl, TextView enablePsdkEventsLabel,
      Switch enablePsdkEventsToggle, ConstraintLayout iccpDemandContainer, TextView iccpDemandLabel,
      Spinner iccpDemandSpinner, TextInputLayout iccpDemoHostInput, TextView iccpDemoHostLabel,
      AppCompatEditText iccpDemoHostUrl, ConstraintLayout iccpEnvironmentContainer,
      TextView iccpEnvironmentLabel, Spinner iccpEnvironmentSpinner,
      ConstraintLayout iccpMyEventsForcedContainer, TextView iccpMyEventsForcedLabel,
      Switch iccpMyEventsForcedToggle, ConstraintLayout inboxForcedContainer,
      TextView inboxForcedLabel, Switch inboxForcedToggle,
      ConstraintLayout showWebErrorsContainer, TextView showWebErrorsLabel,
      Switch showWebErrorsToggle, Toolbar toolbar) {
    // Hands the component, root and observable-field count to ViewDataBinding before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.awsSettingsContainer = awsSettingsContainer;
    this.awsSettingsLabel = awsSettingsLabel;
    this.awsSettingsSpinner = awsSettingsSpinner;
    this.currentSetting = currentSetting;
    this.desiredSetting = desiredSetting;
    this.directCheckoutInput = directCheckoutInput;
    this.directCheckoutLabel = directCheckoutLabel;
    this.directCheckoutLayout = directCheckoutLayout;
    this.directCheckoutOpen = directCheckoutOpen;
    this.directCheckoutUrl = directCheckoutUrl;
    this.enablePsdkEventsLabel = enablePsdkEventsLabel;
    this.enablePsdkEventsToggle = enablePsdkEventsToggle;
    this.iccpDemandContainer = iccpDemandContainer;
    this.iccpDemandLabel = iccpDemandLabel;
    this.iccpDemandSpinner = iccpDemandSpinner;
    this.iccpDemoHostInput = iccpDemoHostInput;
    this.iccpDemoHostLabel = iccpDemoHostLabel;
    this.iccpDemoHostUrl = iccpDemoHostUrl;
    this.iccpEnvironmentContainer = iccpEnvironmentContainer;
    this.iccpEnvironmentLabel = iccpEnvironmentLabel;
    this.iccpEnvironmentSpinner = iccpEnvironmentSpinner;
    this.iccpMyEventsForcedContainer = iccpMyEventsForcedContainer;
    this.iccpMyEventsForcedLabel = iccpMyEventsForcedLabel;
    this.iccpMyEventsForcedToggle = iccpMyEventsForcedToggle;
    this.inboxForcedContainer = inboxForcedContainer;
    this.inboxForcedLabel = inboxForcedLabel;
    this.inboxForcedToggle = inboxForcedToggle;
    this.showWebErrorsContainer = showWebErrorsContainer;
    this.showWebErrorsLabel = showWebErrorsLabel;
    this.showWebErrorsToggle = showWebErrorsToggle;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityDebugConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns whatever was set through setDefaultComponent, or
    // null if nothing was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDebugConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for this layout id. Unlike the
    // view-binding classes, attachToRoot is passed straight through to the inflater.
    return ViewDataBinding.<ActivityDebugConfigurationBinding>inflateInternal(inflater, R.layout.activity_debug_configuration, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDebugConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Like the three-argument form but with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDebugConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and false for attach, so the caller must place the returned root.
    return ViewDataBinding.<ActivityDebugConfigurationBinding>inflateInternal(inflater, R.layout.activity_debug_configuration, null, false, component);
  }

  @NonNull
  public static ActivityDebugConfigurationBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, for example one set through setContentView, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDebugConfigurationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind looks up the binding for this layout id on the view; the cast
    // assumes the result is this class's subclass.
    return (ActivityDebugConfigurationBinding)bind(component, view, R.layout.activity_debug_configuration);
  }
}
