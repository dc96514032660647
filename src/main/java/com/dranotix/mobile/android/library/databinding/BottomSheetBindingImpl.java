/*
 * Concrete bottom sheet binding that resolves the layout's views into an array once, at
 * construction, and hands them to the parent's fields. A static table maps nine view ids to array
 * slots 1 to 9, while slot 0 is the root ConstraintLayout. Dirty state lives in one long guarded
 * by synchronized blocks: invalidateAll sets a bit and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reports whether any bit is set. executeBindings writes nothing to the
 * views, so a rebind only resets the flags.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.mobile.android.library.BR;
import com.dranotix.mobile.android.library.R;

public class BottomSheetBindingImpl extends BottomSheetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // sIncludes is null because no included layouts are mapped. The id table fixes each view's
        // slot, for example seeTicketsButton at 9.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.makeThemYourTextView, 1);
        sViewsWithIds.put(R.id.thoseTicketsTextView, 2);
        sViewsWithIds.put(R.id.CWWLOImageView, 3);
        sViewsWithIds.put(R.id.dateLinerLayout, 4);
        sViewsWithIds.put(R.id.monthTextView, 5);
        sViewsWithIds.put(R.id.dayAndTimeTextView, 6);
        sViewsWithIds.put(R.id.eventNameTextView, 7);
        sViewsWithIds.put(R.id.eventLocationTextView, 8);
        sViewsWithIds.put(R.id.seeTicketsButton, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: the root at index 0 plus the nine ids in the static table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order, so each index must
        // match the table. For instance, dayAndTimeTextView comes from slot 6 and
        // eventLocationTextView from slot 8.
        super(bindingComponent, root, 0
            , (com.dranotix.mobile.android.library.ui.views.RoundedImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, then marks everything dirty so a first binding
        // pass is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any other set bits are dropped; 0x2 is the only bit
                // this class sets.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writes, so a change from invalidateAll on another
            // thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.dranotix.mobile.android.library.ui.fragment.ContinueWhereYouLeftOffFragment) variable);
        }
        else {
            // Reports false for any variable id other than fragment, so the caller learns this
            // layout does not declare it.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.dranotix.mobile.android.library.ui.fragment.ContinueWhereYouLeftOffFragment Fragment) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent is given a local field count of 0, so no observed field change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this reset, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
