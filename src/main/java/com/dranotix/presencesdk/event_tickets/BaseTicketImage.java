/*
 * Abstract ticket view base that fills in a title bar and a description bar and can overlay a
 * state icon on the ticket. Subclasses must inflate a layout holding the expected view ids before
 * calling these helpers, because every lookup runs against this view's children. Each order state
 * maps to a drawable, and 0 means no overlay.
 */
package com.dranotix.presencesdk.event_tickets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.util.TypeFaceUtil;

import java.util.ArrayList;
import java.util.List;

abstract class BaseTicketImage extends ConstraintLayout {

    public BaseTicketImage(Context context) {
        super(context);
    }

    public BaseTicketImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTicketImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The title and description TextViews must exist in the inflated layout before this runs.
     * Streaming adds a live-stream icon at the end of the title, and the non-streaming path leaves
     * the title's compound drawables as they were.
     */
    void showEventDetails(String eventName, String eventDescription, boolean isStreaming) {
        TextView tvTitle = findViewById(R.id.presence_sdk_view_title_bar);
        TextView tvDescription = findViewById(R.id.presence_sdk_view_description_bar);
        List<View> views = new ArrayList<>();
        views.add(tvTitle);
        views.add(tvDescription);
        TypeFaceUtil.setTypeFace(views);
        tvTitle.setText(eventName);
        tvDescription.setText(eventDescription);
        if (isStreaming) {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.presence_sdk_icon_live_stream, 0);
        }
    }

    void showOverlayForState(TmxSingleTicketPresenter.ThirdPartyOrderState state) {
        @DrawableRes int imageId = getImageForOverlayState(state);
        // A null state, or a state with no mapped drawable, yields 0, and the overlay stays
        // hidden.
        if (imageId == 0) {
            return;
        }

        FrameLayout frameLayout = findViewById(R.id.presence_sdk_fl_ticket_state_overlay);
        // A layout without the overlay frame simply shows no state icon.
        if (frameLayout == null) {
            return;
        }
        frameLayout.setVisibility(View.VISIBLE);
        ImageView imView = findViewById(R.id.presence_sdk_iv_ticket_state);
        imView.setImageResource(imageId);
        imView.setVisibility(View.VISIBLE);
    }

    private @DrawableRes
    int getImageForOverlayState(TmxSingleTicketPresenter.ThirdPartyOrderState state) {
        @DrawableRes int imageId = 0;
        if (state == null) {
            return imageId;
        }
        // For example, THIRD_PARTY_DELAYED yields the delayed drawable. States not listed here
        // fall to default and keep 0.
        switch (state) {
            case POSTED:
                imageId = R.drawable.presence_sdk_posted_icon_circle;
                break;
            case SENT:
                imageId = R.drawable.presence_sdk_send_icon_circle;
                break;
            case COMPLETED:
                imageId = R.drawable.presence_sdk_sent_icon_circle;
                break;
            case THIRD_PARTY_NOTIFICATION:
                imageId = R.drawable.presence_sdk_broken_third_party_ticket_state;
                break;
            case THIRD_PARTY_DELAYED:
                imageId = R.drawable.presence_sdk_broken_third_party_delayed;
                break;
            case THIRD_PARTY_CONFIRMED:
                imageId = R.drawable.presence_sdk_icon_confirmed_ticket;
                break;
            case ERROR:
                imageId = R.drawable.presence_sdk_icon_voided_ticket;
                break;
            default:
                break;
        }
        return imageId;
    }
}
