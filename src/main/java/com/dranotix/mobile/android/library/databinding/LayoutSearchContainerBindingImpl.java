/*
 * Concrete data binding for the search container layout, built from an array of root views rather
 * than a single root. The public constructor has mapBindings fill a four-slot array. The padded
 * container goes in slot 0, and the ids in sViewsWithIds place the search bar frame, button and
 * shadow in slots 1 to 3. The private constructor passes these to the superclass fields. The
 * layout has no variables, so the dirty-flag cycle only marks and clears a single pending bind.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public class LayoutSearchContainerBindingImpl extends LayoutSearchContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers must match the casts in the private constructor: slot 1 is a FrameLayout,
        // slot 2 a TextView and slot 3 a plain View.
        sViewsWithIds.put(R.id.search_bar_container, 1);
        sViewsWithIds.put(R.id.search_button, 2);
        sViewsWithIds.put(R.id.view_shadow_search, 3);
    }

    /**
     * -1L marks every bit dirty until the constructor's invalidateAll sets only bit 0.
     */
    private long mDirtyFlags = -1L;

    public LayoutSearchContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Four slots: slot 0 plus the three mapped ids.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private LayoutSearchContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root view, while setRootTag below tags the whole array.
        super(bindingComponent, roots[0], 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.paddedSearchBarContainer.setTag(null);
        setRootTag(roots);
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
        // Locks the same monitor as the writers, so a pending bind set on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable as set without storing it, since none exist.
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
            // There are no expressions to evaluate, so only the flags are cleared and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
}
