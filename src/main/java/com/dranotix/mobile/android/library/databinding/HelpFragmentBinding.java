/*
 * Gives typed access to the help screen's progress bar, included toolbar, badge text view and
 * three FrameLayout entries, and builds bindings for R.layout.help_fragment. Inflate and bind
 * overloads without a component fetch DataBindingUtil's default component and delegate to
 * deprecated overloads. Those either inflate through inflateInternal or wrap an inflated view
 * through the base bind. The protected constructor stores the six values in the order given, so
 * the subclass must pass them in this parameter order.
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

public abstract class HelpFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar pbHelpFragment;

  /**
   * The included toolbar's own binding, not a view.
   */
  @NonNull
  public final com.dranotix.android.shared.databinding.TmAppToolbarBinding tbHelp;

  @NonNull
  public final android.widget.TextView tvHelpExistingOrdersBadge;

  @NonNull
  public final android.widget.FrameLayout vHelpExistingOrders;

  @NonNull
  public final android.widget.FrameLayout vHelpFaq;

  @NonNull
  public final android.widget.FrameLayout vHelpMissingOrders;

  /**
   * Each argument is stored exactly as passed; the subclass supplies the values from its mapped
   * slots.
   */
  protected HelpFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ProgressBar pbHelpFragment,
      com.dranotix.android.shared.databinding.TmAppToolbarBinding tbHelp,
      android.widget.TextView tvHelpExistingOrdersBadge,
      android.widget.FrameLayout vHelpExistingOrders,
      android.widget.FrameLayout vHelpFaq,
      android.widget.FrameLayout vHelpMissingOrders) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbHelpFragment = pbHelpFragment;
    this.tbHelp = tbHelp;
    this.tvHelpExistingOrdersBadge = tvHelpExistingOrdersBadge;
    this.vHelpExistingOrders = vHelpExistingOrders;
    this.vHelpFaq = vHelpFaq;
    this.vHelpMissingOrders = vHelpMissingOrders;
  }

  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HelpFragmentBinding>inflateInternal(inflater, R.layout.help_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a root that is not attached to any view group.
    return ViewDataBinding.<HelpFragmentBinding>inflateInternal(inflater, R.layout.help_fragment, null, false, component);
  }

  public static HelpFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding returned for help_fragment being of this type.
    return (HelpFragmentBinding)bind(component, view, R.layout.help_fragment);
  }
}
