/*
 * Connects the presence drawer screen to its views by mapping the inflated tree into a five-slot
 * array, and keeps the nested refund popup binding in step with this one. The constructor maps the
 * views, wraps the toolbar through its own bind method, links the popup binding, clears the root's
 * mapping tag and marks all work pending. mDirtyFlags, guarded by a lock on this, is shared by
 * invalidateAll, onFieldChange, hasPendingBindings and executeBindings. Executing only clears the
 * flags and runs the popup binding's pending work.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.BR;

public class PresenceDrawerFragmentBindingImpl extends PresenceDrawerFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root CoordinatorLayout, 1 the toolbar view, 2 the refund popup
        // binding, and 3 and 4 the two FrameLayout holders.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The popup include sits directly under the root in slot 0, and its binding fills slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"refund_popup"},
            new int[] {2},
            new int[] {com.dranotix.mobile.android.library.R.layout.refund_popup});
        // Maps ids to slots. The toolbar is matched by its id into slot 1 as a plain view, not as
        // an included data binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dranotix.mobile.android.library.R.id.toolbar, 1);
        sViewsWithIds.put(com.dranotix.mobile.android.library.R.id.presence_sdk_holder, 3);
        sViewsWithIds.put(com.dranotix.mobile.android.library.R.id.information_layout, 4);
    }

    public PresenceDrawerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PresenceDrawerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is a raw view that is wrapped with TmAppToolbarBinding.bind, or null when mapping
        // found no toolbar. The count 1 is the single local field, id 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (com.dranotix.mobile.android.library.databinding.RefundPopupBinding) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (bindings[1] != null) ? com.dranotix.android.shared.databinding.TmAppToolbarBinding.bind((android.view.View)bindings[1]) : null
            );
        // Links the popup binding to this one, so its rebind requests go through this binding.
        setContainedBinding(this.refundPopUpLayout);
        // The root is also rootFrameLayout. Its mapping tag is cleared before setRootTag stores
        // this binding on root.
        this.rootFrameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation and 0x1 a popup change. The starting all-ones
                // value already counts as pending.
                mDirtyFlags = 0x2L;
        }
        // The popup binding is invalidated too because its work runs only through executeBindings
        // here. The toolbar binding takes no part in this cycle.
        refundPopUpLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, flags of 0 with a dirty popup binding still give true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (refundPopUpLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports every id as accepted.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the popup binding observes the same lifecycle as this one.
        refundPopUpLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRefundPopUpLayout((com.dranotix.mobile.android.library.databinding.RefundPopupBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefundPopUpLayout(com.dranotix.mobile.android.library.databinding.RefundPopupBinding RefundPopUpLayout, int fieldId) {
        // Only BR._all sets bit 0x1. Other field ids leave the flags unchanged and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the popup runs, so changes arriving meanwhile set bits for the next
            // pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(refundPopUpLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
