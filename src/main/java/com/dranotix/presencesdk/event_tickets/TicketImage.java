/*
 * Ticket header image view: built from a TicketImageData, it inflates its layout, loads the event
 * image and passes the event details and third-party order state to the base class's display
 * methods.
 */
package com.dranotix.presencesdk.event_tickets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.util.ImageViewKt;

public class TicketImage extends BaseTicketImage {
    public TicketImage(Context context, TicketImageData data) {
        super(context);
        init(data);
    }

    /**
     * Only the data constructor inflates and fills the layout; this constructor and the next leave
     * the view empty.
     */
    public TicketImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TicketImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(TicketImageData data) {
        inflate(getContext(), R.layout.presence_sdk_fragment_ticket_include_image, this);

        showEventImage(data.getEventImage());
        showEventDetails(data.getEventName(), data.getEventDescription(), data.isStreamingEvent());
        showOverlayForState(data.getThirdPartyOrderState());
    }

    private void showEventImage(String url) {
        ImageView imageView = findViewById(R.id.presence_sdk_iv_event_image);
        if (null != imageView) {
            // A missing image view is skipped; otherwise the url is handed to Picasso together
            // with the event placeholder resource.
            ImageViewKt.loadWithPicasso(imageView, Picasso.get(), url, R.drawable.presence_sdk_placeholder_event_image);
        }
    }
}
