/*
 * Concrete binding for the sign-up activity layout that wires in the included member form as a
 * child binding it observes. The dirty flags use two bits: 0x1 for a change reported by the form
 * and 0x2 for a full invalidation. Every invalidation, pending check, rebind and lifecycle owner
 * is passed down to the form, so both bindings stay in step.
 */
package com.dranotix.mobile.android.library.checkout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.checkout.R;

public class TmActivitySignupBindingImpl extends TmActivitySignupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 6 to match the length of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Slot 3, the inner LinearLayout, holds one include, tm_view_member_form, whose binding is
        // stored in slot 4.
        sIncludes.setIncludes(3, 
            new String[] {"tm_view_member_form"},
            new int[] {4},
            new int[] {R.layout.tm_view_member_form});
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar is listed as a plain view id, so slot 1 receives a View that the constructor
        // wraps with TmAppToolbarBinding.bind.
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.sign_up_scrollable_container, 2);
        sViewsWithIds.put(R.id.terms_textview, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public TmActivitySignupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TmActivitySignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the nested form binding is observed as local field 0.
        super(bindingComponent, root, 1
            , (com.dranotix.mobile.android.library.checkout.databinding.TmViewMemberFormBinding) bindings[4]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , bindings[1] != null ? com.dranotix.android.shared.databinding.TmAppToolbarBinding.bind((View) bindings[1]) : null
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Registers the form as a contained binding so its changes reach onFieldChange with local
        // field id 0.
        setContainedBinding(this.signUpForm);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so a full rebind also refreshes the form.
        signUpForm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (signUpForm.hasPendingBindings()) {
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
        signUpForm.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSignUpForm((com.dranotix.mobile.android.library.checkout.databinding.TmViewMemberFormBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSignUpForm(com.dranotix.mobile.android.library.checkout.databinding.TmViewMemberFormBinding signUpForm, int fieldId) {
        // Only a whole-binding change of the form (BR._all) sets bit 0x1; any other field id is
        // ignored and returns false.
        if (fieldId == com.dranotix.mobile.android.library.checkout.BR._all) {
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
        // This binding has no expressions of its own, so rebinding only runs the form's pending
        // bindings.
        executeBindingsOn(signUpForm);
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
