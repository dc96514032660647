/*
 * Event summary block that inflates a PicassoImageView and a text view into this layout. The image
 * view gets its size setting when it is first fetched, so setImage always loads into a view
 * already sized for summaries.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.imagecache.ImageDimension;
import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

public class EventSummaryPostMessage extends LinearLayout {
    private PicassoImageView image;
    private TextView textViewVenue;

    public EventSummaryPostMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.eventsummary_postmessage, this);
    }

    public EventSummaryPostMessage(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.eventsummary_postmessage, this);
    }

    public PicassoImageView getImage() {
        if(image == null) {
            image = findViewById(R.id.picassoimageview);
            // Sized once, at lookup, before any load goes through it.
            image.setSize(ImageDimension.EVENT_SUMMARY);
        }

        return image;
    }

    public void setImage(Event event) {
        getImage().loadImage(event);
    }

    public void setEventSummary(String eventSummary) {
        getTextViewEventSummary().setText(eventSummary);
    }

    public TextView getTextViewEventSummary() {
        // The view cached in this field is the one with the event summary id.
        if (textViewVenue == null) {
            textViewVenue = findViewById(R.id.event_summary_textview);

        }
        return textViewVenue;

    }
}
