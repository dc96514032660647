/*
 * Concrete binding for just_announced_item. It maps 11 view slots from the inflated tree, places
 * the included callout layout's binding in slot 8, and tracks pending work as bits in mDirtyFlags.
 * Setting justAnnounced, calling invalidateAll or a change in the callout binding sets a bit and
 * asks for a rebind. executeBindings then snapshots and clears the bits under the lock, reads the
 * event's fields and formats city/state and date/time strings from resources. It pushes the
 * results to the views through binding adapters and finally runs the included binding's own
 * pending work.
 */
package com.dranotix.mobile.foryou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.foryou.BR;
import com.dranotix.mobile.foryou.R;

public class JustAnnouncedItemBindingImpl extends JustAnnouncedItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array holds 11 binding slots; setIncludes says the view in slot 1 (the
        // ConstraintLayout) contains the for_you_context_callout_layout include, whose binding
        // goes into slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"for_you_context_callout_layout"},
            new int[] {8},
            new int[] {R.layout.for_you_context_callout_layout});
        // Views with ids but no binding expressions are registered here so that mapBindings still
        // finds them: chipHeader in slot 9 and the overflow button in slot 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chip_header, 9);
        sViewsWithIds.put(R.id.btn_we_think_you_love_overflow, 10);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public JustAnnouncedItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an 11-element array in which each view, or the
        // included binding, sits at its slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private JustAnnouncedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count of 1 covers the one observed field, calloutsLayout, which onFieldChange
        // sees as localFieldId 0; the casts must match the slot indices in the static tables, for
        // example slot 10 is the overflow Button.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[10]
            , (com.dranotix.mobile.foryou.databinding.ForYouContextCalloutLayoutBinding) bindings[8]
            , (com.google.android.material.chip.Chip) bindings[3]
            , (com.google.android.material.chip.ChipGroup) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Registers the included binding as a child so that its changes reach onFieldChange and
        // its lifecycle is tied to this one.
        setContainedBinding(this.calloutsLayout);
        // Clearing the tags removes the markers used while mapping, leaving the tags free for
        // other code.
        this.chipDate.setTag(null);
        this.imWeThinkYouLoveArtistImage.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFavoriteTitle.setTag(null);
        this.tvWeThinkYouLoveEventCity.setTag(null);
        this.tvWeThinkYouLoveEventName.setTag(null);
        this.tvWeThinkYouLoveEventVenue.setTag(null);
        this.youLoveContainter.setTag(null);
        // Links this binding to the root view so that a later bind or lookup on the same view
        // finds this instance.
        setRootTag(root);
        // Forces a full first bind, because no dirty bit for the event has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                    // 0x8 is flag 3, the invalidate-all bit; it lies inside the 0xc mask tested by
                    // executeBindings (0x8 & 0xc = 0x8), so every event-driven view is refreshed
                    // on the next pass.
                    mDirtyFlags = 0x8L;
        }
        // The included layout is invalidated as well, so a full refresh also covers the callout
        // views.
        calloutsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are read under the same lock that the setters use, so a bit set
            // concurrently is not missed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included layout also counts, because executeBindings runs it.
        if (calloutsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id; an unknown id returns false so that callers can tell the
        // variable does not belong to this layout.
        if (BR.eventDate == variableId) {
            setEventDate((android.text.SpannableString) variable);
        }
        else if (BR.justAnnounced == variableId) {
            setJustAnnounced((com.dranotix.mobile.foryou.data.event.entity.ForYouEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventDate(@Nullable android.text.SpannableString eventDate) {
        this.mEventDate = eventDate;
    }

    @Override
    public void setJustAnnounced(@Nullable com.dranotix.mobile.foryou.data.event.entity.ForYouEvent justAnnounced) {
        // The field is written before the bit is set, so a bind triggered by this call reads the
        // new event.
        this.mJustAnnounced = justAnnounced;
        synchronized(this) {
            // Flag 2 (0x4) is within the 0xc mask, so this change refreshes the chip, image and
            // all four text views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.justAnnounced);
        // requestRebind schedules executeBindings instead of running it immediately, so several
        // setter calls coalesce into one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner keeps the included layout's lifecycle-aware observers on the same
        // owner as this binding.
        calloutsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0 (calloutsLayout) is observed, so any other id returns false and does
        // not mark the binding dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeCalloutsLayout((com.dranotix.mobile.foryou.databinding.ForYouContextCalloutLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCalloutsLayout(com.dranotix.mobile.foryou.databinding.ForYouContextCalloutLayoutBinding CalloutsLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0 (0x1), which is outside the 0xc mask;
        // the next pass skips this layout's views and only runs executeBindingsOn for the child.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means that a setter running during the pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String justAnnouncedAttractionName = null;
        java.lang.String justAnnouncedEventTime = null;
        // A local copy gives the whole pass one consistent event even if the setter replaces the
        // field meanwhile.
        com.dranotix.mobile.foryou.data.event.entity.ForYouEvent justAnnounced = mJustAnnounced;
        java.lang.String justAnnouncedVenueCity = null;
        java.lang.String justAnnouncedAttractionImageUrl = null;
        java.lang.String justAnnouncedVenueState = null;
        java.lang.String justAnnouncedEventDate = null;
        java.lang.String justAnnouncedVenueName = null;

        // Mask 0xc tests flags 2 and 3, so only a new event or invalidateAll enters this block.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null event every string stays null, but the two resource format calls
                // below still run with those null arguments.
                if (justAnnounced != null) {
                    // read justAnnounced.attractionName
                    justAnnouncedAttractionName = justAnnounced.getAttractionName();
                    // read justAnnounced.eventTime
                    justAnnouncedEventTime = justAnnounced.getEventTime();
                    // read justAnnounced.venueCity
                    justAnnouncedVenueCity = justAnnounced.getVenueCity();
                    // read justAnnounced.attractionImageUrl
                    justAnnouncedAttractionImageUrl = justAnnounced.getAttractionImageUrl();
                    // read justAnnounced.venueState
                    justAnnouncedVenueState = justAnnounced.getVenueState();
                    // read justAnnounced.eventDate
                    justAnnouncedEventDate = justAnnounced.getEventDate();
                    // read justAnnounced.venueName
                    justAnnouncedVenueName = justAnnounced.getVenueName();
                }
            // format venue city and state
            justAnnouncedVenueState = tvWeThinkYouLoveEventCity.getResources().getString(R.string.for_you_event_city_state, justAnnouncedVenueCity, justAnnouncedVenueState);
            // format event date and time
            justAnnouncedEventTime = tvFavoriteTitle.getResources().getString(R.string.for_you_event_date_time, justAnnouncedEventDate, justAnnouncedEventTime);
        }
        // The same mask guards the view writes, so views are written only when the values above
        // were recomputed.
        if ((dirtyFlags & 0xcL) != 0) {

            // This adapter receives the whole event object rather than a single field, so it
            // chooses for itself what the date chip shows.
            com.dranotix.mobile.foryou.utils.BindingKt.setAttractionDate(this.chipDate, justAnnounced);
            com.dranotix.android.shared.DataBindingAdapters.loadImageUrl(this.imWeThinkYouLoveArtistImage, justAnnouncedAttractionImageUrl);
            // Receives the date/time string formatted from for_you_event_date_time rather than the
            // raw event fields.
            com.dranotix.android.shared.util.BindingsKt.textDate(this.tvFavoriteTitle, justAnnouncedEventTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeThinkYouLoveEventCity, justAnnouncedVenueState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeThinkYouLoveEventName, justAnnouncedAttractionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeThinkYouLoveEventVenue, justAnnouncedVenueName);
        }
        // Runs on every pass, whatever the local bits, so pending work in the callout layout is
        // flushed together with this one.
        executeBindingsOn(calloutsLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): calloutsLayout
        flag 1 (0x2L): eventDate
        flag 2 (0x4L): justAnnounced
        flag 3 (0x8L): null
    flag mapping end*/
}
