/*
 * Binds the favorites sign-in prompt layout: an icon, a header, body text and a sign-in button
 * inside a ConstraintLayout. The layout has no variables or expressions, so the binding only maps
 * views and keeps a single dirty bit. invalidateAll sets bit 0x1 and requests a rebind.
 * executeBindings just clears the flags, so hasPendingBindings reports false after a pass.
 */
package com.dranotix.mobile.foryou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.foryou.R;

public class ForYouSigninToViewFavoritesBindingImpl extends ForYouSigninToViewFavoritesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // All four child views are found by ID in slots 1 to 4, with the root ConstraintLayout in
        // slot 0.
        sViewsWithIds.put(R.id.iv_for_you_icon, 1);
        sViewsWithIds.put(R.id.tv_for_you_header_no_sign_in, 2);
        sViewsWithIds.put(R.id.tv_for_you_body_no_signin, 3);
        sViewsWithIds.put(R.id.sign_in_btn, 4);
    }

    public ForYouSigninToViewFavoritesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ForYouSigninToViewFavoritesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (Button) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.signInLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and assigning it also replaces the all-ones start
                // value of the field.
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
            // There is nothing to apply, so clearing the flags is all a pass does: the 0x1 left
            // after construction becomes 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
