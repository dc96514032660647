/*
 * Concrete binding for fragment_iccp_discovery_web_view. It asks mapBindings for a six-slot array
 * (slot 0 the root, slots 1 to 5 from sViewsWithIds) and passes those slots to the parent
 * constructor. The layout binds no variables, so the dirty flags only track whether a bind is
 * pending. The constructor and invalidateAll set the flags, executeBindings clears them, and
 * hasPendingBindings reports them.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public class FragmentIccpDiscoveryWebViewBindingImpl extends FragmentIccpDiscoveryWebViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root is slot 0 and is not listed, so the count passed to mapBindings is 6, one more
        // than the five entries here.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.pb_iccp_disco_fragment, 2);
        sViewsWithIds.put(R.id.swipe_refresh, 3);
        sViewsWithIds.put(R.id.web_view, 4);
        sViewsWithIds.put(R.id.tv_error, 5);
    }

    // Give the binding a long integer that is initialized to all ones (0xFFFF…) to recognize a “never invalidated” state — the initial state..
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentIccpDiscoveryWebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentIccpDiscoveryWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // the toolbar is slot 1 but the fourth argument, and the web view is slot 4 but the last.
        // Slot 1 is wrapped in its own toolbar binding, or left null if that view is absent.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , bindings[1] != null ? TmAppToolbarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[5]
            , (com.dranotix.mobile.discovery_iccp.ICCPDiscoveryWebView) bindings[4]
            );
        this.mainContent.setTag(null);
        // Stores this binding on the root so later lookups of a binding for that view return this
        // instance.
        setRootTag(root);
        // Leaves one bind pending so executeBindings runs at least once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in use; any nonzero value makes hasPendingBindings return
                // true.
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing only clears the flags, so
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
