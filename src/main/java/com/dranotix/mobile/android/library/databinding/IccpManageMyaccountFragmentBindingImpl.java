/*
 * Concrete binding for the fragment layout. A static table assigns slots 1 to 6 to six ids, and
 * mapBindings fills a seven-entry array with the root ConstraintLayout at slot 0. The constructor
 * casts each slot to its field and wraps the toolbar slot in its own binding. With no variables or
 * observed fields, a single dirty bit is the only state: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.iccp.ScrollTrackedWebView;

public class IccpManageMyaccountFragmentBindingImpl extends IccpManageMyaccountFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_layout, 1);
    sViewsWithIds.put(R.id.web_view, 2);
    sViewsWithIds.put(R.id.not_signed_in_container, 3);
    sViewsWithIds.put(R.id.not_signed_in_text, 4);
    sViewsWithIds.put(R.id.not_signed_in_button, 5);
    sViewsWithIds.put(R.id.loading_indicator, 6);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public IccpManageMyaccountFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the root plus the six id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private IccpManageMyaccountFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed, so onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[6]
        , (Button) bindings[5]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[4]
        , (bindings[1] != null) ? TmAppToolbarBinding.bind((View) bindings[1]) : null
        , (ScrollTrackedWebView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on root so a later bind on the same view can find it.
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
      // Returns true for any id and keeps nothing, because this layout declares no variables.
      return true;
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
