/*
 * Concrete binding for the favorites search layout, with no variables or expressions to evaluate.
 * The public constructor runs mapBindings over the root to fill a three-slot array. Slot 0 holds
 * the RelativeLayout container, and slots 1 and 2 hold the views listed in sViewsWithIds. The
 * private constructor then casts the slots into the superclass fields. mDirtyFlags only records
 * whether a rebind is pending: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public class FavoritesSearchBindingImpl extends FavoritesSearchBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array. For example, R.id.search_cross maps to
   * index 2, which becomes searchCross.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.favorites_title, 1);
    sViewsWithIds.put(R.id.search_cross, 2);
  }

  public FavoritesSearchBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 is the array size: the container in slot 0 plus the two id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FavoritesSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slots are cast in constructor order: 0 to the container, 1 to favoritesTitle, 2 to
    // searchCross.
    super(bindingComponent, root, 0, (android.widget.RelativeLayout) bindings[0], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]
        );
    // Clears the container's view tag once the views are mapped.
    this.favoritesSearchContainer.setTag(null);
    // Stores this binding on the root, so later lookups from that view return it.
    setRootTag(root);
    // Marks the binding dirty and schedules a first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1L is the only flag set. Any nonzero value counts as a pending rebind.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and reports the variable as set for any id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The superclass was given 0 local fields, so no field change ever requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to apply to the views, so clearing the flags is the whole rebind.
    // After it, hasPendingBindings returns false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
