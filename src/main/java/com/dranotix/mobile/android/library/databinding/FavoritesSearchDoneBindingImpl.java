/*
 * Concrete binding for the favorites search done layout, with no variables or expressions.
 * mapBindings fills a three-slot array from the root using sViewsWithIds. The private constructor
 * then passes the slots to the superclass in its own parameter order. A dirty flag shared by
 * invalidateAll, executeBindings and hasPendingBindings records whether a rebind is pending.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public class FavoritesSearchDoneBindingImpl extends FavoritesSearchDoneBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * favorites_search_title maps to slot 1 and favorites_search_done to slot 2. Slot 0 is left for
   * the container.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.favorites_search_title, 1);
    sViewsWithIds.put(R.id.favorites_search_done, 2);
  }

  public FavoritesSearchDoneBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Sizes the array at 3: the container plus the two id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FavoritesSearchDoneBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slots go to the superclass out of index order: slot 2 becomes favoritesSearchDone, slot
    // 0 the container, and slot 1 favoritesSearchTitle. Swapping them would cause a
    // ClassCastException or mix up the two TextViews.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[2], (android.widget.RelativeLayout) bindings[0], (android.widget.TextView) bindings[1]
        );
    // Clears the container's view tag once mapping is done.
    this.favoritesSearchDoneContainer.setTag(null);
    // Stores this binding on the root view, so lookups from that view find it.
    setRootTag(root);
    // Sets the dirty flag and requests the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means pending. 0x1L is the single flag used.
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
    // Keeps no variable and returns true for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (0 was passed up), so this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No view updates are needed, so a rebind only clears the flags.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
