/*
 * Wraps one ticket from the tickets response for a single-ticket screen, turning raw fields into
 * display values (delivery day and month, seat text, recipient names, labels) and classifying
 * delivery type and resale, transfer or posting status into an overlay state. It also downloads a
 * third-party ticket through the Volley queue and writes the bytes into the given internal
 * directory under the name set by setDownloadFileName, so that setter must run before
 * saveToInternalStorage. The directory, queue, position and ticket are fixed at construction,
 * while event info, the loading flag and file names are set later by callers. Most getters
 * dereference ticketInfo without a null check, so a non-null ticket is required.
 */
package com.dranotix.presencesdk.event_tickets;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.dranotix.presencesdk.TmxConstants;
import com.dranotix.presencesdk.eventlist.TmxEventListModel;
import com.dranotix.presencesdk.network.TmxInputStreamNetworkRequest;
import com.dranotix.presencesdk.util.DateUtil;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.MyCalendar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TmxSingleTicketModel {


    private boolean ticketsLoading;
    private File internalDirectory;
    private RequestQueue requestQueue;
    private String downloadFileName;
    private String downloadedPdfName;
    private TmxEventListModel.EventInfo eventInfo;
    private TmxEventTicketsResponseBody.EventTicket ticketInfo;
    private int position;
    /**
     * Both formatters are created once with the default locale at class load; "d" gives the
     * unpadded day, e.g. 5, and "MMM" a short month name, e.g. Mar, which getMonthFromDate
     * uppercases to MAR.
     */
    private static final DateFormat DAY_OF_MONTH_FORMAT = new SimpleDateFormat("d", Locale.getDefault());
    private static final DateFormat MONTH_FORMAT = new SimpleDateFormat("MMM", Locale.getDefault());
    /**
     * Returned by getDeliveryTrackingNumber both when there is no delivery object and when it has
     * no UPS tracking number.
     */
    private static final String TRACKING_NUMBER_UNAVAILABLE = "<unavailable>";

    TmxSingleTicketModel(File directory, RequestQueue queue, int position, boolean isLoading, TmxEventTicketsResponseBody.EventTicket ticket) {
        this.internalDirectory = directory;
        this.requestQueue = queue;
        this.position = position;
        this.ticketsLoading = isLoading;
        this.ticketInfo = ticket;
    }

    public void setEventInfo(TmxEventListModel.EventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }

    public TmxEventListModel.EventInfo getEventInfo() {
        return eventInfo;
    }

    public TmxEventTicketsResponseBody.EventTicket getTicketInfo() {
        return ticketInfo;
    }

    public int getPosition() {
        return position;
    }

    boolean isHostTicket() {
        return this.ticketInfo.isHostTicket();
    }

    void setIsTicketsLoading(boolean isLoading) {
        this.ticketsLoading = isLoading;
    }

    boolean isTicketsLoading() {
        return this.ticketsLoading;
    }

    void setDownloadFileName(String downloadFileName) {
        this.downloadFileName = downloadFileName;
    }

    String getDownloadFileName() {
        return this.downloadFileName;
    }

    void setDownloadPdfName(String downloadedPdfName) {
        this.downloadedPdfName = downloadedPdfName;
    }

    String getDownloadedPdfName() {
        return this.downloadedPdfName;
    }

    /**
     * Resolves the name against the internal directory; a null or empty name returns false without
     * touching the file system.
     */
    boolean fileExists(String fileName) {
        if (fileName != null && !fileName.isEmpty()) {
            File file = new File(this.internalDirectory.getAbsolutePath(), fileName);
            return file.exists();
        }
        return false;
    }

    boolean deleteFile(String fileName) {
        if (fileName != null && !fileName.isEmpty()) {
            // Only the fixed temporary name tempThirdPartyTicket.pdf, compared case-insensitively,
            // can be deleted; any other name returns false even if that file exists.
            final String temporaryTicketName = String.format("%s.pdf", "tempThirdPartyTicket");

            if (temporaryTicketName.equalsIgnoreCase(fileName)) {
                File file = new File(this.internalDirectory.getAbsolutePath(), fileName);
                if (file.exists()) {
                    return file.delete();
                }
            }
        }
        return false;
    }

    /*TicketInfo Related Info*/

    String getEventName() {
        return this.ticketInfo.mEventName;
    }

    String getEventDescription() {
        return this.ticketInfo.mEventDescription;
    }

    String getMonthFromDate() {
        // getDeliveryDate reparses on each call, and an absent or unparseable delivery date gives
        // an empty string instead of reaching the formatter with null.
        if (getDeliveryDate() == null) {
            return "";
        }

        return MONTH_FORMAT.format(this.getDeliveryDate()).toUpperCase();
    }

    String getDayFromDate() {
        if (getDeliveryDate() == null) {
            return "";
        }

        return DAY_OF_MONTH_FORMAT.format(this.getDeliveryDate());
    }

    Date getDeliveryDate() {
        try {
            if (this.ticketInfo.mDelivery != null && this.ticketInfo.mDelivery.mDeliveryDate != null) {
                // Parse failures are caught and reported as null, so callers cannot tell a
                // malformed date from a missing one.
                return SingleTicketVariantBase.ORIGINAL_FORMAT.parse(this.ticketInfo.mDelivery.mDeliveryDate);
            }
            return null;
        } catch (ParseException e) {
            return null;
        }
    }

    Date getEventDate() {
        return DateUtil.getEventStartDate(this.ticketInfo.mEventDate);
    }

    boolean isTicketInProgress() {
        Date eventDate = getEventDate();

        // If the event date is null, hours stays 0, but the final check also requires a non-null
        // event date, so the result is false.
        long hours = 0;

        if (eventDate != null) {
            // The difference turns negative once the event has started, so toHours is negative and
            // passes the 72-hour test; toHours truncates, so 72h59m away gives 72 (true) and 80
            // hours away gives 80 (false).
            long difference = eventDate.getTime() - MyCalendar.getInstance().getTimeInMillis();
            hours = TimeUnit.MILLISECONDS.toHours(difference);
        }

        // A parseable delivery date is required as well as the event being at most 72 whole hours
        // away or already past.
        return getDeliveryDate() != null && eventDate != null && hours <= 72L;

    }

    String getDisplayTextForLabel(String text) {
        String displayText = "-";
        //If the provided text is a valid URL it is not shown on the screen
        //OR in case text is null or empty in that case you display "-"
        if (text != null && text.length() != 0 && !URLUtil.isValidUrl(text)) {
            displayText = text;
        }
        return displayText;
    }

    String getFirstName() {
        // When the ticket has a recipient its first name is returned even if null; the transfer
        // recipient is used only when the ticket recipient itself is missing.
        if (this.ticketInfo.getRecipient() != null) {
            return this.ticketInfo.getRecipient().mFirstName;
        } else {
            //fall back to the recipient of the TRANSFER object
            if (this.ticketInfo.mTransfer != null && this.ticketInfo.mTransfer.getRecipient() != null
                    && this.ticketInfo.mTransfer.getRecipient().mFirstName != null) {
                return this.ticketInfo.mTransfer.getRecipient().mFirstName;
            }
        }
        return null;
    }

    String getLastName() {
        // Same precedence as getFirstName: the ticket recipient wins, the transfer recipient is
        // only a fallback, otherwise null.
        if (this.ticketInfo.getRecipient() != null) {
            return this.ticketInfo.getRecipient().mLastName;
        } else {
            //fall back to the recipient of the TRANSFER object
            if (this.ticketInfo.mTransfer != null && this.ticketInfo.mTransfer.getRecipient() != null
                    && this.ticketInfo.mTransfer.getRecipient().mLastName != null) {
                return this.ticketInfo.mTransfer.getRecipient().mLastName;
            }
        }
        return null;
    }

    boolean shouldShowCountDownTimer() {
        // Uses the same empty-delivery-date guard as getCountDownDuration; the timer shows only
        // for a strictly positive duration.
        if (this.ticketInfo.mDelivery == null || this.ticketInfo.mDelivery.mDeliveryDate == null ||
                this.ticketInfo.mDelivery.mDeliveryDate.length() == 0) {
            return false;
        }

        return getCountDownDuration() > 0;
    }

    long getCountDownDuration() {
        if (this.ticketInfo.mDelivery == null || this.ticketInfo.mDelivery.mDeliveryDate == null ||
                this.ticketInfo.mDelivery.mDeliveryDate.length() == 0) {
            return 0;
        }

        // The duration comes from the ticket's own computation; this method only substitutes 0
        // when no delivery date exists.
        return this.ticketInfo.getDurationToDeliveryDate();

    }

    boolean isGeneralAdmission() {
        return (this.ticketInfo != null && this.ticketInfo.isSeatTypeGA());
    }

    String getSeatInfo() {
        // RANGE seats, matched case-insensitively, use the third-party fields: quantity 1 shows
        // the from seat or "-" if empty, quantity 3 with from 10 and thru 12 shows "10-12", and
        // quantity 0 or less shows "-".
        if (this.ticketInfo.mSeatType != null && this.ticketInfo.mSeatType.equalsIgnoreCase("RANGE")) {
            if (this.ticketInfo.mThirdPartySeatQty == 1) {
                return TextUtils.isEmpty(this.ticketInfo.mThirdPartySeatFrom) ? "-" : this.ticketInfo.mThirdPartySeatFrom;
            } else if (this.ticketInfo.mThirdPartySeatQty > 1) {
                return String.format(Locale.getDefault(), "%s-%s", this.ticketInfo.mThirdPartySeatFrom, this.ticketInfo.mThirdPartySeatThru);
            }
            return "-";
        } else if (!this.isGeneralAdmission()) {
            if (this.ticketInfo.mSeatLabel != null && this.ticketInfo.mSeatLabel.length() != 0) {
                return this.ticketInfo.mSeatLabel;
            }
        }

        return "-";
    }

    String getSeatType() {
        return this.ticketInfo.mSeatType;
    }

    void downloadThirdPartyTicket(String url, Response.Listener<byte[]> onResponseListener, Response.ErrorListener onErrorListener) {
        // The GET result bytes and errors go straight to the caller's listeners; adding to the
        // queue runs the request asynchronously, so this method returns before any response.
        TmxInputStreamNetworkRequest request = new TmxInputStreamNetworkRequest(
                Request.Method.GET, url,
                onResponseListener,
                onErrorListener, null);

        this.requestQueue.add(request);
    }

    String saveToInternalStorage(byte[] ticketData) {
        File internalDirectory = new File(this.internalDirectory.getAbsolutePath());

        // mkdir creates only the last directory level, so the parent path has to exist already.
        if (!internalDirectory.exists()) {
            internalDirectory.mkdir();
        }

        // The name comes from setDownloadFileName and is also what this method returns.
        File file = new File(this.internalDirectory.getAbsolutePath(), this.downloadFileName);

        try {
            if (!this.fileExists(this.downloadFileName)) {
                file.createNewFile();
            }

            // FileOutputStream truncates an existing file, so a repeated download replaces the
            // earlier content rather than appending.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(ticketData);
            fileOutputStream.close();
        } catch (IOException e) {
            // An IO failure is only logged; the file name is returned whether or not the write
            // succeeded.
            Log.e("saveToInternalStorage", "Internal storage saving failed: " + e.getMessage(), e);
        }


        return this.downloadFileName;
    }


    boolean isValidThirdPartyResale() {

        // A section label that is a valid URL (isParkwhiz) makes this true even for voided or fake
        // tickets; otherwise the resale flag must be set and neither voided nor fake.
        return (this.ticketInfo.mThirdPartyResale &&
                        !this.ticketInfo.isVoidedOrder &&
                        !this.ticketInfo.isFakeTicket) ||
                isParkwhiz();

    }

    boolean isFlashSeats() {
        // The sForceFlashSeats constant forces true regardless of ticket data; otherwise the
        // delivery type must equal "FLASH" exactly, case-sensitive.
        return TmxConstants.sForceFlashSeats || (this.ticketInfo.mDelivery != null &&
                "FLASH".equals(this.ticketInfo.mDelivery.mType));
    }

    boolean isParkwhiz() {
        // A ticket counts as Parkwhiz purely because its section label parses as a valid URL.
        return URLUtil.isValidUrl(this.ticketInfo.mSectionLabel);
    }

    boolean isUPS() {
        // As with isFlashSeats, sForceUps overrides the ticket's delivery type.
        return TmxConstants.sForceUps || (this.ticketInfo.mDelivery != null &&
                "UPS".equals(this.ticketInfo.mDelivery.mType));
    }

    boolean isSuperbowl() {
        return (this.ticketInfo.mDelivery != null &&
                "WILLCALL".equals(this.ticketInfo.mDelivery.mType));
    }
    String getDeliveryTrackingNumber() {
        if (this.ticketInfo.mDelivery == null) {
            return TRACKING_NUMBER_UNAVAILABLE;
        }

        if (this.ticketInfo.mDelivery.mUPSTrackingNumber != null) {
            return this.ticketInfo.mDelivery.mUPSTrackingNumber;
        }

        return TRACKING_NUMBER_UNAVAILABLE;
    }
    String getDeliveryUrl() {
        if (this.ticketInfo.mDelivery == null) {
            return "";
        }

        if (this.ticketInfo.mDelivery.mThirdPartyUrl != null) {
            return this.ticketInfo.mDelivery.mThirdPartyUrl;
        }

        return "";
    }

    boolean isF2FExchangeEnabled() {
        return this.ticketInfo.mIsF2FExchangeEnabled;
    }

    boolean isMobileTransfer() {
        // A missing delivery or type gives false rather than a null dereference on the comparison.
        if (this.ticketInfo.mDelivery == null || this.ticketInfo.mDelivery.mType == null)
            return false;
        return this.ticketInfo.mDelivery.mType.equals("MOBILE_TRANSFER");
    }

    TicketImageData getTicketImageData() {
        // A non-empty host header image selects host branding with the header and sponsor images;
        // otherwise the event image link and an empty sponsor are used, and the two boolean
        // arguments are swapped between the branches.
        if (getTicketInfo().mHostBranding != null && !TextUtils.isEmpty(this.getTicketInfo().mHostBranding.headerImage)) {
            return new TicketImageData(true, this.getEventName(), this.getEventDescription(),this.getTicketInfo().mHostBranding.headerImage,this.getTicketInfo().mHostBranding.sponsorImage,this.getOverlayState(),false,this.getTicketInfo().mStreamingEvent,this.getTicketInfo().mPromoterBranding);
        } else {
            return new TicketImageData(false, this.getEventName(), this.getEventDescription(), this.getTicketInfo().mEventImageLink, "",this.getOverlayState(),true,this.getTicketInfo().mStreamingEvent,this.getTicketInfo().mPromoterBranding);
        }
    }


    TmxSingleTicketPresenter.ThirdPartyOrderState getOverlayState() {
        // For a valid resale with an order status, TICKET_NOTIFICATION maps to delayed for Flash
        // Seats or UPS delivery and to notification otherwise, CONFIRMED maps to confirmed, and
        // any other status returns null without checking transfer or posting status.
        if (isValidThirdPartyResale() && getTicketInfo().mOrderStatus != null) {
            switch (getTicketInfo().mOrderStatus) {
                case "TICKET_NOTIFICATION":
                    return (isFlashSeats() || isUPS()) ?
                            TmxSingleTicketPresenter.ThirdPartyOrderState.THIRD_PARTY_DELAYED :
                            TmxSingleTicketPresenter.ThirdPartyOrderState.THIRD_PARTY_NOTIFICATION;
                case "CONFIRMED":
                    return TmxSingleTicketPresenter.ThirdPartyOrderState.THIRD_PARTY_CONFIRMED;
            }
        } else {
            // Non-resale checks run in order: transfer status, then posting status, then voided or
            // fake; so a voided ticket with TRANSFER COMPLETE yields COMPLETED, not ERROR, and
            // null comes back when nothing matches.
            if (getTicketInfo().mTransferStatus != null) {
                switch (getTicketInfo().mTransferStatus) {
                    case "TRANSFER PENDING":
                        return TmxSingleTicketPresenter.ThirdPartyOrderState.SENT;
                    case "TRANSFER COMPLETE":
                        return TmxSingleTicketPresenter.ThirdPartyOrderState.COMPLETED;
                }
            }
            if (getTicketInfo().mPostingStatus != null) {
                switch ((getTicketInfo().mPostingStatus)) {
                    case "POSTED":
                    case "PENDING POSTED":
                        return TmxSingleTicketPresenter.ThirdPartyOrderState.POSTED;
                    case "SOLD":
                        return TmxSingleTicketPresenter.ThirdPartyOrderState.COMPLETED;
                }
            }
            if (getTicketInfo().isVoidedOrder || getTicketInfo().isFakeTicket) {
                return TmxSingleTicketPresenter.ThirdPartyOrderState.ERROR;
            }
        }
        return null;
    }


    String getLinkForLiveStream(){
        // An empty string, never null, is returned when the ticket, delivery or stream URL is
        // missing.
        if (this.ticketInfo != null && getTicketInfo().getDelivery()!=null && getTicketInfo().getDelivery().mStreamUrl != null){
            return getTicketInfo().getDelivery().mStreamUrl;
        }
        return "";
    }

    String getAndroidWalletJwt() {
        // An empty string stands for a missing or empty wallet JWT, so callers need only a length
        // check.
        if(this.ticketInfo.mDelivery != null && this.ticketInfo.mDelivery.getAndroidWalletJwt() != null && this.ticketInfo.mDelivery.getAndroidWalletJwt().length() != 0){
            return this.ticketInfo.mDelivery.getAndroidWalletJwt();
        }
        return "";
    }
}
