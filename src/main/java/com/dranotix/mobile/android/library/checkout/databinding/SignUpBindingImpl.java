/*
 * Binding for the sign-up layout, which holds fourteen views with ids plus the root and declares
 * no variables or observed fields. The constructor resolves every view once into the bindings
 * array and hands them to the superclass. After that the dirty-flag cycle only sets and clears a
 * single bit, because there is nothing to write into the views.
 */
package com.dranotix.mobile.android.library.checkout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.checkout.R;

public class SignUpBindingImpl extends SignUpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to a fixed slot of the bindings array; slot 0 is kept for the root, so
        // the 14 ids take slots 1 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sign_up_toolbar, 1);
        sViewsWithIds.put(R.id.first_name_field, 2);
        sViewsWithIds.put(R.id.last_name_field, 3);
        sViewsWithIds.put(R.id.email_field, 4);
        sViewsWithIds.put(R.id.password_field_text_input_layout, 5);
        sViewsWithIds.put(R.id.password_field, 6);
        sViewsWithIds.put(R.id.password_requirement_layout, 7);
        sViewsWithIds.put(R.id.password_inclusion_text, 8);
        sViewsWithIds.put(R.id.no_of_chars_text, 9);
        sViewsWithIds.put(R.id.one_letter_one_no_text, 10);
        sViewsWithIds.put(R.id.country_spinner, 11);
        sViewsWithIds.put(R.id.zipcode_field, 12);
        sViewsWithIds.put(R.id.terms_textview, 13);
        sViewsWithIds.put(R.id.create_account_button, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count: the root plus the 14 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument 0 is the count of observed local fields; each cast must match the
        // view's type in the layout, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[11]
            , (android.widget.Button) bindings[14]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's own tag before setRootTag ties the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1L is the only flag bit used, since there are no variables to track separately.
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
        // Only clears the flags; with no expressions there is nothing to set on the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Field initializers run right after the super constructor, so this all-ones value is replaced
     * by 0x1L when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
