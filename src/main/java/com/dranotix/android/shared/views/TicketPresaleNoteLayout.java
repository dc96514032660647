/*
 * A titled container for presale notes. Each addTicketInfo overload builds a
 * TicketContentNoteLayout row without a subtitle, fills its content lines and appends it under the
 * title. removeAllTicketInfo clears every row and leaves the title.
 */
package com.dranotix.android.shared.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranotix.android.shared.R;

public class TicketPresaleNoteLayout extends LinearLayout {
  TextView titleTv = null;
  LinearLayout contentLayout = null;
  /**
   * Kept to create child rows with the same context.
   */
  Context context;

  public TicketPresaleNoteLayout(Context context) {
    super(context);
    LayoutInflater.from(context).inflate(R.layout.tm_ticket_presale_view, this);
    this.context = context;
  }

  public TicketPresaleNoteLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.tm_ticket_presale_view, this);
    this.context = context;
  }

  public void setTitleVisibility(int visibility) {
    getTitleTextview().setVisibility(visibility);
  }

  /**
   * Sets the text and the visibility in one call.
   */
  public void setTitle(String title, int visibility) {
    getTitleTextview().setText(title);
    setTitleVisibility(visibility);
  }

  private TextView getTitleTextview() {
    if (titleTv == null) {
      titleTv = this.findViewById(R.id.title);
    }
    return titleTv;
  }

  private LinearLayout getContentLayout() {
    if (contentLayout == null) {
      contentLayout = this.findViewById(R.id.contentlayout);
    }
    return contentLayout;
  }

  /**
   * Rows accumulate across add calls; clear them first to rebuild the list.
   */
  public void removeAllTicketInfo() {
    getContentLayout().removeAllViews();
  }

  /**
   * Two-line row: the subtitle is hidden, both content lines are filled.
   */
  public void addTicketInfo(String content, String content2) {
    TicketContentNoteLayout ticketnote = new TicketContentNoteLayout(context);
    ticketnote.getSubTitleTextview().setVisibility(View.GONE);
    ticketnote.setContentText(content);
    ticketnote.setContentText2(content2);
    getContentLayout().addView(ticketnote);
  }

  /**
   * One-line row: the subtitle and the second content line are both hidden.
   */
  public void addTicketInfo(String content) {
    TicketContentNoteLayout ticketnote = new TicketContentNoteLayout(context);
    ticketnote.getSubTitleTextview().setVisibility(View.GONE);
    ticketnote.setContentText(content);
    ticketnote.getContentTextview2().setVisibility(View.GONE);
    getContentLayout().addView(ticketnote);
  }

}
