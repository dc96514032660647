/*
 * Maps the row's views into the parent's fields and applies the date variable to the order date
 * view. Changes are tracked as bits in mDirtyFlags under the instance lock. setDate and
 * invalidateAll raise bits and request a rebind. executeBindings later snapshots and clears the
 * bits, then passes the date to BindingsKt.chatDate.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.util.BindingsKt;
import com.dranotix.mobile.android.library.BR;
import com.dranotix.mobile.android.library.R;

public class RecyclerHelpOrderSelectionItemBindingImpl extends RecyclerHelpOrderSelectionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array that mapBindings fills. Slots 0 and 1, the
        // root and the order date, are absent here and are found through layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_help_order_selection_no_of_tickets, 2);
        sViewsWithIds.put(R.id.tv_help_order_selection_artist_venue, 3);
        sViewsWithIds.put(R.id.tv_help_order_selection_seats_section, 4);
        sViewsWithIds.put(R.id.tv_help_order_selection_order_number, 5);
        sViewsWithIds.put(R.id.tv_help_order_selection_arrow, 6);
        sViewsWithIds.put(R.id.tv_help_order_selection_item_separator, 7);
    }

    public RecyclerHelpOrderSelectionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size, covering slots 0 to 7 used by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RecyclerHelpOrderSelectionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the layout tags used to locate these two views during mapping.
        this.tmOrderLayout.setTag(null);
        this.tvHelpOrderSelectionOrderDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value with just the
                // invalidate-all bit 0x2.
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
        if (BR.date == variableId) {
            setDate((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDate(@Nullable String Date) {
        this.mDate = Date;
        synchronized(this) {
            // Bit 0x1 marks the date as changed. requestRebind then schedules executeBindings
            // instead of updating the view now.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.date);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock, so a setDate arriving after this point raises a new
        // bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String date = mDate;
        // Mask 0x3 covers both bits. After invalidateAll (0x2) or setDate (0x1) the date is
        // reapplied, while a pass with neither bit set skips it.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingsKt.chatDate(this.tvHelpOrderSelectionOrderDate, date);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): date
        flag 1 (0x2L): null
    flag mapping end*/
}
