/*
 * Concrete data binding for the favorite search item. The public constructor maps the root's view
 * tree into an array by ID. It hands slots 2 and 1 to the favorite and nameTextView fields and
 * keeps slot 0 as the ConstraintLayout root. setVariable stores nothing and onFieldChange reports
 * no change, so executeBindings only clears the dirty flags. invalidateAll marks the binding dirty
 * and asks for a rebind.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public class ArtistOrVenueFavoriteSearchItemBindingImpl extends ArtistOrVenueFavoriteSearchItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child ID to its slot in the bindings array: nameTextView to 1 and favorite to
        // 2. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nameTextView, 1);
        sViewsWithIds.put(R.id.favorite, 2);
    }
    @NonNull
    private final ConstraintLayout boundView0;

    public ArtistOrVenueFavoriteSearchItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 3 slots: one for the root and one for each of the two children with IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ArtistOrVenueFavoriteSearchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives 0 as its local field count, matching onFieldChange, which ignores
        // every change.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.boundView0 = (ConstraintLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on the root.
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting this flag makes hasPendingBindings report true until executeBindings
                // resets the flags to zero.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings rather than running it here.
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
            // Nothing is bound to the views, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    /**
     * Any nonzero value means bindings are pending; executeBindings is the only place that resets
     * it to zero.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
