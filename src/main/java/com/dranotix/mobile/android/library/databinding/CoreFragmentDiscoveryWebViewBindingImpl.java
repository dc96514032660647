/*
 * Binds the discovery web-view fragment layout by mapping the inflated view tree into a toolbar,
 * its title, the web view, a loading animation and two included sub-layouts. It then forwards
 * lifecycle, invalidation and pending-binding checks to those included bindings. The layout has no
 * variables of its own, so its only dirty state comes from changes in the two includes and from a
 * full invalidation. executeBindings clears that state and runs pending bindings on both includes.
 * The constructor depends on mapBindings running first, because the array it returns supplies
 * every view reference handed to the superclass.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.dranotix.mobile.android.library.BR;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.discovery.DiscoveryWebView;

public class CoreFragmentDiscoveryWebViewBindingImpl extends CoreFragmentDiscoveryWebViewBinding {

    /**
     * Describes the two layouts included at the root (slot 0): the sign-in pop-up fills binding
     * slot 1 and the offline refresh fills slot 2, matching the indexes the constructor reads.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 marks the sign-in include as changed, 0x2 the offline include, and 0x4 a full
     * invalidation; the starting -1 has every bit set until the constructor's invalidateAll
     * replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[]{"sign_in_pop_up_layout", "offline_refresh"},
                new int[]{1, 2},
                new int[]{R.layout.sign_in_pop_up_layout,
                        R.layout.offline_refresh});
        // Maps each view id to its slot in the bindings array, so slot 3 is the toolbar, 4 its
        // title, 5 the web view and 6 the animation; the size 7 passed to mapBindings must cover
        // the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.discovery_web_view, 5);
        sViewsWithIds.put(R.id.home_page_skeleton_animation, 6);
    }

    public CoreFragmentDiscoveryWebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CoreFragmentDiscoveryWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, one per included binding, which arrive as
        // field ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
                , (DiscoveryWebView) bindings[5]
                , (LottieAnimationView) bindings[6]
                , (CoordinatorLayout) bindings[0]
                , (OfflineRefreshBinding) bindings[2]
                , (SignInPopUpLayoutBinding) bindings[1]
                , (Toolbar) bindings[3]
                , (TextView) bindings[4]
        );
        // Clears the tag the root carried in the inflated layout before setRootTag records this
        // binding on the root view.
        this.mainContent.setTag(null);
        // Registers both includes as children of this binding so they are tied to its rebinding.
        setContainedBinding(this.offlineRefreshInclude);
        setContainedBinding(this.signInPopUpLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The includes are invalidated too, so a full refresh reaches their views and not only
        // this binding's flags.
        signInPopUpLayout.invalidateAll();
        offlineRefreshInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (signInPopUpLayout.hasPendingBindings()) {
            return true;
        }
        if (offlineRefreshInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        signInPopUpLayout.setLifecycleOwner(lifecycleOwner);
        offlineRefreshInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSignInPopUpLayout((SignInPopUpLayoutBinding) object, fieldId);
            case 1:
                return onChangeOfflineRefreshInclude((OfflineRefreshBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSignInPopUpLayout(SignInPopUpLayoutBinding SignInPopUpLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOfflineRefreshInclude(OfflineRefreshBinding OfflineRefreshInclude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(signInPopUpLayout);
        executeBindingsOn(offlineRefreshInclude);
    }
}
