/*
 * Binds a layout whose root is a ConstraintLayout holding a WebView and a second ConstraintLayout
 * used as the loading indicator. The public constructor has mapBindings walk the root and fill a
 * three-slot array. Slot 0 holds the root ConstraintLayout, and sViewsWithIds places the WebView
 * in slot 1 and the indicator in slot 2. The private constructor hands these to the superclass.
 * The layout has no variables or observed fields, so the dirty-flag cycle only marks one pending
 * bind and executeBindings clears it.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public class IntlOnboardingLayoutBindingImpl extends IntlOnboardingLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These values are slots in the array mapBindings fills, and they must match the casts in
        // the private constructor: slot 1 is read as a WebView and slot 2 as a ConstraintLayout.
        sViewsWithIds.put(R.id.web_view, 1);
        sViewsWithIds.put(R.id.loading_indicator, 2);
    }

    /**
     * -1L sets every bit, so a bind counts as pending even before the constructor's invalidateAll
     * narrows it to bit 0.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IntlOnboardingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length is 3: slot 0 plus the two ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IntlOnboardingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.webkit.WebView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized on the same monitor as hasPendingBindings and executeBindings, so the flag
        // written here is seen by them on any thread.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and reports success without storing anything, since the layout declares
        // no variables.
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
            // There are no expressions to push to views, so the only work is resetting the flags;
            // after this, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
