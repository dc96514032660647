/*
 * Builds the concrete binding for activity_fan_seller_search, whose toolbar is an included layout
 * with its own binding. mapBindings builds that child binding into slot 1, alongside the root in
 * slot 0 and the RecyclerView in slot 2. After that, the two bindings move together.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to
 * toolBarInclude, and a whole-object change reported by the child sets a dirty bit here. The dirty
 * mask uses bit 0x2 for this binding's own invalidation and bit 0x1 for child changes.
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.fansell.R;

public class ActivityFanSellerSearchBindingImpl extends ActivityFanSellerSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts(3) matches the three slots. setIncludes on index 0 states that the root
        // holds one include of fan_seller_search_toolbar, whose binding belongs in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"fan_seller_search_toolbar"},
            new int[] {1},
            new int[] {R.layout.fan_seller_search_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView needs an id entry, because the included toolbar is placed through
        // sIncludes instead.
        sViewsWithIds.put(R.id.fan_seller_search_recycler_view, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFanSellerSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityFanSellerSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observer id 0 for the included binding, which is why
        // onFieldChange handles only case 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.dranotix.mobile.fansell.databinding.FanSellerSearchToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the child binding with this one, so its change notifications arrive through
        // onFieldChange.
        setContainedBinding(this.toolBarInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Also invalidates the child, so that a full refresh of this binding refreshes the toolbar
        // too.
        toolBarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child makes the whole binding pending, even when this binding's own mask is
        // clear.
        if (toolBarInclude.hasPendingBindings()) {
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
        // Passes the owner on to the child, so both bindings follow the same lifecycle.
        toolBarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolBarInclude((com.dranotix.mobile.fansell.databinding.FanSellerSearchToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBarInclude(com.dranotix.mobile.fansell.databinding.FanSellerSearchToolbarBinding toolBarInclude, int fieldId) {
        // Only BR._all, meaning the whole child changed, sets bit 0x1 and returns true. Any other
        // field id returns false and marks nothing dirty.
        if (fieldId == com.dranotix.mobile.fansell.BR._all) {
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
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after the mask is cleared, so the toolbar is updated
        // in the same pass.
        executeBindingsOn(toolBarInclude);
    }

    /**
     * All bits start set, so the binding is pending until the constructor's invalidateAll sets the
     * mask to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
