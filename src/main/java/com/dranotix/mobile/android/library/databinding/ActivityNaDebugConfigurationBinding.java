/*
 * Holds typed references to the 33 identified views of the activity_na_debug_configuration layout,
 * so callers reach its spinners, switches, labels, containers and toolbar through fields instead
 * of ID lookups. The static inflate and bind overloads all end in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with that layout resource, and use DataBindingUtil's default component
 * when the caller gives none. A concrete subclass finds the views and passes each into the
 * protected constructor, which only stores them. The class keeps no other state and binds no
 * variables.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

/**
 * Instances come from the inflate and bind factories below rather than from direct construction,
 * since the only constructor is protected.
 */
public abstract class ActivityNaDebugConfigurationBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so it keeps pointing at a view of
   * the hierarchy this binding was made for; a fresh inflate yields a new binding with new views.
   */
  @NonNull
  public final TextView androidIdTv;

  @NonNull
  public final Button anyUrlButton;

  @NonNull
  public final EditText anyWebviewUrl;

  @NonNull
  public final ConstraintLayout awsSettingsContainer;

  @NonNull
  public final TextView awsSettingsLabel;

  @NonNull
  public final Spinner awsSettingsSpinner;

  @NonNull
  public final TextView ccpDiscoLabelTv;

  @NonNull
  public final TextView ccpEdpLabelTv;

  @NonNull
  public final TextView currentSetting;

  @NonNull
  public final LinearLayout debugInbox;

  @NonNull
  public final LinearLayout debugPurchaseSdk;

  @NonNull
  public final TextView desiredSetting;

  @NonNull
  public final LinearLayout devModeLayout;

  @NonNull
  public final Spinner devmodeCcpDiscoSpinner;

  @NonNull
  public final Spinner devmodeCcpEdpSpinner;

  /**
   * Five toggles are typed as the platform Switch and four as SwitchCompat; code that reads them,
   * and the casts that fill them, must use the class the layout declares for that ID, or the cast
   * fails when the binding is built.
   */
  @NonNull
  public final Switch devmodeCcpaDoNotSell;

  @NonNull
  public final Spinner devmodeDivolteSpinner;

  @NonNull
  public final Spinner devmodePresenceSdkSpinner;

  @NonNull
  public final Switch devmodeSimulateCcpaFlags;

  @NonNull
  public final LinearLayout devmodeUalTestPage;

  @NonNull
  public final Switch devmodeUserDeleted;

  @NonNull
  public final Switch discoCustomUrlParams;

  @NonNull
  public final TextView divolteCcpaLabelTv;

  @NonNull
  public final Switch edpCustomUrlParams;

  @NonNull
  public final SwitchCompat forYouVisibilityToggle;

  @NonNull
  public final TextView gaidTv;

  @NonNull
  public final TextView hmacTv;

  @NonNull
  public final SwitchCompat inboxDebugToggle;

  @NonNull
  public final SwitchCompat onboardingResetToggle;

  @NonNull
  public final TextView psdkLabelTv;

  @NonNull
  public final SwitchCompat purchaseSdkToggle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvForYouVisibility;

  /**
   * Parameters follow the fields' alphabetical order, not the layout's order, so a subclass must
   * pass views by name; for example androidIdTv comes first even though the subclass draws it from
   * slot 26 of its lookup array.
   */
  protected ActivityNaDebugConfigurationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView androidIdTv, Button anyUrlButton, EditText anyWebviewUrl,
      ConstraintLayout awsSettingsContainer, TextView awsSettingsLabel, Spinner awsSettingsSpinner,
      TextView ccpDiscoLabelTv, TextView ccpEdpLabelTv, TextView currentSetting,
      LinearLayout debugInbox, LinearLayout debugPurchaseSdk, TextView desiredSetting,
      LinearLayout devModeLayout, Spinner devmodeCcpDiscoSpinner, Spinner devmodeCcpEdpSpinner,
      Switch devmodeCcpaDoNotSell, Spinner devmodeDivolteSpinner, Spinner devmodePresenceSdkSpinner,
      Switch devmodeSimulateCcpaFlags, LinearLayout devmodeUalTestPage, Switch devmodeUserDeleted,
      Switch discoCustomUrlParams, TextView divolteCcpaLabelTv, Switch edpCustomUrlParams,
      SwitchCompat forYouVisibilityToggle, TextView gaidTv, TextView hmacTv,
      SwitchCompat inboxDebugToggle, SwitchCompat onboardingResetToggle, TextView psdkLabelTv,
      SwitchCompat purchaseSdkToggle, Toolbar toolbar, TextView tvForYouVisibility) {
    // The base class keeps the component, the root view and the count of observable local fields,
    // all passed through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.androidIdTv = androidIdTv;
    this.anyUrlButton = anyUrlButton;
    this.anyWebviewUrl = anyWebviewUrl;
    this.awsSettingsContainer = awsSettingsContainer;
    this.awsSettingsLabel = awsSettingsLabel;
    this.awsSettingsSpinner = awsSettingsSpinner;
    this.ccpDiscoLabelTv = ccpDiscoLabelTv;
    this.ccpEdpLabelTv = ccpEdpLabelTv;
    this.currentSetting = currentSetting;
    this.debugInbox = debugInbox;
    this.debugPurchaseSdk = debugPurchaseSdk;
    this.desiredSetting = desiredSetting;
    this.devModeLayout = devModeLayout;
    this.devmodeCcpDiscoSpinner = devmodeCcpDiscoSpinner;
    this.devmodeCcpEdpSpinner = devmodeCcpEdpSpinner;
    this.devmodeCcpaDoNotSell = devmodeCcpaDoNotSell;
    this.devmodeDivolteSpinner = devmodeDivolteSpinner;
    this.devmodePresenceSdkSpinner = devmodePresenceSdkSpinner;
    this.devmodeSimulateCcpaFlags = devmodeSimulateCcpaFlags;
    this.devmodeUalTestPage = devmodeUalTestPage;
    this.devmodeUserDeleted = devmodeUserDeleted;
    this.discoCustomUrlParams = discoCustomUrlParams;
    this.divolteCcpaLabelTv = divolteCcpaLabelTv;
    this.edpCustomUrlParams = edpCustomUrlParams;
    this.forYouVisibilityToggle = forYouVisibilityToggle;
    this.gaidTv = gaidTv;
    this.hmacTv = hmacTv;
    this.inboxDebugToggle = inboxDebugToggle;
    this.onboardingResetToggle = onboardingResetToggle;
    this.psdkLabelTv = psdkLabelTv;
    this.purchaseSdkToggle = purchaseSdkToggle;
    this.toolbar = toolbar;
    this.tvForYouVisibility = tvForYouVisibility;
  }

  /**
   * Same as the four-argument inflate with DataBindingUtil's default component; attachToRoot
   * decides whether the inflated layout is added under root.
   */
  @NonNull
  public static ActivityNaDebugConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_na_debug_configuration, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityNaDebugConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_na_debug_configuration against root and returns
    // its binding cast to this type.
    return ViewDataBinding.<ActivityNaDebugConfigurationBinding>inflateInternal(inflater, R.layout.activity_na_debug_configuration, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNaDebugConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_na_debug_configuration, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityNaDebugConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the new hierarchy has no parent, so the caller must add
    // getRoot() to a view tree itself, and the inflater cannot derive the root's layout params
    // from a container.
    return ViewDataBinding.<ActivityNaDebugConfigurationBinding>inflateInternal(inflater, R.layout.activity_na_debug_configuration, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout, using the default component.
   */
  public static ActivityNaDebugConfigurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityNaDebugConfigurationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so view should be the root of an
    // activity_na_debug_configuration hierarchy.
    return (ActivityNaDebugConfigurationBinding)bind(component, view, R.layout.activity_na_debug_configuration);
  }
}
