/*
 * Creates the experience binding from a RelativeLayout root that holds a toolbar include, a web
 * view and a progress bar. The static id table gives those views slots 1 to 3, mapBindings fills a
 * four-slot array from the tree, and the private constructor passes the slots to the parent. After
 * that the binding tracks only a dirty flag, since no variables or observed fields exist.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public class ActivityIccpExperienceBindingImpl extends ActivityIccpExperienceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.jmg_webview, 2);
        sViewsWithIds.put(R.id.progressbar, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityIccpExperienceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityIccpExperienceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes jmgWebview and slot 3 becomes progressbar. Slot 1, the include's root
        // view, is wrapped by TmAppToolbarBinding.bind, or passed as null if the slot is empty.
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , bindings[1] != null ? com.dranotix.android.shared.databinding.TmAppToolbarBinding.bind((View) bindings[1]) : null
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root view's tag, so it can later be found from the root.
        setRootTag(root);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the whole pass, which makes hasPendingBindings false until the next
     * invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
