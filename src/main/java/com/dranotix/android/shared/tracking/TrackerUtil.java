/*
 * Derives analytics strings from a cart and the checkout selections, and turns a push
 * notification's custom keys into a deep-link Uri. The cart helpers walk the cart's offers. The
 * payment and delivery helpers read the options selected in a TrackerParams. The notification
 * parser checks keys in a fixed priority order and returns the first non-empty match. Every method
 * is static and none keeps state between calls.
 */
package com.dranotix.android.shared.tracking;

import android.net.Uri;

import com.obrenor.app.model.Cart;
import com.obrenor.app.model.DeliveryOption;
import com.obrenor.app.model.ETicketDeliveryMethod;
import com.obrenor.app.model.PaymentCard;
import com.obrenor.app.model.PaymentType;
import com.obrenor.app.model.resale.CartOffer;
import com.salesforce.marketingcloud.notifications.NotificationMessage;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.common.TmUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Helper util class to parse users Cart information. Mainly used to assist in gathering data for analytics calls.
 */
public class TrackerUtil {

    /**
     * Prepended only when at least one offer description was found, so a cart with no descriptions
     * yields null rather than the bare prefix.
     */
    private static final String TICKET_TYPE_LIST_PREFIX = "COMBO: ";

    /**
     * Joins the non-empty offer descriptions with commas, e.g. offers "Adult", "" and "Child" give
     * "COMBO: Adult,Child". A null cart, a null offer list or no descriptions gives null.
     */
    public static String getTicketType(final Cart cart) {
        if (cart != null) {
            final List<CartOffer> cartOfferList = cart.getOffers();
            if (cartOfferList != null) {
                final StringBuilder ticketTypeList = new StringBuilder();
                for (CartOffer offer : cartOfferList) {
                    if (!TmUtil.isEmpty(offer.getDescription())) {
                        // The comma is written only between kept entries, so skipped empty
                        // descriptions never leave a leading or doubled comma.
                        if (ticketTypeList.length() == 0) {
                            ticketTypeList.append(offer.getDescription());
                        } else {
                            ticketTypeList.append(",").append(offer.getDescription());
                        }
                    }
                }
                if (ticketTypeList.length() > 0) {
                    ticketTypeList.insert(0, TICKET_TYPE_LIST_PREFIX);
                    return ticketTypeList.toString();
                }
            }
        }

        return null;
    }

    /**
     * Sums each offer's total amount as a double; a null cart or offer list gives 0.0, and offers
     * of 25.0 and 10.5 give 35.5.
     */
    public static double getTicketValue(final Cart cart, TrackerParams params) {
        double orderValue = 0.0;
        if (cart != null) {
            final List<CartOffer> cartOfferList = cart.getOffers();
            if (cartOfferList != null) {
                for (CartOffer offer : cartOfferList) {
                    // Each offer's total is dereferenced without a null check, so every offer must
                    // carry a total.
                    orderValue = orderValue + offer.getTotalOffer().getAmount();
                }
            }
        }

        return orderValue;
    }

    /**
     * Builds a label for the chosen payment option: a wallet type maps to a fixed label, a card
     * prefers its brand, then its issuer, then the type name. It returns null when no option is
     * selected or the label ends up empty.
     */
    public static String getPaymentMethod(TrackerParams params) {
        if (params.getSelectedPaymentOption() != null) {
            final StringBuilder stringBuilder = new StringBuilder();
            PaymentCard paymentCard = null;
            // With no type set, a card, if present, supplies the label in the block below.
            if (params.getSelectedPaymentOption().getType() == null) {
                paymentCard = params.getSelectedPaymentOption().getPaymentCard();
                if (paymentCard == null) {
                    stringBuilder.append(params.getSelectedPaymentOption().getType());
                }
            } else if (params.getSelectedPaymentOption().getType().equals(PaymentType.GOOGLE_WALLET)) {
                stringBuilder.append("Android Pay");
            } else if (params.getSelectedPaymentOption().getType().equals(PaymentType.CREDIT_CARD)) {
                paymentCard = params.getSelectedPaymentOption().getPaymentCard();
                if (paymentCard == null) {
                    stringBuilder.append(params.getSelectedPaymentOption().getType());
                }
            } else {
                stringBuilder.append(params.getSelectedPaymentOption().getType());
            }

            // paymentCard is only assigned in the null-type and credit-card branches, so the brand
            // and issuer lookup applies just there; e.g. a card with an empty brand and issuer "X"
            // yields "X".
            if (paymentCard != null) {
                final String brand = paymentCard.getBrand();
                if (!TmUtil.isEmpty(brand)) {
                    stringBuilder.append(brand);
                } else if (!TmUtil.isEmpty(paymentCard.getIssuer())) {
                    stringBuilder.append(paymentCard.getIssuer());
                } else {
                    stringBuilder.append(params.getSelectedPaymentOption().getType());
                }
            }

            // An empty builder maps to null, so callers see a single form for "no value".
            if (!TmUtil.isEmpty(stringBuilder.toString())) {
                return stringBuilder.toString();
            }
        }

        return null;
    }

    /**
     * Starts from the option's title, falling back to its description, then appends each service
     * level's non-empty short description after a "|". For example, title "Mail" with levels
     * "Standard" and "Express" gives "Mail|Standard|Express".
     */
    public static String getDeliveryType(TrackerParams params) {
        final DeliveryOption deliveryOption = params.getSelectedDeliveryOption();
        if (deliveryOption != null) {
            String deliveryType = deliveryOption.getTitle();
            if (TmUtil.isEmpty(deliveryType)) {
                deliveryType = deliveryOption.getDescription();
            }

            final List<ETicketDeliveryMethod> deliveryServiceLevels = deliveryOption.getDeliveryOptionServiceLevels();
            if (deliveryServiceLevels != null && !deliveryServiceLevels.isEmpty()) {
                for (ETicketDeliveryMethod method : deliveryServiceLevels) {
                    if (method != null && !TmUtil.isEmpty(method.getShortDescription())) {
                        // If the title and description were both empty, the first short
                        // description starts the string, so it never begins with "|".
                        if (TmUtil.isEmpty(deliveryType)) {
                            deliveryType = method.getShortDescription();
                        } else {
                            deliveryType = deliveryType + "|" + method.getShortDescription();
                        }
                    }
                }
            }

            return deliveryType;
        } else {
            return null;
        }
    }

    /**
     * The formatter is given no zone or locale, so it uses the device defaults; a new instance per
     * call avoids sharing a SimpleDateFormat, which is not thread-safe.
     */
    public static String getCurrentTimestamp() {
        final DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        return dateFormat.format(new Date());
    }

    /**
     * Reads the registration device id kept in user preferences, through the shared application
     * context.
     */
    public static String getDeviceId() {
        return UserPreference.getExactTargetRegistrationDeviceId(SharedToolkit.getApplicationContext());
    }

    /**
     * Returns null for a null message, or when no recognised key holds a value.
     */
    public static Uri parseETNotificationPayload(NotificationMessage message) {
        Uri tappedMessageUri = null;
        if(message != null) {
            final Map<String, String> customDataLookup = message.customKeys();

            String legacyExactTarget = customDataLookup.get("exact_target");
            String tiaPayload = customDataLookup.get("masJson");
            String tiaEventPromoScheduleNId = customDataLookup.get("nId");

            // Each id prefers its *_tap_id key and falls back to the matching open_*_id key. The
            // one tappedId variable is reused for all three lookups, so each result is copied out
            // before the next lookup.
            String tappedId = customDataLookup.get("artist_tap_id");
            if (TmUtil.isEmpty(tappedId)) {
                tappedId = customDataLookup.get("open_artist_id");
            }
            String artistIdFromTiA = tappedId;

            tappedId = customDataLookup.get("event_tap_id");
            if (TmUtil.isEmpty(tappedId)) {
                tappedId = customDataLookup.get("open_event_id");
            }
            String eventIdFromTiA = tappedId;

            tappedId = customDataLookup.get("venue_tap_id");
            if (TmUtil.isEmpty(tappedId)) {
                tappedId = customDataLookup.get("open_venue_id");
            }
            String venueIdFromTiA = tappedId;

            // customLink falls back to open_webview, which is also the fallback for open_url
            // below, so a message carrying only open_webview resolves through customLink first.
            String customLink = customDataLookup.get("customLink");
            if (TmUtil.isEmpty(customLink)) {
                customLink = customDataLookup.get("open_webview");
            }

            String schedulePayloadGeneratedFromLegacyExactTarget = customDataLookup.get("open_url");
            if (TmUtil.isEmpty(schedulePayloadGeneratedFromLegacyExactTarget)) {
                schedulePayloadGeneratedFromLegacyExactTarget = customDataLookup.get("open_webview");
            }

            // The message's own URL is the last resort, checked after every custom key.
            String schedulePayloadFromTiA = message.url();
            String app_feature = customDataLookup.get("app_feature");

            // Priority order: artist, event and venue ids, each built into an app-scheme path;
            // then customLink, then open_url, then app_feature as the app-scheme host, then the
            // message URL. For example, keys event_tap_id=5 and customLink=x give the event/5 URI.
            if (!TmUtil.isEmpty(artistIdFromTiA)) {
                tappedMessageUri = Uri.parse("ticketmaster://artist/" + artistIdFromTiA);
            } else if (!TmUtil.isEmpty(eventIdFromTiA)) {
                tappedMessageUri = Uri.parse("ticketmaster://event/" + eventIdFromTiA);
            } else if (!TmUtil.isEmpty(venueIdFromTiA)) {
                tappedMessageUri = Uri.parse("ticketmaster://venue/" + venueIdFromTiA);
            } else if (!TmUtil.isEmpty(customLink)) {
                tappedMessageUri = Uri.parse(customLink);
            } else if (!TmUtil.isEmpty(schedulePayloadGeneratedFromLegacyExactTarget)) {
                tappedMessageUri = Uri.parse(schedulePayloadGeneratedFromLegacyExactTarget);
            } else if (!TmUtil.isEmpty(app_feature)) {
                tappedMessageUri = Uri.parse("ticketmaster://" + app_feature);
            } else if (!TmUtil.isEmpty(schedulePayloadFromTiA)) {
                tappedMessageUri = Uri.parse(schedulePayloadFromTiA);
            }
        }

        return tappedMessageUri;
    }
}
