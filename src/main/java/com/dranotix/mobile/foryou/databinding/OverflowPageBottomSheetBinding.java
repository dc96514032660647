/*
 * Abstract binding for the overflow_page_bottom_sheet layout. It holds final references to the
 * sheet's views: close and share icons, two divider views, event name, place and location texts,
 * the line-up label and list, a see-tickets text view, and a venue-info icon and label. It has two
 * bindable variables: the Event whose details fill the texts, and the OverflowLineUpAdapter meant
 * for the line-up list. The static inflate and bind overloads resolve the layout through
 * ViewDataBinding, and the abstract setters leave rebind scheduling to the subclass.
 */
package com.dranotix.mobile.foryou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrenor.app.model.Event;
import com.dranotix.mobile.foryou.R;
import com.dranotix.mobile.foryou.ui.overflow.OverflowLineUpAdapter;

public abstract class OverflowPageBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  /**
   * Typed as a plain View because only its position and visibility are reachable from this field,
   * not any widget behaviour.
   */
  @NonNull
  public final View dividerLineUpVenueInfo;

  @NonNull
  public final View dividerVenueInfoSeeTickets;

  @NonNull
  public final TextView eventLocationTextView;

  @NonNull
  public final TextView eventNameTextView;

  @NonNull
  public final TextView eventPlaceTextView;

  @NonNull
  public final TextView lineUpLabelTextView;

  @NonNull
  public final RecyclerView rvLineUp;

  /**
   * Although named as a button, the field is a TextView, so click handling is attached to it like
   * any view.
   */
  @NonNull
  public final TextView seeTicketsButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView venueInfoIcon;

  @NonNull
  public final TextView venueInfoLabelTextView;

  /**
   * Source of the event title and venue fields written into the text views; the subclass setter
   * stores it here.
   */
  @Bindable
  protected Event mEvent;

  /**
   * Holds the adapter the subclass applies to rvLineUp; replacing it does not touch the event text
   * views.
   */
  @Bindable
  protected OverflowLineUpAdapter mLineUpAdapter;

  /**
   * _localFieldCount goes to the base class; each of the twelve view arguments is stored unchanged
   * in its field.
   */
  protected OverflowPageBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeButton, View dividerLineUpVenueInfo,
      View dividerVenueInfoSeeTickets, TextView eventLocationTextView, TextView eventNameTextView,
      TextView eventPlaceTextView, TextView lineUpLabelTextView, RecyclerView rvLineUp,
      TextView seeTicketsButton, ImageView shareButton, ImageView venueInfoIcon,
      TextView venueInfoLabelTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.dividerLineUpVenueInfo = dividerLineUpVenueInfo;
    this.dividerVenueInfoSeeTickets = dividerVenueInfoSeeTickets;
    this.eventLocationTextView = eventLocationTextView;
    this.eventNameTextView = eventNameTextView;
    this.eventPlaceTextView = eventPlaceTextView;
    this.lineUpLabelTextView = lineUpLabelTextView;
    this.rvLineUp = rvLineUp;
    this.seeTicketsButton = seeTicketsButton;
    this.shareButton = shareButton;
    this.venueInfoIcon = venueInfoIcon;
    this.venueInfoLabelTextView = venueInfoLabelTextView;
  }

  public abstract void setEvent(@Nullable Event event);

  @Nullable
  public Event getEvent() {
    return mEvent;
  }

  public abstract void setLineUpAdapter(@Nullable OverflowLineUpAdapter lineUpAdapter);

  @Nullable
  public OverflowLineUpAdapter getLineUpAdapter() {
    return mLineUpAdapter;
  }

  @NonNull
  public static OverflowPageBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the view is added to root or only
    // takes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static OverflowPageBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds the binding in one step, so all view fields are already set
    // on return.
    return ViewDataBinding.<OverflowPageBottomSheetBinding>inflateInternal(inflater, R.layout.overflow_page_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static OverflowPageBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static OverflowPageBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the inflated view detached; the caller adds it to a container.
    return ViewDataBinding.<OverflowPageBottomSheetBinding>inflateInternal(inflater, R.layout.overflow_page_bottom_sheet, null, false, component);
  }

  public static OverflowPageBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static OverflowPageBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on an existing view and casts it to this type.
    return (OverflowPageBottomSheetBinding)bind(component, view, R.layout.overflow_page_bottom_sheet);
  }
}
