/*
 * Declares the data-binding type for the offline_refresh layout. It exposes the root FrameLayout
 * and the retry Button, and holds a bindable DiscoveryWebViewFragment variable that the concrete
 * subclass sets. The inflate and bind overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads, which call ViewDataBinding with the offline_refresh
 * layout id.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.fragment.discovery.DiscoveryWebViewFragment;

public abstract class OfflineRefreshBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout offlineRefreshLayout;

  @NonNull
  public final Button retryButton;

  /**
   * Written only by the subclass's setFragment. getFragment returns it as is, so it is null until
   * a fragment has been set.
   */
  @Bindable
  protected DiscoveryWebViewFragment mFragment;

  protected OfflineRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout offlineRefreshLayout, Button retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offlineRefreshLayout = offlineRefreshLayout;
    this.retryButton = retryButton;
  }

  /**
   * The concrete binding implements this, and its setVariable calls it for BR.fragment.
   */
  public abstract void setFragment(@Nullable DiscoveryWebViewFragment fragment);

  @Nullable
  public DiscoveryWebViewFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static OfflineRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OfflineRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's root and attachToRoot are used as given, so attaching needs a non-null root.
    return ViewDataBinding.<OfflineRefreshBinding>inflateInternal(inflater, R.layout.offline_refresh, root, attachToRoot, component);
  }

  @NonNull
  public static OfflineRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OfflineRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is never attached.
    return ViewDataBinding.<OfflineRefreshBinding>inflateInternal(inflater, R.layout.offline_refresh, null, false, component);
  }

  public static OfflineRefreshBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OfflineRefreshBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the offline_refresh layout id to this type.
    return (OfflineRefreshBinding)bind(component, view, R.layout.offline_refresh);
  }
}
