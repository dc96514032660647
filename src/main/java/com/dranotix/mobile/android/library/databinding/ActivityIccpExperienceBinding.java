/*
 * Exposes the experience layout's jmgWebview, progress bar and included toolbar binding as public
 * fields, and offers factories for R.layout.activity_iccp_experience. Component-free inflate and
 * bind overloads fetch DataBindingUtil's default component and hand off to their deprecated
 * counterparts. Those inflate through inflateInternal or attach through the base bind. The
 * constructor only assigns the values it receives, and the subclass decides which view fills each
 * field.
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

public abstract class ActivityIccpExperienceBinding extends ViewDataBinding {
  @NonNull
  public final android.webkit.WebView jmgWebview;

  @NonNull
  public final android.widget.ProgressBar progressbar;

  /**
   * A binding for the included toolbar layout rather than a single view, so the toolbar's children
   * are reached through it.
   */
  @NonNull
  public final com.dranotix.android.shared.databinding.TmAppToolbarBinding toolBar;

  protected ActivityIccpExperienceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.webkit.WebView jmgWebview,
      android.widget.ProgressBar progressbar,
      com.dranotix.android.shared.databinding.TmAppToolbarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jmgWebview = jmgWebview;
    this.progressbar = progressbar;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityIccpExperienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is looked up on every call, so a component set later through
    // DataBindingUtil applies to later inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIccpExperienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIccpExperienceBinding>inflateInternal(inflater, R.layout.activity_iccp_experience, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIccpExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIccpExperienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and no attachment give a detached root view.
    return ViewDataBinding.<ActivityIccpExperienceBinding>inflateInternal(inflater, R.layout.activity_iccp_experience, null, false, component);
  }

  public static ActivityIccpExperienceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIccpExperienceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIccpExperienceBinding)bind(component, view, R.layout.activity_iccp_experience);
  }
}
