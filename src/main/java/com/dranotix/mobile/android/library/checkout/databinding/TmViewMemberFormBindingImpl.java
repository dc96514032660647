/*
 * Concrete binding for the member form layout. It resolves the root and sixteen views with ids
 * into a 17-slot array once and passes them to the superclass. It has no variables, so its rebind
 * cycle only sets and clears one dirty bit.
 */
package com.dranotix.mobile.android.library.checkout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.checkout.R;

public class TmViewMemberFormBindingImpl extends TmViewMemberFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run in the listed order, with each TextInputLayout just before its EditText; for
        // example, first_name_text_input_layout is slot 1 and first_name_field is slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.first_name_text_input_layout, 1);
        sViewsWithIds.put(R.id.first_name_field, 2);
        sViewsWithIds.put(R.id.last_name_text_input_layout, 3);
        sViewsWithIds.put(R.id.last_name_field, 4);
        sViewsWithIds.put(R.id.email_field_text_input_layout, 5);
        sViewsWithIds.put(R.id.email_field, 6);
        sViewsWithIds.put(R.id.password_field_text_input_layout, 7);
        sViewsWithIds.put(R.id.password_field, 8);
        sViewsWithIds.put(R.id.memberform_spinner_country, 9);
        sViewsWithIds.put(R.id.postcode_field_text_input_layout, 10);
        sViewsWithIds.put(R.id.postcode_field, 11);
        sViewsWithIds.put(R.id.marketing_opt_in_switch, 12);
        sViewsWithIds.put(R.id.marketing_legal, 13);
        sViewsWithIds.put(R.id.scroll_to_terms_section, 14);
        sViewsWithIds.put(R.id.scroll_to_terms_button, 15);
        sViewsWithIds.put(R.id.member_button_submit, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TmViewMemberFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 = root slot 0 plus the 16 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private TmViewMemberFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the superclass's alphabetical parameters:
        // emailField comes first but sits in slot 6, and emailFieldTextInputLayout sits in slot 5.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[12]
            , (android.widget.Button) bindings[16]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.EditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag ties the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough, as there are no variables to track apart.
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
        // No observed fields, so change notices are always rejected.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the entire rebind; no view receives a value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Overwritten by 0x1L when invalidateAll runs at the end of the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
