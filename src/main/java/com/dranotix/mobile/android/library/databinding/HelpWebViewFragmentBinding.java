/*
 * Exposes the help web view layout's progress bar, included toolbar binding and WebView, and
 * builds bindings for R.layout.help_web_view_fragment. Overloads without a component look up
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those inflate
 * through inflateInternal or bind an already inflated view through the base class. The constructor
 * stores the three values as given and does no lookup itself.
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

public abstract class HelpWebViewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar pbHelpWebView;

  /**
   * The toolbar is an include, so this field holds its binding, and the toolbar's children are
   * reached through it.
   */
  @NonNull
  public final com.dranotix.android.shared.databinding.TmAppToolbarBinding tbHelpWebView;

  @NonNull
  public final android.webkit.WebView wvHelp;

  protected HelpWebViewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ProgressBar pbHelpWebView,
      com.dranotix.android.shared.databinding.TmAppToolbarBinding tbHelpWebView,
      android.webkit.WebView wvHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbHelpWebView = pbHelpWebView;
    this.tbHelpWebView = tbHelpWebView;
    this.wvHelp = wvHelp;
  }

  @NonNull
  public static HelpWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Looks up the default component on each call before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HelpWebViewFragmentBinding>inflateInternal(inflater, R.layout.help_web_view_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HelpWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is not attached.
    return ViewDataBinding.<HelpWebViewFragmentBinding>inflateInternal(inflater, R.layout.help_web_view_fragment, null, false, component);
  }

  public static HelpWebViewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpWebViewFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by help_web_view_fragment, and the result is cast to this type.
    return (HelpWebViewFragmentBinding)bind(component, view, R.layout.help_web_view_fragment);
  }
}
