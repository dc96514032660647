/*
 * Reports a completed ticket order to the Button SDK as one aggregated line item.
 * trackButtonSdkOrder checks tracking consent and picks the regular or resale order and cart from
 * TrackerParams. It then derives the currency from the cart offers and builds the line item from
 * their prices and quantities plus event and cart attributes. init must run first, since it starts
 * the SDK and stores the Context later used for the SDK handle and the country attribute.
 */
package com.dranotix.mobile.android.library.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.obrenor.app.Utils;
import com.obrenor.app.model.Cart;
import com.obrenor.app.model.DateRange;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Price;
import com.obrenor.app.model.resale.CartOffer;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.buttonsdk.ButtonSdkTracker;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.App;
import com.dranotix.mobile.android.library.one_trust.OneTrustCategory;
import com.dranotix.mobile.android.library.one_trust.OneTrustHelperKt;
import com.rallelio.sdk.Button;
import com.rallelio.sdk.LineItem;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ButtonSdkTrackerImpl implements ButtonSdkTracker {

    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;

        if (SharedToolkit.isDebuggable()) {
            Button.enableDebugLogging();
        }
        Button.getButton(mContext).start();
    }

    @Override
    public void trackButtonSdkOrder(TrackerParams trackerParams) {
        // Reporting stops when shouldNotTrack() says so or when OneTrust consent for this SDK's
        // category is off.
        if (shouldNotTrack() || !OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.comUsebuttonSdkInternal, App.getInstance())) {
            return;
        }
        if (trackerParams == null) {
            Timber.i("ButtonSDK -  did not track order since missing attributes");
            return;
        }

        Event event = trackerParams.getEventParam();
        String currency = getCurrency(trackerParams);
        String orderID;
        boolean isResaleOrder;

        // Resale orders take their ID from the resale order param and are flagged so that the line
        // item's "primary" attribute becomes "NO".
        if (trackerParams.isResale()) {
            orderID = trackerParams.getResaleOrderParam().getId();
            isResaleOrder = true;
        } else {
            orderID = trackerParams.getOrderParam().getId();
            isResaleOrder = false;
        }

        if (event == null) {
            return;
        }

        // Passing true aggregates all offers into one line item. A null result (no cart or offers)
        // or an empty list (no priced offers with any quantity) skips the report.
        List<LineItem> listLineItems = getLineItems(true, trackerParams, event, isResaleOrder);
        if (TmUtil.isEmpty(listLineItems)) {
            return;
        }

        Button.getButton(mContext).reportOrder(listLineItems, currency, orderID);

        StringBuilder stringBuilder = new StringBuilder()
                .append("ButtonSDK order report\n")
                .append("Order Id: ").append(orderID).append("\n")
                .append("Currency: ").append(currency).append("\n");
        for (int i = 0; i < listLineItems.size(); i++) {
            stringBuilder.append("Line item ").append((i + 1)).append(": ").append("\n")
                    .append(listLineItems.get(i).getData().toString()).append("\n");
        }

        Timber.i(stringBuilder.toString());
    }

    private List<LineItem> getLineItems(TrackerParams trackerParams, Event event, boolean isResaleOrder) {
        return getLineItems(false, trackerParams, event, isResaleOrder);
    }

    private List<LineItem> getLineItems(boolean reportOrder, TrackerParams trackerParams, Event event, boolean isResaleOrder) {
        List<LineItem> lineItems = new ArrayList<>();
        List<CartOffer> tickets = getTicketList(trackerParams);
        Cart cart = getCartParam(trackerParams);

        if (tickets == null || cart == null) {
            return null;
        }

        LineItem lineItem;
        // The cart's grand total in cents is attached unchanged to every line item as "gtv".
        int gtv = getAmountInCents(cart.getGrandTotal());

        int orderTotal = 0;
        int ticketCount = 0;

        for (CartOffer offer : tickets) {
            if (offer == null) {
                continue;
            }

            // In aggregate mode, offers without a price are skipped, so they add neither tickets
            // nor money.
            if (reportOrder) {
                if (offer.getPrice() == null) {
                    continue;
                }
                int lIcount = offer.getQuantity();
                int lITotal = getAmountInCents(offer.getPrice().getAmount());
                // Aggregate LineItems for order report
                ticketCount += lIcount;
                orderTotal += (lIcount * lITotal);
            } else {
                // Ticket Report to report each ticket type
                lineItem = getLineItem(offer, event, isResaleOrder, gtv);
                lineItems.add(lineItem);
            }
        }
        // The average uses integer division: two tickets at 2550 cents and one at 4000 give 9100 /
        // 3 = 3033, dropping the remainder, so count times price can fall short of the summed
        // total. The ticketCount > 0 guard avoids dividing by zero when no priced offer had
        // quantity.
        if (reportOrder && ticketCount > 0) {
            // If we want to report order create aggregated LineItem and return it
            lineItem = getLineItem(orderTotal / ticketCount, ticketCount, event, isResaleOrder, gtv);
            lineItems.add(lineItem);
        }

        return lineItems;
    }

    private LineItem getLineItem(CartOffer offer, Event event, boolean isResaleOrder, int gtvCents) {
        int lITotal = getAmountInCents(offer.getPrice().getAmount());
        int lIcount = offer.getQuantity();

        return getLineItem(lITotal, lIcount, event, isResaleOrder, gtvCents);
    }

    /**
     * Builds the SDK line item from a price in cents and a count, tagging it with primary or
     * resale status, the on-sale start when defined, the cart total and, if known, a country code.
     */
    private LineItem getLineItem(int priceTotalCents, int count, Event event, boolean isResaleOrder, int gtvCents) {
        // Prefer the TAP id, fall back to the discovery id
        String eventId = event.getTapId() != null ? event.getTapId() : event.getDiscoveryID();

        LineItem lineItem = new LineItem(eventId, priceTotalCents, count, event.getShortTitle());
        lineItem.setAttribute("primary", ((isResaleOrder ? "NO" : "YES")));
        DateRange dateRange = event.getOnSaleRange();
        if (dateRange != null) {
            long dateRangeStart = dateRange.getStart();
            // An on-sale range whose start equals DateRange.UNDEFINED produces no
            // "sale-start-date" attribute.
            if (dateRangeStart != DateRange.UNDEFINED) {
                lineItem.setAttribute("sale-start-date", Utils.getStrictISO8601DateFormatter().format(Long.valueOf(dateRangeStart)));
            }
        }
        lineItem.setAttribute("gtv", Integer.toString(gtvCents));

        String country = getCountryCode(mContext);
        // Unrecognized package suffixes yield an empty code, so no "country" attribute is set.
        if (!TextUtils.isEmpty(country)) {
            lineItem.setAttribute("country", country);
        }

        return lineItem;
    }

    private List<CartOffer> getTicketList(TrackerParams trackerParams) {
        Cart cart = getCartParam(trackerParams);
        if (cart == null) {
            return null;
        }

        return cart.getOffers();
    }

    /**
     * Returns null only when both carts are absent. Otherwise the resale flag chooses, so a resale
     * order that has only a regular cart still yields null.
     */
    private Cart getCartParam(TrackerParams trackerParams) {
        if (trackerParams.getCartParam() == null && trackerParams.getResaleCartParam() == null) {
            return null;
        }
        Cart cart = trackerParams.getCartParam();
        return trackerParams.isResale() ? trackerParams.getResaleCartParam() : cart;
    }

    /**
     * Uses the first non-empty currency among priced offers and falls back to "USD"; offers [null,
     * price with "", price with "AUD"] give "AUD".
     */
    private String getCurrency(TrackerParams trackerParams) {
        String currency = "";

        List<CartOffer> tickets = getTicketList(trackerParams);
        if (tickets == null) {
            return "USD";
        }

        for (CartOffer offer : tickets) {
            Price price = offer == null ? null : offer.getPrice();
            if (price == null) {
                continue;
            }

            String offerCurrency = price.getCurrency();
            if (!TmUtil.isEmpty(offerCurrency)) {
                currency = offerCurrency;
                break;
            }
        }

        return TextUtils.isEmpty(currency) ? "USD" : currency;
    }

    /**
     * Maps the last dot-separated segment of the package name to an ISO country code, so a package
     * ending in ".uk" gives "GB"; a name without dots is used whole.
     */
    private String getCountryCode(Context context) {
        if (context == null) {
            return "";
        }

        String packageName = context.getPackageName();
        String[] packageArr = packageName.split("\\.");
        String lastPackageSegment = packageArr[packageArr.length - 1];
        switch (lastPackageSegment) {
            case "au":
                return "AU";
            case "mx":
                return "MX";
            case "uk":
                return "GB";
            case "nz":
                return "NZ";
            case "ie":
                return "IE";
        }

        return "";
    }

    /**
     * The cast truncates any fraction of a cent toward zero, so 25.5 gives 2550, and amounts
     * beyond Integer.MAX_VALUE cents clamp to that value.
     */
    private int getAmountInCents(double amount) {
        return (int) (amount * 100D);
    }


}
