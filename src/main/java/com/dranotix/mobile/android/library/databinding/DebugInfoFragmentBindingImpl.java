/*
 * Concrete binding for the debug-info fragment layout: it maps the view tree into the fields
 * declared by DebugInfoFragmentBinding and keeps a single dirty bit. With no variables and no
 * observed fields, executeBindings only clears that bit, and setVariable and onFieldChange have
 * nothing to update.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public class DebugInfoFragmentBindingImpl extends DebugInfoFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        // No included layouts are registered, so the toolbar at slot 1 is found as a plain view
        // and wrapped in TmAppToolbarBinding by the constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.info_p_list_title, 2);
        sViewsWithIds.put(R.id.list_info_plist, 3);
        sViewsWithIds.put(R.id.s3_settings_list_title, 4);
        sViewsWithIds.put(R.id.list_s3_settings, 5);
        sViewsWithIds.put(R.id.build_details_title, 6);
        sViewsWithIds.put(R.id.list_build_details, 7);
        sViewsWithIds.put(R.id.git_details_title, 8);
        sViewsWithIds.put(R.id.list_git_details, 9);
    }

    public DebugInfoFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0 plus the nine mapped ids at 1 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DebugInfoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which matches
        // onFieldChange returning false; the toolbar binding is built only when slot 1 holds a
        // view, and null is passed otherwise.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[8]
                , (TextView) bindings[2]
                , (RecyclerView) bindings[7]
                , (RecyclerView) bindings[9]
                , (RecyclerView) bindings[3]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[4]
                , (bindings[1] != null) ? TmAppToolbarBinding.bind((View) bindings[1]) : null
                );
        this.debugInfoFragment.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it marks a full rebind as pending until executeBindings
                // zeroes it.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
