/*
 * Fills ViewLocationBinding from an inflated view_location tree and tracks pending rebinds in one
 * synchronized long. mapBindings collects the root and ten id-mapped children into an 11-slot
 * array. The private constructor casts each slot to its field, wraps slot 1 in a toolbar binding
 * when that slot is filled, and keeps the root LinearLayout privately. invalidateAll marks the
 * binding dirty and schedules a rebind, executeBindings only clears the mark, and setVariable
 * stores nothing.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public class ViewLocationBindingImpl extends ViewLocationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Ten ids take slots 1 to 10 and slot 0 is the root, hence 11 in mapBindings.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.location_layout, 2);
    sViewsWithIds.put(R.id.scrollView1, 3);
    sViewsWithIds.put(R.id.locationlayoutbtn, 4);
    sViewsWithIds.put(R.id.autocomplete_places, 5);
    sViewsWithIds.put(R.id.autoLocateText, 6);
    sViewsWithIds.put(R.id.recent_locations_layout, 7);
    sViewsWithIds.put(R.id.recentlocationlistview, 8);
    sViewsWithIds.put(R.id.select_location_layout, 9);
    sViewsWithIds.put(R.id.resultlocationlistview, 10);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ViewLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ViewLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 holds tool_bar. When it is null, toolBar is set to null instead of calling
    // TmAppToolbarBinding.bind on a missing view.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (android.widget.AutoCompleteTextView) bindings[5]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ListView) bindings[8]
        , (android.widget.ListView) bindings[10]
        , (android.widget.ScrollView) bindings[3]
        , (android.widget.LinearLayout) bindings[9]
        , bindings[1] != null ? TmAppToolbarBinding.bind((android.view.View) bindings[1]) : null
        );
    // The root has no public field, so it is kept here. Its tag is cleared before setRootTag
    // attaches this binding to root.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);

    setRootTag(root);
    // Overwrites the all-ones starting flags with 1 and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Returns true for every variableId without storing anything.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the only effect; no view is written.
      mDirtyFlags = 0;
    }
  }
  /**
   * This initializer runs after the super constructor, so the constructor's invalidateAll replaces
   * the all-ones value with 1 right away.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
