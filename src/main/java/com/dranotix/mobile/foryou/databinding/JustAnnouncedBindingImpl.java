/*
 * Places a JustAnnouncedAdapter on the rvOnSale RecyclerView of the just-announced section, using
 * Android data binding. The constructor maps four view slots, keeps the root ConstraintLayout in
 * mboundView0 and passes the list and two text views to the base class, then invalidates all
 * bindings. setJustAnnouncedAdapter records the adapter, sets dirty bit 0x1, notifies property
 * listeners and requests a rebind. executeBindings later snapshots and clears the flags under the
 * lock and calls setAdapter when either bit is set.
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
import com.dranotix.mobile.foryou.ui.justannounced.JustAnnouncedAdapter;

public class JustAnnouncedBindingImpl extends JustAnnouncedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is the header and slot 3 the body, and the constructor passes them to the base
        // class in the order body, then header.
        sViewsWithIds.put(R.id.tv_announce_header, 2);
        sViewsWithIds.put(R.id.tv_announce_body, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public JustAnnouncedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private JustAnnouncedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tag is cleared after mapping, since the RecyclerView was found by its binding tag
        // rather than by ID.
        this.rvOnSale.setTag(null);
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
        if (BR.justAnnouncedAdapter == variableId) {
            setJustAnnouncedAdapter((JustAnnouncedAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setJustAnnouncedAdapter(@Nullable JustAnnouncedAdapter JustAnnouncedAdapter) {
        this.mJustAnnouncedAdapter = JustAnnouncedAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifying before the rebind lets property listeners read the new adapter through
        // getJustAnnouncedAdapter at once, before the view is updated.
        notifyPropertyChanged(BR.justAnnouncedAdapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so the setAdapter call uses one consistent value
        // for this pass.
        JustAnnouncedAdapter justAnnouncedAdapter = mJustAnnouncedAdapter;

        if ((dirtyFlags & 0x3L) != 0) {
            this.rvOnSale.setAdapter(justAnnouncedAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): justAnnouncedAdapter
        flag 1 (0x2L): null
    flag mapping end*/
}
