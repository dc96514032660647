/*
 * Concrete sign_in binding that looks up its views once and holds no variables or expressions.
 * mapBindings walks the root and fills an eleven-slot array, with slot 0 for the root layout and
 * slots 1 to 10 from the id table. The constructor then passes those slots to the parent in its
 * parameter order. A dirty-flag word records pending work: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reads it.
 */
package com.dranotix.mobile.android.library.checkout.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.dranotix.mobile.android.library.checkout.R;

public class SignInBindingImpl extends SignInBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The numbers are indices into the bindings array; e.g. sign_in_button at 6 arrives as
        // bindings[6] and becomes signInButton.
        sViewsWithIds.put(R.id.sign_in_toolbar, 1);
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.sign_in_email, 3);
        sViewsWithIds.put(R.id.password_field_text_input_layout, 4);
        sViewsWithIds.put(R.id.sign_in_password, 5);
        sViewsWithIds.put(R.id.sign_in_button, 6);
        sViewsWithIds.put(R.id.forgot_password, 7);
        sViewsWithIds.put(R.id.new_to_ticketmaster, 8);
        sViewsWithIds.put(R.id.create_account, 9);
        sViewsWithIds.put(R.id.terms_and_conditions, 10);
    }

    @NonNull
    private final LinearLayout rootLayout;

    public SignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the parent's parameter list: createAccount from slot 9
        // comes first and the toolbar from slot 1 comes near the end.
        super(bindingComponent, root, 0
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextInputLayout) bindings[4]
                , (ScrollView) bindings[2]
                , (Button) bindings[6]
                , (EditText) bindings[3]
                , (EditText) bindings[5]
                , (Toolbar) bindings[1]
                , (TextView) bindings[10]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag and then tags root with this binding so a later bind on the same
        // view finds it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set to 1 so hasPendingBindings is true until the requested rebind runs
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports every variable id as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so only the flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
