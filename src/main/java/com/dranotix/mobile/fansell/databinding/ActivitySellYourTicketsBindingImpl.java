/*
 * Binds the views of the sell-your-tickets layout to ActivitySellYourTicketsBinding. mapBindings
 * makes one pass over the inflated tree and fills seven slots: the root LinearLayout at 0 and six
 * views with ids at 1 to 6. The private constructor then casts the slots into the superclass's
 * parameter order. There are no variables or observed fields, so the binding's only state is a
 * dirty mask. invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it.
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.fansell.R;

public class ActivitySellYourTicketsBindingImpl extends ActivitySellYourTicketsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to an index in the bindings array. Six ids plus the root slot give the 7
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.search_bar, 2);
        sViewsWithIds.put(R.id.body1, 3);
        sViewsWithIds.put(R.id.body2, 4);
        sViewsWithIds.put(R.id.frame_layout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySellYourTicketsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySellYourTicketsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes body1 (slot 3) first and tool_bar (slot 1) last, so the slot order
        // here differs from the parameter order. Keep the two in step if views are added.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's inflation tag. setRootTag then stores this binding there, so a bind on
        // the same root can return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pass pending right after construction.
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
            // With no expressions to evaluate, a pass only resets the mask under the lock that
            // invalidateAll also takes.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits start set, so the binding reports pending before invalidateAll narrows the mask to
     * 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
