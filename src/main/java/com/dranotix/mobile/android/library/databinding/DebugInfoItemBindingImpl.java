/*
 * Implements the key/value row: setKey and setValue store the string, set a dirty bit and request
 * a rebind. executeBindings later copies only the changed strings into the label and value text
 * views. The dirty bits are read and cleared together under the object lock, so a setter that runs
 * during a rebind leaves its bit set for the next pass.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dranotix.mobile.android.library.BR;

public class DebugInfoItemBindingImpl extends DebugInfoItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // 0x1 value, 0x2 key, 0x4 invalidate all
    private long mDirtyFlags = -1L;

    static {
        // No includes and no id-mapped views: mapBindings fills the three slots from the layout's
        // bound views, with the container at 0, the label at 1 and the value at 2.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DebugInfoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DebugInfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[0]
                );
        this.tvDebugInfoLabel.setTag(null);
        this.tvDebugInfoValue.setTag(null);
        this.youLoveContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Unknown ids return false so a caller can tell the variable is not part of this layout; a
        // non-String value for key or value fails the cast.
        if (BR.value == variableId) {
            setValue((String) variable);
        }
        else if (BR.key == variableId) {
            setKey((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setValue(@Nullable String Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of this binding that value changed, separately
        // from the rebind of its own views.
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }
    @Override
    public void setKey(@Nullable String Key) {
        this.mKey = Key;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.key);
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
        String value = mValue;
        String key = mKey;

        // 0x6 is key (0x2) or invalidate all (0x4): after invalidateAll the flags 0x4 update both
        // views, while 0x2 after a lone setKey updates only the label.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvDebugInfoLabel, key);
        }
        // 0x5 is value (0x1) or invalidate all (0x4), so the value text changes only on setValue
        // or a full refresh.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvDebugInfoValue, value);
        }
    }
}
