/*
 * Declares one key/value row of the debug-info lists: two text views, their container, and the
 * bindable key and value strings. The getters read the protected fields directly, while the
 * abstract setters leave storing the value, marking it dirty and scheduling a rebind to the
 * subclass. The static factories inflate or bind R.layout.debug_info_item through ViewDataBinding,
 * using the default component unless one is given.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class DebugInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDebugInfoLabel;

  @NonNull
  public final TextView tvDebugInfoValue;

  @NonNull
  public final ConstraintLayout youLoveContainer;

  @Bindable
  protected String mKey;

  @Bindable
  protected String mValue;

  protected DebugInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDebugInfoLabel, TextView tvDebugInfoValue, ConstraintLayout youLoveContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDebugInfoLabel = tvDebugInfoLabel;
    this.tvDebugInfoValue = tvDebugInfoValue;
    this.youLoveContainer = youLoveContainer;
  }

  @Nullable
  public String getKey() {
    return mKey;
  }

  /**
   * In DebugInfoItemBindingImpl, setting the key does not change the label at once; the text is
   * applied on the next executeBindings.
   */
  public abstract void setKey(@Nullable String key);

  @Nullable
  public String getValue() {
    return mValue;
  }

  public abstract void setValue(@Nullable String value);

  @NonNull
  public static DebugInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DebugInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same path as the other factories, but with an explicit component that replaces the default.
    return ViewDataBinding.<DebugInfoItemBinding>inflateInternal(inflater, R.layout.debug_info_item, root, attachToRoot, component);
  }

  @NonNull
  public static DebugInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DebugInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DebugInfoItemBinding>inflateInternal(inflater, R.layout.debug_info_item, null, false, component);
  }

  @NonNull
  public static DebugInfoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DebugInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from debug_info_item.
    return (DebugInfoItemBinding)bind(component, view, R.layout.debug_info_item);
  }
}
