/*
 * Turns the transfer-review screen layout into an object holding typed references to its views, so
 * callers can reach them without repeated lookups. Either inflate overload builds the view tree
 * from R.layout.tm_ticket_transfer_review and hands it to bind. bind finds each required child by
 * id, stops at the first one absent and otherwise builds the binding through the private
 * constructor. The nested toolbar is wrapped in its own TmAppToolbarBinding rather than kept as a
 * bare view. The references never change after construction, and getRoot returns the top
 * RelativeLayout.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

public final class TmTicketTransferReviewBinding implements ViewBinding {
  /**
   * Top of the bound tree; bind casts the incoming view to RelativeLayout, so a layout whose root
   * element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout acceptTicketsBlock;

  @NonNull
  public final Button acceptTicketsButton;

  @NonNull
  public final LinearLayout creditCardBlock;

  @NonNull
  public final LinearLayout creditCardDetails;

  @NonNull
  public final ImageView creditCardImage;

  @NonNull
  public final TextView creditCardNumber;

  @NonNull
  public final TextView creditCardTitle;

  @NonNull
  public final LinearLayout deliveryBlock;

  @NonNull
  public final TextView deliveryDetails;

  @NonNull
  public final LinearLayout eventBlock;

  @NonNull
  public final LinearLayout mobileEntryLayout;

  @NonNull
  public final LinearLayout personalInfoBlock;

  @NonNull
  public final TextView personalInfoDetails;

  @NonNull
  public final PicassoImageView picassoimageview;

  @NonNull
  public final ScrollView scrollView1;

  /**
   * Held as a nested binding rather than a View, so callers reach the toolbar's own children
   * through it; its root is the view found under R.id.tool_bar.
   */
  @NonNull
  public final TmAppToolbarBinding toolBar;

  @NonNull
  public final LinearLayout transferBlock;

  @NonNull
  public final TextView transferDetails;

  @NonNull
  public final LinearLayout validationBlock;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private TmTicketTransferReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout acceptTicketsBlock, @NonNull Button acceptTicketsButton,
      @NonNull LinearLayout creditCardBlock, @NonNull LinearLayout creditCardDetails,
      @NonNull ImageView creditCardImage, @NonNull TextView creditCardNumber,
      @NonNull TextView creditCardTitle, @NonNull LinearLayout deliveryBlock,
      @NonNull TextView deliveryDetails, @NonNull LinearLayout eventBlock,
      @NonNull LinearLayout mobileEntryLayout, @NonNull LinearLayout personalInfoBlock,
      @NonNull TextView personalInfoDetails, @NonNull PicassoImageView picassoimageview,
      @NonNull ScrollView scrollView1, @NonNull TmAppToolbarBinding toolBar,
      @NonNull LinearLayout transferBlock, @NonNull TextView transferDetails,
      @NonNull LinearLayout validationBlock) {
    this.rootView = rootView;
    this.acceptTicketsBlock = acceptTicketsBlock;
    this.acceptTicketsButton = acceptTicketsButton;
    this.creditCardBlock = creditCardBlock;
    this.creditCardDetails = creditCardDetails;
    this.creditCardImage = creditCardImage;
    this.creditCardNumber = creditCardNumber;
    this.creditCardTitle = creditCardTitle;
    this.deliveryBlock = deliveryBlock;
    this.deliveryDetails = deliveryDetails;
    this.eventBlock = eventBlock;
    this.mobileEntryLayout = mobileEntryLayout;
    this.personalInfoBlock = personalInfoBlock;
    this.personalInfoDetails = personalInfoDetails;
    this.picassoimageview = picassoimageview;
    this.scrollView1 = scrollView1;
    this.toolBar = toolBar;
    this.transferBlock = transferBlock;
    this.transferDetails = transferDetails;
    this.validationBlock = validationBlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no parent-derived layout
   * params and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static TmTicketTransferReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static TmTicketTransferReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because the inflater would otherwise return the parent instead
    // of the new root; the parent is still passed so the root gets layout params suited to it, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.tm_ticket_transfer_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child among the descendants of rootView in a fixed order and builds the
   * binding only when every lookup succeeds.
   */
  @NonNull
  public static TmTicketTransferReviewBinding bind(@NonNull View rootView) {
    // Each step writes the id before its lookup so that, when a break leaves the block, it still
    // names the view that was not found.
    int id;
    // Labelled block: full success returns from inside it, while any break jumps to the error path
    // after it, so that code runs only on failure.
    missingId: {
      id = R.id.accept_tickets_block;
      LinearLayout acceptTicketsBlock = ViewBindings.findChildViewById(rootView, id);
      if (acceptTicketsBlock == null) {
        break missingId;
      }

      // Example: if accept_tickets_block is found but accept_tickets_button is not, id keeps
      // R.id.accept_tickets_button and the exception message carries that resource's name.
      id = R.id.accept_tickets_button;
      Button acceptTicketsButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptTicketsButton == null) {
        break missingId;
      }

      id = R.id.credit_card_block;
      LinearLayout creditCardBlock = ViewBindings.findChildViewById(rootView, id);
      if (creditCardBlock == null) {
        break missingId;
      }

      id = R.id.credit_card_details;
      LinearLayout creditCardDetails = ViewBindings.findChildViewById(rootView, id);
      if (creditCardDetails == null) {
        break missingId;
      }

      id = R.id.credit_card_image;
      ImageView creditCardImage = ViewBindings.findChildViewById(rootView, id);
      if (creditCardImage == null) {
        break missingId;
      }

      id = R.id.credit_card_number;
      TextView creditCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (creditCardNumber == null) {
        break missingId;
      }

      id = R.id.credit_card_title;
      TextView creditCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (creditCardTitle == null) {
        break missingId;
      }

      id = R.id.delivery_block;
      LinearLayout deliveryBlock = ViewBindings.findChildViewById(rootView, id);
      if (deliveryBlock == null) {
        break missingId;
      }

      id = R.id.delivery_details;
      TextView deliveryDetails = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDetails == null) {
        break missingId;
      }

      id = R.id.event_block;
      LinearLayout eventBlock = ViewBindings.findChildViewById(rootView, id);
      if (eventBlock == null) {
        break missingId;
      }

      id = R.id.mobile_entry_layout;
      LinearLayout mobileEntryLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileEntryLayout == null) {
        break missingId;
      }

      id = R.id.personal_info_block;
      LinearLayout personalInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoBlock == null) {
        break missingId;
      }

      id = R.id.personal_info_details;
      TextView personalInfoDetails = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoDetails == null) {
        break missingId;
      }

      id = R.id.picassoimageview;
      PicassoImageView picassoimageview = ViewBindings.findChildViewById(rootView, id);
      if (picassoimageview == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Fetched as a plain View because it is wrapped by TmAppToolbarBinding.bind below rather
      // than bound to a widget type.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      TmAppToolbarBinding binding_toolBar = TmAppToolbarBinding.bind(toolBar);

      id = R.id.transfer_block;
      LinearLayout transferBlock = ViewBindings.findChildViewById(rootView, id);
      if (transferBlock == null) {
        break missingId;
      }

      id = R.id.transfer_details;
      TextView transferDetails = ViewBindings.findChildViewById(rootView, id);
      if (transferDetails == null) {
        break missingId;
      }

      id = R.id.validation_block;
      LinearLayout validationBlock = ViewBindings.findChildViewById(rootView, id);
      if (validationBlock == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the cast requires the layout's
      // root to be a RelativeLayout.
      return new TmTicketTransferReviewBinding((RelativeLayout) rootView, acceptTicketsBlock,
          acceptTicketsButton, creditCardBlock, creditCardDetails, creditCardImage,
          creditCardNumber, creditCardTitle, deliveryBlock, deliveryDetails, eventBlock,
          mobileEntryLayout, personalInfoBlock, personalInfoDetails, picassoimageview, scrollView1,
          binding_toolBar, transferBlock, transferDetails, validationBlock);
    }
    // Converts the numeric id into its full resource name for a readable message; getResourceName
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
