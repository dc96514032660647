/*
 * Inflates a presale card layout into this LinearLayout and exposes its CardView and inner status
 * layout for callers to fill, each looked up on first request and then cached.
 */
package com.dranotix.android.shared.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.dranotix.android.shared.R;

public class TicketPresaleCardviewLayout extends LinearLayout {
  CardView cardView = null;
  LinearLayout linearLayout=null;
  Context context;

  public TicketPresaleCardviewLayout(Context context) {
    super(context);
    LayoutInflater.from(context).inflate(R.layout.tm_ticket_presale_cardview, this);
    this.context = context;
  }

  public TicketPresaleCardviewLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.tm_ticket_presale_cardview, this);
    this.context = context;
  }

  /**
   * Looked up by id once; later calls return the cached view.
   */
  public CardView getCardViewLayout() {
    if (cardView == null) {
      cardView = this.findViewById(R.id.presale_view);
    }
    return cardView;
  }
  
  public LinearLayout getLinearLayout() {
    if (linearLayout == null) {
      linearLayout = this.findViewById(R.id.status_view);
    }
    return linearLayout;
  }
 
}
