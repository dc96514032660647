/*
 * Ticket view showing a remotely loaded event image, an optional sponsor image, the event title
 * and description, and a state overlay. Only the constructor that takes TicketImageData inflates
 * and fills the layout. init must inflate before the show helpers run, because they look up child
 * views. Picasso loads both images asynchronously, and a failed event image load switches the
 * image to a fixed aspect ratio and hides the sponsor image.
 */
package com.dranotix.presencesdk.event_tickets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.dranotix.presencesdk.R;

public class BrandingTicketImage extends BaseTicketImage {

    /**
     * This tag is attached to event image requests so they can be handled as a group, for example
     * paused or cancelled through Picasso by tag.
     */
    public static String BRANDING_EVENT_IMAGE_TAG = "BRANDING_EVENT_IMAGE_TAG";

    public BrandingTicketImage(Context context, TicketImageData ticketImageData) {
        super(context);
        init(ticketImageData);
    }

    public BrandingTicketImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandingTicketImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(TicketImageData ticketImageData) {
        inflate(getContext(), R.layout.presence_sdk_fragment_branding_ticket_image, this);
        showEventImage(ticketImageData.getEventImage());
        showSponsorImage(ticketImageData.getSponsorImage());
        showEventDetails(ticketImageData.getEventName(), ticketImageData.getEventDescription(), ticketImageData.isStreamingEvent());
        showOverlayForState(ticketImageData.getThirdPartyOrderState());
    }

    private void showEventImage(String imgUrl) {
        final ImageView eventImageView = findViewById(R.id.presence_sdk_iv_event_image);
        if (eventImageView != null) {
            Picasso picasso = Picasso.get();
            picasso
                    .load(imgUrl)
                    .tag(BRANDING_EVENT_IMAGE_TAG)
                    .error(R.drawable.presence_sdk_placeholder_event_image)
                    .into(eventImageView, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            // On failure Picasso shows the placeholder drawable, and the ratio
                            // keeps it sized. Hiding the sponsor applies even if showSponsorImage
                            // made it visible earlier, because this callback fires after init has
                            // finished.
                            scaleEventImage(eventImageView);
                            hideSponsorImage();
                        }
                    });
        }
    }

    private void showSponsorImage(String sponsorImageUrl) {
        // An empty or null URL leaves the sponsor view at the visibility set in its layout.
        if (TextUtils.isEmpty(sponsorImageUrl)) {
            return;
        }
        ImageView sponsorImageView = findViewById(R.id.presence_sdk_iv_sponsor_image);
        if (sponsorImageView == null) {
            return;
        }
        sponsorImageView.setVisibility(View.VISIBLE);
        Picasso.get()
                .load(sponsorImageUrl)
                .into(sponsorImageView);
    }

    private void scaleEventImage(ImageView eventImageView) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) eventImageView.getLayoutParams();
        String ratio = getContext().getResources().getString(R.string.presence_sdk_ticket_image_demension_ratio);
        params.dimensionRatio = ratio;
        // A height of 0 means match-constraint in ConstraintLayout, which lets dimensionRatio
        // derive the height from the width.
        eventImageView.getLayoutParams().height = 0;
    }

    private void hideSponsorImage() {
        ImageView sponsorImageView = findViewById(R.id.presence_sdk_iv_sponsor_image);
        if (sponsorImageView == null) {
            return;
        }
        sponsorImageView.setVisibility(View.GONE);
    }
}
