/*
 * Supplies the concrete data binding for the debug configuration layout. A static table maps 31
 * view ids to slots 1 to 31, and mapBindings fills a 32-slot array from the view tree. The private
 * constructor casts each slot into the parent's fields and keeps slot 0 as the root LinearLayout.
 * The layout binds no variables or expressions, so the dirty-flag cycle only sets and clears one
 * bit: invalidateAll marks it and executeBindings resets it.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.mobile.android.library.R;

/**
 * Public so the data-binding library can construct it from a component and a root view.
 */
public class ActivityDebugConfigurationBindingImpl extends ActivityDebugConfigurationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so there is no include table.
        sIncludes = null;
        // Each id's value is its slot in the bindings array; slot 0 is left for the root, so the
        // highest slot, 31, sets the array size of 32 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iccp_environment_container, 2);
        sViewsWithIds.put(R.id.iccp_environment_label, 3);
        sViewsWithIds.put(R.id.iccp_environment_spinner, 4);
        sViewsWithIds.put(R.id.iccp_demo_host_label, 5);
        sViewsWithIds.put(R.id.iccp_demo_host_input, 6);
        sViewsWithIds.put(R.id.iccp_demo_host_url, 7);
        sViewsWithIds.put(R.id.iccp_demand_container, 8);
        sViewsWithIds.put(R.id.iccp_demand_label, 9);
        sViewsWithIds.put(R.id.iccp_demand_spinner, 10);
        sViewsWithIds.put(R.id.direct_checkout_label, 11);
        sViewsWithIds.put(R.id.direct_checkout_layout, 12);
        sViewsWithIds.put(R.id.direct_checkout_input, 13);
        sViewsWithIds.put(R.id.direct_checkout_url, 14);
        sViewsWithIds.put(R.id.direct_checkout_open, 15);
        sViewsWithIds.put(R.id.iccp_my_events_forced_container, 16);
        sViewsWithIds.put(R.id.iccp_my_events_forced_label, 17);
        sViewsWithIds.put(R.id.iccp_my_events_forced_toggle, 18);
        sViewsWithIds.put(R.id.inbox_forced_container, 19);
        sViewsWithIds.put(R.id.inbox_forced_label, 20);
        sViewsWithIds.put(R.id.inbox_forced_toggle, 21);
        sViewsWithIds.put(R.id.show_web_errors_container, 22);
        sViewsWithIds.put(R.id.show_web_errors_label, 23);
        sViewsWithIds.put(R.id.show_web_errors_toggle, 24);
        sViewsWithIds.put(R.id.enable_psdk_events_label, 25);
        sViewsWithIds.put(R.id.enable_psdk_events_toggle, 26);
        sViewsWithIds.put(R.id.aws_settings_container, 27);
        sViewsWithIds.put(R.id.aws_settings_label, 28);
        sViewsWithIds.put(R.id.aws_settings_spinner, 29);
        sViewsWithIds.put(R.id.desired_setting, 30);
        sViewsWithIds.put(R.id.current_setting, 31);
    }
    /**
     * The root LinearLayout, taken from slot 0 and not exposed as a public field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDebugConfigurationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and stores each view whose id is in sViewsWithIds at its
        // mapped slot; for example, R.id.toolbar lands in bindings[1].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityDebugConfigurationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent constructor's alphabetical parameter order, not slot order:
        // awsSettingsContainer is bindings[27], and currentSetting comes from bindings[31] before
        // desiredSetting from bindings[30]. A changed index either puts a view of the same type
        // into the wrong field or throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.Spinner) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.Switch) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Spinner) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Spinner) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Switch) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.Switch) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.Switch) bindings[24]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The constructor ends by marking everything dirty and asking for a rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, standing for a full rebind; no variable has a bit of its
                // own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers, so any nonzero value means a scheduled
            // pass has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so nothing is stored and true is returned for
        // any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The count of 0 given to the base class registers no observable fields, so there is no
        // change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only resets the flags, after which
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    /**
     * The initializer runs before the constructor body, and the constructor's invalidateAll then
     * replaces this all-ones value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
