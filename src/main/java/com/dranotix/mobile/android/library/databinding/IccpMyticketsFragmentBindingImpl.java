/*
 * Concrete binding for the tickets layout that also owns the included refund_popup binding. Static
 * tables place the include at slot 2 and six id-mapped views at slots 1 and 3 to 7, so mapBindings
 * fills an eight-entry array with the root RelativeLayout at slot 0. The popup is registered as
 * local field 0 through setContainedBinding. Invalidation, pending checks, lifecycle-owner changes
 * and execute passes are all forwarded to it. Dirty bit 0x1 records a popup change and 0x2 a full
 * invalidation.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.BR;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.iccp.ScrollTrackedWebView;

public class IccpMyticketsFragmentBindingImpl extends IccpMyticketsFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized to the eight binding slots. setIncludes(0, ...) declares the refund_popup include
    // inside the view at slot 0, the root, and asks for its binding in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
      new String[] {"refund_popup"},
      new int[] {2},
      new int[] {R.layout.refund_popup});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_iccp_my_events, 1);
    sViewsWithIds.put(R.id.web_view_container, 3);
    sViewsWithIds.put(R.id.web_view, 4);
    sViewsWithIds.put(R.id.not_signed_in_container, 5);
    sViewsWithIds.put(R.id.not_signed_in_text, 6);
    sViewsWithIds.put(R.id.not_signed_in_button, 7);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public IccpMyticketsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private IccpMyticketsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: the refund popup binding, observed as field 0.
    super(bindingComponent, root, 1
        , (Button) bindings[7]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[6]
        , (RefundPopupBinding) bindings[2]
        , (bindings[1] != null) ? TmAppToolbarBinding.bind((View) bindings[1]) : null
        , (ScrollTrackedWebView) bindings[4]
        , (SwipeRefreshLayout) bindings[3]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the popup as a child, so changes in it reach onFieldChange with localFieldId 0.
    setContainedBinding(this.refundPopUpLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x2 is set here. Bit 0x1 belongs to popup changes, which onChangeRefundPopUpLayout
        // ORs in.
        mDirtyFlags = 0x2L;
    }
    // The child is invalidated too, so its own first pass runs along with the parent's.
    refundPopUpLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A clean parent still reports pending work while the popup has changes it has not yet
    // executed.
    if (refundPopUpLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the popup observes lifecycle-aware data against the same owner as the
    // parent.
    refundPopUpLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeRefundPopUpLayout((RefundPopupBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRefundPopUpLayout(RefundPopupBinding RefundPopUpLayout, int fieldId) {
    switch (fieldId) {
      // Only BR._all marks the parent dirty and returns true. Any other field id returns false and
      // triggers no rebind.
      case BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the popup's pending bindings in the same pass, after the parent's flags are cleared.
    executeBindingsOn(refundPopUpLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): refundPopUpLayout
      flag 1 (0x2L): null
    flag mapping end*/
}
