/*
 * Wraps one EventTicket from the tickets response and turns its raw fields into display-ready
 * values for the barcode screen. Every ticket getter reads the current ticket, which
 * updateEventTicket can replace. Missing data is normalised: empty barcode, URL, render status and
 * delivery values become null, section, row and seat fall back to "-", and a missing delivery
 * yields null or false. Barcode selection combines the segment type, the secure token and the
 * plain barcode.
 */
package com.dranotix.presencesdk.event_tickets;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class TmxTicketBarcodeModel {

    /**
     * The ticket getters dereference this without a null check, so it must be non-null from
     * construction and after each updateEventTicket call.
     */
    private TmxEventTicketsResponseBody.EventTicket mEventTicket;
    private boolean mIsBarcodeV2Enabled;

    TmxTicketBarcodeModel(TmxEventTicketsResponseBody.EventTicket eventTicket, boolean isBarcodeV2Enabled) {
        mEventTicket = eventTicket;
        mIsBarcodeV2Enabled = isBarcodeV2Enabled;
    }

    void updateEventTicket(TmxEventTicketsResponseBody.EventTicket eventTicket) {
        mEventTicket = eventTicket;
    }

    boolean isBarcodeV2Enabled() {
        return mIsBarcodeV2Enabled;
    }

    /**
     * True only when a delivery exists and its type equals "WILLCALL" exactly; case matters here,
     * unlike the segment type checks below.
     */
    boolean isForTheSuperbowl() {
        return mEventTicket.getDelivery() != null && "WILLCALL".equals(mEventTicket.getDelivery().mType);
    }

    boolean isTicketDelayed() {
        return mEventTicket.isInDelayedStatus();
    }

    /**
     * Returns null both when there is no delivery and when the delivery has no token; an empty
     * token is returned as is.
     */
    String getSecureToken() {
        if (mEventTicket.mDelivery != null && mEventTicket.mDelivery.secureToken != null) {
            return mEventTicket.mDelivery.secureToken;
        }
        return null;
    }

    enum SegmentType {
        BARCODE, NFC, ROTATING_SYMBOLOGY, NFC_ROTATING_SYMBOLOGY
    }

    /**
     * Never returns null: a missing delivery, a missing type or an empty type all become "", which
     * getAppropiateBarcodeNumber handles separately.
     */
    String getSegmentType() {
        if (mEventTicket.mDelivery == null || mEventTicket.mDelivery.segmentType == null || mEventTicket.mDelivery.segmentType.length() == 0)
            return "";
        return mEventTicket.mDelivery.segmentType;
    }

    /**
     * BARCODE or NFC returns the ticket's barcode unchanged. The two rotating types and an empty
     * segment type prefer the secure token and fall back to the barcode. Any other type yields "".
     * Matching ignores case, so "nfc" counts as NFC.
     */
    String getAppropiateBarcodeNumber() {
        String segmentType = getSegmentType();
        if (!TextUtils.isEmpty(segmentType)) {
            if (SegmentType.BARCODE.name().equalsIgnoreCase(segmentType) ||
                    SegmentType.NFC.name().equalsIgnoreCase(segmentType)) {
                return mEventTicket.getBarcode();
            } else if (SegmentType.ROTATING_SYMBOLOGY.name().equalsIgnoreCase(segmentType) ||
                    SegmentType.NFC_ROTATING_SYMBOLOGY.name().equalsIgnoreCase(segmentType)) {
                return getSecureTokenOrBarcode();
            }
        } else {
            return getSecureTokenOrBarcode();
        }

        return "";
    }

    /**
     * When the token is null or empty the normalised barcode is used, so the result is still null
     * when neither is present.
     */
    private String getSecureTokenOrBarcode() {
        String barcodeString = getSecureToken();
        if (TextUtils.isEmpty(barcodeString)) {
            barcodeString = getBarcode();
        }
        return barcodeString;
    }

    String getBarcode() {
        String barcode = mEventTicket.getBarcode();
        if (barcode == null || barcode.length() == 0)
            return null;
        return barcode;
    }

    String getBarcodeUrl() {
        String barcodeUrl = mEventTicket.getBarcodeUrl();
        if (barcodeUrl == null || barcodeUrl.length() == 0)
            return null;
        return barcodeUrl;
    }

    String getRenderStatus() {
        if (mEventTicket.mRenderStatus == null || mEventTicket.mRenderStatus.length() == 0)
            return null;
        return mEventTicket.mRenderStatus;
    }

    /**
     * vipText is used only when it is non-empty and both posting and transfer status are AVAILABLE
     * or NOT AVAILABLE, in any case. Otherwise the type description is used, then the type, then
     * "". For example, vipText "VIP" with posting status "PENDING" falls through to the
     * description.
     */
    String getTicketHeading() {
        if (mEventTicket.vipText != null && mEventTicket.vipText.length() > 0 &&
                ("AVAILABLE".equalsIgnoreCase(mEventTicket.mPostingStatus) || "NOT AVAILABLE".equalsIgnoreCase(mEventTicket.mPostingStatus)) &&
                ("AVAILABLE".equalsIgnoreCase(mEventTicket.mTransferStatus) || "NOT AVAILABLE".equalsIgnoreCase(mEventTicket.mTransferStatus))) {
            return mEventTicket.vipText;
        } else if (mEventTicket.mTicketTypeDescription != null && mEventTicket.mTicketTypeDescription.length() > 0) {
            return mEventTicket.mTicketTypeDescription;
        } else if (mEventTicket.mTicketType != null && mEventTicket.mTicketType.length() > 0) {
            return mEventTicket.mTicketType;
        } else {
            return "";
        }
    }

    TMXCustomerData getCustomerData() {
        if (mEventTicket.mFanInfo != null) {
            return new TMXCustomerData(mEventTicket.mFanInfo.id, new TMXCustomerData.CustomerDisplayName(
                    mEventTicket.mFanInfo.title, mEventTicket.mFanInfo.firstName, mEventTicket.mFanInfo.lastName));
        }
        return null;
    }

    /**
     * Null only when the attributes list is missing; an empty list still yields seat data with no
     * restrictions.
     */
    TMXSeatData getSeatData() {
        return mEventTicket.mSeatAttributes != null
                ? new TMXSeatData(getSeatAttributesMappedToSeatRestrictions(mEventTicket.mSeatAttributes))
                : null;
    }

    /**
     * Keeps one restriction per attribute in the original order, replacing a null or empty label
     * or value with "" so each restriction gets non-null text.
     */
    private List<TMXSeatData.SeatRestriction> getSeatAttributesMappedToSeatRestrictions(List<TmxEventTicketsResponseBody.SeatAttributes> seatAttributes) {
        List<TMXSeatData.SeatRestriction> seatRestrictions = new ArrayList<>();
        for (TmxEventTicketsResponseBody.SeatAttributes seatAttr : seatAttributes) {
            final String label = !TextUtils.isEmpty(seatAttr.label) ? seatAttr.label : "";
            final String value = !TextUtils.isEmpty(seatAttr.value) ? seatAttr.value : "";

            seatRestrictions.add(
                    new TMXSeatData.SeatRestriction(label, value)
            );
        }
        return seatRestrictions;
    }

    String getEntryGate() {
        return mEventTicket.getEntryGate();
    }

    /**
     * A missing or empty section label shows as "-"; getRowInfo below follows the same rule.
     */
    String getSectionInfo() {
        if (mEventTicket.mSectionLabel == null || mEventTicket.mSectionLabel.length() == 0) {
            return "-";
        } else {
            return mEventTicket.mSectionLabel;
        }
    }

    String getRowInfo() {
        if (mEventTicket.mRowLabel == null || mEventTicket.mRowLabel.length() == 0) {
            return "-";
        } else {
            return mEventTicket.mRowLabel;
        }
    }

    /**
     * Reads two hex digits per byte, high nibble first: "1F" becomes 1 shifted left by 4 plus 15,
     * which is 31. The input length must be even, because an odd length makes charAt(i + 1) read
     * past the end and throw.
     */
    byte[] hexStringToByteArray(String hexString) {
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * RANGE seat types, matched in any case, use the third-party seat fields. A quantity of 1
     * shows the start seat or "-". More than 1 joins start and end with a hyphen, so 3 seats from
     * "5" through "7" give "5-7". A quantity of 0 or less gives "-". Other types show the seat
     * label, but a missing label or a GA seat type gives "-".
     */
    String getSeatInfo() {
        if (mEventTicket.mSeatType != null && mEventTicket.mSeatType.equalsIgnoreCase("RANGE")) {
            if (mEventTicket.mThirdPartySeatQty == 1) {
                if (TextUtils.isEmpty(mEventTicket.mThirdPartySeatFrom)) {
                    return "-";
                } else {
                    return mEventTicket.mThirdPartySeatFrom;
                }
            } else if (mEventTicket.mThirdPartySeatQty > 1) {
                return String.format(Locale.getDefault(), "%s-%s", mEventTicket.mThirdPartySeatFrom, mEventTicket.mThirdPartySeatThru);
            } else {
                return "-";
            }
        }
        if (mEventTicket.mSeatLabel == null || mEventTicket.mSeatLabel.length() == 0
                || "GA".equalsIgnoreCase(mEventTicket.mSeatType)) {
            return "-";
        } else {
            return mEventTicket.mSeatLabel;
        }
    }

    String getSeatType() {
        return mEventTicket.mSeatType;
    }

    String getDeliveryServiceType() {
        if (mEventTicket.mDeliveryServiceType == null || mEventTicket.mDeliveryServiceType.length() == 0)
            return null;
        return mEventTicket.mDeliveryServiceType;
    }

    TmxEventTicketsResponseBody.Delivery getDelivery() {
        return mEventTicket.getDelivery();
    }

    TmxEventTicketsResponseBody.EventTicket getEventTicket() {
        return mEventTicket;
    }

    TmxEventTicketsResponseBody.EventTicket.HostV3Branding getHostV3Branding() {
        return mEventTicket.hostv3Branding;
    }

    /**
     * Appends the wallet JWT to the fixed save-path prefix; without a JWT it returns the bare
     * prefix, never null.
     */
    String getSaveToAndroidPayUrl() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("https://pay.google.com/gp/v/save/");
        if (getAndroidWalletJwt() != null) {
            stringBuilder.append(getAndroidWalletJwt());
        }
        return stringBuilder.toString();
    }

    /**
     * Returns null for a missing delivery or a null or empty JWT, so callers need only a null
     * check.
     */
    String getAndroidWalletJwt() {
        if (mEventTicket.mDelivery == null
                || mEventTicket.mDelivery.getAndroidWalletJwt() == null
                || mEventTicket.mDelivery.getAndroidWalletJwt().isEmpty()) {
            return null;
        } else {
            return mEventTicket.mDelivery.getAndroidWalletJwt();
        }
    }

    boolean getBindingRequired() {
        if (mEventTicket.mDelivery != null) {
            return mEventTicket.mDelivery.getBindingRequired();
        }
        return false;
    }

    /**
     * Returns the raw UTC date-time string without parsing, or null when the date or its value is
     * missing or empty.
     */
    String getEventStartTime() {
        if (mEventTicket.mEventDate == null
                || mEventTicket.mEventDate.mDateTimeUtc == null
                || mEventTicket.mEventDate.mDateTimeUtc.length() == 0) {
            return null;
        } else {
            return mEventTicket.mEventDate.mDateTimeUtc;
        }
    }


}
