/*
 * Declares the data-binding holder for the recycler_help_order_selection_item row: eight typed
 * view references, from the ConstraintLayout root down to the separator, plus one bindable string,
 * the date. setDate has no body here and is implemented by the subclass. The static inflate and
 * bind methods go through ViewDataBinding with this layout id, which creates the concrete binding
 * for that layout. The variants without a component argument pass DataBindingUtil's default
 * component.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class RecyclerHelpOrderSelectionItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout tmOrderLayout;

  @NonNull
  public final ImageView tvHelpOrderSelectionArrow;

  @NonNull
  public final TextView tvHelpOrderSelectionArtistVenue;

  /**
   * Typed as a plain View, so only View methods are reachable on the separator without a cast.
   */
  @NonNull
  public final View tvHelpOrderSelectionItemSeparator;

  @NonNull
  public final TextView tvHelpOrderSelectionNoOfTickets;

  @NonNull
  public final TextView tvHelpOrderSelectionOrderDate;

  @NonNull
  public final TextView tvHelpOrderSelectionOrderNumber;

  @NonNull
  public final TextView tvHelpOrderSelectionSeatsSection;

  /**
   * Backing value for the date variable. It is null until setDate is called, and is read by
   * getDate and by the subclass when it applies bindings.
   */
  @Bindable
  protected String mDate;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes
   * zero.
   */
  protected RecyclerHelpOrderSelectionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout tmOrderLayout, ImageView tvHelpOrderSelectionArrow,
      TextView tvHelpOrderSelectionArtistVenue, View tvHelpOrderSelectionItemSeparator,
      TextView tvHelpOrderSelectionNoOfTickets, TextView tvHelpOrderSelectionOrderDate,
      TextView tvHelpOrderSelectionOrderNumber, TextView tvHelpOrderSelectionSeatsSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tmOrderLayout = tmOrderLayout;
    this.tvHelpOrderSelectionArrow = tvHelpOrderSelectionArrow;
    this.tvHelpOrderSelectionArtistVenue = tvHelpOrderSelectionArtistVenue;
    this.tvHelpOrderSelectionItemSeparator = tvHelpOrderSelectionItemSeparator;
    this.tvHelpOrderSelectionNoOfTickets = tvHelpOrderSelectionNoOfTickets;
    this.tvHelpOrderSelectionOrderDate = tvHelpOrderSelectionOrderDate;
    this.tvHelpOrderSelectionOrderNumber = tvHelpOrderSelectionOrderNumber;
    this.tvHelpOrderSelectionSeatsSection = tvHelpOrderSelectionSeatsSection;
  }

  /**
   * The implementation stores the value and schedules a rebind rather than updating the view
   * immediately.
   */
  public abstract void setDate(@Nullable String date);

  @Nullable
  public String getDate() {
    return mDate;
  }

  @NonNull
  public static RecyclerHelpOrderSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the view-binding classes, attaching to root is left to ViewDataBinding's
    // inflateInternal rather than done with addView.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerHelpOrderSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerHelpOrderSelectionItemBinding>inflateInternal(inflater, R.layout.recycler_help_order_selection_item, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerHelpOrderSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerHelpOrderSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerHelpOrderSelectionItemBinding>inflateInternal(inflater, R.layout.recycler_help_order_selection_item, null, false, component);
  }

  public static RecyclerHelpOrderSelectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerHelpOrderSelectionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, since bind maps it through the
    // layout id given here.
    return (RecyclerHelpOrderSelectionItemBinding)bind(component, view, R.layout.recycler_help_order_selection_item);
  }
}
