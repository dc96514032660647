/*
 * Inflates a note row made of a subtitle and two content text views, with setters that fill each
 * one. The content views are found lazily and, on first lookup, get LinkMovementMethod so links in
 * their text respond to taps.
 */
package com.dranotix.android.shared.views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranotix.android.shared.R;

public class TicketContentNoteLayout extends LinearLayout {
  TextView subTitleTv = null;
  TextView contentTv = null;
  TextView contentTv2 = null;

  public TicketContentNoteLayout(Context context) {
    super(context);
    LayoutInflater.from(context).inflate(R.layout.tm_view_ticket_content_note, this);
  }

  public TicketContentNoteLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.tm_view_ticket_content_note, this);
  }

  /**
   * The setters go through the getters, so the link handling is set before any text is shown.
   */
  public void setSubTitle(String subTitle) {
    getSubTitleTextview().setText(subTitle);
  }

  public void setContentText(String content) {
    getContentTextview().setText(content);
  }

  public void setContentText2(String content2) {
    getContentTextview2().setText(content2);
  }

  /**
   * Callers use this getter to hide the subtitle when a row has none.
   */
  public TextView getSubTitleTextview() {
    if (subTitleTv == null) {
      subTitleTv = this.findViewById(R.id.subtitle);
    }
    return subTitleTv;
  }

  public TextView getContentTextview() {
    if (contentTv == null) {
      contentTv = this.findViewById(R.id.content);
      // Set once at lookup, so the row keeps its link handling for any later setText.
      contentTv.setMovementMethod(LinkMovementMethod.getInstance());
    }
    return contentTv;
  }

  public TextView getContentTextview2() {
    if (contentTv2 == null) {
      contentTv2 = this.findViewById(R.id.content2);
      contentTv2.setMovementMethod(LinkMovementMethod.getInstance());
    }
    return contentTv2;
  }
}
