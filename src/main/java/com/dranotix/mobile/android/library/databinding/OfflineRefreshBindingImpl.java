/*
 * Concrete binding for offline_refresh. The constructor maps two view slots, the root FrameLayout
 * in slot 0 and the retry_button Button in slot 1, passes them to the parent type and asks for a
 * first rebind. The fragment variable is stored by setFragment, either directly or through
 * setVariable with BR.fragment. mDirtyFlags, guarded by the object lock, tracks pending work:
 * invalidateAll sets it, hasPendingBindings tests it, and executeBindings clears it without
 * writing to any view.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.BR;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.fragment.discovery.DiscoveryWebViewFragment;

public class OfflineRefreshBindingImpl extends OfflineRefreshBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // retry_button goes to slot 1 and the root takes slot 0, which gives the count of 2 passed
        // to mapBindings.
        sViewsWithIds.put(R.id.retry_button, 1);
    }

    public OfflineRefreshBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private OfflineRefreshBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (Button) bindings[1]
            );
        // Clears the root's tag after mapping, before setRootTag ties this binding to it.
        this.offlineRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value here makes hasPendingBindings report true until
                // executeBindings clears it.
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
        // Only BR.fragment is accepted. The value is cast, so an object of another type throws
        // ClassCastException, and any other id returns false without storing anything.
        if (BR.fragment == variableId) {
            setFragment((DiscoveryWebViewFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable DiscoveryWebViewFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
