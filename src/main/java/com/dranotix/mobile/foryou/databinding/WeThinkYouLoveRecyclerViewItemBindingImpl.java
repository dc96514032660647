/*
 * Concrete binding for the event list item: it locates eight views, tracks which inputs changed in
 * a bit mask, and on rebind copies the event's fields into the text and image views. Setting the
 * event marks bit 0x4 and requests a rebind, while invalidateAll marks bit 0x8 and also
 * invalidates the included callout binding. executeBindings takes and clears the mask under the
 * lock, refreshes this item's views when either bit is set, and then always runs the callout
 * binding's pending work. The callout binding reports its changes through onFieldChange as local
 * field 0, and these only mark bit 0x1.
 */
package com.dranotix.mobile.foryou.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dranotix.mobile.foryou.BR;
import com.dranotix.mobile.foryou.R;
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent;

public class WeThinkYouLoveRecyclerViewItemBindingImpl extends WeThinkYouLoveRecyclerViewItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are eight slots: indices 0 to 5 are tagged views in the layout, 6 is the included
    // callout layout, and 7 is the overflow button found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The include sits under the view in slot 0, and its binding is stored in slot 6.
    sIncludes.setIncludes(0, 
      new String[] {"for_you_context_callout_layout"},
      new int[] {6},
      new int[] {R.layout.for_you_context_callout_layout});
    sViewsWithIds = new SparseIntArray();
    // The overflow button has no binding expression, so it is located by its id rather than by a
    // tag.
    sViewsWithIds.put(R.id.btn_we_think_you_love_overflow, 7);
  }

  public WeThinkYouLoveRecyclerViewItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree once and fills an array of 8 entries, indexed as set up in
    // the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private WeThinkYouLoveRecyclerViewItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 1 is the number of observed local fields, namely the callout binding. The casts follow
    // the slot indices, so slot 5 is the city view and slots 3 and 4 are the name and venue views.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[7]
        , (com.dranotix.mobile.foryou.databinding.ForYouContextCalloutLayoutBinding) bindings[6]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // Registers the callout binding as local field 0 so that its change events reach
    // onFieldChange.
    this.setContainedBinding(this.contextLayout);
    // Clears the tags that mapBindings used to find the views.
    this.imWeThinkYouLoveArtistImage.setTag(null);
    this.tvFavoriteTitle.setTag(null);
    this.tvWeThinkYouLoveEventCity.setTag(null);
    this.tvWeThinkYouLoveEventName.setTag(null);
    this.tvWeThinkYouLoveEventVenue.setTag(null);
    this.youLoveContainer.setTag(null);
    // Tags the root with this binding so that a later lookup on the same view can find it.
    setRootTag(root);
    // Forces the first rebind to fill every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs the mask. 0x8 is the full-refresh bit, and it falls inside
        // the 0xc mask that executeBindings tests.
        mDirtyFlags = 0x8L;
    }
    // The callout binding is invalidated too, because its bindings are executed from this
    // binding's executeBindings.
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
    // Pending work in the callout binding counts as pending here, since it is only flushed through
    // this binding.
    if (contextLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for ids this layout does not declare, so a generic caller can tell that the
    // value was not applied.
    if (BR.eventDate == variableId) {
      setEventDate((android.text.SpannableString) variable);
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
  public void setEventDate(@Nullable SpannableString EventDate) {
    this.mEventDate = EventDate;
  }

  @Override
  public void setWeThinkYouLove(@Nullable ForYouEvent WeThinkYouLove) {
    this.mWeThinkYouLove = WeThinkYouLove;
    synchronized(this) {
        // Bit 0x4 is the event. It is ORed in so that an earlier full-refresh bit is kept.
        mDirtyFlags |= 0x4L;
    }
    // Notifies observers of this binding, then schedules executeBindings instead of updating the
    // views at once.
    notifyPropertyChanged(BR.weThinkYouLove);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that the callout binding observes with the same lifecycle as this item.
    contextLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is the callout binding registered in the constructor.
      case 0 :
        return onChangeContextLayout((com.dranotix.mobile.foryou.databinding.ForYouContextCalloutLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContextLayout(ForYouContextCalloutLayoutBinding ContextLayout, int fieldId) {
    // Only a whole-object change marks bit 0x1; any other property id is reported as not handled.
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
    synchronized(this) {
      // The mask is copied and cleared under the lock, so changes made during binding are kept for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String weThinkYouLoveAttractionImageUrl = null;
    java.lang.String weThinkYouLoveVenueStateEventCityTvWeThinkYouLoveEventCityAndroidStringForYouEventCityState = null;
    java.lang.String weThinkYouLoveVenueState = null;
    java.lang.String weThinkYouLoveVenueCity = null;
    java.lang.String weThinkYouLoveVenueName = null;
    java.lang.String tvFavoriteTitleResourcesGetStringForYouEventDateTimeWeThinkYouLoveEventDateWeThinkYouLoveEventTime = null;
    java.lang.String weThinkYouLoveEventTime = null;
    com.dranotix.mobile.foryou.data.event.entity.ForYouEvent weThinkYouLove = mWeThinkYouLove;
    java.lang.String weThinkYouLoveEventDate = null;
    java.lang.String weThinkYouLoveAttractionName = null;

    // 0xc covers bit 0x4 (event set) and bit 0x8 (full refresh), so a change in the callout
    // binding alone, bit 0x1, skips these reads. For example, after setWeThinkYouLove the mask is
    // 0x4, 0x4 & 0xc is nonzero, and the event's fields are read.
    if ((dirtyFlags & 0xcL) != 0) {



        // With a null event every field stays null, and the two format strings and the views below
        // receive those nulls.
        if (weThinkYouLove != null) {
            // read weThinkYouLove.venueCity
            weThinkYouLoveVenueCity = weThinkYouLove.getVenueCity();
            // read weThinkYouLove.attractionImageUrl
            weThinkYouLoveAttractionImageUrl = weThinkYouLove.getAttractionImageUrl();
            // read weThinkYouLove.venueState
            weThinkYouLoveVenueState = weThinkYouLove.getVenueState();
            // read weThinkYouLove.venueName
            weThinkYouLoveVenueName = weThinkYouLove.getVenueName();
            // read weThinkYouLove.eventTime
            weThinkYouLoveEventTime = weThinkYouLove.getEventTime();
            // read weThinkYouLove.attractionName
            weThinkYouLoveAttractionName = weThinkYouLove.getAttractionName();
            // read weThinkYouLove.eventDate
            weThinkYouLoveEventDate = weThinkYouLove.getEventDate();
        }


        // read @string/for_you_event_city_state
        weThinkYouLoveVenueStateEventCityTvWeThinkYouLoveEventCityAndroidStringForYouEventCityState = tvWeThinkYouLoveEventCity.getResources().getString(R.string.for_you_event_city_state, weThinkYouLoveVenueCity, weThinkYouLoveVenueState);
        // read tvFavoriteTitle.getResources().getString(@string/for_you_event_date_time, weThinkYouLove.eventDate, weThinkYouLove.eventTime)
        tvFavoriteTitleResourcesGetStringForYouEventDateTimeWeThinkYouLoveEventDateWeThinkYouLoveEventTime = tvFavoriteTitle.getResources().getString(R.string.for_you_event_date_time, weThinkYouLoveEventDate, weThinkYouLoveEventTime);
    }
    // This uses the same mask as above, so the views are updated exactly when their inputs were
    // recomputed.
    if ((dirtyFlags & 0xcL) != 0) {

        com.dranotix.android.shared.DataBindingAdapters.loadImageUrl(this.imWeThinkYouLoveArtistImage, weThinkYouLoveAttractionImageUrl);
        // The date and time text goes through the shared coloredDate adapter rather than a plain
        // setText.
        com.dranotix.android.shared.util.BindingsKt.coloredDate(this.tvFavoriteTitle, tvFavoriteTitleResourcesGetStringForYouEventDateTimeWeThinkYouLoveEventDateWeThinkYouLoveEventTime);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeThinkYouLoveEventCity, weThinkYouLoveVenueStateEventCityTvWeThinkYouLoveEventCityAndroidStringForYouEventCityState);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeThinkYouLoveEventName, weThinkYouLoveAttractionName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeThinkYouLoveEventVenue, weThinkYouLoveVenueName);
    }
    // This sits outside the mask checks, so the callout binding flushes its own pending changes on
    // every pass.
    executeBindingsOn(contextLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): contextLayout
      flag 2 (0x4L): weThinkYouLove
      flag 3 (0x8L): null
    flag mapping end*/
}
