/*
 * Exposes the close icon, heading, list, scroll container and sell button of the how_it_works
 * layout as final typed fields. Static helpers build the binding in two ways: inflating
 * R.layout.how_it_works through ViewDataBinding.inflateInternal, or wrapping an existing view
 * through ViewDataBinding.bind. The short overloads fill in DataBindingUtil.getDefaultComponent()
 * and delegate to the deprecated ones that take a component. Which concrete subclass sets the
 * fields is decided by the library from the layout id.
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.fansell.R;

public abstract class HowItWorksBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView head;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button sellYourTickets;

  /**
   * Only subclasses call this, passing views already found in the inflated hierarchy.
   */
  protected HowItWorksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, TextView head, RecyclerView recyclerView, ScrollView scrollView,
      Button sellYourTickets) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.head = head;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.sellYourTickets = sellYourTickets;
  }

  @NonNull
  public static HowItWorksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and must be
    // added by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path lands here or in the two-argument variant, and both use the same layout
    // id.
    return ViewDataBinding.<HowItWorksBinding>inflateInternal(inflater, R.layout.how_it_works, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HowItWorksBinding>inflateInternal(inflater, R.layout.how_it_works, null, false, component);
  }

  public static HowItWorksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HowItWorksBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the how_it_works layout, or ViewDataBinding.bind will not produce a
    // HowItWorksBinding and the cast will fail.
    return (HowItWorksBinding)bind(component, view, R.layout.how_it_works);
  }
}
