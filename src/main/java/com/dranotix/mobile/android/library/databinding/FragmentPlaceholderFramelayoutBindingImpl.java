/*
 * Concrete binding for fragment_placeholder_framelayout. The public constructor collects the
 * layout's views with mapBindings, then passes the root FrameLayout and the id-mapped
 * TmRecyclerLayout to the base fields. The layout has no variables or observed fields, so a
 * binding pass only clears mDirtyFlags.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public class FragmentPlaceholderFramelayoutBindingImpl extends FragmentPlaceholderFramelayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps rv_events to slot 1 of the bindings array, while slot 0 holds the root; the constructor
    // reads the views back by these indexes.
    sViewsWithIds.put(R.id.rv_events, 1);
  }

  /**
   * A nonzero value means a rebind is pending: invalidateAll sets it to 1 and executeBindings
   * resets it to 0, both under the instance lock.
   */
  private long mDirtyFlags = -1L;

  public FragmentPlaceholderFramelayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentPlaceholderFramelayoutBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.dranotix.mobile.library.redesign.view.TmRecyclerLayout) bindings[1]
        , (FrameLayout) bindings[0]
        );
    // Clears the root's tag before setRootTag stores this binding on it.
    this.tmLayout.setTag(null);
    setRootTag(root);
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
      mDirtyFlags = 0;
    }
  }
}
