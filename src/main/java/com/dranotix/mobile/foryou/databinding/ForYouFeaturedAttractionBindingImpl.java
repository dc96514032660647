/*
 * Binds a featured-attraction card layout to a ForYouEvent and keeps a nested context-callout
 * binding in step with it. Construction maps the inflated view tree into an 11-slot array, wires
 * the typed views and the included callout binding, then invalidates everything. Setters and the
 * child's change callback record pending work as bits in mDirtyFlags under the object lock and
 * request a rebind. executeBindings later snapshots and clears those bits. It refreshes the four
 * attraction views when the featured-attraction or full-refresh bit is set, and runs the callout's
 * pending bindings on every pass.
 */
package com.dranotix.mobile.foryou.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.mobile.foryou.BR;
import com.dranotix.mobile.foryou.R;

public class ForYouFeaturedAttractionBindingImpl extends ForYouFeaturedAttractionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the ConstraintLayout container, includes the callout layout, and its binding
        // lands in slot 6; 11 is the total number of slots mapBindings fills.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"for_you_context_callout_layout"},
            new int[] {6},
            new int[] {com.dranotix.mobile.foryou.R.layout.for_you_context_callout_layout});
        // Views that have ids but no binding expressions are found by id and placed in slots 7 to
        // 10, which the constructor casts to the two chip groups, the location chip and the
        // overflow button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chip_header, 7);
        sViewsWithIds.put(R.id.chip_location, 8);
        sViewsWithIds.put(R.id.chip_footer, 9);
        sViewsWithIds.put(R.id.btn_featured_overflow, 10);
    }

    public ForYouFeaturedAttractionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns the slot array; the private
        // constructor relies on each slot index matching the type it casts to.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ForYouFeaturedAttractionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the callout binding, which
        // onFieldChange handles as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.google.android.material.chip.Chip) bindings[3]
            , (com.google.android.material.chip.ChipGroup) bindings[9]
            , (com.google.android.material.chip.ChipGroup) bindings[7]
            , (com.google.android.material.chip.Chip) bindings[8]
            , (com.dranotix.mobile.foryou.databinding.ForYouContextCalloutLayoutBinding) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // The tags used while mapping are cleared now that the views are held in fields.
        // setContainedBinding lets callout changes reach onFieldChange, and invalidateAll
        // schedules the first full bind.
        this.cardFeatured.setTag(null);
        this.chipDate.setTag(null);
        setContainedBinding(this.contextCallout);
        this.ivFeaturedAttraction.setTag(null);
        this.tvFeaturedAttractionName.setTag(null);
        this.tvFeaturedVenueLocation.setTag(null);
        this.youLoveContainter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set, but it falls inside the 0x24 mask that executeBindings
                // tests, so it forces all four attraction views to refresh. The child keeps its
                // own flags, so it is invalidated separately.
                mDirtyFlags = 0x20L;
        }
        contextCallout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own dirty bits are checked first, then the callout's; either one
            // pending is enough to return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contextCallout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown variable id leaves this false, telling the caller the layout does not use
        // that id; a value of the wrong type fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.eventDate == variableId) {
            setEventDate((android.text.SpannableString) variable);
        }
        else if (BR.featuredAttraction == variableId) {
            setFeaturedAttraction((com.dranotix.mobile.foryou.data.event.entity.ForYouEvent) variable);
        }
        else if (BR.eventAttraction == variableId) {
            setEventAttraction((com.obrenor.app.model.Event) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.dranotix.android.shared.listeners.FavoritesNavigationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This setter, and those for eventAttraction and listener, only store the value. They set no
     * dirty bit, so calling them alone causes no rebind.
     */
    @Override
    public void setEventDate(@Nullable android.text.SpannableString EventDate) {
        this.mEventDate = EventDate;
    }
    @Override
    public void setFeaturedAttraction(@Nullable com.dranotix.mobile.foryou.data.event.entity.ForYouEvent FeaturedAttraction) {
        this.mFeaturedAttraction = FeaturedAttraction;
        synchronized(this) {
            // Bit 0x4 marks the featured attraction. It is set under the same monitor that
            // executeBindings uses to read and clear the flags, so a change made during a binding
            // pass is kept for the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.featuredAttraction);
        super.requestRebind();
    }
    @Override
    public void setEventAttraction(@Nullable com.obrenor.app.model.Event EventAttraction) {
        this.mEventAttraction = EventAttraction;
    }
    @Override
    public void setListener(@Nullable com.dranotix.android.shared.listeners.FavoritesNavigationViewModel Listener) {
        this.mListener = Listener;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contextCallout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContextCallout((com.dranotix.mobile.foryou.databinding.ForYouContextCalloutLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContextCallout(com.dranotix.mobile.foryou.databinding.ForYouContextCalloutLayoutBinding ContextCallout, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. That bit lies outside the 0x24 mask,
        // so the pass it triggers skips this card's own views and runs only the callout's
        // bindings.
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
        // The flags are copied and reset under the lock, so bits set by other threads during this
        // pass go into a fresh value and are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dranotix.mobile.foryou.data.event.entity.ForYouEvent featuredAttraction = mFeaturedAttraction;
        java.lang.String attractionChipImageHeaderUrl = null;
        java.lang.String attractionName = null;

        // Example: after setFeaturedAttraction, dirtyFlags is 0x4 and 0x4 & 0x24 = 0x4, so the
        // name and image URL are read. With a null featuredAttraction both values stay null, and
        // null is what the adapters below receive.
        if ((dirtyFlags & 0x24L) != 0) {

                if (featuredAttraction != null) {
                    // read featuredAttraction.attractionImageHeaderUrl and featuredAttraction.attractionName
                    attractionChipImageHeaderUrl = featuredAttraction.getAttractionImageHeaderUrl();
                    attractionName = featuredAttraction.getAttractionName();
                }
        }
        // The date chip and the venue line each receive the whole event, which may be null, and
        // derive their text from it; the image loader gets only the header URL.
        if ((dirtyFlags & 0x24L) != 0) {

            com.dranotix.mobile.foryou.utils.BindingKt.setAttractionDate(this.chipDate, featuredAttraction);
            com.dranotix.android.shared.DataBindingAdapters.loadImageUrl(this.ivFeaturedAttraction, attractionChipImageHeaderUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFeaturedAttractionName, attractionName);
            com.dranotix.mobile.foryou.utils.BindingKt.textVenueLocation(this.tvFeaturedVenueLocation, featuredAttraction);
        }
        // This call sits outside the mask check, so the callout's pending bindings run on every
        // pass, including passes triggered only by bit 0x1.
        executeBindingsOn(contextCallout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contextCallout
        flag 1 (0x2L): eventDate
        flag 2 (0x4L): featuredAttraction
        flag 3 (0x8L): eventAttraction
        flag 4 (0x10L): listener
        flag 5 (0x20L): null
    flag mapping end*/
}
