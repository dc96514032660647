/*
 * Shared state and click handling for the ticket-state variants of a single-ticket view: it holds
 * the owning view, the frame that hosts the state content, the date formats and an analytics entry
 * type. One click listener maps the tapped view's id to a presenter call on the owning view, or to
 * the no-internet dialog for the wallet buttons when offline. The info-id set is filled in the
 * constructor and read only when a click arrives.
 */
package com.dranotix.presencesdk.event_tickets;

import android.view.View;
import android.widget.FrameLayout;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.eventanalytic.AnalyticsConstants;
import com.dranotix.presencesdk.network.TmxNetworkUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Of the two shared formats, ORIGINAL_FORMAT matches a trailing Z as a literal character, so no
 * zone is read from the text, whereas ADDITIONAL_FORMAT parses a numeric offset such as +0000.
 */
class SingleTicketVariantBase {
    /*package*/ static final String TAG = SingleTicketVariantBase.class.getSimpleName();

    /*package*/ static final DateFormat ORIGINAL_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    /*package*/ static final DateFormat ADDITIONAL_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

    /*package*/ final TmxSingleTicketView mView;
    /*package*/ final FrameLayout mflTicketState;

    /*package*/ DateFormat dateFormat;

    /*package*/ AnalyticsConstants.EntryType entryType;

    /**
     * Ids of views that all open ticket info; the listener checks this set after the id branches
     * above it, so an id matched earlier never reaches it.
     */
    private Set<Integer> ticketInfoIds = new HashSet<>();

    SingleTicketVariantBase(final TmxSingleTicketView view, final FrameLayout flTicketPinHolder) {
        mView = view;
        mflTicketState = flTicketPinHolder;
        // The pattern comes from a string resource and the device locale, so transfer dates follow
        // the app's translations; unlike the two shared formats, this one belongs to the instance
        // and can be replaced.
        dateFormat = new SimpleDateFormat(mView.getString(R.string.presence_sdk_date_format_transfer), Locale.getDefault());

        ticketInfoIds.add(R.id.presence_sdk_ib_info_icon);
        ticketInfoIds.add(R.id.presence_sdk_view_more_info);
        ticketInfoIds.add(R.id.presence_sdk_view_tracking_info);
        ticketInfoIds.add(R.id.presence_sdk_btn_get_tickets);
    }

    /*package*/ final View.OnClickListener ButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (view.getId() == R.id.presence_sdk_btn_edit_posting) {
                mView.mPresenter.editPostedTicketTapped();
            } else if (view.getId() == R.id.presence_sdk_btn_cancel_posting) {
                mView.mPresenter.cancelPostedTicketTapped();
            } else if (view.getId() == R.id.presence_sdk_btn_cancel_transfer) {
                mView.mPresenter.cancelTransferTapped();
            } else if (view.getId() == R.id.presence_sdk_view_caption_bar ||
                    view.getId() == R.id.presence_sdk_btn_details ||
                    view.getId() == R.id.presence_sdk_ticket_not_ready_button_details) {
                mView.mPresenter.ticketDetailsTapped();
            } else if (view.getId() == R.id.presence_sdk_btn_save_to_android_pay) {
                // Both wallet buttons check connectivity first; when offline, the no-internet
                // dialog is shown and the presenter is not called.
                if (!TmxNetworkUtil.isDeviceConnected(mView.getActivity())) {
                    mView.showNoInternetDialog();
                } else {
                    mView.mPresenter.onSaveToAndroidPayClicked();
                }
            } else if (view.getId() == R.id.presence_sdk_btn_save_to_google_wallet) {
                if (!TmxNetworkUtil.isDeviceConnected(mView.getActivity())) {
                    mView.showNoInternetDialog();
                } else {
                    mView.mPresenter.onSaveToGoogleWalletClicked();
                }
            } else if (ticketInfoIds.contains(view.getId())) {
                mView.mPresenter.ticketInfoIconTapped();
            } else if (view.getId() == R.id.presence_sdk_btn_download_pdf) {
                mView.mPresenter.downloadThirdPartyTicket();
            } else if (view.getId() == R.id.presence_sdk_view_barcode_btn_borderless ||
                    view.getId() == R.id.presence_sdk_btn_combined_view_delivery_button ||
                    view.getId() == R.id.presence_sdk_ticket_not_ready_button_barcode) {
                mView.mPresenter.viewBarcodeTapped();
            } else if (view.getId() == R.id.presence_sdk_ticket_view_flash_seats_btn) {
                mView.mPresenter.viewFlashSeatsTapped();
            } else if (view.getId() == R.id.presence_sdk_ticket_track_package_btn) {
                mView.mPresenter.viewUPSTrackPackageTapped();
            } else if (view.getId() == R.id.presence_sdk_ticket_view_parkwhiz_btn) {
                mView.mPresenter.viewParkwhizTapped();
            } else if (view.getId() == R.id.presence_sdk_ticket_view_superbowl_btn) {
                mView.mPresenter.viewSuperbowlTapped();
            } else if (view.getId() == R.id.presence_sdk_btn_watch_live_stream) {
                mView.mPresenter.watchOnTapped();
            }
        }
    };
}
