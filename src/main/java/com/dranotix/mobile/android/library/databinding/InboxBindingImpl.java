/*
 * Wires the inbox screen: the toolbar, sign-in prompt, swipe container and recycler view from the
 * root layout. It also wires two included layouts, inbox_empty and inbox_sign_in_overlay, which
 * get bindings of their own. This binding owns the two children: it invalidates them, forwards the
 * lifecycle owner to them, asks them for pending work and runs their bindings inside its own
 * executeBindings. Dirty state uses three bits: 0x1 for the empty-state child, 0x2 for the overlay
 * and 0x4 for a full invalidation.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public class InboxBindingImpl extends InboxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The included layouts are declared against slot 0, the root, and their bindings fill
        // slots 7 and 8. The array therefore has 9 slots: the root, six ids and two includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"inbox_empty", "inbox_sign_in_overlay"},
            new int[] {7, 8},
            new int[] {R.layout.inbox_empty,
                R.layout.inbox_sign_in_overlay});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.sign_in_to_see_notif, 2);
        sViewsWithIds.put(R.id.inbox_sign_in_account_msg_notice, 3);
        sViewsWithIds.put(R.id.sign_in_to_see_notif_btn, 4);
        sViewsWithIds.put(R.id.swipe_container, 5);
        sViewsWithIds.put(R.id.inbox_recycler_view, 6);
    }

    public InboxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private InboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 declares two observable local fields, ids 0 and 1, which match the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.dranotix.mobile.android.library.databinding.InboxEmptyBinding) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.dranotix.mobile.android.library.databinding.InboxSignInOverlayBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , bindings[1] != null ? com.dranotix.android.shared.databinding.TmAppToolbarBinding.bind((View) bindings[1]) : null
            );
        this.mainContent.setTag(null);
        // Registers the children as contained bindings, so their rebind requests are routed
        // through this binding.
        setContainedBinding(this.inboxEmptyState);
        setContainedBinding(this.signInOverlay);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the 0x4 bit is set here; the children are invalidated separately below rather
            // than through their own bits.
            mDirtyFlags = 0x4L;
        }
        inboxEmptyState.invalidateAll();
        signInOverlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for the whole screen, even when this
        // binding's own flags are clear.
        if (inboxEmptyState.hasPendingBindings()) {
            return true;
        }
        if (signInOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included bindings observe the same lifecycle as the parent.
        inboxEmptyState.setLifecycleOwner(lifecycleOwner);
        signInOverlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id: 0 is the empty-state child and 1 is the overlay. Any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeInboxEmptyState((com.dranotix.mobile.android.library.databinding.InboxEmptyBinding) object, fieldId);
            case 1 :
                return onChangeSignInOverlay((com.dranotix.mobile.android.library.databinding.InboxSignInOverlayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInboxEmptyState(com.dranotix.mobile.android.library.databinding.InboxEmptyBinding inboxEmptyState, int fieldId) {
        // Only a change to all properties (BR._all) marks the child dirty. A change to a single
        // field returns false and leaves the flags alone.
        if (fieldId == com.dranotix.mobile.android.library.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignInOverlay(com.dranotix.mobile.android.library.databinding.InboxSignInOverlayBinding signInOverlay, int fieldId) {
        if (fieldId == com.dranotix.mobile.android.library.BR._all) {
            synchronized(this) {
                    // Overlay changes use bit 0x2, separate from the empty state's 0x1, so both
                    // can be pending at once; with both set the flags read 0x3.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a request raised while they execute
            // leaves a fresh dirty bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings as part of this binding's own pass.
        executeBindingsOn(inboxEmptyState);
        executeBindingsOn(signInOverlay);
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
