/*
 * Concrete binding for detail_venue. It maps the inflated view tree into the fields of
 * DetailVenueBinding and keeps the two included layouts in step with this binding. Static tables
 * give each view a slot in the array that mapBindings fills, and the constructor reads those
 * slots, clears tags and marks the binding dirty. mDirtyFlags records what needs rebinding:
 * onFieldChange and invalidateAll set bits, and executeBindings clears them, then rebinds both
 * included layouts. No binding variables exist, so all rebinding work is passed to the children.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.BR;

public class DetailVenueBindingImpl extends DetailVenueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots, matching the count given to mapBindings; slots 4 and 5 hold the venuesummary
        // and venue_more_info layouts that are included inside the view at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"venuesummary", "venue_more_info"},
            new int[] {4, 5},
            new int[] {com.dranotix.mobile.android.library.R.layout.venuesummary,
                com.dranotix.mobile.android.library.R.layout.venue_more_info});
        // Views with ids get fixed slots 2, 3 and 6 to 9, so the private constructor can read them
        // by index; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dranotix.mobile.android.library.R.id.tool_bar, 2);
        sViewsWithIds.put(com.dranotix.mobile.android.library.R.id.google_compliance_notice_venue_detail, 3);
        sViewsWithIds.put(com.dranotix.mobile.android.library.R.id.scrollView1, 6);
        sViewsWithIds.put(com.dranotix.mobile.android.library.R.id.upcoming_events_card_view, 7);
        sViewsWithIds.put(com.dranotix.mobile.android.library.R.id.linearLayout4, 8);
        sViewsWithIds.put(com.dranotix.mobile.android.library.R.id.upcoming_event_btn, 9);
    }
    /**
     * Root LinearLayout from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DetailVenueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an array of 10 entries, indexed as the static
        // tables declare.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DetailVenueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two cases in onFieldChange;
        // slots 2 and 3 may be null, so the toolbar and notice bindings are built only when a view
        // was found.
        super(bindingComponent, root, 2
            , bindings[3] != null ? GoogleComplianceNoticeGreyshadeBinding.bind((View) bindings[3]) : null
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ScrollView) bindings[6]
            , bindings[2] != null ? TmAppToolbarBinding.bind((View) bindings[2]) : null
            , (android.widget.Button) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (com.dranotix.mobile.android.library.databinding.VenueMoreInfoBinding) bindings[5]
            , (com.dranotix.mobile.android.library.databinding.VenuesummaryBinding) bindings[4]
            );
        // Clears the tags on views that carried binding markers; setRootTag then tags root with
        // this binding so that a later bind on root can find it.
        this.linearLayout1.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of both included bindings, so requests to rebind them
        // are handled through this one.
        setContainedBinding(this.venueSummaryCardLayout);
        setContainedBinding(this.venueSummaryLayout);
        setRootTag(root);
        // Marks every part dirty, so the first pass binds all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with only the invalidate-all bit 0x4, then invalidates
                // both children and schedules a rebind.
                mDirtyFlags = 0x4L;
        }
        venueSummaryLayout.invalidateAll();
        venueSummaryCardLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any local bit is set or either included layout has its own pending work; the
        // lock covers only the read of the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (venueSummaryLayout.hasPendingBindings()) {
            return true;
        }
        if (venueSummaryCardLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // The layout declares no variables, so any id is ignored and reported as handled.
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on to both children, so their observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        venueSummaryLayout.setLifecycleOwner(lifecycleOwner);
        venueSummaryCardLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is venueSummaryCardLayout and 1 is venueSummaryLayout; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVenueSummaryCardLayout((com.dranotix.mobile.android.library.databinding.VenueMoreInfoBinding) object, fieldId);
            case 1 :
                return onChangeVenueSummaryLayout((com.dranotix.mobile.android.library.databinding.VenuesummaryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVenueSummaryCardLayout(com.dranotix.mobile.android.library.databinding.VenueMoreInfoBinding VenueSummaryCardLayout, int fieldId) {
        // Only BR._all, meaning every field changed, sets bit 0x1 and reports a change; other
        // field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVenueSummaryLayout(com.dranotix.mobile.android.library.databinding.VenuesummaryBinding VenueSummaryLayout, int fieldId) {
        // Same rule as for the card layout, but it sets bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every bit before the children rebind, so bits set during their rebind are
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        // Rebinds venueSummaryLayout first, then venueSummaryCardLayout.
        executeBindingsOn(venueSummaryLayout);
        executeBindingsOn(venueSummaryCardLayout);
    }
    /**
     * Starts with all 64 bits set; invalidateAll in the constructor replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): venueSummaryCardLayout
        flag 1 (0x2L): venueSummaryLayout
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
