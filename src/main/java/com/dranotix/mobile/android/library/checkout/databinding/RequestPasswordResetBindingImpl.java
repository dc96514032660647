/*
 * Concrete binding for request_password_reset that finds its views once and has no variables or
 * expressions to bind. mapBindings fills a six-slot array from the id table, and the constructor
 * hands those slots to the parent's fields. A dirty-flag word tracks pending work: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package com.dranotix.mobile.android.library.checkout.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.checkout.R;

public class RequestPasswordResetBindingImpl extends RequestPasswordResetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot in the bindings array; slot 0 is the root layout, so five ids
        // plus the root give the count 6 passed to mapBindings.
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.enter_email_address_text, 2);
        sViewsWithIds.put(R.id.email_field, 3);
        sViewsWithIds.put(R.id.clear_button, 4);
        sViewsWithIds.put(R.id.send_email_button, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;

    public RequestPasswordResetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RequestPasswordResetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields; slot 1 holds the toolbar view, which is wrapped in its own binding
        // only when it was found and is null otherwise.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[4]
                , (EditText) bindings[3]
                , (TextView) bindings[2]
                , (Button) bindings[5]
                , (bindings[1] != null) ? TmAppToolbarBinding.bind((View) bindings[1]) : null
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag, then tags root with this binding so a later bind on the same view
        // can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set to 1 so hasPendingBindings stays true until the rebind requested next runs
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
        synchronized(this) {
            // There is nothing to bind, so only the flags are cleared.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
