/*
 * Wraps the tm_resale_sort_radiogroup layout: a LinearLayout root holding a RadioGroup and four
 * RadioButtons. inflate builds the view tree and bind finds each of the five views by id, storing
 * them in public final fields or throwing when any is absent. Each button is searched for under
 * the root, not under the group, so the binding needs them only to be descendants of the root.
 */
package com.dranotix.android.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.R;

public final class TmResaleSortRadiogroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton priceHighToLow;

  @NonNull
  public final RadioButton priceLowToHigh;

  @NonNull
  public final RadioGroup resaleSortRadiogroup;

  @NonNull
  public final RadioButton secHighToLow;

  @NonNull
  public final RadioButton secLowToHigh;

  /**
   * Private; instances come only from bind, after every view has been checked non-null.
   */
  private TmResaleSortRadiogroupBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton priceHighToLow, @NonNull RadioButton priceLowToHigh,
      @NonNull RadioGroup resaleSortRadiogroup, @NonNull RadioButton secHighToLow,
      @NonNull RadioButton secLowToHigh) {
    this.rootView = rootView;
    this.priceHighToLow = priceHighToLow;
    this.priceLowToHigh = priceLowToHigh;
    this.resaleSortRadiogroup = resaleSortRadiogroup;
    this.secHighToLow = secHighToLow;
    this.secLowToHigh = secLowToHigh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmResaleSortRadiogroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmResaleSortRadiogroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is a separate addView call that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.tm_resale_sort_radiogroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmResaleSortRadiogroupBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Lookups follow the ids in alphabetical order, which decides which missing view is reported
    // first.
    missingId: {
      id = R.id.price_high_to_low;
      RadioButton priceHighToLow = ViewBindings.findChildViewById(rootView, id);
      if (priceHighToLow == null) {
        break missingId;
      }

      id = R.id.price_low_to_high;
      RadioButton priceLowToHigh = ViewBindings.findChildViewById(rootView, id);
      if (priceLowToHigh == null) {
        break missingId;
      }

      id = R.id.resale_sort_radiogroup;
      // A view with this id that is not a RadioGroup throws ClassCastException at this assignment
      // instead of reaching the missing-view message.
      RadioGroup resaleSortRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (resaleSortRadiogroup == null) {
        break missingId;
      }

      id = R.id.sec_high_to_low;
      RadioButton secHighToLow = ViewBindings.findChildViewById(rootView, id);
      if (secHighToLow == null) {
        break missingId;
      }

      id = R.id.sec_low_to_high;
      RadioButton secLowToHigh = ViewBindings.findChildViewById(rootView, id);
      if (secLowToHigh == null) {
        break missingId;
      }

      return new TmResaleSortRadiogroupBinding((LinearLayout) rootView, priceHighToLow,
          priceLowToHigh, resaleSortRadiogroup, secHighToLow, secLowToHigh);
    }
    // Example: with both sec buttons absent, the break happens at sec_high_to_low, so only that
    // name appears and sec_low_to_high is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
