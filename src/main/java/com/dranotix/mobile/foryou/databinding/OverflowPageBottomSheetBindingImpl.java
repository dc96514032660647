/*
 * Concrete binding for overflow_page_bottom_sheet. It maps 13 view slots and has no included
 * layouts and no observed fields. Setting the adapter sets bit 0x1, setting the event sets bit
 * 0x2, and invalidateAll sets bit 0x4, and each of these requests a rebind. executeBindings clears
 * the bits under the lock and then refreshes the text views when the event or invalidate bit is
 * set (mask 0x6). It refreshes the RecyclerView adapter when the adapter or invalidate bit is set
 * (mask 0x5), so changing one variable leaves the other's views untouched.
 */
package com.dranotix.mobile.foryou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.foryou.BR;
import com.dranotix.mobile.foryou.R;

public class OverflowPageBottomSheetBindingImpl extends OverflowPageBottomSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include tags exist in this layout, so there is no included-layout table.
        sIncludes = null;
        // Views without binding expressions are registered by id so that mapBindings still fills
        // their slots, 5 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 5);
        sViewsWithIds.put(R.id.lineUpLabelTextView, 6);
        sViewsWithIds.put(R.id.dividerLineUpVenueInfo, 7);
        sViewsWithIds.put(R.id.venueInfoLabelTextView, 8);
        sViewsWithIds.put(R.id.venueInfoIcon, 9);
        sViewsWithIds.put(R.id.dividerVenueInfoSeeTickets, 10);
        sViewsWithIds.put(R.id.shareButton, 11);
        sViewsWithIds.put(R.id.seeTicketsButton, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public OverflowPageBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-element array, one slot per bound or id-registered view, with the
        // root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private OverflowPageBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means nothing is observed, which is why onFieldChange always returns
        // false; each cast must match its slot, for example slot 2 is the RecyclerView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the mapping tags on the views that have binding expressions.
        this.eventLocationTextView.setTag(null);
        this.eventNameTextView.setTag(null);
        this.eventPlaceTextView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvLineUp.setTag(null);
        // Links this binding to the root so that bind on the same view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                    // 0x4 passes both masks (0x4 & 0x6 and 0x4 & 0x5 are nonzero), so the first
                    // pass sets the texts and the adapter.
                    mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Only this binding's own bits are checked because there is no child binding.
     */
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
        // Unknown BR ids fall through and return false, signalling that the variable is not part
        // of this layout.
        if (BR.lineUpAdapter == variableId) {
            setLineUpAdapter((com.dranotix.mobile.foryou.ui.overflow.OverflowLineUpAdapter) variable);
        }
        else if (BR.event == variableId) {
            setEvent((com.obrenor.app.model.Event) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLineUpAdapter(@Nullable com.dranotix.mobile.foryou.ui.overflow.OverflowLineUpAdapter lineUpAdapter) {
        this.mLineUpAdapter = lineUpAdapter;
        synchronized(this) {
            // Flag 0 (0x1) matches only the 0x5 mask, so a new adapter does not rewrite the text
            // views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lineUpAdapter);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable com.obrenor.app.model.Event event) {
        this.mEvent = event;
        synchronized(this) {
            // Flag 1 (0x2) matches only the 0x6 mask; for example, 0x2 & 0x5 = 0, so the adapter
            // is not reapplied when only the event changes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never a field change to report, so this always returns
        // false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot-and-clear under the lock lets setters called during this pass queue bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dranotix.mobile.foryou.ui.overflow.OverflowLineUpAdapter lineUpAdapter = mLineUpAdapter;
        java.lang.String eventEventVenueCity = null;
        java.lang.String eventEventTitle = null;
        com.obrenor.app.model.Event event = mEvent;
        java.lang.String eventEventVenueVenueName = null;
        java.lang.String eventEventVenueVenueState = null;
        com.obrenor.app.model.Venue eventEventVenue = null;

        // Entered only for an event change or invalidateAll, because mask 0x6 covers flags 1 and
        // 2.
        if ((dirtyFlags & 0x6L) != 0) {



                // The venue read depends on a non-null event, and the venue fields depend on a
                // non-null venue, so a missing event or venue leaves all strings null.
                if (event != null) {
                    // read event.venue
                    eventEventVenue = event.getVenue();
                    // read event.title
                    eventEventTitle = event.getTitle();
                }


                if (eventEventVenue != null) {
                    // read event.venue.city
                    eventEventVenueCity = eventEventVenue.getCity();
                    // read event.venue.venueName
                    eventEventVenueVenueName = eventEventVenue.getVenueName();
                    // read event.venue.venueState
                    eventEventVenueVenueState = eventEventVenue.getVenueState();
                }
            // format venue city and state
            eventEventVenueVenueState = this.eventLocationTextView.getResources().getString(R.string.for_you_event_city_state_2, eventEventVenueCity, eventEventVenueVenueState);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventLocationTextView, eventEventVenueVenueState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventNameTextView, eventEventTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventPlaceTextView, eventEventVenueVenueName);
        }
        // Mask 0x5 covers the adapter flag and the invalidate flag, so the list adapter is set on
        // the first bind and after each setLineUpAdapter call.
        if ((dirtyFlags & 0x5L) != 0) {

            // A null lineUpAdapter is passed on unchanged to the shared adapter helper.
            com.dranotix.android.shared.util.BindingsKt.setAdapter(this.rvLineUp, lineUpAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lineUpAdapter
        flag 1 (0x2L): event
        flag 2 (0x4L): null
    flag mapping end*/
}
