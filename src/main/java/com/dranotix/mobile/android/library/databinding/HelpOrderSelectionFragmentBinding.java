/*
 * Gives typed access to the order-selection layout's progress bar, RecyclerView, included toolbar
 * and error text view, and builds bindings for R.layout.help_order_selection_fragment.
 * Component-free overloads fetch DataBindingUtil's default component and forward to deprecated
 * overloads. Those inflate through inflateInternal or attach to an already inflated view through
 * the base bind. The constructor assigns the four values exactly as given, so where they come from
 * is decided by the subclass.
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

public abstract class HelpOrderSelectionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar helpOrderFragmentProgressBar;

  /**
   * Only the RecyclerView itself is exposed; no adapter or layout manager is set here.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvHelpExistingOrders;

  /**
   * Holds the included toolbar's binding, through which the toolbar's child views are reached.
   */
  @NonNull
  public final com.dranotix.android.shared.databinding.TmAppToolbarBinding tbHelpOrderSelection;

  @NonNull
  public final android.widget.TextView tvErrorMessage;

  protected HelpOrderSelectionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ProgressBar helpOrderFragmentProgressBar,
      androidx.recyclerview.widget.RecyclerView rvHelpExistingOrders,
      com.dranotix.android.shared.databinding.TmAppToolbarBinding tbHelpOrderSelection,
      android.widget.TextView tvErrorMessage) {
    // The base class receives the local field count and uses it to size its tracking of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.helpOrderFragmentProgressBar = helpOrderFragmentProgressBar;
    this.rvHelpExistingOrders = rvHelpExistingOrders;
    this.tbHelpOrderSelection = tbHelpOrderSelection;
    this.tvErrorMessage = tvErrorMessage;
  }

  @NonNull
  public static HelpOrderSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpOrderSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root when attachToRoot is true, and in either case returns the binding for the
    // layout's root.
    return ViewDataBinding.<HelpOrderSelectionFragmentBinding>inflateInternal(inflater, R.layout.help_order_selection_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HelpOrderSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpOrderSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HelpOrderSelectionFragmentBinding>inflateInternal(inflater, R.layout.help_order_selection_fragment, null, false, component);
  }

  public static HelpOrderSelectionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpOrderSelectionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves by layout id and casts the result to this type.
    return (HelpOrderSelectionFragmentBinding)bind(component, view, R.layout.help_order_selection_fragment);
  }
}
