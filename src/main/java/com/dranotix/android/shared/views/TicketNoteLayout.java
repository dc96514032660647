/*
 * A titled container for ticket notes. Each addTicketInfo overload builds a
 * TicketContentNoteLayout row, fills or hides its parts and appends it to the content layout below
 * the title. removeAllTicketInfo clears every row, while the title stays.
 */
package com.dranotix.android.shared.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranotix.android.shared.R;

public class TicketNoteLayout extends LinearLayout {
  TextView titleTv = null;
  LinearLayout contentLayout = null;
  /**
   * Kept so rows can be created with the same context the view was built with.
   */
  Context context;

  public TicketNoteLayout(Context context) {
    super(context);
    LayoutInflater.from(context).inflate(R.layout.tm_view_no_ticket, this);
    this.context = context;
  }

  public TicketNoteLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.tm_view_no_ticket, this);
    this.context = context;
  }

  public void setTitleVisibility(int visibility) {
    getTitleTextview().setVisibility(visibility);
  }

  /**
   * Sets the text and the visibility together; visibility takes a View constant such as View.GONE.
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
   * Rows accumulate across calls, so callers clear them first when rebuilding the list.
   */
  public void removeAllTicketInfo(){    
    getContentLayout().removeAllViews();
  }

  /**
   * Row without a subtitle: the subtitle view is hidden and both content lines are set.
   */
  public void addTicketInfo(String content, String content2) {
    TicketContentNoteLayout ticketnote = new TicketContentNoteLayout(context);
    ticketnote.getSubTitleTextview().setVisibility(View.GONE);
    ticketnote.setContentText(content);
    ticketnote.setContentText2(content2);
    getContentLayout().addView(ticketnote);
  }

  
  /**
   * Row with a subtitle and two content lines.
   */
  public void addTicketInfo(String subTitle, String content, String content2) {
    TicketContentNoteLayout ticketnote = new TicketContentNoteLayout(context);
    ticketnote.setSubTitle(subTitle);
    ticketnote.setContentText(content);
    ticketnote.setContentText2(content2);
    getContentLayout().addView(ticketnote);
  }
  /**
   * Takes a CharSequence so styled or spanned text is kept. The subtitle is also set as the
   * content view's tag, and the second content line is hidden.
   */
  public void addTicketInfo(String subTitle, CharSequence content) {
    TicketContentNoteLayout ticketnote = new TicketContentNoteLayout(context);
    ticketnote.setSubTitle(subTitle);
    ticketnote.getContentTextview().setTag(subTitle);
    ticketnote.getContentTextview().setText(content);
    ticketnote.getContentTextview2().setVisibility(View.GONE);
    getContentLayout().addView(ticketnote);
  }
}
