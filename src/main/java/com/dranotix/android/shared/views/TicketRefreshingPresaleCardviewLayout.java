/*
 * Inflates a presale card shown while the data refreshes and exposes its CardView and progress
 * spinner. Each is looked up by id on first request and cached for later calls.
 */
package com.dranotix.android.shared.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import com.dranotix.android.shared.R;

public class TicketRefreshingPresaleCardviewLayout extends LinearLayout {
  CardView cardView = null;
  ProgressBar refreshingProgress = null;
  Context context;

  public TicketRefreshingPresaleCardviewLayout(Context context) {
    super(context);
    LayoutInflater.from(context).inflate(R.layout.tm_ticket_presale_refreshing_cardview, this);
    this.context = context;
  }

  public TicketRefreshingPresaleCardviewLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.tm_ticket_presale_refreshing_cardview, this);
    this.context = context;
  }

  /**
   * Cached after the first lookup.
   */
  public CardView getCardViewLayout() {
    if (cardView == null) {
      cardView = this.findViewById(R.id.presale_refreshview);
    }
    return cardView;
  }

  /**
   * Returns the spinner so the caller can show, hide or style the progress indicator.
   */
  public ProgressBar getProgressSpinner() {
    if (refreshingProgress == null) {
      refreshingProgress = this.findViewById(R.id.presale_refresh_progress);
    }
    return refreshingProgress;
  }

}
