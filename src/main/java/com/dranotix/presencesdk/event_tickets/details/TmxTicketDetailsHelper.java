/*
 * Builds the ordered list of label/value pairs that describes one event ticket. getTicketData is
 * the entry point: it calls the set* helpers in a fixed order, each returns a pair or null, and
 * addResult drops the nulls, so list order follows call order and absent fields leave no gap.
 * setVenueInfo, setPurchaseDate and setPriceCodes can also append to the list passed to them, so
 * they must receive the list being built. Values are not all strings: the price entry can hold a
 * list of breakdown prices, and the USCA general admission entry holds a
 * TicketDetailsHostUSCAWithGA under an empty label.
 */
package com.dranotix.presencesdk.event_tickets.details;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.event_tickets.SeatLocationUtilsKt;
import com.dranotix.presencesdk.event_tickets.SecRowSeatTypes;
import com.dranotix.presencesdk.event_tickets.TicketDetailsHostUSCAWithGA;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.UserInfoManager;
import com.dranotix.presencesdk.util.CurrencyExtKt;
import com.dranotix.presencesdk.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class TmxTicketDetailsHelper {

    private static final String TAG = "TmxTicketDetailsHelper";

    static List<Pair<String, ?>> getTicketData(Boolean show_ga_label, Context context, TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        List<Pair<String, ?>> ticketInfo = new ArrayList<>();
        // Seat location always comes first. For a general admission ticket that isTicketHostUSCA
        // accepts, it is a TicketDetailsHostUSCAWithGA built from the section label under an empty
        // key; otherwise it is the formatted string from setSeatLocation.
        if(ticketDetails.isGeneralAdmission() && SeatLocationUtilsKt.isTicketHostUSCA(ticketDetails, ConfigManager.getInstance(context))) {
            Pair<String, TicketDetailsHostUSCAWithGA> result = new Pair<>("", new TicketDetailsHostUSCAWithGA(ticketDetails.getSectionLabel()));
            addResult(ticketInfo, result);
        } else {
            addResult(ticketInfo, setSeatLocation(show_ga_label, context, ticketDetails));
        }
        addResult(ticketInfo, setEventName(context, ticketDetails));
        addResult(ticketInfo, setEntryInfo(context, ticketDetails));
        addResult(ticketInfo, setTicketInfo(context, ticketDetails));
        addResult(ticketInfo, setBarcodeNumber(context, ticketDetails));
        addResult(ticketInfo, setVenueInfo(context, ticketDetails, ticketInfo));
        // Host tickets get an order number and other tickets get the member's account id. The
        // account id is added only when non-null and non-empty, because setAccountNumber returns a
        // pair in every case.
        if (ticketDetails.isHostTicket()) {
            addResult(ticketInfo, setOrderId(context, ticketDetails));
        } else {
            Pair<String, String> accountNumberData = setAccountNumber(context);
            if ((accountNumberData.second != null) && (!accountNumberData.second.isEmpty())) {
                addResult(ticketInfo, accountNumberData);
            }
        }
        if (!TextUtils.isEmpty(ticketDetails.getTicketType())) {
            ticketInfo.add(new Pair<>(context.getString(R.string.presence_sdk_ticket_details_page_ticket_type),
                    ticketDetails.getTicketType()));
        }
        // Each seat attribute with both a label and a value becomes an entry labelled by the
        // additional-information string filled with the upper-cased attribute label; attributes
        // missing either part are skipped.
        if (ticketDetails.getSeatAttributes() != null&& !ticketDetails.getSeatAttributes().isEmpty()) {
            for(TmxEventTicketsResponseBody.SeatAttributes seatAttributes : ticketDetails.getSeatAttributes()) {
                if (seatAttributes.getLabel() != null && seatAttributes.getValue() != null) {
                    ticketInfo.add(new Pair<>(String.format(context.getResources().getString(R.string.presence_sdk_ticket_details_page_additional_information), seatAttributes.getLabel().toUpperCase()),
                            seatAttributes.getValue()));
                }
            }
        }
        // A purchase date whose start cannot be parsed makes setPurchaseDate throw. The error is
        // only logged, so that entry is left out and building continues with the price.
        try {
            setPurchaseDate(context, ticketInfo, ticketDetails);
        } catch (ParseException e) {
            Log.e(TAG, e.toString());
        }
        addResult(ticketInfo, setTicketPrice(context, ticketDetails));
        setPriceCodes(ticketInfo, ticketDetails);
        if (!TextUtils.isEmpty(ticketDetails.getTerms())) {
            ticketInfo.add(new Pair<>(context.getString(R.string.presence_sdk_ticket_details_page_terms_and_conditions),
                    ticketDetails.getTerms()));
        }
        return ticketInfo;
    }

    /**
     * Prefers the itemised breakdown: it sums every amount and returns a copy of the breakdown
     * with one extra total row, leaving the ticket's own list unchanged. For amounts 50.0 and 7.5
     * the added row carries 57.5, with the total label and the currency from
     * getCurrencyFromPriceBreakdown. Without a breakdown, a positive single price is returned as a
     * formatted string, and zero or less gives null.
     */
    protected static Pair<String, ?> setTicketPrice(Context context, TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        if (ticketDetails.getTicketPriceBreakdown() != null && !ticketDetails.getTicketPriceBreakdown().isEmpty()) {
            double ttlPrice = 0;
            for (TmxEventTicketsResponseBody.BreakdownPrice breakdownPrice: ticketDetails.getTicketPriceBreakdown()) {
                ttlPrice = ttlPrice + breakdownPrice.getAmount();
            }
            String ttlCurrency = CurrencyExtKt.getCurrencyFromPriceBreakdown(ticketDetails.getTicketPriceBreakdown());
            ArrayList<TmxEventTicketsResponseBody.BreakdownPrice> priceList = new ArrayList<TmxEventTicketsResponseBody.BreakdownPrice>(ticketDetails.getTicketPriceBreakdown());
            priceList.add(new TmxEventTicketsResponseBody.BreakdownPrice(ttlCurrency, ttlPrice, context.getString(R.string.presence_sdk_ticket_details_page_ticket_price_total)));
            return new Pair<>(
                    context.getString(R.string.presence_sdk_ticket_details_page_ticket_price),
                    priceList);

        } else if (ticketDetails.getTicketPrice() > 0) {
            String price = String.valueOf(ticketDetails.getTicketPrice());
            String ticketPrice = CurrencyExtKt.getFormattedPriceWithCurrencyByLocale(ticketDetails.getCurrency(), price, price);
            return new Pair<>(
                    context.getString(R.string.presence_sdk_ticket_details_page_ticket_price),
                    ticketPrice);
        } else {
            return null;
        }
    }

    /**
     * The id from getArchticsAccountId is not checked here; getTicketData drops the pair when the
     * value is null or empty.
     */
    protected static Pair<String, String> setAccountNumber(Context context) {
        String accountId = UserInfoManager.getArchticsAccountId((UserInfoManager.getInstance(context)).getMemberId());
        return new Pair<>(
                context.getString(R.string.presence_sdk_ticket_details_page_account_number),
                accountId);
    }

    /**
     * Every "cop-order-" substring is removed from the order id, so "cop-order-4711" becomes
     * "4711". An empty order id falls back to the event id, and null is returned if that is empty
     * too.
     */
    protected static Pair<String, String> setOrderId(Context context, TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        String orderId = TextUtils.isEmpty(ticketDetails.getOrderId()) ? ticketDetails.getEventId() : ticketDetails.getOrderId().replace("cop-order-", "");
        if (!TextUtils.isEmpty(orderId)) {
            return new Pair<>(
                    context.getString(R.string.presence_sdk_ticket_details_page_order_number),
                    orderId);
        }
        return null;
    }

    /**
     * When both the name and the details exist, the name becomes the label and the details become
     * the value. That pair is appended straight to ticketInfo and null is returned, so addResult
     * adds nothing more. With only a name, a generic venue label is returned for the caller to
     * add.
     */
    protected static Pair<String, String> setVenueInfo(Context context, TmxEventTicketsResponseBody.EventTicket ticketDetails, List<Pair<String, ?>> ticketInfo) {
        String venueName = ticketDetails.getVenue();
        String venueInfo = ticketDetails.getVenueDetails();
        if (!TextUtils.isEmpty(venueName) && !TextUtils.isEmpty(venueInfo)) {
            ticketInfo.add(new Pair<>(
                    venueName,
                    venueInfo));
        } else if (!TextUtils.isEmpty(venueName)) {
            return new Pair<>(
                    context.getString(R.string.presence_sdk_ticket_details_page_venue_name),
                    venueName);
        }
        return null;
    }

    /**
     * The barcode is withheld (null result) in two cases: a delivery date is set and
     * getDurationToDeliveryDate is still positive, or the delivery service type is CREDITCARD in
     * any letter case.
     */
    protected static Pair<String, String> setBarcodeNumber(Context context, TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        boolean isBeforeDeliveryDate = ticketDetails.getDelivery() != null
                && !TextUtils.isEmpty(ticketDetails.getDelivery().getDeliveryDate())
                && ticketDetails.getDurationToDeliveryDate() > 0;
        String barcode = isBeforeDeliveryDate || "CREDITCARD".equalsIgnoreCase(ticketDetails.getDeliveryServiceType()) ? "" : ticketDetails.getBarcode();
        if (!TextUtils.isEmpty(barcode)) {
            return new Pair<>(
                    context.getString(R.string.presence_sdk_ticket_details_page_barcode_number),
                    barcode);
        }
        return null;
    }

    /**
     * Takes the first non-empty text in this order: VIP text; for host tickets, the ticket lines
     * joined by CRLF; the ticket description; then the event description. Lines "Gate A" and
     * "Upper Level" give "Gate A\r\nUpper Level". If all are empty, the result is null.
     */
    protected static Pair<String, String> setTicketInfo(Context context, TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        String ticketInfo = "";
        if (!TextUtils.isEmpty(ticketDetails.getVipText())) {
            ticketInfo = ticketDetails.getVipText();
        } else {
            if (ticketDetails.isHostTicket() && ticketDetails.getTicketLines() != null) {
                StringBuilder sb = new StringBuilder();
                for (String line : ticketDetails.getTicketLines()) {
                    if (sb.length() > 0) {
                        sb.append("\r\n");
                    }
                    sb.append(line);
                }
                ticketInfo = sb.toString();
            }
            if (TextUtils.isEmpty(ticketInfo)) {
                ticketInfo = ticketDetails.getTicketDescription();
            }
            if (TextUtils.isEmpty(ticketInfo)) {
                ticketInfo = ticketDetails.getEventDescription();
            }
        }
        if (!TextUtils.isEmpty(ticketInfo)) {
            return new Pair<>(
                    context.getString(R.string.presence_sdk_ticket_info),
                    ticketInfo);
        }
        return null;
    }

    protected static Pair<String, String> setEntryInfo(Context context, TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        String entryInfo = ticketDetails.getEntryGate();
        if (!TextUtils.isEmpty(entryInfo)) {
            return new Pair<>(
                    context.getString(R.string.presence_sdk_entry_info),
                    entryInfo);
        }
        return null;
    }

    /**
     * The label is the event name, or title_event_default when it is empty, and the value is the
     * event description, which may be empty. The method never returns null, so getTicketData
     * always adds this entry.
     */
    protected static Pair<String, String> setEventName(Context context, TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        String eventName = ticketDetails.getEventName();
        String eventDescription = ticketDetails.getEventDescription();
        if (TextUtils.isEmpty(eventName)) {
            eventName = context.getString(R.string.title_event_default);
        }
        return new Pair<String, String>(eventName, eventDescription);
    }

    /**
     * Section, row and seat each come from getLabel with their override status and default label,
     * and getFormattedSeatInfoLabel joins them. The general admission label and a space are
     * prefixed when isGeneralAdmission is true, or when show_ga_label is set and the seat type is
     * GA; show_ga_label is unboxed, so it must not be null.
     */
    protected static Pair<String, String> setSeatLocation(Boolean show_ga_label, Context context, TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        String section = SeatLocationUtilsKt.getLabel(SecRowSeatTypes.SEC, ticketDetails.isGeneralAdmission(), SeatLocationUtilsKt.getSeatLocationStatusNoGA(ticketDetails.getSectionLabelOverride()), context.getString(R.string.presence_sdk_section_label), ticketDetails.getSectionLabel());
        String row = SeatLocationUtilsKt.getLabel(SecRowSeatTypes.ROW, ticketDetails.isGeneralAdmission(), SeatLocationUtilsKt.getSeatLocationStatusNoGA(ticketDetails.getRowLabelOverride()), context.getString(R.string.presence_sdk_row_label), ticketDetails.getRowLabel());
        String seatInfo = SeatLocationUtilsKt.getLabel(SecRowSeatTypes.SEAT, ticketDetails.isGeneralAdmission(), SeatLocationUtilsKt.getSeatLocationStatusNoGA(ticketDetails.getSeatLabelOverride()), context.getString(R.string.presence_sdk_seat_label), getSeatInfo(ticketDetails));

        StringBuilder stringBuilder = new StringBuilder();
        if ((show_ga_label && ticketDetails.isSeatTypeGA()) || ticketDetails.isGeneralAdmission()) {
            stringBuilder.append(context.getString(R.string.presence_sdk_general_admission_label));
            stringBuilder.append(" ");
        }
        stringBuilder.append(SeatLocationUtilsKt.getFormattedSeatInfoLabel(section, row, seatInfo));

        return new Pair<String, String>(
                context.getString(R.string.presence_sdk_ticket_details_page_seat_location),
                stringBuilder.toString());
    }

    /**
     * Skipping null lets each set* helper mean "no entry" by returning null.
     */
    protected static void addResult(List<Pair<String, ?>> result, Pair<String, ?> pair) {

        if (pair != null) {
            result.add(pair);
        }
    }

    /**
     * For a RANGE seat type in any case, the text depends on the third-party quantity: 1 gives the
     * from seat or "-", more than 1 gives "from-thru" (from 12 and thru 15 give "12-15"), and 0 or
     * less gives "-". Other seats show "-" when the seat type is GA or the label is null or empty.
     */
    private static String getSeatInfo(TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        String seatText;
        if (ticketDetails.getSeatType() != null && ticketDetails.getSeatType().equalsIgnoreCase("RANGE")) {
            if (ticketDetails.getThirdPartySeatQty() == 1) {
                seatText = (!TextUtils.isEmpty(ticketDetails.getThirdPartySeatFrom())) ? ticketDetails.getThirdPartySeatFrom() : "-";
            } else {
                seatText = (ticketDetails.getThirdPartySeatQty() > 1) ? String.format(Locale.getDefault(), "%s-%s", ticketDetails.getThirdPartySeatFrom(), ticketDetails.getThirdPartySeatThru()) : "-";
            }
        } else {
            seatText = isGeneralAdmission(ticketDetails) || ticketDetails.getSeatLabel() == null || ticketDetails.getSeatLabel().length() == 0 ? "-" : ticketDetails.getSeatLabel();
        }
        return seatText;
    }

    /**
     * Each non-empty price code becomes its own entry, with the code as the label and an empty
     * value.
     */
    static void setPriceCodes(List<Pair<String, ?>> result, TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        if (ticketDetails.getPriceCodes() != null && ticketDetails.getPriceCodes().size() > 0) {
            for (String code : ticketDetails.getPriceCodes()) {
                if (code != null && code.length() != 0) {
                    addResult(result, Pair.create(code, ""));
                }
            }
        }
    }

    /**
     * Checks isSeatTypeGA rather than the ticket's isGeneralAdmission flag, and returns false for
     * a null ticket.
     */
    private static boolean isGeneralAdmission(TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        return ticketDetails != null && ticketDetails.isSeatTypeGA();
    }

    /**
     * Parses with the default locale and the pattern yyyy-MM-dd'T'HH:mm, then passes the Date as
     * the format argument of presence_sdk_date_format. A null date adds nothing, and an unparsable
     * one throws to the caller.
     */
    protected static void setPurchaseDate(Context context, List<Pair<String, ?>> result, TmxEventTicketsResponseBody.EventTicket ticketDetails) throws ParseException {
        if (ticketDetails.getPurchaseDate() != null) {
            Date purchaseDate = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm",
                    Locale.getDefault()
            ).parse(ticketDetails.getPurchaseDate());
            addResult(result, Pair.create(
                    context.getString(R.string.presence_sdk_purchase_date_label),
                    context.getString(R.string.presence_sdk_date_format, purchaseDate)));
        }
    }
}
