/*
 * Concrete binding for fragment_discover_viewpager that fills a ten-slot array with mapBindings
 * and passes the slots to the parent constructor. Slot 0 is the root, slot 1 is the included
 * search container's binding, and slots 2 through 9 are the views listed in sViewsWithIds. The
 * included binding is the one observed local field. Invalidation, pending checks, lifecycle owner
 * and execution all cascade to it. Its whole-binding changes set flag 0x1, and invalidateAll uses
 * flag 0x2.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.BR;
import com.dranotix.mobile.android.library.R;

public class FragmentDiscoverViewpagerBindingImpl extends FragmentDiscoverViewpagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 10 covers every slot. setIncludes(0, ...) records that the view in slot 0
        // contains one include, tagged layout_search_container, whose binding goes in slot 1 and
        // is inflated from R.layout.layout_search_container.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_search_container"},
            new int[] {1},
            new int[] {R.layout.layout_search_container});
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 2 because slots 0 and 1 are already taken by the root and the include.
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.location_widget_holder, 6);
        sViewsWithIds.put(R.id.location_textview, 7);
        sViewsWithIds.put(R.id.pager, 8);
        sViewsWithIds.put(R.id.fab_discover, 9);
    }

    // Give the binding a long integer that is initialized to all ones (0xFFFF…) to recognize a “never invalidated” state — the initial state..
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDiscoverViewpagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentDiscoverViewpagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field id 0 for the included binding;
        // onFieldChange matches on that id.
        super(bindingComponent, root, 1
            , (com.dranotix.mobile.android.library.ui.views.HomeAppBarLayout) bindings[2]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (LayoutSearchContainerBinding) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // Registers this binding as the container of the included one, so that the nested binding
        // is driven through this binding's rebinds.
        setContainedBinding(this.included);
        this.mainContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit just above flag 0 in the mapping below and serves as the
                // invalidate-all marker. For example, after invalidateAll the value is 0x2. A
                // later whole-binding change from the include ORs in 0x1, giving 0x3, and
                // executeBindings resets it to 0.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the nested binding as well, so both are rebound on the next pass.
        included.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include's pending state counts too. The method returns false only when this
        // binding's flags are 0 and the include reports nothing pending.
        if (included.hasPendingBindings()) {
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
        // Forwards the owner so the included layout observes against the same lifecycle as this
        // one.
        included.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the included binding; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncluded((LayoutSearchContainerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncluded(LayoutSearchContainerBinding Included, int fieldId) {
        // Only a whole-binding change (BR._all) sets flag 0x1 and returns true. Any other field id
        // returns false and leaves the flags as they were.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This binding's flags are cleared first. executeBindingsOn then runs the included
            // binding's own pending bindings in the same pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(included);
    }
    /* flag mapping
        flag 0 (0x1L): included
    flag mapping end*/
}
