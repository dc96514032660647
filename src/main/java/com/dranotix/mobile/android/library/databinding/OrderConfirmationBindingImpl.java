/*
 * Connects the order confirmation screen to its views by mapping the inflated tree into an
 * eight-slot array. It also tracks when the nested legal section needs rebinding. The constructor
 * maps the views, links the included binding, clears the mapping tags and marks all work pending.
 * invalidateAll, onFieldChange, hasPendingBindings and executeBindings then share the mDirtyFlags
 * bits under a lock on this. No bound variables are kept, so executing bindings only clears the
 * flags and runs the included binding's own pending work.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.BR;

public class OrderConfirmationBindingImpl extends OrderConfirmationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root FrameLayout, 1 the ScrollView, 2 the included legal binding,
        // and 3 to 7 the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include sits inside the view in slot 1, and its binding is stored in slot 2, which
        // the constructor casts to MatlockLegalBinding.
        sIncludes.setIncludes(1, 
            new String[] {"matlock_legal"},
            new int[] {2},
            new int[] {com.dranotix.mobile.android.library.R.layout.matlock_legal});
        // Maps each view id to the slot mapBindings stores it in, and the constructor reads the
        // same indices; for example tool_bar lands in slot 3 and becomes toolBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dranotix.mobile.android.library.R.id.tool_bar, 3);
        sViewsWithIds.put(com.dranotix.mobile.android.library.R.id.order_check_image, 4);
        sViewsWithIds.put(com.dranotix.mobile.android.library.R.id.order_complete_txt, 5);
        sViewsWithIds.put(com.dranotix.mobile.android.library.R.id.delivery_method, 6);
        sViewsWithIds.put(com.dranotix.mobile.android.library.R.id.view_tickets_button, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ScrollView mboundView1;

    public OrderConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled slot array. This happens inside the
        // this() call because nothing can run before it in a constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OrderConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 matches the single observed local field, id 0, which onFieldChange handles
        // as the included binding. Arguments follow the base constructor's parameter order, not
        // slot order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (com.dranotix.mobile.android.library.databinding.MatlockLegalBinding) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.Button) bindings[7]
            );
        // Links the included binding to this one, so its rebind requests are handled through this
        // binding.
        setContainedBinding(this.includeMatlock);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that was read during mapping, leaving the view's tag free.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation and bit 0x1 a change in the included binding.
                // The field starts with all bits set, so bindings already count as pending before
                // this first call.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, because its bindings run only through
        // executeBindings here.
        includeMatlock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any bit is set here or if the included binding reports work. For example,
            // flags of 0 with a dirty child still return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeMatlock.hasPendingBindings()) {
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
        // Forwarded so the included binding observes the same lifecycle as this one.
        includeMatlock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, and any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeMatlock((com.dranotix.mobile.android.library.databinding.MatlockLegalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeMatlock(com.dranotix.mobile.android.library.databinding.MatlockLegalBinding IncludeMatlock, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. Other field ids return false and
        // leave the flags alone.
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
            // The flags are cleared under the lock before the work runs, so a change that arrives
            // during execution sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings; this binding has none of its own.
        executeBindingsOn(includeMatlock);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
