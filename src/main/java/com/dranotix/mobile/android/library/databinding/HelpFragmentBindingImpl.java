/*
 * Builds the help binding from a LinearLayout root with six id-tagged views. sViewsWithIds assigns
 * them slots 1 to 6, and mapBindings fills a seven-slot array from the tree. The private
 * constructor picks slots out in the parent's parameter order and wraps the toolbar include in its
 * own binding. With no variables or watched fields, rebinding only sets and clears one dirty bit.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public class HelpFragmentBindingImpl extends HelpFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here drive the constructor. For example, tv_help_existing_orders_badge in
        // slot 4 becomes tvHelpExistingOrdersBadge, and pb_help_fragment in slot 6 becomes
        // pbHelpFragment.
        sViewsWithIds.put(R.id.tb_help, 1);
        sViewsWithIds.put(R.id.v_help_faq, 2);
        sViewsWithIds.put(R.id.v_help_existing_orders, 3);
        sViewsWithIds.put(R.id.tv_help_existing_orders_badge, 4);
        sViewsWithIds.put(R.id.v_help_missing_orders, 5);
        sViewsWithIds.put(R.id.pb_help_fragment, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HelpFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HelpFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[6], the progress bar, is passed first because the parent lists pbHelpFragment
        // first; an empty toolbar slot 1 yields null.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[6]
            , bindings[1] != null ? com.dranotix.android.shared.databinding.TmAppToolbarBinding.bind((View) bindings[1]) : null
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        // The flag is read under the same lock as the writes, so a reset made on another thread is
        // seen.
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

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
