/*
 * Gives typed access to the views of the event details tab layout, so callers do not look each one
 * up. inflate builds R.layout.eventdetails_tab_view, adds it to a parent if asked, and passes the
 * root to bind. bind finds each required child by id and hands them all to the private
 * constructor. If any of the nineteen children is missing, bind throws instead of returning a
 * partial binding, so every public field of a created instance is non-null. The root must be a
 * FrameLayout, because bind casts it to one.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.views.AduEventGlassImages;
import com.dranotix.android.shared.views.TicketNoteLayout;
import com.dranotix.mobile.android.library.R;

/**
 * Instances come only from bind, because the constructor is private. All fields are final, so one
 * binding always refers to the same inflated hierarchy.
 */
public final class EventdetailsTabViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout accessibilityCTA;

  @NonNull
  public final TextView accessiblility;

  @NonNull
  public final AduEventGlassImages aduGlassImages;

  @NonNull
  public final CardView cardViewLegal;

  @NonNull
  public final CardView cardViewMoreEventsForVenue;

  @NonNull
  public final Button debugStates;

  @NonNull
  public final Button moreEventsBtn;

  @NonNull
  public final LinearLayout moreEventsForVenueCell;

  @NonNull
  public final TextView moreTextToShow;

  @NonNull
  public final CardView noTicketsCard;

  @NonNull
  public final TextView statusNoticeDescription;

  @NonNull
  public final TextView statusNoticeSubtitle;

  @NonNull
  public final TextView statusNoticeTitle;

  @NonNull
  public final CardView statusView;

  @NonNull
  public final TextView termsOfUse;

  @NonNull
  public final LinearLayout ticketForms;

  @NonNull
  public final LinearLayout ticketLegalcodecopyLayout;

  @NonNull
  public final TicketNoteLayout ticketnotelayout;

  @NonNull
  public final LinearLayout viewContainer;

  /**
   * Stores views that bind has already checked for null and performs no checks of its own. Any new
   * caller would have to do the same checks first.
   */
  private EventdetailsTabViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout accessibilityCTA, @NonNull TextView accessiblility,
      @NonNull AduEventGlassImages aduGlassImages, @NonNull CardView cardViewLegal,
      @NonNull CardView cardViewMoreEventsForVenue, @NonNull Button debugStates,
      @NonNull Button moreEventsBtn, @NonNull LinearLayout moreEventsForVenueCell,
      @NonNull TextView moreTextToShow, @NonNull CardView noTicketsCard,
      @NonNull TextView statusNoticeDescription, @NonNull TextView statusNoticeSubtitle,
      @NonNull TextView statusNoticeTitle, @NonNull CardView statusView,
      @NonNull TextView termsOfUse, @NonNull LinearLayout ticketForms,
      @NonNull LinearLayout ticketLegalcodecopyLayout, @NonNull TicketNoteLayout ticketnotelayout,
      @NonNull LinearLayout viewContainer) {
    this.rootView = rootView;
    this.accessibilityCTA = accessibilityCTA;
    this.accessiblility = accessiblility;
    this.aduGlassImages = aduGlassImages;
    this.cardViewLegal = cardViewLegal;
    this.cardViewMoreEventsForVenue = cardViewMoreEventsForVenue;
    this.debugStates = debugStates;
    this.moreEventsBtn = moreEventsBtn;
    this.moreEventsForVenueCell = moreEventsForVenueCell;
    this.moreTextToShow = moreTextToShow;
    this.noTicketsCard = noTicketsCard;
    this.statusNoticeDescription = statusNoticeDescription;
    this.statusNoticeSubtitle = statusNoticeSubtitle;
    this.statusNoticeTitle = statusNoticeTitle;
    this.statusView = statusView;
    this.termsOfUse = termsOfUse;
    this.ticketForms = ticketForms;
    this.ticketLegalcodecopyLayout = ticketLegalcodecopyLayout;
    this.ticketnotelayout = ticketnotelayout;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventdetailsTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no parent supplies layout params.
    // The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventdetailsTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false, even when a parent is given. The parent then supplies layout
    // params for the root while this method keeps control of attaching, which addView does below
    // for the same root.
    View root = inflater.inflate(R.layout.eventdetails_tab_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach. If a view is missing, the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere. Lookups go through ViewBindings.findChildViewById
   * under rootView, in a fixed order, so when several views are missing only the first one in this
   * sequence is reported.
   */
  @NonNull
  public static EventdetailsTabViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block, skipping the return and reaching the throw with id
    // still set. For example, if accessibilityCTA is found but accessiblility is not, the error
    // names R.id.accessiblility.
    missingId: {
      id = R.id.accessibilityCTA;
      LinearLayout accessibilityCTA = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityCTA == null) {
        break missingId;
      }

      id = R.id.accessiblility;
      TextView accessiblility = ViewBindings.findChildViewById(rootView, id);
      if (accessiblility == null) {
        break missingId;
      }

      id = R.id.adu_glass_images;
      AduEventGlassImages aduGlassImages = ViewBindings.findChildViewById(rootView, id);
      if (aduGlassImages == null) {
        break missingId;
      }

      id = R.id.card_view_legal;
      CardView cardViewLegal = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLegal == null) {
        break missingId;
      }

      id = R.id.card_view_more_events_for_venue;
      CardView cardViewMoreEventsForVenue = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMoreEventsForVenue == null) {
        break missingId;
      }

      id = R.id.debugStates;
      Button debugStates = ViewBindings.findChildViewById(rootView, id);
      if (debugStates == null) {
        break missingId;
      }

      id = R.id.more_events_btn;
      Button moreEventsBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreEventsBtn == null) {
        break missingId;
      }

      id = R.id.more_events_for_venue_cell;
      LinearLayout moreEventsForVenueCell = ViewBindings.findChildViewById(rootView, id);
      if (moreEventsForVenueCell == null) {
        break missingId;
      }

      id = R.id.moreTextToShow;
      TextView moreTextToShow = ViewBindings.findChildViewById(rootView, id);
      if (moreTextToShow == null) {
        break missingId;
      }

      id = R.id.no_tickets_card;
      CardView noTicketsCard = ViewBindings.findChildViewById(rootView, id);
      if (noTicketsCard == null) {
        break missingId;
      }

      id = R.id.status_notice_description;
      TextView statusNoticeDescription = ViewBindings.findChildViewById(rootView, id);
      if (statusNoticeDescription == null) {
        break missingId;
      }

      id = R.id.status_notice_subtitle;
      TextView statusNoticeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (statusNoticeSubtitle == null) {
        break missingId;
      }

      id = R.id.status_notice_title;
      TextView statusNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusNoticeTitle == null) {
        break missingId;
      }

      id = R.id.status_view;
      CardView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.ticket_forms;
      LinearLayout ticketForms = ViewBindings.findChildViewById(rootView, id);
      if (ticketForms == null) {
        break missingId;
      }

      id = R.id.ticket_legalcodecopy_layout;
      LinearLayout ticketLegalcodecopyLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketLegalcodecopyLayout == null) {
        break missingId;
      }

      id = R.id.ticketnotelayout;
      TicketNoteLayout ticketnotelayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketnotelayout == null) {
        break missingId;
      }

      id = R.id.viewContainer;
      LinearLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // This cast runs only after all children are found. A root that is not a FrameLayout raises
      // ClassCastException here.
      return new EventdetailsTabViewBinding((FrameLayout) rootView, accessibilityCTA, accessiblility,
          aduGlassImages, cardViewLegal, cardViewMoreEventsForVenue, debugStates, moreEventsBtn,
          moreEventsForVenueCell, moreTextToShow, noTicketsCard, statusNoticeDescription,
          statusNoticeSubtitle, statusNoticeTitle, statusView, termsOfUse, ticketForms,
          ticketLegalcodecopyLayout, ticketnotelayout, viewContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message can name
    // the view. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here recovers from a missing view, so the layout file and the lookups above must
    // keep the same ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
