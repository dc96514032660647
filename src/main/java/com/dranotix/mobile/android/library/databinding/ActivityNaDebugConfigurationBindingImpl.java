/*
 * Builds the concrete binding for activity_na_debug_configuration. The public constructor has
 * ViewDataBinding.mapBindings walk the root and fill a 34-slot array, with sViewsWithIds placing
 * each view that has an ID in its slot. The private constructor casts those slots into the
 * superclass fields. The layout binds no variables or expressions, so the rebind cycle tracks a
 * single dirty bit: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.mobile.android.library.R;

public class ActivityNaDebugConfigurationBindingImpl extends ActivityNaDebugConfigurationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view's resource ID to its slot in the bindings array; slot 0 holds the root
        // LinearLayout (read back as bindings[0] below), so the IDs take slots 1 through 33.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.dev_mode_layout, 2);
        sViewsWithIds.put(R.id.ccp_disco_label_tv, 3);
        sViewsWithIds.put(R.id.devmode_ccp_disco_spinner, 4);
        sViewsWithIds.put(R.id.disco_custom_url_params, 5);
        sViewsWithIds.put(R.id.ccp_edp_label_tv, 6);
        sViewsWithIds.put(R.id.devmode_ccp_edp_spinner, 7);
        sViewsWithIds.put(R.id.edp_custom_url_params, 8);
        sViewsWithIds.put(R.id.debug_purchase_sdk, 9);
        sViewsWithIds.put(R.id.purchase_sdk_toggle, 10);
        sViewsWithIds.put(R.id.psdk_label_tv, 11);
        sViewsWithIds.put(R.id.devmode_presence_sdk_spinner, 12);
        sViewsWithIds.put(R.id.any_webview_url, 13);
        sViewsWithIds.put(R.id.any_url_button, 14);
        sViewsWithIds.put(R.id.divolte_ccpa_label_tv, 15);
        sViewsWithIds.put(R.id.devmode_divolte_spinner, 16);
        sViewsWithIds.put(R.id.devmode_simulate_ccpa_flags, 17);
        sViewsWithIds.put(R.id.devmode_ccpa_do_not_sell, 18);
        sViewsWithIds.put(R.id.devmode_user_deleted, 19);
        sViewsWithIds.put(R.id.onboarding_reset_toggle, 20);
        sViewsWithIds.put(R.id.debug_inbox, 21);
        sViewsWithIds.put(R.id.inbox_debug_toggle, 22);
        sViewsWithIds.put(R.id.devmode_ual_test_page, 23);
        sViewsWithIds.put(R.id.gaid_tv, 24);
        sViewsWithIds.put(R.id.hmac_tv, 25);
        sViewsWithIds.put(R.id.android_id_tv, 26);
        sViewsWithIds.put(R.id.aws_settings_container, 27);
        sViewsWithIds.put(R.id.aws_settings_label, 28);
        sViewsWithIds.put(R.id.aws_settings_spinner, 29);
        sViewsWithIds.put(R.id.desired_setting, 30);
        sViewsWithIds.put(R.id.current_setting, 31);
        sViewsWithIds.put(R.id.tv_for_you_visibility, 32);
        sViewsWithIds.put(R.id.for_you_visibility_toggle, 33);
    }
    /**
     * Root LinearLayout, kept privately because the abstract class exposes no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNaDebugConfigurationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the array size: the root in slot 0 plus the 33 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityNaDebugConfigurationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must line up with the superclass parameters, which run in alphabetical field
        // order, so the slot indices jump around: androidIdTv takes bindings[26] because
        // R.id.android_id_tv maps to 26, and anyUrlButton takes bindings[14]. Passing 0 local
        // fields means there are no observables for onFieldChange to track.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[26]
            , (android.widget.Button) bindings[14]
            , (android.widget.EditText) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.Spinner) bindings[29]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.Switch) bindings[18]
            , (android.widget.Spinner) bindings[16]
            , (android.widget.Spinner) bindings[12]
            , (android.widget.Switch) bindings[17]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.Switch) bindings[19]
            , (android.widget.Switch) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Switch) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[33]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (androidx.appcompat.widget.SwitchCompat) bindings[22]
            , (androidx.appcompat.widget.SwitchCompat) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[32]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once its view has been read into bindings[0].
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // By now Java has applied the mDirtyFlags initializer (all bits set) after super returned;
        // invalidateAll replaces it with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout has nothing else to mark dirty; the lock
                // guards it against executeBindings clearing it at the same time.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a requested rebind has not yet run executeBindings; there are no child
            // bindings to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any variableId is reported as accepted and nothing is
        // stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since no view properties are bound;
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
