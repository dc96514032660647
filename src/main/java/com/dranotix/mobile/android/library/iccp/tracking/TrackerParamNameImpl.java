/*
 * Supplies the fixed analytics names for the ICCP flow: page names chosen by page, platform and
 * experience labels, custom event and attribute keys, and the id, action label and one-letter
 * event code for primary and for resale purchase tracking. No state is held, and each method
 * returns the same string on every call (or null for an unmapped page), so one instance can be
 * shared by any number of callers.
 */
package com.dranotix.mobile.android.library.iccp.tracking;

import javax.annotation.Nullable;

public class TrackerParamNameImpl implements TrackerParamName
{
    private static final String CUSTOM_EVENT_WEB = "ICCP-Webview";
    private static final String CUSTOM_EVENT_WEB_ERROR = "ICCP-Webview-Error";
    private static final String CUSTOM_EVENT_PURCHASE_CANCELED = "ICCP-Purchase-Canceled";
    private static final String CUSTOM_EVENT_PURCHASE_FAILED = "ICCP-Purchase-Failed";
    private static final String CUSTOM_EVENT_PURCHASE = "ICCP-Purchase";
    private static final String CUSTOM_ATTRIBUTE_FACE_VALUE = "FaceValue";
    private static final String CUSTOM_ATTRIBUTE_ERROR = "Error";
    private static final String CUSTOM_ATTRIBUTE_NAME = "EventName";
    private static final String CUSTOM_ATTRIBUTE_TICKET_QUANTITY = "TicketQuantity";
    private static final String CUSTOM_ATTRIBUTE_URL = "Url";
    private static final String CUSTOM_ATTRIBUTE_VIEW = "ViewType";
    private static final String CUSTOM_ATTRIBUTE_DISCOVERY_ID = "DiscoveryId";
    private static final String CUSTOM_ATTRIBUTE_TAP_ID = "TapId";
    private static final String CUSTOM_EVENT_DISCOVERY_NOT_SUPPORTED = "ICCP-Discovery-Not-Supported";

    /**
     * Primary purchase and resale values come in matched pairs (tracker id, action label, event
     * code), each returned by its own getter at the end of the class, so a change to one side
     * usually needs the matching change on the other.
     */
    private static final String PURCHASE_TRACKER_ID = "9616";
    private static final String RESALE_TRACKER_ID = "9617";
    private static final String PURCHASE_TRACKER_ACTION = "Primary Ticket Purchase";
    private static final String RESALE_TRACKER_ACTION = "Resale Ticket Purchase";
    private static final String RESALE_TRACKER_EVENT = "R";
    private static final String PURCHASE_TRACKER_EVENT = "P";

    /**
     * Maps each known page to its ICCP analytics page name. A null page or any page not listed
     * returns null, and callers must handle that. hasDiscoveryId does not change the result here.
     */
    @Nullable
    @Override
    public String pageName(@Nullable Page page, boolean hasDiscoveryId)
    {
        // Checks run top to bottom and the first matching page wins; ticket list, seat map and
        // ticket offers get the ICCP-EDP prefix, while upsells, shipping, billing and purchase
        // completed get the ICCP-RCO prefix.
        if (Page.TICKET_LIST.is(page))
        {
            return "ICCP-EDP: Ticket List";
        }
        else if (Page.SEAT_MAP.is(page))
        {
            return "ICCP-EDP: Seat Map";
        }
        else if (Page.TICKET_OFFERS.is(page))
        {
            return "ICCP-EDP: Ticket Offer";
        }
        else if (Page.UPSELLS.is(page))
        {
            return "ICCP-RCO: Upsells";
        }
        else if (Page.SHIPPING.is(page))
        {
            return "ICCP-RCO: Shipping";
        }
        else if (Page.BILLING.is(page))
        {
            return "ICCP-RCO: Billing";
        }
        else if (Page.PURCHASE_COMPLETED.is(page))
        {
            return "ICCP-RCO: Purchase";
        }
        else
        {
            return null;
        }
    }

    @Override
    public String platform()
    {
        return "ICCP";
    }

    @Override
    public String experience()
    {
        return "ICCP Experience";
    }

    @Override
    public String error(String error)
    {
        // Returns the same empty string for any argument, including null; the error text passed in
        // is not used.
        return "";
    }

    @Override
    public String customEventWeb()
    {
        return CUSTOM_EVENT_WEB;
    }

    @Override
    public String customEventWebError()
    {
        return CUSTOM_EVENT_WEB_ERROR;
    }

    @Override
    public String customEventPurchaseCanceled()
    {
        return CUSTOM_EVENT_PURCHASE_CANCELED;
    }

    @Override
    public String customEventPurchaseFailed()
    {
        return CUSTOM_EVENT_PURCHASE_FAILED;
    }

    @Override
    public String customEventPurchase()
    {
        return CUSTOM_EVENT_PURCHASE;
    }

    @Override
    public String customEventDiscoveryNotSupported() { return CUSTOM_EVENT_DISCOVERY_NOT_SUPPORTED; }

    @Override
    public String customAttributePrice()
    {
        // The price attribute is reported under the FaceValue key, so the key a caller sees
        // differs from the method name.
        return CUSTOM_ATTRIBUTE_FACE_VALUE;
    }

    @Override
    public String customAttributeError()
    {
        return CUSTOM_ATTRIBUTE_ERROR;
    }

    @Override
    public String customAttributeName()
    {
        return CUSTOM_ATTRIBUTE_NAME;
    }

    @Override
    public String customAttributeTicketQuantity()
    {
        return CUSTOM_ATTRIBUTE_TICKET_QUANTITY;
    }

    @Override
    public String customAttributeUrl()
    {
        return CUSTOM_ATTRIBUTE_URL;
    }

    @Override
    public String customAttributeViewType()
    {
        return CUSTOM_ATTRIBUTE_VIEW;
    }

    @Override
    public String customAttributeDiscoveryId() {
        return CUSTOM_ATTRIBUTE_DISCOVERY_ID;
    }

    @Override
    public String customAttributeTapId() {
        return CUSTOM_ATTRIBUTE_TAP_ID;
    }

    @Override
    public String customAttributeNameAndError() {
        // Returns exactly the key of customAttributeName; the discovery-id and tap-id AndError
        // variants below likewise return the same keys as their plain counterparts.
        return CUSTOM_ATTRIBUTE_NAME;
    }

    @Override
    public String customAttributeDiscoveryIdAndError() {
        return CUSTOM_ATTRIBUTE_DISCOVERY_ID;
    }

    @Override
    public String customAttributeTapIdAndError() {
        return CUSTOM_ATTRIBUTE_TAP_ID;
    }

    @Override
    public String purchaseTrackerId()
    {
        return PURCHASE_TRACKER_ID;
    }

    @Override
    public String resaleTrackerId()
    {
        return RESALE_TRACKER_ID;
    }

    @Override
    public String purchaseTrackerAction()
    {
        return PURCHASE_TRACKER_ACTION;
    }

    @Override
    public String resaleTrackerAction()
    {
        return RESALE_TRACKER_ACTION;
    }

    @Override
    public String resaleEvent()
    {
        // Resale and primary purchases are told apart by these one-letter codes, paired with
        // resaleTrackerId/purchaseTrackerId and the matching action labels.
        return RESALE_TRACKER_EVENT;
    }

    @Override
    public String purchaseEvent()
    {
        return PURCHASE_TRACKER_EVENT;
    }
}
