/*
 * Concrete binding for refund_popup that locates its views once at construction and afterwards
 * only tracks whether a rebind is pending. The constructor maps views through sViewsWithIds into
 * an array whose slot 0 is the root ConstraintLayout and whose slots 1 to 4 are the tagged
 * children, hands them to the superclass, and calls invalidateAll. The layout declares no
 * variables, so mDirtyFlags uses a single bit and executeBindings only clears it.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public class RefundPopupBindingImpl extends RefundPopupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array, and slot 0 is left for the root, which
        // is why mapBindings is given a size of 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refund_help_title, 1);
        sViewsWithIds.put(R.id.refund_help_body, 2);
        sViewsWithIds.put(R.id.pop_up_go_button, 3);
        sViewsWithIds.put(R.id.pop_up_close_button, 4);
    }
    /**
     * Starting at -1 makes every bit read as dirty until the first invalidateAll or
     * executeBindings, and 0 means no work is pending.
     */
    private long mDirtyFlags = -1L;

    public RefundPopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RefundPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the layout tag on the root before setRootTag stores this binding on the root
        // view.
        this.refundPopUp.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings, which resets the flag to 0 so that
        // hasPendingBindings then returns false.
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
            // Returns true for any id because there are no variables to store, and the value is
            // ignored.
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
}
