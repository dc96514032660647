/*
 * Declares the data-binding type for the notification_reroute_activity layout, which exposes its
 * ProgressBar while a subclass supplies the binding logic. The inflate and bind overloads that
 * take no component fill in DataBindingUtil's default component. They then delegate to the
 * deprecated overloads, which call ViewDataBinding's inflateInternal or bind with this layout's
 * id.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class NotificationRerouteActivityBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar notificationRerouteActivityProgressBar;

  /**
   * Keeps the progress bar that the subclass found, and passes _localFieldCount to ViewDataBinding
   * unchanged.
   */
  protected NotificationRerouteActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar notificationRerouteActivityProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationRerouteActivityProgressBar = notificationRerouteActivityProgressBar;
  }

  @NonNull
  public static NotificationRerouteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationRerouteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses root and attachToRoot as given, so attaching needs a non-null root.
    return ViewDataBinding.<NotificationRerouteActivityBinding>inflateInternal(inflater, R.layout.notification_reroute_activity, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationRerouteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationRerouteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the result is never attached to a parent.
    return ViewDataBinding.<NotificationRerouteActivityBinding>inflateInternal(inflater, R.layout.notification_reroute_activity, null, false, component);
  }

  public static NotificationRerouteActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationRerouteActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding that ViewDataBinding.bind returns for this layout id is cast to this type.
    return (NotificationRerouteActivityBinding)bind(component, view, R.layout.notification_reroute_activity);
  }
}
