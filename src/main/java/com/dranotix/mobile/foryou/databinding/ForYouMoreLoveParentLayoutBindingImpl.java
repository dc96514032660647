/*
 * Sets the adapter of the more-to-love RecyclerView from a bound MoreToLoveParentAdapter, using
 * Android data binding. Construction maps the view tree into four slots, keeps the root
 * ConstraintLayout in mboundView0 and the other views in the base class, then marks everything
 * dirty. setMoreToLoveParentAdapter stores the adapter and sets bit 0x1. executeBindings takes and
 * clears the flags under the lock and applies the adapter when bit 0x1 or the full-rebind bit 0x2
 * is set.
 */
package com.dranotix.mobile.foryou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.foryou.BR;
import com.dranotix.mobile.foryou.R;
import com.dranotix.mobile.foryou.ui.more.MoreToLoveParentAdapter;

public class ForYouMoreLoveParentLayoutBindingImpl extends ForYouMoreLoveParentLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 hold the header texts, found by ID; slot 0 is the root and slot 1 the
        // RecyclerView, which carries the adapter expression.
        sViewsWithIds.put(R.id.tv_header, 2);
        sViewsWithIds.put(R.id.tv_sub_header, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ForYouMoreLoveParentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ForYouMoreLoveParentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // The root is kept in this class because the base class has no field for it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvMoreToLove.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Returns false for any other variable ID, so the caller can tell that this layout does
        // not use that ID.
        if (BR.moreToLoveParentAdapter == variableId) {
            setMoreToLoveParentAdapter((MoreToLoveParentAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoreToLoveParentAdapter(@Nullable MoreToLoveParentAdapter MoreToLoveParentAdapter) {
        this.mMoreToLoveParentAdapter = MoreToLoveParentAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.moreToLoveParentAdapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so there are no change
        // events to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MoreToLoveParentAdapter moreToLoveParentAdapter = mMoreToLoveParentAdapter;

        // Mask 0x3 covers both bits: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is 2, so
        // the adapter is set even while it is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rvMoreToLove.setAdapter(moreToLoveParentAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moreToLoveParentAdapter
        flag 1 (0x2L): null
    flag mapping end*/
}
