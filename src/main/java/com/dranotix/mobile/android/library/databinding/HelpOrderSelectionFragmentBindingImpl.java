/*
 * Builds the order-selection binding from a LinearLayout root with four id-tagged views. The
 * static id table assigns them slots 1 to 4, and mapBindings fills a five-slot array from the
 * tree. The private constructor hands the slots to the parent in its parameter order and wraps the
 * toolbar include in its own binding. No variables or watched fields exist, so rebinding only sets
 * and clears a dirty bit.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public class HelpOrderSelectionFragmentBindingImpl extends HelpOrderSelectionFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the constructor's reads: rv_help_existing_orders in slot 2
        // becomes rvHelpExistingOrders, and tv_error_message in slot 3 becomes tvErrorMessage.
        sViewsWithIds.put(R.id.tb_help_order_selection, 1);
        sViewsWithIds.put(R.id.rv_help_existing_orders, 2);
        sViewsWithIds.put(R.id.tv_error_message, 3);
        sViewsWithIds.put(R.id.help_order_fragment_progress_bar, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HelpOrderSelectionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HelpOrderSelectionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4], the progress bar, comes first in the parent's list. Slot 1 is wrapped by
        // TmAppToolbarBinding.bind, or passed as null if empty.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , bindings[1] != null ? com.dranotix.android.shared.databinding.TmAppToolbarBinding.bind((View) bindings[1]) : null
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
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

    /**
     * No fields are observed, so no field change ever triggers a rebind.
     */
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

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
