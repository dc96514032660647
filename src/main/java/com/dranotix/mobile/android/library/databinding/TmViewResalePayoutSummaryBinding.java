/*
 * Binds the resale payout summary layout to typed fields: several text views, an editable cost
 * field, a button and one nested LinearLayout. Inflation goes through
 * R.layout.tm_view_resale_payout_summary and then bind. bind checks the eleven required children
 * one after another and either builds the binding or throws for the first absent id. Fields are
 * set once in the private constructor, and getRoot returns the outer LinearLayout.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class TmViewResalePayoutSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * textView1, textView3 and textView6 take their names from the layout ids R.id.textView1,
   * R.id.textView3 and R.id.textView6 looked up in bind.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tmPayoutTextviewPerTicketPriceLabel;

  @NonNull
  public final TextView tmResellPayoutBuyerpayLabel;

  @NonNull
  public final LinearLayout tmResellPayoutBuyerpayLayout;

  /**
   * The only editable view here; this binding adds no parsing or validation of its text.
   */
  @NonNull
  public final EditText tmResellPayoutCostEdittext;

  @NonNull
  public final TextView tmResellPayoutErrorLabel;

  @NonNull
  public final TextView tmResellPayoutFeeandtaxLabel;

  @NonNull
  public final Button tmResellPayoutSeeBuyerPriceButton;

  @NonNull
  public final TextView tmResellPayoutSplittosellTextview;

  /**
   * Private; instances come only from bind after all eleven lookups have returned non-null.
   */
  private TmViewResalePayoutSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView1, @NonNull TextView textView3, @NonNull TextView textView6,
      @NonNull TextView tmPayoutTextviewPerTicketPriceLabel,
      @NonNull TextView tmResellPayoutBuyerpayLabel,
      @NonNull LinearLayout tmResellPayoutBuyerpayLayout,
      @NonNull EditText tmResellPayoutCostEdittext, @NonNull TextView tmResellPayoutErrorLabel,
      @NonNull TextView tmResellPayoutFeeandtaxLabel,
      @NonNull Button tmResellPayoutSeeBuyerPriceButton,
      @NonNull TextView tmResellPayoutSplittosellTextview) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView3 = textView3;
    this.textView6 = textView6;
    this.tmPayoutTextviewPerTicketPriceLabel = tmPayoutTextviewPerTicketPriceLabel;
    this.tmResellPayoutBuyerpayLabel = tmResellPayoutBuyerpayLabel;
    this.tmResellPayoutBuyerpayLayout = tmResellPayoutBuyerpayLayout;
    this.tmResellPayoutCostEdittext = tmResellPayoutCostEdittext;
    this.tmResellPayoutErrorLabel = tmResellPayoutErrorLabel;
    this.tmResellPayoutFeeandtaxLabel = tmResellPayoutFeeandtaxLabel;
    this.tmResellPayoutSeeBuyerPriceButton = tmResellPayoutSeeBuyerPriceButton;
    this.tmResellPayoutSplittosellTextview = tmResellPayoutSplittosellTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached with no parent, so the root gets no parent-derived layout params and must
   * be added to a container by the caller.
   */
  @NonNull
  public static TmViewResalePayoutSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmViewResalePayoutSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the new root rather than the parent; the parent is
    // passed only so the root's layout params suit it, and attaching follows below.
    View root = inflater.inflate(R.layout.tm_view_resale_payout_summary, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the same order as the fields are declared, so when several are absent the
   * message names the earliest in that order.
   */
  @NonNull
  public static TmViewResalePayoutSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Success returns from inside this labelled block; every break jumps past the return to the
    // error path, with id still set to the view that was not found.
    missingId: {
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Example: a layout lacking only tm_payout_textview_per_ticket_price_label passes the three
      // text view checks and breaks here, and the thrown message ends with that id's full resource
      // name.
      id = R.id.tm_payout_textview_per_ticket_price_label;
      TextView tmPayoutTextviewPerTicketPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tmPayoutTextviewPerTicketPriceLabel == null) {
        break missingId;
      }

      id = R.id.tm_resell_payout_buyerpay_label;
      TextView tmResellPayoutBuyerpayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tmResellPayoutBuyerpayLabel == null) {
        break missingId;
      }

      id = R.id.tm_resell_payout_buyerpay_layout;
      LinearLayout tmResellPayoutBuyerpayLayout = ViewBindings.findChildViewById(rootView, id);
      if (tmResellPayoutBuyerpayLayout == null) {
        break missingId;
      }

      id = R.id.tm_resell_payout_cost_edittext;
      EditText tmResellPayoutCostEdittext = ViewBindings.findChildViewById(rootView, id);
      if (tmResellPayoutCostEdittext == null) {
        break missingId;
      }

      id = R.id.tm_resell_payout_error_label;
      TextView tmResellPayoutErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tmResellPayoutErrorLabel == null) {
        break missingId;
      }

      id = R.id.tm_resell_payout_feeandtax_label;
      TextView tmResellPayoutFeeandtaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (tmResellPayoutFeeandtaxLabel == null) {
        break missingId;
      }

      id = R.id.tm_resell_payout_see_buyer_price_button;
      Button tmResellPayoutSeeBuyerPriceButton = ViewBindings.findChildViewById(rootView, id);
      if (tmResellPayoutSeeBuyerPriceButton == null) {
        break missingId;
      }

      id = R.id.tm_resell_payout_splittosell_textview;
      TextView tmResellPayoutSplittosellTextview = ViewBindings.findChildViewById(rootView, id);
      if (tmResellPayoutSplittosellTextview == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; otherwise a
      // ClassCastException is thrown here.
      return new TmViewResalePayoutSummaryBinding((LinearLayout) rootView, textView1, textView3,
          textView6, tmPayoutTextviewPerTicketPriceLabel, tmResellPayoutBuyerpayLabel,
          tmResellPayoutBuyerpayLayout, tmResellPayoutCostEdittext, tmResellPayoutErrorLabel,
          tmResellPayoutFeeandtaxLabel, tmResellPayoutSeeBuyerPriceButton,
          tmResellPayoutSplittosellTextview);
    }
    // getResourceName yields the package, type and entry name of the id, which makes the message
    // readable where the raw integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
