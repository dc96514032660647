/*
 * Concrete data binding for matlock_legal with no variables and no observed fields. The
 * constructor maps views into an array, hands them to the superclass fields, then marks itself
 * dirty. Binding passes only clear the dirty flag, so the class supplies view references and
 * rebind bookkeeping but sets no view properties.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public class MatlockLegalBindingImpl extends MatlockLegalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so mapBindings
        // is told to fill four slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_tickets_button, 1);
        sViewsWithIds.put(R.id.matlock_legal_text, 2);
        sViewsWithIds.put(R.id.matlock_more_text_button, 3);
    }

    public MatlockLegalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MatlockLegalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by their mapped index, not in field order: slot 2 is matlockLegalText,
        // slot 3 is matlockMoreTextButton and slot 1 is viewTicketsButton. Zero local fields are
        // observed.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[1]
            );
        // Clears the root's layout tag, then attaches this binding to the root view before the
        // first rebind is requested.
        this.matlock.setTag(null);
        setRootTag(root);
        // The field initializer for mDirtyFlags runs right after super returns. This call then
        // overwrites its all-ones start value with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because there are no variables. requestRebind then schedules
                // executeBindings.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only clears the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
