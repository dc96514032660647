/*
 * Concrete binding for the sign-in pop-up that copies the layout's views into the fields declared
 * by its parent and tracks pending work in a dirty-flag word. The public constructor runs
 * mapBindings to gather views into an array indexed by sViewsWithIds. The private constructor then
 * casts each slot into the parent's fields, tags the root and calls invalidateAll to schedule the
 * first rebind. executeBindings only clears the flags, since no view is updated from the fragment
 * variable.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.BR;
import com.dranotix.mobile.android.library.R;

public class SignInPopUpLayoutBindingImpl extends SignInPopUpLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, with slot 0 left for the root.
     * R.id.pop_up_sign_in_button maps to 3, so bindings[3] becomes popUpSignInButton.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sign_in_go_live_text_view, 1);
        sViewsWithIds.put(R.id.sign_in_discover_personalized_text_view, 2);
        sViewsWithIds.put(R.id.pop_up_sign_in_button, 3);
        sViewsWithIds.put(R.id.pop_up_sign_in_close_button, 4);
    }

    /**
     * Starts at -1 so every bit is set, and hasPendingBindings reports true until executeBindings
     * first runs.
     */
    private long mDirtyFlags = -1L;

    public SignInPopUpLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root in slot 0 and the four mapped views in slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SignInPopUpLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the root's layout tag once it has been mapped; setRootTag then attaches this
        // binding to root.
        this.signInPopUp.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every method that reads or writes mDirtyFlags does so under this object's lock.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.fragment is accepted. Any other id leaves state untouched and returns false,
        // telling the caller the variable was not handled.
        if (BR.fragment == variableId) {
            setFragment((com.dranotix.mobile.android.library.fragment.discovery.DiscoveryWebViewFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.dranotix.mobile.android.library.fragment.discovery.DiscoveryWebViewFragment Fragment) {
        // Stores the reference only; it sets no dirty bit and requests no rebind.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change is acted on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
