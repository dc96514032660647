/*
 * Concrete binding for the event row. It maps the inflated views and the included callout binding
 * into slots and turns a ForYouEvent into the image, the name, a venue line and a date-time title.
 * setWeThinkYouLove stores the event, sets flag 0x4 under the lock and requests a rebind.
 * executeBindings takes and clears the flags, rebuilds every event-derived value when the event or
 * catch-all bit is set, and always finishes by running the included binding's pending work.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each pass through to the included
 * binding, so the two behave as one unit.
 */
package com.dranotix.mobile.foryou.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.mobile.foryou.BR;
import com.dranotix.mobile.foryou.R;

public class WeThinkYouLoveFilterRecyclerViewItemBindingImpl extends WeThinkYouLoveFilterRecyclerViewItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for all 7 slots. The entry for slot 0, the root, says the
        // for_you_context_callout_layout include goes into slot 5, so mapBindings puts a binding
        // object there instead of a plain view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"for_you_context_callout_layout"},
            new int[] {5},
            new int[] {com.dranotix.mobile.foryou.R.layout.for_you_context_callout_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The overflow button has an id but no expression, so it is found by id into slot 6.
        sViewsWithIds.put(R.id.btn_we_think_you_love_overflow, 6);
    }

    public WeThinkYouLoveFilterRecyclerViewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot layout: 0 root container, 1 image, 2 title, 3 event name, 4 venue, 5 included
        // binding, 6 button, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WeThinkYouLoveFilterRecyclerViewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding is tracked as field 0, the case handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (com.dranotix.mobile.foryou.databinding.ForYouContextCalloutLayoutBinding) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Links the child to this binding, so its changes reach onFieldChange and its rebinds can
        // run from here.
        setContainedBinding(this.contextLayout);
        this.imWeThinkYouLoveArtistImage.setTag(null);
        this.tvFavoriteTitle.setTag(null);
        this.tvWeThinkYouLoveEventName.setTag(null);
        this.tvWeThinkYouLoveEventVenue.setTag(null);
        this.youLoveContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit. The mask 0xc is 0x8 plus the event bit 0x4, so the
                // first pass fills every event-driven view even when no event has been set, using
                // null values.
                mDirtyFlags = 0x8L;
        }
        contextLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too, even when this
        // binding's own flags are clear.
        if (contextLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches on the BR id; a wrong-typed value throws ClassCastException, and an unknown id
     * returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventDate == variableId) {
            setEventDate((java.time.LocalDate) variable);
        }
        else if (BR.weThinkYouLove == variableId) {
            setWeThinkYouLove((com.dranotix.mobile.foryou.data.event.entity.ForYouEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventDate(@Nullable java.time.LocalDate EventDate) {
        this.mEventDate = EventDate;
    }
    @Override
    public void setWeThinkYouLove(@Nullable com.dranotix.mobile.foryou.data.event.entity.ForYouEvent WeThinkYouLove) {
        // The event is stored before its flag is set, so the pass requested below sees it.
        this.mWeThinkYouLove = WeThinkYouLove;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.weThinkYouLove);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding receives the same owner, so any observables it uses follow this
        // row's lifecycle.
        this.contextLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContextLayout((com.dranotix.mobile.foryou.databinding.ForYouContextCalloutLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContextLayout(com.dranotix.mobile.foryou.databinding.ForYouContextCalloutLayoutBinding ContextLayout, int fieldId) {
        // Only a whole-binding change, BR._all, records flag 0x1; other ids return false and leave
        // the flags alone. 0x1 is outside the 0xc masks, so it redraws none of this row's views;
        // the child refreshes itself through executeBindingsOn.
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
        // Copy-and-clear under the lock, so a setter running meanwhile leaves its bit for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dranotix.mobile.foryou.data.event.entity.ForYouEvent weThinkYouLove = mWeThinkYouLove;
        java.lang.String weThinkYouLoveEventVenueandroidStringForYouEventVenueCityStateVenueNameVenueCityVenueState = null;
        java.lang.String attractionImageUrl = null;
        java.lang.String venueCity = null;
        java.lang.String venueState = null;
        java.lang.String venueName = null;
        java.lang.String eventTime = null;
        java.lang.String eventName = null;
        java.lang.String tvFavoriteTitleandroidStringForYouEventDateTimeEventDateEventTime = null;
        java.lang.String eventDate = null;

        // 0xc covers the event bit 0x4 and the catch-all 0x8. When the event is null, every part
        // stays null and still goes into both string resources, the venue line as name, city,
        // state and the title as date, time, each taken from the view's own resources.
        if ((dirtyFlags & 0xcL) != 0) {



                if (weThinkYouLove != null) {
                    // read weThinkYouLove.venueCity
                    venueCity = weThinkYouLove.getVenueCity();
                    // read weThinkYouLove.attractionImageUrl
                    attractionImageUrl = weThinkYouLove.getAttractionImageUrl();
                    // read weThinkYouLove.venueState
                    venueState = weThinkYouLove.getVenueState();
                    // read weThinkYouLove.venueName
                    venueName = weThinkYouLove.getVenueName();
                    // read weThinkYouLove.eventTime
                    eventTime = weThinkYouLove.getEventTime();
                    // read weThinkYouLove.attractionName
                    eventName = weThinkYouLove.getAttractionName();
                    // read weThinkYouLove.eventDate
                    eventDate = weThinkYouLove.getEventDate();
                }


                // read @string/for_you_event_venue_city_state
                weThinkYouLoveEventVenueandroidStringForYouEventVenueCityStateVenueNameVenueCityVenueState = tvWeThinkYouLoveEventVenue.getResources().getString(R.string.for_you_event_venue_city_state, venueName, venueCity, venueState);
                // read @string/for_you_event_date_time
            tvFavoriteTitleandroidStringForYouEventDateTimeEventDateEventTime = tvFavoriteTitle.getResources().getString(R.string.for_you_event_date_time, eventDate, eventTime);
        }
        // Same 0xc mask as above, so the image URL, the coloured date title, the event name and
        // the venue line are written together, null values included.
        if ((dirtyFlags & 0xcL) != 0) {

            com.dranotix.android.shared.DataBindingAdapters.loadImageUrl(this.imWeThinkYouLoveArtistImage, attractionImageUrl);
            com.dranotix.android.shared.util.BindingsKt.coloredDate(this.tvFavoriteTitle, tvFavoriteTitleandroidStringForYouEventDateTimeEventDateEventTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeThinkYouLoveEventName, eventName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeThinkYouLoveEventVenue, weThinkYouLoveEventVenueandroidStringForYouEventVenueCityStateVenueNameVenueCityVenueState);
        }
        // Runs regardless of flags, so any pending change in the included callout is applied in
        // the same pass as this row.
        executeBindingsOn(contextLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contextLayout
        flag 1 (0x2L): eventDate
        flag 2 (0x4L): weThinkYouLove
        flag 3 (0x8L): null
    flag mapping end*/
}
