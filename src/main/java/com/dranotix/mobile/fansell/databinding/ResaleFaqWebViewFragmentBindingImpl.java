/*
 * Fills the web view fragment binding from a four-slot array: slot 0 is the ConstraintLayout root,
 * and slots 1 to 3 hold the toolbar, progress bar and WebView found by id. A single dirty-flag
 * word under the instance lock records whether a rebind is pending. With nothing observable to
 * apply, executeBindings only resets that word.
 */
package com.dranotix.mobile.fansell.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.fansell.R;

public class ResaleFaqWebViewFragmentBindingImpl extends ResaleFaqWebViewFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers match the casts in the constructor: for example R.id.pb_faq_web_view goes to slot
   * 2, which is cast to ProgressBar and passed as pbFaqWebView.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tb_faq_web_view, 1);
    sViewsWithIds.put(R.id.pb_faq_web_view, 2);
    sViewsWithIds.put(R.id.wv_resale_faq, 3);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * The value -1 is nonzero, so the binding counts as pending from creation.
   */
  private long mDirtyFlags = -1L;

  public ResaleFaqWebViewFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 4 is the root plus the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ResaleFaqWebViewFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 holds the included toolbar's root view, which TmAppToolbarBinding.bind wraps in its
    // own binding.
    super(bindingComponent, root, 0
        , (android.widget.ProgressBar) bindings[2]
        , bindings[1] != null ? TmAppToolbarBinding.bind((View) bindings[1]) : null
        , (android.webkit.WebView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag so that setRootTag can then record this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting a nonzero value and then calling requestRebind keeps hasPendingBindings true until
      // executeBindings clears it.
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
