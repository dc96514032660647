/*
 * Fills the fields of VenuesummaryBinding from an inflated layout and tracks whether a rebind is
 * pending. The static table gives each child id a slot, mapBindings walks the view tree into a
 * 16-slot array with the root in slot 0, and the private constructor casts each slot to its field.
 * One long, mDirtyFlags, guarded by synchronized blocks, records pending work: invalidateAll sets
 * it and schedules a rebind, executeBindings clears it, and hasPendingBindings reports it. No
 * variable is ever stored, so a rebind writes to no view.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public class VenuesummaryBindingImpl extends VenuesummaryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 15 go to child ids and slot 0 is kept for the root, which is why mapBindings is
    // sized 16.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.venuesummary_name, 1);
    sViewsWithIds.put(R.id.favorites_button, 2);
    sViewsWithIds.put(R.id.street_address_text_view, 3);
    sViewsWithIds.put(R.id.city_state_zip_text_view, 4);
    sViewsWithIds.put(R.id.venuedistance, 5);
    sViewsWithIds.put(R.id.phone_text_view, 6);
    sViewsWithIds.put(R.id.venueDistanceAlignedWithPhone, 7);
    sViewsWithIds.put(R.id.horizontalLine, 8);
    sViewsWithIds.put(R.id.directions_btn, 9);
    sViewsWithIds.put(R.id.ImageView01, 10);
    sViewsWithIds.put(R.id.venuedetail_btn_directions_text, 11);
    sViewsWithIds.put(R.id.verticalLine, 12);
    sViewsWithIds.put(R.id.call_btn, 13);
    sViewsWithIds.put(R.id.event_detail_plus_icon, 14);
    sViewsWithIds.put(R.id.venuedetail_btn_call_text, 15);
  }

  public VenuesummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private VenuesummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the slot the table gave that id. For example, favorites_button maps to
    // 2, so favoritesButton is bindings[2], and cardView is bindings[0], the root.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[13]
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageButton) bindings[2]
        , (android.view.View) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[12]
        );
    // Clears the tag the root carries from inflation; setRootTag then attaches this binding to
    // root so it can be found from the view later.
    this.cardView.setTag(null);

    setRootTag(root);
    // Replaces the all-ones starting value with 1 and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only whether the value is nonzero is ever checked, so assigning 1 is enough.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero means a rebind was requested and executeBindings has not run since.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and returns true for every variableId, so setting a variable reports success
    // but has no effect.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the local field count is 0), so no field change ever marks
    // this binding dirty.
    return false;
  }


  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The only work done is clearing the flag, which makes hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }
  /**
   * Java runs this initializer after the super constructor returns and before the rest of the
   * constructor body, so the all-ones value lasts only until invalidateAll sets it to 1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
