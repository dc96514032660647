/*
 * Gives typed access to the toolbar, web view and swipe-refresh container of the
 * iccp_general_web_content_layout layout. Instances are made by inflating that layout or by
 * binding a view that was already inflated from it. Every inflate overload ends in inflateInternal
 * with the same layout id, and both bind overloads end in ViewDataBinding.bind. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent(). A subclass finds the
 * actual views and passes them to the protected constructor.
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

public abstract class IccpGeneralWebContentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.dranotix.android.shared.databinding.TmAppToolbarBinding toolBar;

  @NonNull
  public final android.webkit.WebView webView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout webViewContainer;

  /**
   * Only subclasses call this, after the views have been located. _localFieldCount is the number
   * of observable fields the subclass tracks.
   */
  protected IccpGeneralWebContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.dranotix.android.shared.databinding.TmAppToolbarBinding toolBar,
      android.webkit.WebView webView,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @NonNull
  public static IccpGeneralWebContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IccpGeneralWebContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IccpGeneralWebContentLayoutBinding>inflateInternal(inflater, R.layout.iccp_general_web_content_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IccpGeneralWebContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IccpGeneralWebContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is not attached anywhere
    // and its layout parameters have no parent to be resolved against. The caller adds it to a
    // view hierarchy itself.
    return ViewDataBinding.<IccpGeneralWebContentLayoutBinding>inflateInternal(inflater, R.layout.iccp_general_web_content_layout, null, false, component);
  }

  public static IccpGeneralWebContentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IccpGeneralWebContentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (IccpGeneralWebContentLayoutBinding)bind(component, view, R.layout.iccp_general_web_content_layout);
  }
}
