/*
 * Concrete binding for reset_password that finds its views once and afterwards only records
 * whether a rebind is pending. mapBindings fills an eight-slot array, using sViewsWithIds for
 * slots 1 to 7 and leaving slot 0 for the root LinearLayout, which has no public field and is kept
 * in rootLayout. The constructor passes the slots to the superclass in its parameter order, not in
 * slot order, then marks everything dirty. The layout has no variables or observed fields, so
 * executeBindings just clears mDirtyFlags.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public class ResetPasswordBindingImpl extends ResetPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are slot indexes in the bindings array and must agree with the casts in the
        // private constructor; for example, slot 3 is cast to EditText for newPassword.
        sViewsWithIds.put(R.id.reset_password_toolbar, 1);
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.new_password, 3);
        sViewsWithIds.put(R.id.password_inclusion_text, 4);
        sViewsWithIds.put(R.id.no_of_chars_text, 5);
        sViewsWithIds.put(R.id.one_letter_one_no_text, 6);
        sViewsWithIds.put(R.id.reset_password_button, 7);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll narrows it to the single bit
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public ResetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a slot and its type do not match, a ClassCastException is thrown here during
        // construction.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.ScrollView) bindings[2]
            );
        // Slot 0 holds the root, and its tag is cleared before setRootTag records this binding on
        // root.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // Accepts any variable id and ignores the value, since there is nothing to bind.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
