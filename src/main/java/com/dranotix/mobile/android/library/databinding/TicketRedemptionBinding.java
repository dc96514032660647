/*
 * Gives typed access to the ticket_redemption layout: a RelativeLayout root holding three
 * CardViews, eight TextViews, five PicassoImageViews, one Button and one plain View. The inflate
 * overloads create the view tree and pass it to bind, which looks up all eighteen children by id
 * in a fixed order. bind stops at the first missing one with a NullPointerException naming it, so
 * a binding exists only when every field can be filled. Callers then read the public fields
 * directly; the class keeps no other state.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

public final class TicketRedemptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PicassoImageView appImage;

  @NonNull
  public final TextView claim;

  @NonNull
  public final Button claimButton;

  @NonNull
  public final PicassoImageView creditCardImage;

  @NonNull
  public final TextView etickets;

  /**
   * One of three CardView fields. Like every field here it is never null, since bind throws before
   * construction when any id is missing.
   */
  @NonNull
  public final CardView eventInfoCard;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final TextView eventVenueTime;

  @NonNull
  public final TextView free;

  /**
   * This field is typed only as View, so any widget carrying this id satisfies the lookup and no
   * cast can fail for it.
   */
  @NonNull
  public final View horizontalLine1;

  @NonNull
  public final PicassoImageView mobileImage;

  @NonNull
  public final TextView noOfTickets;

  @NonNull
  public final PicassoImageView printerImage;

  @NonNull
  public final PicassoImageView searchSuggestEventImage;

  @NonNull
  public final TextView seatInfo;

  @NonNull
  public final CardView thankYouCard;

  @NonNull
  public final TextView thankyouMessage;

  @NonNull
  public final CardView ticketInfoCard;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded, so no argument
   * arrives null. The constructor stores the eighteen views exactly as given.
   */
  private TicketRedemptionBinding(@NonNull RelativeLayout rootView,
      @NonNull PicassoImageView appImage, @NonNull TextView claim, @NonNull Button claimButton,
      @NonNull PicassoImageView creditCardImage, @NonNull TextView etickets,
      @NonNull CardView eventInfoCard, @NonNull TextView eventTitle,
      @NonNull TextView eventVenueTime, @NonNull TextView free, @NonNull View horizontalLine1,
      @NonNull PicassoImageView mobileImage, @NonNull TextView noOfTickets,
      @NonNull PicassoImageView printerImage, @NonNull PicassoImageView searchSuggestEventImage,
      @NonNull TextView seatInfo, @NonNull CardView thankYouCard, @NonNull TextView thankyouMessage,
      @NonNull CardView ticketInfoCard) {
    this.rootView = rootView;
    this.appImage = appImage;
    this.claim = claim;
    this.claimButton = claimButton;
    this.creditCardImage = creditCardImage;
    this.etickets = etickets;
    this.eventInfoCard = eventInfoCard;
    this.eventTitle = eventTitle;
    this.eventVenueTime = eventVenueTime;
    this.free = free;
    this.horizontalLine1 = horizontalLine1;
    this.mobileImage = mobileImage;
    this.noOfTickets = noOfTickets;
    this.printerImage = printerImage;
    this.searchSuggestEventImage = searchSuggestEventImage;
    this.seatInfo = seatInfo;
    this.thankYouCard = thankYouCard;
    this.thankyouMessage = thankyouMessage;
    this.ticketInfoCard = ticketInfoCard;
  }

  /**
   * The return type is narrowed from View to RelativeLayout, so callers get the layout's own API
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketRedemptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes cannot be resolved against a container,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketRedemptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout parameters, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ticket_redemption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketRedemptionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id before breaking out, so the error path knows which view was
    // absent. The order below decides which id is reported when several are missing: with both
    // claim and seat_info absent, only claim is named.
    missingId: {
      PicassoImageView appImage = ViewBindings.findChildViewById(rootView, R.id.app_image);
      if (appImage == null) {
        id = R.id.app_image;
        break missingId;
      }
      TextView claim = ViewBindings.findChildViewById(rootView, R.id.claim);
      if (claim == null) {
        id = R.id.claim;
        break missingId;
      }
      Button claimButton = ViewBindings.findChildViewById(rootView, R.id.claim_button);
      if (claimButton == null) {
        id = R.id.claim_button;
        break missingId;
      }
      PicassoImageView creditCardImage = ViewBindings.findChildViewById(rootView, R.id.credit_card_image);
      if (creditCardImage == null) {
        id = R.id.credit_card_image;
        break missingId;
      }
      TextView etickets = ViewBindings.findChildViewById(rootView, R.id.etickets);
      if (etickets == null) {
        id = R.id.etickets;
        break missingId;
      }
      CardView eventInfoCard = ViewBindings.findChildViewById(rootView, R.id.event_info_card);
      if (eventInfoCard == null) {
        id = R.id.event_info_card;
        break missingId;
      }
      TextView eventTitle = ViewBindings.findChildViewById(rootView, R.id.event_title);
      if (eventTitle == null) {
        id = R.id.event_title;
        break missingId;
      }
      TextView eventVenueTime = ViewBindings.findChildViewById(rootView, R.id.event_venue_time);
      if (eventVenueTime == null) {
        id = R.id.event_venue_time;
        break missingId;
      }
      TextView free = ViewBindings.findChildViewById(rootView, R.id.free);
      if (free == null) {
        id = R.id.free;
        break missingId;
      }
      // The lookup accepts any view type here, matching the plain View field.
      View horizontalLine1 = ViewBindings.findChildViewById(rootView, R.id.horizontalLine1);
      if (horizontalLine1 == null) {
        id = R.id.horizontalLine1;
        break missingId;
      }
      PicassoImageView mobileImage = ViewBindings.findChildViewById(rootView, R.id.mobile_image);
      if (mobileImage == null) {
        id = R.id.mobile_image;
        break missingId;
      }
      TextView noOfTickets = ViewBindings.findChildViewById(rootView, R.id.no_of_tickets);
      if (noOfTickets == null) {
        id = R.id.no_of_tickets;
        break missingId;
      }
      PicassoImageView printerImage = ViewBindings.findChildViewById(rootView, R.id.printer_image);
      if (printerImage == null) {
        id = R.id.printer_image;
        break missingId;
      }
      // Each PicassoImageView lookup fails only on absence; a view of the wrong class with this id
      // would instead fail with ClassCastException at the assignment.
      PicassoImageView searchSuggestEventImage = ViewBindings.findChildViewById(rootView, R.id.search_suggest_event_image);
      if (searchSuggestEventImage == null) {
        id = R.id.search_suggest_event_image;
        break missingId;
      }
      TextView seatInfo = ViewBindings.findChildViewById(rootView, R.id.seat_info);
      if (seatInfo == null) {
        id = R.id.seat_info;
        break missingId;
      }
      CardView thankYouCard = ViewBindings.findChildViewById(rootView, R.id.thank_you_card);
      if (thankYouCard == null) {
        id = R.id.thank_you_card;
        break missingId;
      }
      TextView thankyouMessage = ViewBindings.findChildViewById(rootView, R.id.thankyou_message);
      if (thankyouMessage == null) {
        id = R.id.thankyou_message;
        break missingId;
      }
      CardView ticketInfoCard = ViewBindings.findChildViewById(rootView, R.id.ticket_info_card);
      if (ticketInfoCard == null) {
        id = R.id.ticket_info_card;
        break missingId;
      }
      // The root is cast, so a root that is not a RelativeLayout throws ClassCastException even
      // after all eighteen lookups succeed.
      return new TicketRedemptionBinding((RelativeLayout) rootView, appImage, claim, claimButton,
          creditCardImage, etickets, eventInfoCard, eventTitle, eventVenueTime, free,
          horizontalLine1, mobileImage, noOfTickets, printerImage, searchSuggestEventImage,
          seatInfo, thankYouCard, thankyouMessage, ticketInfoCard);
    }
    // getResourceName turns the numeric id into package:type/name text, which is appended to the
    // fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
