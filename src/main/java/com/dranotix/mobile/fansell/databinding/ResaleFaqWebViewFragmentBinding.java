/*
 * Binds the resale_faq_web_view_fragment layout: a progress bar, a WebView, and a toolbar that
 * comes from an included layout and is exposed as its own TmAppToolbarBinding. Static inflate
 * overloads create the views through ViewDataBinding.inflateInternal with
 * R.layout.resale_faq_web_view_fragment, and bind overloads wrap an existing view through
 * ViewDataBinding.bind. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.fansell.R;

public abstract class ResaleFaqWebViewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbFaqWebView;

  /**
   * A nested binding rather than a plain view, so the toolbar's own child views are reached
   * through this object's fields.
   */
  @NonNull
  public final TmAppToolbarBinding tbFaqWebView;

  @NonNull
  public final WebView wvResaleFaq;

  /**
   * Receives the toolbar already wrapped by the subclass, along with the two plain views.
   */
  protected ResaleFaqWebViewFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar pbFaqWebView, TmAppToolbarBinding tbFaqWebView,
      WebView wvResaleFaq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbFaqWebView = pbFaqWebView;
    this.tbFaqWebView = tbFaqWebView;
    this.wvResaleFaq = wvResaleFaq;
  }

  @NonNull
  public static ResaleFaqWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent, and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResaleFaqWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResaleFaqWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here or in the two-argument variant, with the same layout id.
    return ViewDataBinding.<ResaleFaqWebViewFragmentBinding>inflateInternal(inflater, R.layout.resale_faq_web_view_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ResaleFaqWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ResaleFaqWebViewFragmentBinding>inflateInternal(inflater, R.layout.resale_faq_web_view_fragment, null, false, component);
  }

  public static ResaleFaqWebViewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResaleFaqWebViewFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when the view was inflated from resale_faq_web_view_fragment.
    return (ResaleFaqWebViewFragmentBinding)bind(component, view, R.layout.resale_faq_web_view_fragment);
  }
}
