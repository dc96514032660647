/*
 * Turns checkout-flow callbacks into analytics calls. Each public callback checks shouldNotTrack
 * first. It then fills TrackerParams, SharedParams or Firebase Bundles and hands them to whichever
 * SharedToolkit trackers are non-null, and to Firebase Analytics. Page display callbacks run
 * onPageView and then onEvent, which build their data from the live Event and from page names
 * given by TrackerParamName. A completed purchase arrives as JSON; it is parsed into DigitalData,
 * rebuilt by createTrackingData into app models (event, artist, venue, order, cart), and sent to
 * each available tracker before a closing page view. ExactTarget calls get a separate Event whose
 * date text is kept to at most twenty characters.
 */
package com.dranotix.mobile.android.library.iccp.tracking;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.GsonBuilder;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Cart;
import com.obrenor.app.model.DeliveryOption;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PaymentCard;
import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.model.PaymentType;
import com.obrenor.app.model.Promoter;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.resale.CartOffer;
import com.obrenor.app.model.resale.Fee;
import com.obrenor.app.model.resale.FeeType;
import com.obrenor.services.parsers.DateParserHelper;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.AddEventToCalendarParams;
import com.dranotix.android.shared.tracking.EventTracker;
import com.dranotix.android.shared.tracking.ExactTargetTracker;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.TrackerUtil;
import com.dranotix.android.shared.tracking.buttonsdk.ButtonSdkTracker;
import com.dranotix.android.shared.tracking.product.commerce.CommerceEventPurchaseParams;
import com.dranotix.android.shared.tracking.product.commerce.CommerceTracker;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.iccp.DblTypeAdapter;
import com.dranotix.mobile.android.library.iccp.IntgrTypeAdapter;
import com.dranotix.mobile.android.library.models.DigitalData;
import com.dranotix.mobile.android.library.models.Item;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.voltron.CountryUtils;
import com.dranotix.voltron.datamodel.DiscoveryAttractionDetailsData;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * Instances carry only the two injected helpers. Every tracker handle except Firebase is fetched
 * from SharedToolkit on each call, so a tracker that is null at that moment is simply skipped.
 */
public class ICCPTrackerImpl implements ICCPTracker {
    /**
     * Builds the Firebase bundles and the shared and commerce parameter objects from events or
     * purchase data.
     */
    private final TrackerParamFactory trackerParamFactory;
    /**
     * Supplies the platform name and the page names; a page name varies with whether the event has
     * a discovery id.
     */
    private final TrackerParamName trackerParamName;
    /**
     * Static, so all instances share one handle. Each constructor reassigns it, and it must be set
     * before any callback logs to Firebase.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * These fragments are regex syntax for the character class in NONE_DATE, which is why some of
     * them carry escapes.
     */
    private static final String COMMA = ",";
    private static final String FORWARD_SLASH = "/";
    /**
     * Four backslashes in Java source become two in the regex, which inside the class match one
     * literal backslash.
     */
    private static final String BACKWARD_SLASH = "\\\\";
    /**
     * Escaped so the class lists a literal dot rather than any character.
     */
    private static final String DOT = "\\.";
    private static final String WHITE_SPACE = "\\s";
    /**
     * Used on its own, after NONE_DATE removal, to fold each run of whitespace into one space.
     */
    private static final String MULTIPLE_WHITE_SPACES = "\\s+";
    private static final String ALPHANUMERIC = "\\w";
    private static final String COLON = ":";
    // Matches any character that does not belong in a date text
    public static final String NONE_DATE = "[^" + ALPHANUMERIC +
            DOT + COLON + COMMA + FORWARD_SLASH + BACKWARD_SLASH + WHITE_SPACE +"]";
    /**
     * Date texts of at most this many characters are used as they are; longer ones are cleaned and
     * cut to this length.
     */
    private static final int MAX_EVENT_DATE_LENGTH = 20;

    public ICCPTrackerImpl(final TrackerParamFactory trackerParamFactory,
                           final TrackerParamName trackerParamName) {

        this.trackerParamFactory = trackerParamFactory;
        this.trackerParamName = trackerParamName;
        // Firebase Analytics returns one shared instance for the application context, so
        // constructing this class again reuses that instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(SharedToolkit.getApplicationContext());
    }

    /**
     * Maps each checkout page to the class the legacy Tracker uses as its page key. Any page not
     * listed falls through to Object.class, and a null page throws because the switch is on an
     * enum.
     */
    @Override
    public Class<?> getPageClass(final Page page) {
        switch (page) {
            case TICKET_LIST:
                return EventDetailsPageTicketList.class;
            case SEAT_MAP:
                return EventDetailsPageSeatMap.class;
            case TICKET_OFFERS:
                return EventDetailsPageTicketOffer.class;
            case UPSELLS:
                return ResponsiveCheckoutUpsells.class;
            case SHIPPING:
                return ResponsiveCheckoutShipping.class;
            case BILLING:
                return ResponsiveCheckoutBilling.class;
            case PURCHASE_COMPLETED:
                return ResponsiveCheckoutPurchase.class;
        }
        return Object.class;
    }

    /**
     * Sends the event to ExactTarget as a cart, with its start date rewritten as a local timestamp
     * text. Nothing is sent when tracking is off or no ExactTarget tracker is registered.
     */
    @Override
    public void trackExactTargetCart(Event event) {
        // Every public callback starts with this check, so turning tracking off silences all
        // trackers, Firebase included.
        if (shouldNotTrack()) {
            return;
        }
        final ExactTargetTracker exactTargetTracker = SharedToolkit.getExactTargetTracker();
        if (exactTargetTracker != null) {
            final TrackerParams trackerParams = getExactTargetTrackerParams(event);
            exactTargetTracker.trackETCart(trackerParams);
        }
    }

    /**
     * The ticket list, seat map and ticket offer screens pass incomingUrl and no previous page.
     * The checkout screens below do the reverse and pass the page they were reached from.
     */
    @Override
    public void onTicketListDisplayed(final Event event,
                                      final String incomingUrl) {
        onPageView(Page.TICKET_LIST, event, incomingUrl, null);
        onEvent(Page.TICKET_LIST, event, incomingUrl, null);
    }

    @Override
    public void onSeatMapDisplayed(final Event event,
                                   final String incomingUrl) {
        onPageView(Page.SEAT_MAP, event, incomingUrl, null);
        onEvent(Page.SEAT_MAP, event, incomingUrl, null);
    }

    @Override
    public void onTicketOfferDisplayed(final Event event,
                                       final String incomingUrl) {
        onPageView(Page.TICKET_OFFERS, event, incomingUrl, null);
        onEvent(Page.TICKET_OFFERS, event, incomingUrl, null);
    }

    @Override
    public void onUpSellsDisplayed(final Event event,
                                   final Page arrivedFrom) {
        onPageView(Page.UPSELLS, event, null, arrivedFrom);
        onEvent(Page.UPSELLS, event, null, arrivedFrom);
    }

    @Override
    public void onShippingDisplayed(final Event event,
                                    final Page arrivedFrom) {
        onPageView(Page.SHIPPING, event, null, arrivedFrom);
        onEvent(Page.SHIPPING, event, null, arrivedFrom);
    }

    @Override
    public void onBillingDisplayed(final Event event,
                                   final Page arrivedFrom) {
        onPageView(Page.BILLING, event, null, arrivedFrom);
        onEvent(Page.BILLING, event, null, arrivedFrom);
    }

    /**
     * The purchase data arrives as the JSON string, so every payload here comes from it rather
     * than from event. event and arrivedFrom are used only for the closing page view.
     */
    @Override
    public void onPurchaseCompleted(final String json,
                                    final Event event,
                                    final Page arrivedFrom) {
        if (shouldNotTrack()) {
            return;
        }
        // The same adapters are registered for primitive and boxed int and double. Each numeric
        // field of DigitalData is therefore read through them, whichever of the two types it is
        // declared with.
        final DigitalData digitalData = new GsonBuilder()
                .registerTypeAdapter(int.class, new IntgrTypeAdapter())
                .registerTypeAdapter(Integer.class, new IntgrTypeAdapter())
                .registerTypeAdapter(double.class, new DblTypeAdapter())
                .registerTypeAdapter(Double.class, new DblTypeAdapter())
                .create()
                .fromJson(json, DigitalData.class);
        // Every payload is built before the first tracker call, so an exception while parsing or
        // building reaches no tracker at all.
        final TrackerData trackerData = createTrackingData(digitalData);
        final TrackerParams trackerParams = createTrackingParams(digitalData, trackerData);
        final SharedParams sharedParams = trackerParamFactory.sharedPurchase(digitalData,
                                                                             trackerData);
        // Firebase gets a flat bundle of title, tap id, discovery id, grand total and ticket
        // count, all taken from the rebuilt models.
        final Bundle firebaseParams = trackerParamFactory.firebaseAnalyticsPurchase(
                trackerData.getEvent().getTitle(),
                trackerData.getEvent().getTapId(),
                trackerData.getEvent().getDiscoveryID(),
                trackerData.getCart().getGrandTotal(),
                trackerData.getOrder().getPurchasedTicketCount());
        final CommerceEventPurchaseParams commercePurchase =
                trackerParamFactory.mparticlePurchase(digitalData, trackerData, sharedParams);

        // Each optional tracker is looked up and used on its own. Firebase has no null check
        // because its handle comes from the constructor.
        final Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            tracker.purchaseCompleted(trackerParams);
        }

        final CommerceTracker commerceTracker = SharedToolkit.getCommerceTracker();
        if (commerceTracker != null) {
            commerceTracker.logCommerceEvent(commercePurchase);
        }

        final ButtonSdkTracker buttonSdkTracker = SharedToolkit.getButtonSdkTracker();
        if (buttonSdkTracker != null) {
            buttonSdkTracker.trackButtonSdkOrder(trackerParams);
        }
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, firebaseParams);

        // The page view comes last. In onPageView, PURCHASE_COMPLETED matches none of the Tracker
        // cases, so it yields only a Firebase view_item.
        onPageView(Page.PURCHASE_COMPLETED, event, null, arrivedFrom);
    }

    @Override
    public void onPurchaseFailed(final String reason,
                                 final Event event,
                                 final Page arrivedFrom) {
        if (shouldNotTrack()) {
            return;
        }
        // A null event still logs the failure, with empty strings for title, tap id and discovery
        // id.
        final Bundle params = trackerParamFactory.firebaseAnalyticsPurchaseFailed(reason,
                                                                          event == null ? "" : event.getTitle(),
                                                                          event == null ? "" : event.getTapId(),
                                                                          event == null ? "" : event.getDiscoveryID());
        mFirebaseAnalytics.logEvent("Purchase_Failure", params);
    }

    @Override
    public void onWebPageError(final String errorMessage, final Event event) {
        if (shouldNotTrack()) {
            return;
        }
        final Bundle params = trackerParamFactory.firebaseAnalyticsWebError(errorMessage,
                                                                            event == null ? "" : event.getTitle(),
                                                                            event == null ? "" : event.getTapId(),
                                                                            event == null ? "" : event.getDiscoveryID());
        mFirebaseAnalytics.logEvent("WebPageError", params);
    }

    @Override
    public void trackExactTargetEvent(final DiscoveryEventDetailsData discoveryEvent, final Event event) {
        if (shouldNotTrack()) {
            return;
        }
        final ExactTargetTracker exactTargetTracker = SharedToolkit.getExactTargetTracker();
        if (exactTargetTracker == null) {
            return;
        }
        // Timestamp, browse market and device id are filled the same way as in
        // getExactTargetTrackerParams and createTrackingParams.
        final TrackerParams trackerParams = new TrackerParams();
        trackerParams.setTimeStamp(TrackerUtil.getCurrentTimestamp());
        trackerParams.setBrowseMarket(MarketLocationManager.INSTANCE.getCurrentMarketId(SharedToolkit.getApplicationContext()));
        trackerParams.setDeviceId(TrackerUtil.getDeviceId());
        // ExactTarget gets a trimmed Event that merges fields from event and discoveryEvent, not
        // the live event. event must be non-null here.
        trackerParams.setEventParam(createEventForExactTargetTracking(event, discoveryEvent));

        exactTargetTracker.trackETEvent(trackerParams);
    }

    @Override
    public void onCartAbandoned(Event event) {
        if (shouldNotTrack()) {
            return;
        }
        // As in the other failure callbacks, a null event yields empty strings for all three
        // identifiers.
        final Bundle params = trackerParamFactory.firebaseAnalyticsPurchaseCanceled(event == null ? "" : event.getTitle(),
                                                                                    event == null ? "" : event.getTapId(),
                                                                                     event == null ? "" : event.getDiscoveryID());
        mFirebaseAnalytics.logEvent("CartAbandoned", params);
    }

    @Override
    public void onApplicationRatingDisplayed() {
        if (shouldNotTrack()) {
            return;
        }
        final Tracker tracker = SharedToolkit.getTracker();
        if (tracker == null) {
            return;
        }
        // The dialog display carries no data, so an empty TrackerParams is sent.
        tracker.trackRateMyAppDialog(new TrackerParams());
    }

    @Override
    public void onApplicationRated(final String buttonText) {
        if (shouldNotTrack()) {
            return;
        }
        final Tracker tracker = SharedToolkit.getTracker();
        if (tracker == null) {
            return;
        }

        // The clicked label is stored on the params whatever its value, and the same label then
        // selects the tracker method.
        final TrackerParams trackerParams = new TrackerParams();
        trackerParams.setRateMyAppButtonClicked(buttonText);
        // buttonText must not be null, since a switch on a null String throws
        // NullPointerException. A label matching none of the three cases sends nothing.
        switch (buttonText) {
            case "TM_Mob: Rate_Now":
                tracker.trackRateMyAppOkButtonClicked(trackerParams);
                break;
            case "TM_Mob: Rate_Later":
                tracker.trackRateMyAppLaterButtonClicked(trackerParams);
                break;
            case "TM_Mob: No Thanks":
                tracker.trackRateMyAppNoThanksButtonClicked(trackerParams);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAddedToCalendar(final Event event, final SharedParams extras) {
        if (shouldNotTrack()) {
            return;
        }
        final Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            // When a Tracker exists, event and its start date must be non-null; the date is sent
            // as Date.toString text.
            tracker.trackAddToCalender(event.getShortTitle(), event.getStartDate().toString());
        }
        final EventTracker eventTracker = SharedToolkit.getEventTracker();
        if (eventTracker != null) {
            // extras goes to the event tracker as given, so the two trackers can receive different
            // data for the same action.
            eventTracker.logEvent(new AddEventToCalendarParams(extras));
        }
    }

    @Override
    public void onDiscoveryNotSupported(String url, Map<String, String> taps) {
        if (shouldNotTrack()) {
            return;
        }
        // url and taps go straight into the bundle built by the factory.
        Bundle params = trackerParamFactory.firebaseAnalyticsDiscoveryNotSupported(url, taps);
        mFirebaseAnalytics.logEvent("DiscoveryNotSupported", params);
    }

    /**
     * Feeds the legacy Tracker for the six pre-purchase pages and Firebase for every page. event
     * must be non-null for the Firebase step, which reads it directly.
     */
    private void onPageView(final Page page,
                            final Event event,
                            final String incomingUrl,
                            final Page arrivedFrom) {
        if (shouldNotTrack()) {
            return;
        }
        final Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            switch (page) {
                case TICKET_LIST:
                case SEAT_MAP:
                case TICKET_OFFERS:
                case UPSELLS:
                case SHIPPING:
                case BILLING:
                    // Each setter fills only what is present. A missing url, previous page, venue
                    // or artist leaves that field unset.
                    TrackerParams trackerParams = new TrackerParams();
                    trackerParams = setPlatform(trackerParams);
                    trackerParams = setArrivedFrom(trackerParams, incomingUrl, arrivedFrom, event);
                    trackerParams = setEvent(trackerParams, event);
                    trackerParams = setVenue(trackerParams, event);
                    trackerParams = setArtist(trackerParams, event);

                    tracker.pageViewed(getPageClass(page), trackerParams);
                    break;
            }
        }
        // The page name sent to Firebase depends on whether the event has a discovery id, as
        // tested by TmUtil.isEmpty.
        final Bundle params = trackerParamFactory.firebaseAnalyticsEvent(event.getTitle(),
                                                                         event.getTapId(),
                                                                         event.getDiscoveryID(),
                                                                         trackerParamName.pageName(page,
                                                                                                   !TmUtil.isEmpty(
                                                                                                           event.getDiscoveryID())));
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }

    /**
     * Sends an mParticle navigation event that names the current page, with shared params carrying
     * the previous page name built from arrivedFrom. It then sends a Firebase view_item for the
     * same six pages.
     */
    private void onEvent(final Page page,
                         final Event event,
                         final String incomingUrl,
                         final Page arrivedFrom) {
        if (shouldNotTrack()) {
            return;
        }
        final EventTracker eventTracker = SharedToolkit.getEventTracker();
        if (eventTracker != null) {
            // arrivedFrom is passed as null by the ticket list, seat map and ticket offer
            // callbacks.
            final SharedParams sharedParams = trackerParamFactory.sharedEvent(event,
                                                                              trackerParamName.pageName(arrivedFrom,
                                                                                                        !TextUtils.isEmpty(
                                                                                                                event.getDiscoveryID())));
            switch (page) {
                case TICKET_LIST:
                case SEAT_MAP:
                case TICKET_OFFERS:
                case UPSELLS:
                case SHIPPING:
                case BILLING:
                    eventTracker.logEvent(new MParticleNavigationEvent(trackerParamName.pageName(page,
                                                                                                 !TextUtils.isEmpty(
                                                                                                         event.getDiscoveryID())),
                                                                       sharedParams));
                    break;
            }

        }
        // The Firebase step runs even without an EventTracker. PURCHASE_COMPLETED reaches neither
        // step in this method.
        switch (page) {
            case TICKET_LIST:
            case SEAT_MAP:
            case TICKET_OFFERS:
            case UPSELLS:
            case SHIPPING:
            case BILLING:
                final Bundle params = trackerParamFactory.firebaseAnalyticsEvent(event.getTitle(),
                                                                                 event.getTapId(),
                                                                                 event.getDiscoveryID(),
                                                                                 trackerParamName.pageName(page,
                                                                                                           !TmUtil.isEmpty(
                                                                                                                   event.getDiscoveryID())));
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
                break;
        }
    }

    /**
     * Parses the discovery start text as a GMT ISO 8601 date. Any exception during parsing is
     * logged and turned into null, so callers get a Date or null and never an exception.
     */
    private Date getDiscoveryStartDate(final DiscoveryEventDetailsData discoveryEvent) {
        try {
            return DateParserHelper.parseGMTISO8601Date(getStartDateText(discoveryEvent));
        } catch (Exception e) {
            Timber.i("Error while parsing date");
            return null;
        }
    }

    private boolean hasMoreThanOneTicketType(final DigitalData digitalData) {
        final Set<String> typeIds = new HashSet<>();
        if(digitalData.getItems() == null) {
            return false;
        }
        for (final Item item : digitalData.getItems()) {
            typeIds.add(item.getTicketTypeID());
        }
        return typeIds.size() > 1;
    }

    private boolean ticketIsPlatinum(final DigitalData digitalData) {
        return digitalData.getItems() != null &&
                digitalData.getItems().get(0) != null &&
                digitalData.getItems().get(0).getTicketTypeName().toLowerCase().contains(
                        "platinum");
    }

    /**
     * Builds the cart payload for ExactTarget. A null event gives params holding only timestamp,
     * market and device id.
     */
    private TrackerParams getExactTargetTrackerParams(final Event event) {
        final TrackerParams trackerParams = new TrackerParams();

        trackerParams.setTimeStamp(TrackerUtil.getCurrentTimestamp());
        trackerParams.setBrowseMarket(MarketLocationManager.INSTANCE.getCurrentMarketId(
                SharedToolkit.getApplicationContext()));
        trackerParams.setDeviceId(TrackerUtil.getDeviceId());
        if (event != null) {
            // The date text is set on a shallow copy, so the caller's event keeps its own. The
            // timestamp pattern has no zone; the formatter uses the device's default time zone.
            final Event copy = (Event) event.copy();
            // Without a start date, the copy keeps the date text it already had.
            if (copy.getStartDate() != null) {
                copy.setEventDateText(
                        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(copy.getStartDate()));
            }
            trackerParams.setEventParam(copy);
        }

        return trackerParams;
    }

    /**
     * Rebuilds app models from the flat DigitalData of a finished purchase, so trackers that take
     * models can report it.
     */
    private TrackerData createTrackingData(final DigitalData digitalData) {
        final Event event = new Event();
        // Event id and tap id both come from eventID, and title and short title both come from
        // eventName, so either lookup finds them.
        event.setId(digitalData.getEventID());
        event.setTapId(digitalData.getEventID());
        event.setTitle(digitalData.getEventName());
        event.setShortTitle(digitalData.getEventName());
        event.setMajorCategoryIdForAnalytics(digitalData.getMajorCategoryID());
        event.setMinorCategoryIdForAnalytics(digitalData.getMinorCategoryID());
        event.setMinorCategoryNameForAnalytics(digitalData.getMinorCategoryName());
        event.setOnSaleRange(digitalData.getOnSaleRange());

        final Artist artist = new Artist();
        artist.setId(digitalData.getArtistID());
        artist.setTapId(digitalData.getArtistID());
        artist.setArtistName(digitalData.getArtistName());
        event.setArtistNames(digitalData.getArtistName());

        final Venue venue = new Venue();
        venue.setId(digitalData.getVenueID());
        venue.setVenueName(digitalData.getVenueName());

        final Promoter promoter = new Promoter();
        // parseInt normalises a numeric promoter id, so "0042" becomes "42". A null or non-numeric
        // id throws and is logged; the promoter then has no id, but the purchase is still tracked.
        try {
            promoter.setId(String.valueOf(Integer.parseInt(digitalData.getPromoterID())));
        } catch (Exception e) {
            Timber.e("Failed to set Promoter ID", e);
        }

        final Order order = new Order();
        order.setId(digitalData.getOrderID());
        // The order date is the moment tracking ran, not a time read from the purchase data.
        order.setDate(System.currentTimeMillis());
        // The capacity is only a hint taken from the ticket quantity; the list grows to the sum of
        // the item quantities.
        List<PurchasedTicket> purchasedTickets =
                new ArrayList<>(digitalData.getTicketQuantity());
        final List<CartOffer> cartOffers = new ArrayList<>(digitalData.getItems().size());
        // Each item yields one PurchasedTicket and one CartOffer, and both share the four Fee
        // objects built for that item.
        for (Item item : digitalData.getItems()) {
            final PurchasedTicket purchasedTicket = new PurchasedTicket();

            final CartOffer cartOffer = new CartOffer();

            // Each fee takes its amount from the item and its currency from the purchase as a
            // whole, so every fee in one order carries the same currency.
            final Fee convenienceFee = new Fee(FeeType.CONVENIENCE_CHARGE);
            convenienceFee.setAmount(item.getConvenienceFee());
            convenienceFee.setCurrency(digitalData.getCurrencyCode());

            final Fee facilityFee = new Fee(FeeType.FACILITY_CHARGE);
            facilityFee.setAmount(item.getFacilityFee());
            facilityFee.setCurrency(digitalData.getCurrencyCode());

            final Fee taxFee = new Fee(FeeType.TAX);
            taxFee.setAmount(item.getTax());
            taxFee.setCurrency(digitalData.getCurrencyCode());

            final Fee priceFee = new Fee(FeeType.PRICE);
            priceFee.setAmount(item.getBasePrice());
            priceFee.setCurrency(digitalData.getCurrencyCode());

            purchasedTicket.addFee(convenienceFee);
            purchasedTicket.addFee(facilityFee);
            purchasedTicket.addFee(taxFee);
            purchasedTicket.addFee(priceFee);

            purchasedTicket.setTaxes(item.getTax());
            purchasedTicket.setTicketTypeId(item.getTicketTypeID());
            purchasedTicket.setTicketTypeDescription(item.getTicketTypeName());

            // The same PurchasedTicket object is added once per unit. An item with quantity 3 puts
            // three references to one ticket in the list, and quantity 0 adds none.
            for (int i = 0; i < item.getQuantity(); i++) {
                purchasedTickets.add(purchasedTicket);
            }

            final Fee balanceDue = new Fee();
            balanceDue.setType(FeeType.BALANCE_DUE);
            balanceDue.setAmount(digitalData.getGrandTotal());
            balanceDue.setCurrency(digitalData.getCurrencyCode());
            List<Fee> cartTotalFees = new ArrayList<>();
            cartTotalFees.add(convenienceFee);
            cartTotalFees.add(facilityFee);
            cartTotalFees.add(taxFee);
            cartTotalFees.add(priceFee);
            cartOffer.setDescription(item.getTicketTypeName());
            cartOffer.setOfferId(item.getTicketTypeID());
            cartOffer.setQuantity(item.getQuantity());
            cartOffer.setFees(cartTotalFees);
            // Every offer gets the resale flag of the whole purchase, since DigitalData carries
            // that flag only once.
            if (digitalData.getIsResale()) {
                cartOffer.setResale(true);
            } else {
                cartOffer.setResale(false);
            }
            cartOffers.add(cartOffer);
        }

        order.setPurchasedTickets(purchasedTickets);
        // Resale purchases become COP_SECONDARY orders and all others become HOST_PRIMARY;
        // createTrackingParams branches on the same flag.
        if (digitalData.getIsResale()) {
            order.setOrderType(Order.OrderType.COP_SECONDARY);
        } else {
            order.setOrderType(Order.OrderType.HOST_PRIMARY);
        }
        // Cart balance due and total charges are both set to the grand total, in the purchase
        // currency.
        final Cart cart = new Cart();
        final Fee cartBalanceDue = new Fee();
        cartBalanceDue.setType(FeeType.BALANCE_DUE);
        cartBalanceDue.setAmount(digitalData.getGrandTotal());
        cartBalanceDue.setCurrency(digitalData.getCurrencyCode());
        final Fee cartTotalCharges = new Fee();
        cartTotalCharges.setType(FeeType.TOTAL_CHARGES);
        cartTotalCharges.setAmount(digitalData.getGrandTotal());
        cartTotalCharges.setCurrency(digitalData.getCurrencyCode());
        final List<Fee> cartTotalFees = new ArrayList<>();
        cartTotalFees.add(cartBalanceDue);
        cartTotalFees.add(cartTotalCharges);
        cart.setTotalFees(cartTotalFees);
        cart.setOffers(cartOffers);

        // Delivery keeps only the shipping method, as its title. Payment is always marked
        // CREDIT_CARD, whatever method DigitalData names.
        DeliveryOption deliveryOption = new DeliveryOption();
        deliveryOption.setTitle(digitalData.getShippingMethod());

        PaymentMethod paymentMethod = new PaymentMethod();
        paymentMethod.setType(PaymentType.CREDIT_CARD);
        PaymentCard paymentCard = new PaymentCard();
        paymentCard.setIssuer(digitalData.getPaymentMethod());

        // Every model, promoter included, goes into TrackerData, which onPurchaseCompleted reads
        // for each tracker's payload.
        return new TrackerData(event,
                               artist,
                               venue,
                               promoter,
                               order,
                               cart,
                               deliveryOption,
                               paymentMethod);
    }

    /**
     * Combines the rebuilt models with device and market data into the payload for the legacy
     * Tracker and ButtonSdk; the posting id is the order id.
     */
    private TrackerParams createTrackingParams(final DigitalData digitalData,
                                               final TrackerData trackerData) {
        final TrackerParams trackerParams = new TrackerParams();

        trackerParams.setEventParam(trackerData.getEvent());
        trackerParams.setArtistParam(trackerData.getArtist());
        trackerParams.setVenueParam(trackerData.getVenue());
        trackerParams.setTimeStamp(TrackerUtil.getCurrentTimestamp());
        trackerParams.setBrowseMarket(MarketLocationManager.INSTANCE.getCurrentMarketId(
                SharedToolkit.getApplicationContext()));
        trackerParams.setDeviceId(TrackerUtil.getDeviceId());
        trackerParams.setPostingId(digitalData.getOrderID());
        // arrivedFrom holds the platform name here, not a page name as in setArrivedFrom.
        trackerParams.setArrivedFrom(trackerParamName.platform());

        // A resale purchase fills the resale order slot and any other purchase fills the normal
        // one, never both.
        if (digitalData.getIsResale()) {
            trackerParams.setResale(true);
            trackerParams.setResaleOrderParam(trackerData.getOrder());
        } else {
            trackerParams.setResale(false);
            trackerParams.setOrderParam(trackerData.getOrder());
        }
        // The same cart goes into both cart slots, whether or not the purchase is resale.
        trackerParams.setCartParam(trackerData.getCart());
        trackerParams.setResaleCartParam(trackerData.getCart());

        trackerParams.setSelectedDeliveryOption(trackerData.getDeliveryOption());
        trackerParams.setSelectedPaymentOption(trackerData.getPaymentMethod());

        return trackerParams;
    }

    /**
     * Each setter below changes and returns the same params object, so onPageView can chain them
     * by reassignment.
     */
    private TrackerParams setPlatform(TrackerParams trackerParams) {
        trackerParams.setPlatform(trackerParamName.platform());
        return trackerParams;
    }

    private TrackerParams setArrivedFrom(TrackerParams trackerParams,
                                                final String incomingUrl,
                                                final Page arrivedFrom,
                                                Event event) {
        // TextUtils.isEmpty covers both null and empty, so either leaves the incoming url unset.
        if (!TextUtils.isEmpty(incomingUrl)) {
            trackerParams.setIncomingUrl(incomingUrl);
        }

        // The previous page name also needs the event, because the name depends on its discovery
        // id. An empty name is not stored.
        if (arrivedFrom != null && event!= null)  {
            final String pageName = trackerParamName.pageName(arrivedFrom, !TmUtil.isEmpty(event.getDiscoveryID()));
            if (!TextUtils.isEmpty(pageName)) {
                trackerParams.setArrivedFrom(pageName);
            }
        }

        return trackerParams;
    }

    private TrackerParams setEvent(TrackerParams trackerParams,
                                          final Event event) {
        if (event != null) {
            trackerParams.setEventParam(event);
        }

        return trackerParams;
    }

    private TrackerParams setVenue(TrackerParams trackerParams,
                                          final Event event) {
        if (event != null && event.getVenue() != null) {
            trackerParams.setVenueParam(event.getVenue());
        }

        return trackerParams;
    }

    /**
     * Only the first artist is reported. A null or empty list, or a null first entry, leaves the
     * artist unset.
     */
    private TrackerParams setArtist(TrackerParams trackerParams,
                                           final Event event) {
        if (event != null &&
                event.getArtists() != null &&
                !event.getArtists().isEmpty() &&
                event.getArtists().get(0) != null) {
            trackerParams.setArtistParam(event.getArtists().get(0));
        }

        return trackerParams;
    }

    /**
     * Builds a fresh Event holding only tap id, title, artists, start date and date text. event is
     * read directly and must be non-null; the helpers check discoveryEvent and its nested fields
     * before using them.
     */
    private Event createEventForExactTargetTracking(final Event event,
                                                                  final DiscoveryEventDetailsData discoveryEvent) {
        final Event copy = new Event();
        copy.setTapId(event.getTapId());
        copy.setTitle(event.getTitle());
        copyArtist(copy, event, discoveryEvent);
        // The start date comes only from the discovery data, parsed from the same text that
        // copyEventDate may also use.
        copyStartDate(copy, discoveryEvent);
        copyEventDate(copy, event, discoveryEvent);
        return copy;
    }

    /**
     * The event's own artists win when both its list and its names are non-empty. Otherwise the
     * first discovery attraction stands in as a single artist; with neither, the copy has no
     * artists.
     */
    private void copyArtist(final Event copy,
                            final Event event,
                            final DiscoveryEventDetailsData discoveryEvent) {
        if (hasArtist(event)) {
            copy.setArtists(event.getArtists());
            copy.setArtistNames(event.getArtistNames());
        } else if (hasAttraction(discoveryEvent)) {
            final Artist artist = new Artist();
            artist.setArtistName(
                    discoveryEvent.attractionDataList().get(0).name());
            // The tap id is chosen by SharedToolkit.getLegacyID from the attraction's US and UK
            // legacy ids and the device's country id.
            artist.setTapId(SharedToolkit.getLegacyID(discoveryEvent.attractionDataList().get(0).legacyIdUS(),
                                                                                     discoveryEvent.attractionDataList().get(0).legacyIdUK(),
                                                                                     new CountryUtils().getCountryID(
                                                                                             SharedToolkit.getApplicationContext())));
            List<Artist> artists = new ArrayList<>();
            artists.add(artist);
            copy.setArtists(artists);
            copy.setArtistNames(artist.getArtistName());
        }
    }

    private boolean hasArtist(Event event) {
        return event != null &&
                !TmUtil.isEmpty(event.getArtists()) &&
                !TmUtil.isEmpty(event.getArtistNames());

    }

    private boolean hasAttraction(DiscoveryEventDetailsData discoveryEvent) {
        return discoveryEvent != null &&
                discoveryEvent.attractionDataList() != null &&
                discoveryEvent.attractionDataList().size() > 0;

    }

    /**
     * Picks the date text for ExactTarget, preferring a whole text of at most 20 characters and
     * truncating only when needed. For example, a 25-character discovery text and an 18-character
     * event text give the event text unchanged. If both exceed 20 characters, the event text is
     * truncated; if the event text is empty, the discovery text is truncated.
     */
    private void copyEventDate(Event copy,
                               Event event,
                               DiscoveryEventDetailsData discoveryEvent) {
        String fullFormat = event.getShortFormattedEventDate();
        String discoveryEventDate = getStartDateText(discoveryEvent);

        if (TmUtil.isEmpty(fullFormat)) {
            copy.setEventDateText(getTruncatedDateText(discoveryEventDate));
        } else if (TmUtil.isEmpty(discoveryEventDate)) {
            copy.setEventDateText(getTruncatedDateText(fullFormat));
        } else if (discoveryEventDate.length() <= MAX_EVENT_DATE_LENGTH) {
            copy.setEventDateText(discoveryEventDate);
        } else if (fullFormat.length() <= MAX_EVENT_DATE_LENGTH) {
            copy.setEventDateText(fullFormat);
        } else {
            copy.setEventDateText(getTruncatedDateText(fullFormat));
        }
    }

    /**
     * Fills the start date only when the copy has none yet, so an earlier value is never
     * overwritten.
     */
    private void copyStartDate(Event copy, DiscoveryEventDetailsData discoveryEvent) {
        if (copy.getStartDate() == null) {
            copy.setStartDate(getDiscoveryStartDate(discoveryEvent));
        }
    }

    /**
     * Prefers the full dateTime text and falls back to localDate; a null at any level yields null.
     */
    private String getStartDateText(DiscoveryEventDetailsData discoveryEvent) {
        if (discoveryEvent == null ||
                discoveryEvent.dates() == null ||
                discoveryEvent.dates().eventStartData() == null) {
            return null;
        }
        if (discoveryEvent.dates().eventStartData().dateTime() != null) {
            return discoveryEvent.dates().eventStartData().dateTime();
        } else if (discoveryEvent.dates().eventStartData().localDate() != null) {
            return discoveryEvent.dates().eventStartData().localDate();
        } else {
            return null;
        }
    }

    /**
     * A text that TmUtil.isEmpty counts as empty, or one of at most 20 characters, is returned
     * unchanged. A longer one, such as "abcdefghij @ klmnopqrstuvwxyz", loses the @, has its
     * double space folded to give "abcdefghij klmnopqrstuvwxyz", and is cut to "abcdefghij
     * klmnopqrs".
     */
    private String getTruncatedDateText(String dateText) {
        if (TmUtil.isEmpty(dateText)) {
            return dateText;
        } else if (dateText.length() <= MAX_EVENT_DATE_LENGTH) {
            return dateText;
        } else {
            // Disallowed characters are stripped before spaces are folded, so a symbol removed
            // from between two spaces does not leave a double space.
            final String cleaned = dateText.replaceAll(NONE_DATE, "").replaceAll(MULTIPLE_WHITE_SPACES, " ");
            // Math.min keeps substring in range when cleaning has already shortened the text to
            // fewer than 20 characters.
            return cleaned.substring(0, Math.min(cleaned.length(), MAX_EVENT_DATE_LENGTH));
        }
    }
}
