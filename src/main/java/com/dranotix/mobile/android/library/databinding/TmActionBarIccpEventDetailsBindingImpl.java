/*
 * Concrete binding for the event details action bar. Its constructor maps the view tree into a
 * three-slot array and passes the root HorizontalScrollView and two TextViews to the parent class.
 * It then flags itself dirty and requests a rebind. No variables are stored and no field changes
 * are reported, so executeBindings only resets mDirtyFlags under a lock on this object.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public class TmActionBarIccpEventDetailsBindingImpl extends TmActionBarIccpEventDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers for the array filled by mapBindings. Slot 0 is the root, so three slots
        // cover title in slot 1 and subtitle in slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.subtitle, 2);
    }

    public TmActionBarIccpEventDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TmActionBarIccpEventDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 becomes collapsingTitle, so this field and the binding's root are one
        // view. The order follows the parent constructor (collapsingTitle, subtitle, title), hence
        // slots 0, 2, 1.
        super(bindingComponent, root, 0
            , (android.widget.HorizontalScrollView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // This clears the root's plain tag, since collapsingTitle is the root. setRootTag then
        // attaches this binding to the view for later bind calls.
        this.collapsingTitle.setTag(null);
        setRootTag(root);
        // The field initializer has already set all flag bits. This call narrows them to 0x1 and
        // schedules the first executeBindings.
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
            // Any variableId is accepted and reported as set, though nothing is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all a rebind does; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
