/*
 * Declares the typed handle for the matlock_legal layout in the data binding framework. A concrete
 * subclass fills the four public view fields, and the static methods inflate or bind that layout
 * through ViewDataBinding helpers. Overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads that take one. Every path therefore ends in
 * inflateInternal or ViewDataBinding.bind with R.layout.matlock_legal.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class MatlockLegalBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout matlock;

  @NonNull
  public final TextView matlockLegalText;

  @NonNull
  public final Button matlockMoreTextButton;

  @NonNull
  public final Button viewTicketsButton;

  /**
   * _localFieldCount is passed on to ViewDataBinding. The view fields are set once here and cannot
   * be reassigned, since they are final.
   */
  protected MatlockLegalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout matlock, TextView matlockLegalText, Button matlockMoreTextButton,
      Button viewTicketsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.matlock = matlock;
    this.matlockLegalText = matlockLegalText;
    this.matlockMoreTextButton = matlockMoreTextButton;
    this.viewTicketsButton = viewTicketsButton;
  }

  @NonNull
  public static MatlockLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers that do not use custom binding components need
    // not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MatlockLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal resolves the binding for R.layout.matlock_legal, and the cast assumes that
    // binding is a MatlockLegalBinding.
    return (MatlockLegalBinding)inflateInternal(inflater, R.layout.matlock_legal, root, attachToRoot, component);
  }

  @NonNull
  public static MatlockLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MatlockLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return (MatlockLegalBinding)inflateInternal(inflater, R.layout.matlock_legal, null, false, component);
  }

  @NonNull
  public static MatlockLegalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatlockLegalBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view that already exists, keyed by this layout id. The cast assumes
    // the view was inflated from matlock_legal.
    return (MatlockLegalBinding)bind(component, view, R.layout.matlock_legal);
  }
}
