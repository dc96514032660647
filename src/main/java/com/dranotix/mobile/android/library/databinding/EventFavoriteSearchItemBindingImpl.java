/*
 * Implements the favorite search item binding. A static table maps each view ID to a slot in the
 * array that mapBindings fills, and the constructor hands those slots to the base class as typed
 * views. The binding has no variables or observed fields, so a rebind only clears the dirty flag.
 * That flag starts all ones, is set to 1 by invalidateAll, and is cleared by executeBindings, with
 * every access done under the instance lock.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

public class EventFavoriteSearchItemBindingImpl extends EventFavoriteSearchItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array built by mapBindings: slot 0 holds the root, and slots 1 to
        // 5 hold the views listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.eventImage, 1);
        sViewsWithIds.put(R.id.eventName, 2);
        sViewsWithIds.put(R.id.venueName, 3);
        sViewsWithIds.put(R.id.eventDate, 4);
        sViewsWithIds.put(R.id.favorite, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public EventFavoriteSearchItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the array size, one slot for the root plus the five ID'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EventFavoriteSearchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are matched to the base-class parameter order, so eventDate comes from slot 4 even
        // though it is listed first; the 0 means no observable local fields.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[4]
            , (PicassoImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatImageView) bindings[5]
            , (AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so later bind calls on the same view can find it.
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass.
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

    /**
     * Stores nothing and reports every ID as set, since this class has no variable fields.
     */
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
        // No views are updated here; this only marks the pass as done, so hasPendingBindings turns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
