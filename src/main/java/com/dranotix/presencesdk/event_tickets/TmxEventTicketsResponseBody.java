/*
 * Models the tickets API response and maps it to and from JSON with Gson: fromJson builds a
 * TmxEventTicketsResponseBody whose lists hold EventTicket, polling-order, voided-order, alert and
 * failure entries, and toJson writes it back. Each EventTicket carries the raw ticket fields plus
 * helpers that derive display and flow values from them, and many of these read its nested
 * Delivery (barcode, delivery date, description lines, rotating-barcode data). mergeWithSuccess
 * folds further responses into one body by appending their lists. getFailed strips failures whose
 * first error asks the customer to link an account. toPostingPolicyBody packs a ticket's seat,
 * barcode and face value into an immutable PostingPolicyBody.
 */
package com.dranotix.presencesdk.event_tickets;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dranotix.presencesdk.common.TmxAlertMessageResponseObject;
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody;
import com.dranotix.presencesdk.resale.TmxPostingDetailsResponseBody;
import com.dranotix.presencesdk.transfer.TmxTransferDetailsResponseBody;
import com.dranotix.presencesdk.util.Log;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class which represents response body for tickets api
 */
public final class TmxEventTicketsResponseBody {

    /**
     * Tag for the error logs written by fromJson, toJson, getDurationToDeliveryDate and
     * Price.toJSON; being static, Gson neither reads nor writes it.
     */
    private static final String TAG = TmxEventTicketsResponseBody.class.getSimpleName();

    /**
     * Gson can create instances through this no-argument constructor, so the field initializers
     * below run and a list whose key is absent from the JSON stays an empty list instead of null;
     * an explicit JSON null still overwrites it with null.
     */
    TmxEventTicketsResponseBody() {}


    /**
     * Unlike the ticket and order lists, this field has no initializer, so it is null whenever the
     * response had no alert_messages key and no merge supplied any.
     */
    public List<TmxAlertMessageResponseObject> getAlertMessages() {
        return alertMessages;
    }

    /**
     * Parses a whole response in one Gson pass; malformed JSON or a type mismatch raises a
     * RuntimeException that is logged and turned into a null return, so callers must null-check
     * the result rather than catch.
     */
    public static TmxEventTicketsResponseBody fromJson(final String json) {
        final Gson gson = new GsonBuilder().create();
        TmxEventTicketsResponseBody eventTicketsResponseBody = null;
        try {
            eventTicketsResponseBody = gson.fromJson(json, TmxEventTicketsResponseBody.class);
        } catch (RuntimeException e) {
            Log.e(TAG, "Error parsing JSON: " + e.getMessage());
        }
        return eventTicketsResponseBody;
    }

    public String toJson() {
        final Gson gson = new GsonBuilder().create();
        String retValue = null;
        try {
            retValue = gson.toJson(this, new TypeToken<TmxEventTicketsResponseBody>() {}.getType());
        } catch (RuntimeException e) {
            Log.e(TAG, "Error parsing JSON: " + e.getMessage());
        }
        return retValue;
    }

    /**
     * Ticket list read by getTickets, replaced by setTickets and by mergeWithSuccess, and scanned
     * by hasRotatingEntryTicket.
     */
    @SerializedName("tickets")
    private List<EventTicket> mEventTickets = new ArrayList<>();

    /**
     * Orders the response says are still being prepared; each entry gives a polling URL and a wait
     * value, and mergeWithSuccess appends those of later responses.
     */
    @SerializedName("host_polling_order_ids")
    private List<HostPollingOrder> mHostPollingOrderIds = new ArrayList<>();

    /**
     * Orders reported as voided, exposed by getVoidedOrders and appended to by mergeWithSuccess.
     */
    @SerializedName("voided_orders")
    private List<HostVoidedOrder> mHostVoidedOrders = new ArrayList<>();

    @SerializedName("alert_messages")
    private  List<TmxAlertMessageResponseObject> alertMessages;


    public enum PassType {
        Nfc, Barcode;
    }


    public static final class EventTicket implements Serializable {
        static final long serialVersionUID = 48351284523426845L;


        @SerializedName("event_id")
        public String mEventId;

        @SerializedName("disco_event_id")
        public String mDiscoEventId;

        @SerializedName("event_name")
        public String mEventName;

        @SerializedName("ticket_id")
        public String mTicketId;

        @SerializedName("seat_label")
        public String mSeatLabel;

        @SerializedName("seat_increment")
        public int mSeatIncrement;

        /**
         * Read only by equals and hashCode here; it has no getter, unlike the public seat fields.
         */
        @SerializedName("seat_id")
        String mSeatId;

        @SerializedName("seat_type")
        public String mSeatType;

        @SerializedName("general_admission")
        public boolean mGeneralAdmission;

        public boolean mStreamingEvent = false;

        @SerializedName("section_label")
        public String mSectionLabel;

        @SerializedName("row_label")
        public String mRowLabel;

        /**
         * Fallback text for getEntryGate, used only when none of the three delivery description
         * lines has text.
         */
        @SerializedName("entry_gate")
        String mEntryGate;

        @SerializedName("delivery")
        public Delivery mDelivery;

        @SerializedName("ticket_type")
        public String mTicketType;

        /**
         * Compared with != in equals, so two prices differing in the last float bit make the
         * tickets unequal.
         */
        @SerializedName("ticket_price")
        public float mTicketPrice;

        /**
         * Searched by getOriginalFaceValue for its FACE_VALUE entry; null when the response had no
         * breakdown.
         */
        @SerializedName("ticket_price_breakdown")
        List<BreakdownPrice> mTicketPriceBreakdown;

        @SerializedName("order_status")
        public String mOrderStatus;

        @SerializedName("transfer_status")
        public String mTransferStatus;

        @SerializedName("posting_status")
        public String mPostingStatus;

        /**
         * Gate for isRotatingBarcode: only the value AVAILABLE, in any case, lets the
         * rotating-barcode check go on.
         */
        @SerializedName("render_status")
        String mRenderStatus;

        @SerializedName("event_cpr_status")
        String mEventCPRStatus;

        @SerializedName("more_actions_status")
        String moreActionsStatus;

        @SerializedName("event_code")
        public String mEventCode;

        public String mVenue;

        public String mVenueDetails;


        @SerializedName("ticket_description")
        String mTicketDescription;

        @SerializedName("ticket_text_lines")
        List<String> mTicketLines;

        /**
         * Returned as the transfer seat id by getTransferSeatId, but only for host tickets.
         */
        @SerializedName("seat_transfer_id")
        public String mSeatTransferId;

        /**
         * Returned by getSeatId for host tickets and copied into PostingPolicyBody by
         * toPostingPolicyBody.
         */
        @SerializedName("seat_posting_id")
        public String mSeatPostingId;

        @SerializedName("posting_id")
        public String mPostingId;

        @SerializedName("is_host_ticket")
        public boolean mIsHostTicket;

        @SerializedName("order_id")
        public String mOrderId;

        @SerializedName("encoded_order_id")
        public String mEncodedOrderId;

        @SerializedName("param_ref")
        public String mRefOrderId;

        public String refEventId;

        @SerializedName("terms_and_conditions")
        public String mTerms;

        @SerializedName("host_branding")
        public HostBranding mHostBranding;

        @SerializedName("host_v3_branding")
        public HostV3Branding hostv3Branding;

        public TmxEventListResponseBody.EventDate mEventDate;

        public boolean isPresenceEnabledTicket = false;

        // indicates if entire transaction voided
        public boolean isVoidedOrder = false;

        public boolean isFakeTicket = false;

        // order ids of partially voided orders
        public List<String> voidedOrderIds = new ArrayList<>();

        @SerializedName("delivery_service_type")
        public String mDeliveryServiceType;

        public int mMinPrice;

        public int mMaxPrice;

        public String mCurrency;

        /**
         * Also reachable through the package-private getRecipient and setRecipient, so code in
         * this package can attach a recipient after parsing.
         */
        @SerializedName("recipient")
        public TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient mRecipient;

        @SerializedName("posting")
        public TmxPostingDetailsResponseBody.TmxPostingItem mPosting;

        @SerializedName("orders_api")
        boolean mOrdersApi;

        @SerializedName("transfer")
        public TmxTransferDetailsResponseBody.TmxTransferDetailItem mTransfer;

        @SerializedName("mfa_on_view_barcode_enabled")
        boolean isMfaOnViewBarcodeEnabled;

        @SerializedName("purchase_date")
        public String mPurchaseDate;

        /**
         * Kept as the raw string from the API; getVipColor turns it into a packed colour int.
         */
        @SerializedName("vip_color")
        String vipColor;

        @SerializedName("vip_text")
        String vipText;

        public String getEventId() {
            return mEventId;
        }

        public String getDiscoEventId() {
            return mDiscoEventId;
        }


        public boolean isHostTicket() {
            return mIsHostTicket;
        }

        /**
         * Builds the entry-gate text from the delivery description lines, joining the non-empty
         * ones with the platform line separator, and falls back to mEntryGate. Example: line1
         * "Gate 3", line2 empty, line3 "Door B" gives "Gate 3", a separator, then "Door B"; with
         * all three empty it returns mEntryGate, or "" when that is null.
         */
        public String getEntryGate() {
            StringBuilder entryGate = new StringBuilder();
            Delivery deliveryDetails = getDelivery();

            // A missing Delivery or three empty lines skips the joining step entirely and leaves
            // the builder empty, so only the mEntryGate fallback below can supply text.
            if (deliveryDetails == null || (TextUtils.isEmpty(deliveryDetails.descriptionLine1) && TextUtils.isEmpty(deliveryDetails.descriptionLine2) && TextUtils.isEmpty(deliveryDetails.descriptionLine3))) {
                // do nothing
            } else {
                if (!TextUtils.isEmpty(deliveryDetails.descriptionLine1)) {
                    if (deliveryDetails.descriptionLine1 != null) {
                        entryGate.append(deliveryDetails.descriptionLine1);
                    }
                }
                if (!TextUtils.isEmpty(deliveryDetails.descriptionLine2)) {
                    if (deliveryDetails.descriptionLine2 != null) {
                        // Adding the separator only after text already exists keeps the result
                        // free of a leading line break when line1 is empty but line2 or line3 is
                        // not.
                        if (!TextUtils.isEmpty(entryGate)) {
                            entryGate.append(System.lineSeparator());
                        }

                        entryGate.append(deliveryDetails.descriptionLine2);
                    }
                }
                if (!TextUtils.isEmpty(deliveryDetails.descriptionLine3)) {
                    if (deliveryDetails.descriptionLine3 != null) {
                        if (!TextUtils.isEmpty(entryGate)) {
                            entryGate.append(System.lineSeparator());
                        }

                        entryGate.append(deliveryDetails.descriptionLine3);
                    }
                }
            }

            // The fallback applies whenever the joined text is empty, which covers both the
            // missing-delivery case and the case where every line was empty.
            if (entryGate.toString().isEmpty()) {
                entryGate.append(mEntryGate == null ? "" : mEntryGate);
            }

            return entryGate.toString();
        }

        public Delivery getDelivery() {
            return mDelivery;
        }

        public List<BreakdownPrice> getTicketPriceBreakdown() {
            return mTicketPriceBreakdown;
        }

        public void setTicketPriceBreakdown(List<BreakdownPrice> ticketPriceBreakdown) {
            this.mTicketPriceBreakdown = ticketPriceBreakdown;
        }

        public String getTicketDescription() {
            return mTicketDescription;
        }

        public List<String> getTicketLines() {
            return mTicketLines;
        }

        public String getEventCPRStatus() {
            return mEventCPRStatus;
        }

        public boolean isMfaOnViewBarcodeEnabled() {
            return isMfaOnViewBarcodeEnabled;
        }

        public String getMoreActionsStatus() {
            return moreActionsStatus;
        }

        public String getExchangeStatus() {
            return exchangeStatus;
        }

        @SerializedName("exchange_status")
        String exchangeStatus;

        TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient getRecipient() {
            return mRecipient;
        }

        void setRecipient(TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient recipient) {
            mRecipient = recipient;
        }

        /**
         * Host tickets use the server-given mSeatTransferId; every other ticket gets a
         * section-row-seat composite such as "A-12-5" for section A, row 12, seat 5. A null label
         * is formatted as the text "null", so the composite is never null, but the host branch can
         * return null.
         */
        String getTransferSeatId() {
            if (mIsHostTicket) {
                return mSeatTransferId;
            } else {
                return String.format("%s-%s-%s", mSectionLabel, mRowLabel, mSeatLabel);
            }
        }

        /**
         * Same scheme as getTransferSeatId, but the host branch returns mSeatPostingId, the id
         * toPostingPolicyBody also uses.
         */
        String getSeatId() {
            if (mIsHostTicket) {
                return mSeatPostingId;
            } else {
                return String.format("%s-%s-%s", mSectionLabel, mRowLabel, mSeatLabel);
            }
        }

        public float getTicketPrice() {
            return mTicketPrice;
        }

        /**
         * Null both when there is no Delivery and when the Delivery has no barcode; callers cannot
         * tell the two apart from the result.
         */
        public String getBarcode() {
            return mDelivery != null ? mDelivery.mBarcode : null;
        }

        /**
         * Creates an empty Delivery on demand so a barcode can be stored on a ticket whose JSON
         * had no delivery block; that new Delivery has every other field unset except mStreamUrl,
         * which starts as "".
         */
        public void setBarcode(String barcode) {
            if (mDelivery == null) {
                mDelivery = new Delivery();
            }
            mDelivery.mBarcode = barcode;
        }

        public String getBarcodeUrl() {
            return mDelivery != null ? mDelivery.mBarcodeUrl : null;
        }

        public void setBarcodeUrl(String barcodeUrl) {
            if (mDelivery == null) {
                mDelivery = new Delivery();
            }
            mDelivery.mBarcodeUrl = barcodeUrl;
        }


        /**
         * Fetch the duration to delivery date, if present. This may return a duration that is negative, but it should not be a problem.
         * If no delivery date is present, this will return -1.
         *
         * @return duration to the delivery date (if -1, no date was found)
         */
        public long getDurationToDeliveryDate() {
            // The -1 sentinel stays when there is no Delivery, the date string is empty, or
            // parsing fails; otherwise the value is delivery time minus the current time in
            // milliseconds, negative once the date has passed.
            long durationToDeliveryDate = -1;
            if (mDelivery != null && !TextUtils.isEmpty(mDelivery.mDeliveryDate)) {
                try {
                    long nowInMillis = System.currentTimeMillis();
                    if (mDelivery.mDeliveryDate != null) {
                        // Parses with the shared Delivery format, which expects a string such as
                        // yyyy-MM-ddTHH:mm:ss followed by a numeric zone offset like +0000; the
                        // offset in the string decides the instant.
                        long deliveryDateInMillis = Delivery.DELIVERY_DATE_FORMAT.parse(mDelivery.mDeliveryDate).getTime();
                        durationToDeliveryDate = deliveryDateInMillis - nowInMillis;
                    }

                } catch (ParseException e) {
                    Log.e(TAG, "getDurationToDeliveryDate: Error parsing time", e);
                }
            }
            return durationToDeliveryDate;
        }


        /**
         * method to fetch the seat number for this ticket, will return 0 if something went wrong
         *
         * @return seat number
         */
        public int getTicketSeatNumber() {
            // 0 is returned for an empty label and for any label that is not a plain integer, so
            // "12" gives 12 while "12A" or "GA" give 0; a real seat 0 is indistinguishable from
            // these.
            int seatNumber = 0;
            if (!TextUtils.isEmpty(mSeatLabel)) {
                try {
                    seatNumber = Integer.parseInt(mSeatLabel);
                } catch (NumberFormatException e) {
                    // no seat number for this ticket
                }
            }
            return seatNumber;
        }

        /**
         * Two tickets are equal when, for each listed field, this ticket's value is null or equals
         * the other's; a null on this side matches anything, so comparing a sparse ticket against
         * a full one can give a different answer than the reverse comparison. Delivery, branding,
         * counts and flags are not compared.
         */
        @Override
        public boolean equals(Object other) {
            if (other == null) return false;
            if (!(other instanceof EventTicket)) return false;

            EventTicket otherTicket = (EventTicket) other;
            if (mEventId != null && !mEventId.equals(otherTicket.mEventId)) return false;
            if (mTicketId != null && !mTicketId.equals(otherTicket.mTicketId)) return false;
            if (mSeatLabel != null && !mSeatLabel.equals(otherTicket.mSeatLabel)) return false;
            if (mSeatId != null && !mSeatId.equals(otherTicket.mSeatId)) return false;
            if (mSeatType != null && !mSeatType.equals(otherTicket.mSeatType)) return false;
            if (mSectionLabel != null && !mSectionLabel.equals(otherTicket.mSectionLabel))
                return false;
            if (mRowLabel != null && !mRowLabel.equals(otherTicket.mRowLabel)) return false;
            if (mTicketType != null && !mTicketType.equals(otherTicket.mTicketType)) return false;
            // The price is the only non-nullable field compared; it must match exactly.
            if (mTicketPrice != otherTicket.mTicketPrice) return false;
            if (mOrderStatus != null && !mOrderStatus.equals(otherTicket.mOrderStatus))
                return false;
            if (mTransferStatus != null && !mTransferStatus.equals(otherTicket.mTransferStatus))
                return false;
            if (mPostingStatus != null && !mPostingStatus.equals(otherTicket.mPostingStatus))
                return false;
            if (mEventCode != null && !mEventCode.equals(otherTicket.mEventCode)) return false;
            if (mSeatTransferId != null && !mSeatTransferId.equals(otherTicket.mSeatTransferId))
                return false;
            if (mSeatPostingId != null && !mSeatPostingId.equals(otherTicket.mSeatPostingId))
                return false;
            if (mPostingId != null && !mPostingId.equals(otherTicket.mPostingId)) return false;
            if (mOrderId != null && !mOrderId.equals(otherTicket.mOrderId)) return false;

            return true;
        }

        /**
         * Hashes the fields that equals compares, so tickets equal on all of them hash alike
         * whatever their delivery, branding, counts or flags.
         */
        @Override
        public int hashCode() {
            return Objects.hash(mEventId, mTicketId, mSeatLabel, mSeatId, mSeatType, mSectionLabel, mRowLabel, mTicketType, mTicketPrice, mOrderStatus, mTransferStatus, mPostingStatus, mEventCode, mSeatTransferId, mSeatPostingId, mPostingId, mOrderId);
        }

        public boolean mIsPastEvent;

        public boolean mUseTmtt = false;

        /**
         * Together with mThirdPartySeatThru and mThirdPartySeatQty this describes a seat range for
         * third-party tickets, exposed by the getThirdPartySeat getters.
         */
        @SerializedName("seat_from")
        public String mThirdPartySeatFrom;

        @SerializedName("seat_thru")
        public String mThirdPartySeatThru;

        @SerializedName("seat_qty")
        public int mThirdPartySeatQty;

        @SerializedName("third_party_resale")
        public boolean mThirdPartyResale;

        public int mTransferSentCount;

        public int mTransferClaimedCount;

        public String mTransferDate;

        public int mResaleListedCount;

        public int mResaleSoldCount;

        /**
         * Each override wraps a locale, a replacement value and a suppressed flag for the seat,
         * section or row label; the plain labels above are left unchanged by them.
         */
        @SerializedName("seat_label_override")
        public SuppressedLabel mSeatLabelOverride;

        @SerializedName("section_label_override")
        public SuppressedLabel mSectionLabelOverride;

        @SerializedName("row_label_override")
        public SuppressedLabel mRowLabelOverride;

        /**
         * Starts as an empty list; no code here fills it.
         */
        public List<String> mBundledSeatLabelList = new ArrayList<>();

        public TmxEventListResponseBody.PromoterBranding mPromoterBranding;

        public String mEventDescription;

        public String mEventImageLink;

        public String mArtistId;

        public String mArtistName;

        @SerializedName("ticket_type_description")
        public String mTicketTypeDescription;

        @SerializedName("transfer_id")
        public String mTransferId;

        public boolean mIsF2FExchangeEnabled;

        @SerializedName("added_values")
        public List<AddedValue> addedValues;

        @SerializedName("seat_attributes")
        public List<SeatAttributes> mSeatAttributes;

        @SerializedName("member_id_filter")
        public String memberIdFilter;

        @SerializedName("fan_info")
        public FanInfo mFanInfo;

        @SerializedName("order_purchase_date")
        public String mOrderPurchaseDate;

        @SerializedName("order_source")
        public String mOrderSource;

        @SerializedName("print_eligibility")
        public String mPrintEligibility;

        @SerializedName("print_status")
        public String mPrintStatus;

        @SerializedName("more_actions")
        public List<TicketAction> mTicketActions;

        /**
         * A ticket counts as carrying a secure token only when a Delivery exists and its
         * secureToken is non-null and non-empty; hasRotatingEntryTicket relies on this check for
         * every ticket.
         */
        boolean hasSecureToken() {
            return this.mDelivery != null && this.mDelivery.secureToken != null && !this.mDelivery.secureToken.isEmpty();
        }

        /**
         * @return original face value of ticket price if exists
         */
        public Price getOriginalFaceValue() {
            // Returns the first breakdown entry whose type is exactly "FACE_VALUE"
            // (case-sensitive), converted by BreakdownPrice.toPrice; null when there is no
            // breakdown or no such entry.
            if (mTicketPriceBreakdown == null) {
                return null;
            }
            for (BreakdownPrice breakdownPrice : mTicketPriceBreakdown) {
                if ("FACE_VALUE".equals(breakdownPrice.type)) {
                    return breakdownPrice.toPrice();
                }
            }
            return null;
        }

        /**
         * Decided from mSeatType alone, case-sensitively equal to "GA"; it does not look at
         * mGeneralAdmission, so the two can disagree.
         */
        public boolean isSeatTypeGA() {
            final String seatType = this.mSeatType;
            return seatType != null && seatType.equals("GA");
        }

        /**
         * True only when the delivery type is exactly "WILLCALL"; unlike the status and
         * third-party checks below, this comparison is case-sensitive.
         */
        boolean isSuperbowl() {
            return mDelivery != null && "WILLCALL".equals(mDelivery.mType);
        }

        /**
         * Requires both a DELAYED status, in any case, and an empty delivery date; a delayed
         * ticket that already has a date does not count.
         */
        boolean isInDelayedStatus() {
            return mDelivery != null && "DELAYED".equalsIgnoreCase(mDelivery.getDeliveryStatus())
                    && TextUtils.isEmpty(mDelivery.mDeliveryDate);
        }

        /**
         * Compares the delivery type with "THIRDPARTY" ignoring case; false when there is no
         * Delivery.
         */
        boolean isThirdPartyType() {
            return mDelivery != null && "THIRDPARTY".equalsIgnoreCase(mDelivery.getDeliveryType());
        }

        /**
         * Takes a snapshot of the posting id, labels, current barcode, GA flag (from isSeatTypeGA)
         * and face value; later changes to this ticket do not reach the returned object.
         */
        public PostingPolicyBody toPostingPolicyBody() {
            return new PostingPolicyBody(mSeatPostingId, mSectionLabel, mRowLabel, mSeatLabel, getBarcode(), isSeatTypeGA(), getOriginalFaceValue());
        }


        @SerializedName("price_codes")
        List<String> mPriceCodes;

        public List<String> getPriceCodes() {
            return mPriceCodes;
        }

        public void setPriceCodes(List<String> priceCodes) {
            mPriceCodes = priceCodes;
        }

        private List<PostingPolicyBody> mPostingPolicyTickets = new ArrayList<>();

        public List<PostingPolicyBody> getPostingPolicyTickets() {
            // Replaces a null field with a new empty list and stores it, so callers can add to the
            // returned list and see those additions on later calls.
            return mPostingPolicyTickets != null ? mPostingPolicyTickets : (mPostingPolicyTickets = new ArrayList<>());
        }

        public boolean isRotatingBarcode() {
            // A rotating barcode needs all of: render status AVAILABLE, a Delivery whose segment
            // type matches the ROTATING_SYMBOLOGY constant name ignoring case, and a non-empty OTP
            // message; any other render status returns false without looking at the Delivery.
            if ("AVAILABLE".equalsIgnoreCase(mRenderStatus)) {
                return this.mDelivery != null && this.mDelivery.segmentType != null
                        && this.mDelivery.segmentType.equalsIgnoreCase(TmxTicketBarcodeModel.SegmentType.ROTATING_SYMBOLOGY.name())
                        && !TextUtils.isEmpty(this.mDelivery.otpMessage);
            }
            return false;
        }

        /**
         * Gets a list of Ticket IDs of the given tickets whose event id matches the given event id.
         */
        public static List<String> getTicketIdsWithSameEventId(String eventId, List<EventTicket> tickets) {
            List<String> ticketIdsWithSameEventId = new ArrayList<>();
            // Null or empty inputs give a new empty mutable list instead of null, so callers can
            // iterate or add to the result directly.
            if (eventId == null || eventId.isEmpty() || tickets == null || tickets.size() == 0) {
                return ticketIdsWithSameEventId;
            }
            for (EventTicket ticket : tickets) {
                String ticketEventId = ticket.getEventId();
                // Event ids are matched ignoring case; tickets with a null event id are skipped,
                // but a matching ticket with a null ticket id adds a null entry.
                if (ticketEventId != null && ticketEventId.equalsIgnoreCase(eventId)) {
                    ticketIdsWithSameEventId.add(ticket.mTicketId);
                }
            }
            return ticketIdsWithSameEventId;
        }

        /**
         * Immutable holder for the seat and price data of one ticket, built by
         * EventTicket.toPostingPolicyBody; all fields are final and set once in the constructor.
         */
        public static final class PostingPolicyBody implements Serializable {

            private final String mSeatPostingId;
            private final String mSectionLabel;
            private final String mRowLabel;
            private final String mSeatLabel;
            private final String mBarcode;
            private final boolean mIsGeneralAdmision;
            private final Price mPrice;

            public PostingPolicyBody(final String seatPostingId, final String sectionLabel, final String rowLabel, final String seatLabel, final String barcode, final boolean isGeneralAdmission, final Price price) {
                this.mSeatPostingId = seatPostingId;
                this.mSectionLabel = sectionLabel;
                this.mRowLabel = rowLabel;
                this.mSeatLabel = seatLabel;
                this.mBarcode = barcode;
                this.mIsGeneralAdmision = isGeneralAdmission;
                this.mPrice = price;
            }

            public String getSeatPostingId() {
                return mSeatPostingId;
            }

            public String getSectionLabel() {
                return mSectionLabel;
            }

            public String getRowLabel() {
                return mRowLabel;
            }

            public String getSeatLabel() {
                return mSeatLabel;
            }

            public String getBarcode() {
                return mBarcode;
            }

            public boolean isGeneralAdmision() {
                return mIsGeneralAdmision;
            }

            public Price getOriginalFaceValue() {
                return mPrice;
            }
        }

        /**
         * Mirrors the nested host_v3_branding JSON: wayFinding, then colors, then background,
         * foreground and label colours, each with an active and a voided value kept as strings.
         */
        public static final class HostV3Branding implements Serializable {
            @SerializedName("wayFinding")
            public WayFinding wayFinding;

            static final class WayFinding implements Serializable {
                @SerializedName("colors")
                public Colors colors;

                static final class Colors implements Serializable {
                    @SerializedName("background")
                    public Color background;
                    @SerializedName("foreground")
                    public Color foreground;
                    @SerializedName("label")
                    public Color label;

                    static final class Color implements Serializable {
                        @SerializedName("active")
                        public String active;
                        @SerializedName("voided")
                        public String voided;
                    }
                }
            }
        }

        /**
         * An extra item attached to a ticket, with its own label, type and barcode string as given
         * by the API.
         */
        public static final class AddedValue implements Serializable {
            private static final long serialVersionUID = -6265672225543930209L;

            @SerializedName("label")
            public String label;

            @SerializedName("type")
            public String type;

            @SerializedName("barcode")
            public String barcode;

        }

        /**
         * Replacement for a seat, section or row label: mValue and mLocale hold the text and its
         * locale, and mSuppressed carries the API's suppressed flag.
         */
        public static final class SuppressedLabel implements Serializable {
            private static final long serialVersionUID = 5974669624377900212L;

            @SerializedName("locale")
             String mLocale;

            @SerializedName("value")
             String mValue;

            @SerializedName("suppressed")
             boolean mSuppressed;
        }


        // getters of the fields the screens read
        public String getSectionLabel() {
            return mSectionLabel;
        }

        public String getRowLabel() {
            return mRowLabel;
        }

        public String getSeatLabel() {
            return mSeatLabel;
        }

        public String getCurrency() {
            return mCurrency;
        }

        public String getDeliveryServiceType() {
            return mDeliveryServiceType;
        }

        public String getEventDescription() {
            return mEventDescription;
        }

        public String getEventName() {
            return mEventName;
        }

        public String getOrderId() {
            return mOrderId;
        }

        public String getPurchaseDate() {
            return mPurchaseDate;
        }

        public SuppressedLabel getRowLabelOverride() {
            return mRowLabelOverride;
        }

        public List<SeatAttributes> getSeatAttributes() {
            return mSeatAttributes;
        }

        public SuppressedLabel getSeatLabelOverride() {
            return mSeatLabelOverride;
        }

        public String getSeatType() {
            return mSeatType;
        }

        public SuppressedLabel getSectionLabelOverride() {
            return mSectionLabelOverride;
        }

        public String getTerms() {
            return mTerms;
        }

        public String getThirdPartySeatFrom() {
            return mThirdPartySeatFrom;
        }

        public int getThirdPartySeatQty() {
            return mThirdPartySeatQty;
        }

        public String getThirdPartySeatThru() {
            return mThirdPartySeatThru;
        }

        public String getTicketType() {
            return mTicketType;
        }

        public String getVenue() {
            return mVenue;
        }

        public String getVenueDetails() {
            return mVenueDetails;
        }

        /**
         * The VIP colour of the ticket, or -1 when it has none or it cannot be read.
         */
        public int getVipColor() {
            // Colour strings are parsed by android.graphics.Color.parseColor, which accepts forms
            // such as #RRGGBB, #AARRGGBB and certain colour names; an empty string or one
            // parseColor rejects gives -1.
            if (TextUtils.isEmpty(vipColor)) {
                return -1;
            }
            try {
                return android.graphics.Color.parseColor(vipColor);
            } catch (IllegalArgumentException e) {
                return -1;
            }
        }

        public String getVipText() {
            return vipText;
        }

        public boolean isGeneralAdmission() {
            return mGeneralAdmission;
        }

    }

    /**
     * Host branding from the host_branding JSON object: header and sponsor image values, a terms
     * title and a label colour.
     */
    public static final class HostBranding implements Serializable {
        private static final long serialVersionUID = -7317713682288914976L;

        @SerializedName("header_image")
        String headerImage;

        @SerializedName("sponsor_image")
        String sponsorImage;

        @SerializedName("terms_title")
        String termsTitle;

        @SerializedName("label_color")
        LabelColor labelColor;

        static final class LabelColor implements Serializable {
            int r;
            int g;
            int b;

        }

    }

    /**
     * Delivery details of one ticket: type and status, description lines used by getEntryGate,
     * delivery date, barcode data, wallet pass data and the rotating-barcode fields (segment type,
     * secure token, OTP message) read by EventTicket.
     */
    public static final class Delivery implements Serializable {
        private static final long serialVersionUID = -530356504545235651L;

        public enum DeliveryStatus {DISABLED, PENDING, DELAYED, FULFILLED}

        /**
         * Shared by every ticket through getDurationToDeliveryDate; static, so Gson does not
         * serialize it.
         */
        private static final DateFormat DELIVERY_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        static {
            // The time zone is fixed to UTC once, when the class initializes, so anything
            // formatted through this instance does not depend on the device zone.
            DELIVERY_DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @SerializedName("type")
        String mType;

        @SerializedName("description_line1")
        String descriptionLine1;

        @SerializedName("description_line2")
        String descriptionLine2;

        @SerializedName("description_line3")
        String descriptionLine3;

        @SerializedName("third_party_url")
        String mThirdPartyUrl;

        //may be DELAYED or PENDING
        @SerializedName("status")
        String mThirdPartyStatus;

        @SerializedName("tracking_number")
        String mUPSTrackingNumber;

        @SerializedName("delivery_date")
        String mDeliveryDate;

        @SerializedName("pass_data")
        PassData mPassData;

        /**
         * Private, but EventTicket reads and writes it directly through getBarcode and setBarcode,
         * which is allowed because both classes are nested in the same outer class.
         */
        @SerializedName("barcode")
        private String mBarcode;

        @SerializedName("barcode_url")
        private String mBarcodeUrl;

        /**
         * Starts as "" rather than null, so instances built by Gson without this key, or by
         * setBarcode and setBarcodeUrl, hold an empty stream URL.
         */
        @SerializedName("stream_url")
        String mStreamUrl = "";

        @SerializedName("display_message")
        String displayMessage;

        @SerializedName("methods")
        List<String>methods;

        /**
         * Compared against the ROTATING_SYMBOLOGY constant name by EventTicket.isRotatingBarcode,
         * ignoring case.
         */
        @SerializedName("segment_type")
        String segmentType;

        @SerializedName("secure_token")
        String secureToken;

        @SerializedName("otp_message")
        String otpMessage;

        public String getDeliveryDate() {
            return mDeliveryDate;
        }

        public String getDeliveryStatus() {
            return mThirdPartyStatus;
        }

        /**
         * Null when there is no pass data, no android platform block, or no jwt inside it.
         */
        public String getAndroidWalletJwt() {
            return mPassData != null && mPassData.mPlatform != null
                    ? mPassData.mPlatform.getAndroidWalletJwt() : null;
        }

        /**
         * False, not an error, when the pass data or platform block is missing.
         */
        boolean getBindingRequired() {
            return mPassData != null && mPassData.mPlatform != null
                    && mPassData.mPlatform.bindingRequired;
        }

        public String getDeliveryType() {
            return mType;
        }

        /**
         * Returns only the first description line; getEntryGate is the method that joins all
         * three.
         */
        public String getDeliveryDescription(){
            return descriptionLine1;
        }

        public List<String>getMethods(){
            return methods;
        }

        /**
         * Wallet pass data from pass_data: a presence flag and an android block holding the wallet
         * JWT and binding flag read through the accessors above.
         */
        static final class PassData implements Serializable {
            private static final long serialVersionUID = -9022550452895435611L;

            @SerializedName("presenceEnabled")
            boolean mPresenceEnabled;

            @SerializedName("android")
            Platform mPlatform;

            static final class Platform implements Serializable {
                private static final long serialVersionUID = -530356503961235651L;

                @SerializedName("jwt")
                String androidWalletJwt;

                @SerializedName("binding_required")
                boolean bindingRequired;

                @SerializedName("addedToWallet")
                @SuppressWarnings({"unused", "RedundantSuppression"})
                boolean addedToWallet;

                String getAndroidWalletJwt() {
                    return androidWalletJwt;
                }
            }
        }
    }

    /**
     * One failed fetch in the response's failed list: a reference id, message, exception, service,
     * operation and the downstream response body whose errors getFailed inspects.
     */
    public static final class FailedTicket implements Serializable {
        private static final long serialVersionUID = 954579708525642395L;

        @SerializedName("param_ref")
        public String refId;

        @SerializedName("message")
        String errorMessage;

        @SerializedName("exception")
        String exception;

        @SerializedName("service")
        public String service;

        @SerializedName("operation")
        public String operation;


        @SerializedName("response_body")
        public ResponseBody responseBody;
    }

    /**
     * Downstream response attached to a failure; getFailed reads only the first entry of errors.
     */
    public static final class ResponseBody implements Serializable {
        private static final long serialVersionUID = 954058649675642395L;

        @SerializedName("status_code")
        public int statusCode;

        @SerializedName("description")
        public String description;

        @SerializedName("errors")
        List<PrefetchError> errors;
    }

    /**
     * A single downstream error: numeric code, description and the names of the fields it
     * concerns.
     */
    public static final class PrefetchError implements Serializable {
        private static final long serialVersionUID = 954058946577234595L;

        @SerializedName("error_code")
        int errorCode;

        @SerializedName("description")
        String description;

        @SerializedName("fields")
        List<String> fields;
    }

    /**
     * An order still being prepared, with its polling URL, a wait value and the order id.
     */
    public static final class HostPollingOrder implements Serializable {
        private static final long serialVersionUID = -8845797085256353972L;

        @SerializedName("wait")
        int mWait;

        @SerializedName("polling_url")
        String mPollingUrl;

        @SerializedName("order_id")
        String mOrderId;
    }

    /**
     * A voided order with its status and plain, display and encoded order ids plus a reference id.
     */
    public static final class HostVoidedOrder implements Serializable {
        private static final long serialVersionUID = 1352682080087740168L;

        @SerializedName("order_status")
        String orderStatus;

        @SerializedName("display_order_id")
        public String mDisplayOrderId;

        @SerializedName("encoded_order_id")
        public String mEncodedOrderId;

        @SerializedName("order_id")
        public String mOrderId;

        @SerializedName("param_ref")
        public String refOrderId;
    }

    /**
     * Failures list; not initialized, so it stays null unless the JSON or a merge supplies
     * entries.
     */
    @SerializedName("failed")
    private List<FailedTicket> mFailed;

    /**
     * Returns the stored list itself, not a copy; changes made through it change this response.
     */
    public List<EventTicket> getTickets() {
        return mEventTickets;
    }

    /**
     * Stores the given list as is; passing null makes hasRotatingEntryTicket return false and
     * leaves mergeWithSuccess to rebuild the list on the next non-empty merge.
     */
    public void setTickets(List<EventTicket> tickets) {
        this.mEventTickets = tickets;
    }

    public List<HostPollingOrder> getPollingOrders() {
        return mHostPollingOrderIds;
    }

    public List<HostVoidedOrder> getVoidedOrders() {
        return mHostVoidedOrders;
    }

    /**
     * Adds the tickets, polling and voided orders, alerts and failures of another successful
     * response of the same event (one call per order) to this one.
     */
    public void mergeWithSuccess(TmxEventTicketsResponseBody other) {
        // A null argument leaves this response unchanged.
        if (other == null) {
            return;
        }
        // Each list is merged independently, with this response's entries first and the other's
        // after them; duplicates across responses are kept.
        mEventTickets = mergeLists(mEventTickets, other.mEventTickets);
        mHostPollingOrderIds = mergeLists(mHostPollingOrderIds, other.mHostPollingOrderIds);
        mHostVoidedOrders = mergeLists(mHostVoidedOrders, other.mHostVoidedOrders);
        alertMessages = mergeLists(alertMessages, other.alertMessages);
        mFailed = mergeLists(mFailed, other.mFailed);
    }

    /**
     * Returns into itself when from is null or empty, so a null into stays null; otherwise it
     * builds a new list, so neither input list is ever modified. Example: into [a, b], from [c]
     * gives a new [a, b, c]; into null, from [c] gives [c].
     */
    private static <T> List<T> mergeLists(List<T> into, List<T> from) {
        if (from == null || from.isEmpty()) {
            return into;
        }
        // Copying into a fresh ArrayList also makes the result addable even when into was an
        // unmodifiable or fixed-size list.
        List<T> merged = into == null ? new ArrayList<>() : new ArrayList<>(into);
        merged.addAll(from);
        return merged;
    }

    /**
     * True as soon as any ticket carries a non-empty secure token; an empty or null ticket list
     * gives false.
     */
    public boolean hasRotatingEntryTicket() {
        if(getTickets() == null) return false;
        for(EventTicket ticket : getTickets()) {
            if(ticket.hasSecureToken())
                return true;
        }
        return false;
    }

    /**
     * Returns null when no failures were recorded; otherwise it removes the link-account failures
     * and returns what remains.
     */
    public List<FailedTicket> getFailed() {
        if(mFailed == null) {
            return null;
        }

        // This is the same list object as mFailed, so the removal below prunes the stored failures
        // too, and later calls and toJson see the shortened list.
        List<FailedTicket> failedTickets = mFailed;
        List<FailedTicket> customerNeedLinkAccountTickets = new ArrayList<>();

        for (FailedTicket failedTicket: mFailed) {
            if (failedTicket != null && failedTicket.responseBody!= null
                    && failedTicket.responseBody.errors != null
                    && !failedTicket.responseBody.errors.isEmpty()) {

                // Only the first error of each failure is checked; its description must equal
                // "customer need to link account" ignoring case, and failures with no response
                // body or no errors are kept.
                PrefetchError prefetchError = failedTicket.responseBody.errors.get(0);
                if (prefetchError != null && prefetchError.description != null
                        && prefetchError.description.equalsIgnoreCase("customer need to link account")) {
                    customerNeedLinkAccountTickets.add(failedTicket);
                }
            }
        }

        // remove from failed tickets any tickets with error "customer need to link account".
        failedTickets.removeAll(customerNeedLinkAccountTickets);

        return failedTickets;
    }


    /**
     * A resale posting with host flags, payout, fee, ticket and buyer prices, payout method and
     * creation time.
     */
    public static final class Posting implements Serializable {
        private static final long serialVersionUID = 982891803468089499L;

        @SerializedName("is_host")
        boolean isHost;

        @SerializedName("is_archtics")
        boolean isArchtics;

        @SerializedName("payout_price")
        Price payoutPrice;

        @SerializedName("fee_price")
        Price feePrice;

        @SerializedName("ticket_price")
        Price ticketPrice;

        @SerializedName("buyer_price")
        Price buyerPrice;

        @SerializedName("posting_id")
        String postingId;

        @SerializedName("payout_method")
        String payoutMethod;

        @SerializedName("add_datetime")
        String addDatetime;

        public String getPostingId() {
            return postingId;
        }

        /**
         * Postings are equal only when the other's postingId is non-null and equal to this one's;
         * two postings both without an id are not equal.
         */
        @Override
        public boolean equals(final Object other) {
            if (other == null) return false;
            if (other instanceof Posting) {
                final String otherPostingId = ((Posting)other).postingId;
                return otherPostingId != null && otherPostingId.equals(this.postingId);
            }

            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(isHost, isArchtics, payoutPrice, feePrice, ticketPrice, buyerPrice, postingId, payoutMethod, addDatetime);
        }
    }

    /**
     * A money value with its currency, the amount as a string and the amount in cents; the string
     * form and the cents field are independent and are not kept in sync here.
     */
    public static final class Price implements Serializable {
        private static final long serialVersionUID = 5600796456422503742L;

        @SerializedName("currency")
        public String currency;

        @SerializedName("amount")
        public String amount;

        @SerializedName("amountInCents")
        public int amountInCents;

        /**
         * Leaves amountInCents at 0; only toPrice and JSON parsing set it.
         */
        public Price(final String currency, final String amount) {
            this.currency = currency;
            this.amount = amount;
        }

        public Price() {}

        /**
         * Builds a JSONObject with amount, currency and amountInCents; a null amount or currency
         * leaves that key out, since putting null removes a key in org.json, while amountInCents
         * is always written.
         */
        public JSONObject toJSON() {
            final JSONObject json = new JSONObject();
            try {
                json.put("amount", amount);
                json.put("currency", currency);
                json.put("amountInCents", amountInCents);
            } catch (JSONException jsonException) {
                Log.e(TAG, "JSON Error exporting Price to JSON " + jsonException.getMessage());
            }
            return json;
        }
    }

    /**
     * One line of a ticket's price breakdown, with its type (FACE_VALUE is searched by
     * getOriginalFaceValue), description, currency and a double amount.
     */
    public static final class BreakdownPrice implements Serializable {
        private static final long serialVersionUID = 2660466059486646343L;

        @SerializedName("type")
        String type;

        @SerializedName("description")
        String description;

        @SerializedName("currency")
        String currency;

        @SerializedName("amount")
        double amount;

        public BreakdownPrice(final String currency, final double amount, final String description) {
            this.currency = currency;
            this.amount = amount;
            this.description = description;
        }

        public String getCurrency() {
            return currency;
        }

        public double getAmount() {
            return amount;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Converts the double amount to a Price: the string form is Java's decimal rendering, so
         * 20 becomes "20.0", and cents are rounded rather than truncated.
         */
        public Price toPrice() {
            final Price price = new Price();
            price.currency = this.currency;
            price.amount = String.valueOf(this.amount);
            // Rounding absorbs binary floating-point error: 19.99 times 100 is slightly below 1999
            // as a double, and Math.round brings it back to 1999 where a plain cast would give
            // 1998.
            price.amountInCents = (int) Math.round(this.amount * 100);
            return price;
        }
    }

    /**
     * An extra ticket action from more_actions: its type, target URL and button label.
     */
    public static final class TicketAction implements Serializable {
        private static final long serialVersionUID = -5096201854976989216L;

        @SerializedName("type")
        String type;

        @SerializedName("url")
        String url;

        @SerializedName("button_label")
        String buttonLabel;
    }

    /**
     * Fan details attached to the ticket: id, email, title and first and last name as given by the
     * API.
     */
    public static final class FanInfo implements Serializable {
        private static final long serialVersionUID = 798245196308038108L;

        @SerializedName("id")
        String id;

        @SerializedName("email")
        String email;

        @SerializedName("title")
        String title;

        @SerializedName("firstName")
        String firstName;

        @SerializedName("lastName")
        String lastName;

    }

    /**
     * A labelled seat attribute with a value and type; only label and value have getters.
     */
    public static final class SeatAttributes implements Serializable {
        private static final long serialVersionUID = 1677909676110849939L;

        @SerializedName("label")
        String label;

        @SerializedName("value")
        String value;

        @SerializedName("type")
        String type;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }

}
