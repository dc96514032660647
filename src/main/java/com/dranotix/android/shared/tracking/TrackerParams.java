/*
 * Holds the values for one tracking call as a mutable bean. Callers fill in whichever fields the
 * current action has through setters, and the receiver reads them back through getters. Almost
 * every member stores or returns a field unchanged, so values are neither validated nor copied,
 * and lists, maps and model objects are kept by reference. A few setters derive state:
 * setEventParam also fills the artist fields from the event's artist list,
 * setFanpassPageNameSuffix builds a string from an artist, and setLoadingProcessName writes two
 * fields at once. Since setEventParam and setArtistParam both write artistParam, the later call
 * wins.
 */
package com.dranotix.android.shared.tracking;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Cart;
import com.obrenor.app.model.DeliveryOption;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.ReserveTicketsParams;
import com.obrenor.app.model.Venue;

import java.util.List;
import java.util.Map;

/**
 * Nothing here is synchronised, so sharing one instance across threads needs locking by the
 * caller.
 */
public class TrackerParams {
    private String facebookLogin;
    private Event eventParam;
    private Order orderParam;
    private Order resaleOrderParam;
    private Venue venueParam;
    private Artist artistParam;
    /**
     * Written only through setEventParam, as the event's artist list, and no getter returns it.
     * artistParam is set to its first element at the same moment, but the public setter can
     * replace artistParam later.
     */
    private List<Artist> artistsParamList;
    private Map<String, String> favoritesPageviewInfo;
    private Cart cartParam;
    private DeliveryOption deliveryParam;
    private List<PurchasedTicket> purchasedTickets;
    private DeliveryOption selectedDeliveryOption;
    private ReserveTicketsParams reserveTicketsParams;
    private boolean isSelectedFromSearchSuggestion = false;
    private String fanpassPageNameSuffix;
    private String code;
    private String ticketType;
    private String majorCategory;
    private String minorCategory;
    private String majorCategoryId;
    private String minorCategoryId;
    /**
     * searchTermFound is the only field that starts true, so a caller that never sets it reports
     * the term as found.
     */
    private boolean searchTermFound = true;
    private String webViewPageTitle;
    /**
     * Listing counts start at 0 and take any int, negatives included, because the setters do not
     * check them.
     */
    private int numberOfPrimaryListings = 0;
    private int numberOfResaleListings = 0;
    private boolean resale = false;
    private boolean resaleEligible = false;
    private int resaleRequestedQuantity = 0;
    private String discoverFabButtonClicked;
    private String feeDisplayToggleFlipped;
    private String feeDisplayCheckboxClicked;
    private Cart resaleCartParam;
    private String postingId;
    /**
     * Per-ticket amounts start at 0.0 and are stored as the given doubles, with no rounding or
     * currency attached.
     */
    private double postedFaceValuePerTicket = 0.0;
    private double buyerFeesPerPostedTicket = 0.0;
    private PaymentMethod postingClawbackOption;
    /**
     * Null until setAppLaunchMechanism is called, because no default mechanism is assigned.
     */
    private ApplicationLaunchMechanism appLaunchMechanism;
    private String modulesAvailable;
    private String loadingProcessName;
    private boolean usingWifi;
    private boolean usingCellular;
    private String networkStatus;
    private String rateMyAppButtonClicked;
    private String ticketState;
    private boolean viewFromSectionEligibility;
    private boolean cartVfsEligibility;
    private String viewFromSectionState;
    private String androidPayStatus;
    private String confirmPassword;
    private String deviceId;
    private String subscriberKey;
    private int browseMarket;
    private String timeStamp;
    private String eventSearchTerm;
    /**
     * Raw Class reference, stored and returned as given, with no type parameter limiting which
     * class it may be.
     */
    private Class previousPage;
    private String fanpassRegisteredEventId;
    private String fanPassCloseButtonClicked;
    private String fanPassRegistrationButtonClicked;
    private String fanPassTermsAndConditionsClicked;
    private String fanPassDoneButtonClicked;
    private String scanCardButtonClicked;
    private String scanCardResult;
    private String webViewUrl;
    private String locationStatusMessage;
    private String notifyMeToggleFlipped;
    private String notificationToggleFlipped;
    private String accountToggleStatus;
    private String accountToggleIdentifier;
    private String accountAction;
    private String voucherCode;
    private String voucherValue;
    private String incomingUrl;
    private String platform;
    private String pageNameDetailed;

    private String exactTargetUri;
    private String nearbyTabAction;

    private String walkthrough_page_no;

    private String optinStatus;
    private String onboardingAction;

    private String errorMessage;

    private String tapErrorCode;
    private String tapErrorMessage;
    private String arrivedFrom;

    private boolean isTopPicksEvent;
    private boolean isTPEListView;
    private boolean isOPEListView;
    private boolean isTPEISMView;
    private boolean isOPEISMView;
    private String deeplinkCampaign;
    private String deeplinkReferral;
    private boolean isIsmEvent;
    private String ISMAddTickets;
    private String resaleSoftLandingToggleEnabled;
    /**
     * Written only by setLoadingProcessName, together with loadingProcessName, so the two always
     * come from the same call.
     */
    private boolean loadingWithCache;

    /**
     * Starts false, whereas searchTermFound starts true. Each has its own setter, and neither
     * setter touches the other field.
     */
    private boolean isSearchResultNoMatch = false;
    private String searchTerm;
    private String paymentModules;

    private PaymentMethod selectedPurchasePaymentOption;

    /**
     * Creates an empty holder: object fields are null and primitives take the defaults declared
     * above, so each caller sets only what its event needs.
     */
    public TrackerParams() {

    }

    public String getFacebookLogin() {
        return facebookLogin;
    }

    public void setFacebookLogin(String facebookLogin) {
        this.facebookLogin = facebookLogin;
    }

    /**
     * Stores the event and, when it has at least one artist, also makes its first artist the
     * tracked artist through the private list overload. A null event, or one whose count is zero,
     * leaves artistParam and artistsParamList as they were, so values from an earlier event
     * remain. Example: an event whose artist list is [A, B] leaves artistsParamList holding that
     * list and artistParam holding A.
     */
    public void setEventParam(Event event) {
        this.eventParam = event;
        // The count is checked before the list is passed on, because the list overload reads
        // element 0 without a size check of its own.
        if (event != null && event.getArtistCount() > 0) {
            setArtistParam(event.getArtists());
        }
    }

    public Event getEventParam() {
        return eventParam;
    }

    public Order getOrderParam() {
        return orderParam;
    }

    public void setOrderParam(Order orderParam) {
        this.orderParam = orderParam;
    }

    /**
     * Keeps the caller's map itself, so later changes to that map show up in what
     * getFavoritesPageviewInfo returns.
     */
    public void setFavoritesPageviewInfo(Map<String, String> info) {
        this.favoritesPageviewInfo = info;
    }

    public Map<String, String> getFavoritesPageviewInfo() {
        return favoritesPageviewInfo;
    }

    /**
     * Fixed set of launch sources. Each constant carries a display label that toString returns:
     * PUSH_NOTIFICATION prints as "Push Notification", while name() still gives
     * "PUSH_NOTIFICATION".
     */
    public enum ApplicationLaunchMechanism {
        DEEP_LINK("Deep Link"),
        ANOTHER_APP("Another App"),
        LOCAL_NOTIFICATION("Local Notification"),
        PUSH_NOTIFICATION("Push Notification"),
        ANNOTATION_KEY("Annotation Key"),
        LOCATION_EVENT("Location Event"),
        NEWSSTAND("Newsstand"),
        DIRECT("Direct");

        /**
         * Label assigned once by the constructor from the constant's argument; toString returns it
         * unchanged.
         */
        String option;

        ApplicationLaunchMechanism(String v) {
            option = v;
        }

        public String toString() {
            return option;
        }
    }

    ;

    public Order getResaleOrderParam() {
        return resaleOrderParam;
    }

    /**
     * Kept in its own field, separate from orderParam, and setting one never changes the other.
     */
    public void setResaleOrderParam(Order resaleOrderParam) {
        this.resaleOrderParam = resaleOrderParam;
    }

    public Venue getVenueParam() {
        return venueParam;
    }

    public void setVenueParam(Venue venue) {
        this.venueParam = venue;
    }

    public String getWalkThroughPageNo() {
        return walkthrough_page_no;
    }

    /**
     * The page number is held as a String in walkthrough_page_no, so any text is accepted, not
     * only digits.
     */
    public void setWalkThroughPageNo(String pageno) {
        this.walkthrough_page_no = pageno;
    }

    public boolean getIsSelectedFromSearchSuggestion() {
        return isSelectedFromSearchSuggestion;
    }

    public void setIsSelectedFromSearchSuggestion(boolean value) {
        isSelectedFromSearchSuggestion = value;
    }

    public String getNearByTabAction() {
        return nearbyTabAction;
    }

    /**
     * The setter is spelled with "Tap" and the getter with "Tab", but both use the same
     * nearbyTabAction field.
     */
    public void setNearByTapAction(String tabAction) {
        nearbyTabAction = tabAction;
    }

    public boolean getIsSearchResultNoMatch() {
        return isSearchResultNoMatch;
    }

    public void setIsSearchResultNoMatch(boolean value) {
        isSearchResultNoMatch = value;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(String value) {
        searchTerm = value;
    }

    public Cart getCartParam() {
        return cartParam;
    }

    public void setCartParam(Cart cartParam) {
        this.cartParam = cartParam;
    }

    public DeliveryOption getDeliveryParam() {
        return deliveryParam;
    }

    public void setDeliveryParam(DeliveryOption deliveryParam) {
        this.deliveryParam = deliveryParam;
    }

    // The first artist of the list becomes the tracked artist.
    private void setArtistParam(List<Artist> artistsParamList) {
        // Requires a non-empty list, because get(0) on an empty list throws
        // IndexOutOfBoundsException. The list is kept by reference, not copied.
        this.artistsParamList = artistsParamList;
        // Delegates to the public overload, so artistParam is assigned in one place.
        setArtistParam(this.artistsParamList.get(0));
    }

    public Artist getArtistParam() {
        return artistParam;
    }

    /**
     * Overwrites whatever setEventParam derived, and a later setEventParam with an artist-bearing
     * event overwrites this value in turn. artistsParamList is left alone here, so it may no
     * longer start with artistParam.
     */
    public void setArtistParam(Artist artistParam) {
        this.artistParam = artistParam;
    }

    /**
     * Builds the suffix from the given artist's tap id and name, joined by ": ". There is no plain
     * String setter, and the argument does not change artistParam. Example: tap id 42 and name
     * "Band" give "42: Band". A null artist throws NullPointerException, and a null name becomes
     * the text "null" through string concatenation.
     */
    public void setFanpassPageNameSuffix(Artist artistParam) {
        fanpassPageNameSuffix = artistParam.getTapId() + ": " + artistParam.getArtistName();
    }

    public boolean isSearchTermFound() {
        return searchTermFound;
    }

    public void setSearchTermFound(boolean searchTermFound) {
        this.searchTermFound = searchTermFound;
    }

    public List<PurchasedTicket> getPurchasedTickets() {
        return purchasedTickets;
    }

    public void setPurchasedTickets(List<PurchasedTicket> purchasedTickets) {
        this.purchasedTickets = purchasedTickets;
    }

    public DeliveryOption getSelectedDeliveryOption() {
        return selectedDeliveryOption;
    }

    public void setSelectedDeliveryOption(DeliveryOption selectedDeliveryOption) {
        this.selectedDeliveryOption = selectedDeliveryOption;
    }

    public ReserveTicketsParams getReserveTicketsParams() {
        return reserveTicketsParams;
    }

    public void setReserveTicketsParams(ReserveTicketsParams reserveTicketsParams) {
        this.reserveTicketsParams = reserveTicketsParams;
    }

    @Override
    public String toString() {
        // Prints only event, venue, artist and the two category names, in that order. Each is
        // labelled and is skipped when null, and no other field ever appears. Every label after
        // the first starts with a space, so without an event the text holds two spaces: only
        // majorCategory "Sports" gives "TrackerParams:  MajorCategory Sports". With nothing set,
        // the result is "TrackerParams: ".
        StringBuilder sb = new StringBuilder();
        sb.append("TrackerParams: ");
        if (eventParam != null) {
            // Event, venue and artist are appended through their own toString, whatever that
            // prints.
            sb.append("Event ").append(eventParam);
        }
        if (venueParam != null) {
            sb.append(" Venue ").append(venueParam);
        }
        if (artistParam != null) {
            sb.append(" Artist ").append(artistParam);
        }
        if (majorCategory != null) {
            sb.append(" MajorCategory ").append(majorCategory);
        }
        if (minorCategory != null) {
            sb.append(" MinorCategory ").append(minorCategory);
        }

        return sb.toString();
    }

    public String getWebViewPageTitle() {
        return webViewPageTitle;
    }

    public void setWebViewPageTitle(String webViewPageTitle) {
        this.webViewPageTitle = webViewPageTitle;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getMajorCategory() {
        return majorCategory;
    }

    public void setMajorCategory(String majorCategory) {
        this.majorCategory = majorCategory;
    }

    public String getMinorCategory() {
        return minorCategory;
    }

    public void setMinorCategory(String minorCategory) {
        this.minorCategory = minorCategory;
    }

    public String getMajorCategoryId() {
        return majorCategoryId;
    }

    public void setMajorCategoryId(String majorCategoryId) {
        this.majorCategoryId = majorCategoryId;
    }

    public String getMinorCategoryId() {
        return minorCategoryId;
    }

    public void setMinorCategoryId(String minorCategoryId) {
        this.minorCategoryId = minorCategoryId;
    }

    public int getNumberOfPrimaryListings() {
        return numberOfPrimaryListings;
    }

    public void setNumberOfPrimaryListings(int numberOfPrimaryListings) {
        this.numberOfPrimaryListings = numberOfPrimaryListings;
    }

    public int getNumberOfResaleListings() {
        return numberOfResaleListings;
    }

    public void setNumberOfResaleListings(int numberOfResaleListings) {
        this.numberOfResaleListings = numberOfResaleListings;
    }

    public boolean isResale() {
        return resale;
    }

    /**
     * Both resale flags start false and are set independently; setting resale does not change
     * resaleEligible.
     */
    public void setResale(boolean resale) {
        this.resale = resale;
    }

    public boolean isResaleEligible() {
        return resaleEligible;
    }

    public void setResaleEligible(boolean resaleEligible) {
        this.resaleEligible = resaleEligible;
    }

    public int getResaleRequestedQuantity() {
        return resaleRequestedQuantity;
    }

    /**
     * Stored without a range check. 0 is also the starting value, so a reader cannot tell an unset
     * quantity from a zero one.
     */
    public void setResaleRequestedQuantity(int resaleRequestedQuantity) {
        this.resaleRequestedQuantity = resaleRequestedQuantity;
    }

    /**
     * Stores into discoverFabButtonClicked. This setter and getFabButtonClicked are the only
     * accessors of that field.
     */
    public void setFabButtonClicked(String fabButtonClicked) {
        discoverFabButtonClicked = fabButtonClicked;
    }

    public String getFabButtonClicked() {
        return discoverFabButtonClicked;
    }

    public String getFeeDisplayToggleFlipped() {
        return feeDisplayToggleFlipped;
    }

    /**
     * Toggle and checkbox states are kept as Strings, not booleans, so whatever text callers pass
     * is what is read back.
     */
    public void setFeeDisplayToggleFlipped(String value) {
        feeDisplayToggleFlipped = value;
    }

    public String getResaleSoftLandingToggleEnabled() {
        return resaleSoftLandingToggleEnabled;
    }

    public void setResaleSoftLandingToggleEnabled(String value) {
        resaleSoftLandingToggleEnabled = value;
    }

    public void setModulesAvailable(String modulesAvailable) {
        this.modulesAvailable = modulesAvailable;
    }

    public String getModulesAvailable() {
        return modulesAvailable;
    }

    public String getFeeDisplayCheckboxClicked() {
        return feeDisplayCheckboxClicked;
    }

    public void setNotificationToggleFlipped(String value) { notificationToggleFlipped = value; }

    /**
     * The getter for notificationToggleFlipped is named getNotificaitonToggleFlipped, exactly as
     * spelled here, and callers must use that name.
     */
    public String getNotificaitonToggleFlipped() { return notificationToggleFlipped; }

    public void setFeeDisplayCheckboxClicked(String value) {
        feeDisplayCheckboxClicked = value;
    }

    public Cart getResaleCartParam() {
        return resaleCartParam;
    }

    /**
     * Separate from cartParam; each cart setter writes only its own field.
     */
    public void setResaleCartParam(Cart resaleCartParam) {
        this.resaleCartParam = resaleCartParam;
    }

    public String getPostingId() {
        return postingId;
    }

    public void setPostingId(String id) {
        postingId = id;
    }

    public double getPostedFaceValuePerTicket() {
        return postedFaceValuePerTicket;
    }

    /**
     * Stored as a raw per-ticket double, so any total has to be computed by the reader. For
     * example, 3 tickets at 25.0 give 75.0.
     */
    public void setPostedFaceValuePerTicket(double value) {
        postedFaceValuePerTicket = value;
    }

    public double getBuyerFeesPerPostedTicket() {
        return buyerFeesPerPostedTicket;
    }

    public void setBuyerFeesPerPostedTicket(double value) {
        buyerFeesPerPostedTicket = value;
    }

    public PaymentMethod getPostingClawbackOption() {
        return postingClawbackOption;
    }

    /**
     * The clawback option reuses the PaymentMethod type but is a separate field from
     * selectedPurchasePaymentOption.
     */
    public void setPostingClawbackOption(PaymentMethod method) {
        postingClawbackOption = method;
    }

    public ApplicationLaunchMechanism getAppLaunchMechanism() {
        return appLaunchMechanism;
    }

    public void setAppLaunchMechanism(ApplicationLaunchMechanism appLaunchMechanism) {
        this.appLaunchMechanism = appLaunchMechanism;
    }

    /**
     * The only setter that takes two values. The name and the cache flag are written together, and
     * there is no separate setter for the flag, so setting a name always restates the flag as
     * well. Example: a call with a name and true makes isLoadingWithCache() return true until the
     * next call.
     */
    public void setLoadingProcessName(String processName, boolean withCache) {
        loadingProcessName = processName;
        loadingWithCache = withCache;
    }

    public String getLoadingProcessName() {
        return loadingProcessName;
    }

    public boolean isLoadingWithCache() { return loadingWithCache; }

    public boolean isUsingWifi() {
        return usingWifi;
    }

    /**
     * usingWifi and usingCellular are independent booleans, both false by default, so both may be
     * true or both false at once. networkStatus is a third, free-text value that is set apart from
     * them.
     */
    public void setUsingWifi(boolean usingWifi) {
        this.usingWifi = usingWifi;
    }

    public String getNetworkStatus() {
        return networkStatus;
    }

    public void setNetworkStatus(String status) {
        networkStatus = status;
    }

    public boolean isUsingCellular() {
        return usingCellular;
    }

    public void setUsingCellular(boolean usingCellular) {
        this.usingCellular = usingCellular;
    }

    public String getRateMyAppButtonClicked() {
        return rateMyAppButtonClicked;
    }

    public void setRateMyAppButtonClicked(String rateMyAppButtonClicked) {
        this.rateMyAppButtonClicked = rateMyAppButtonClicked;
    }

    public void setTicketState(String state) {
        ticketState = state;
    }

    public String getTicketState() {
        return ticketState;
    }

    /**
     * Writes viewFromSectionEligibility, which getVFSElibility reads back. This flag is separate
     * from cartVfsEligibility.
     */
    public void setViewFromSectionEligibility(boolean vfsEligibility) {
        viewFromSectionEligibility = vfsEligibility;
    }

    public void setCartVfsEligibility(boolean cartVfsEligibility){
        this.cartVfsEligibility=cartVfsEligibility;
    }

    public boolean getCartVfsEligibility(){
        return cartVfsEligibility;
    }

    public boolean getVFSElibility() {
        return viewFromSectionEligibility;
    }

    /**
     * Writes viewFromSectionState, which getViewFromSectionState reads back.
     */
    public void setVFSState(String vfsState) {
        viewFromSectionState = vfsState;
    }

    public String getViewFromSectionState() {
        return viewFromSectionState;
    }

    public String getAndroidPayStatus() {
        return androidPayStatus;
    }

    public void setAndroidPayStatus(String androidPayStatus) {
        this.androidPayStatus = androidPayStatus;
    }

    /**
     * Reads selectedPurchasePaymentOption. The accessor names leave out the word Purchase, but
     * both accessors use that field.
     */
    public PaymentMethod getSelectedPaymentOption() {
        return selectedPurchasePaymentOption;
    }

    public void setSelectedPaymentOption(PaymentMethod value) {
        selectedPurchasePaymentOption = value;
    }

    public String getPaymentModules() {
        return paymentModules;
    }

    public void setPaymentModules(String value) {
        paymentModules = value;
    }

    /**
     * Stores the given text in the confirmPassword field, which getConfirmPasswordCCButtonChecked
     * returns.
     */
    public void setConfirmPasswordCCButtonChecked(String cc) {
        confirmPassword = cc;
    }

    public String getConfirmPasswordCCButtonChecked() {
        return confirmPassword;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String id) {
        deviceId = id;
    }

    public String getSubscriberKey() {
        return subscriberKey;
    }

    public void setSubscriberKey(String key) {
        subscriberKey = key;
    }

    public int getBrowseMarket() {
        return browseMarket;
    }

    /**
     * An int that starts at 0 and has no range check, so 0 cannot be told apart from an unset
     * market.
     */
    public void setBrowseMarket(int market) {
        browseMarket = market;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * Kept as text exactly as given, with no parsing or format check here.
     */
    public void setTimeStamp(String ts) {
        timeStamp = ts;
    }

    public void setEventSearchTerm(String term) {
        eventSearchTerm = term;
    }

    public String getEventSearchTerm() {
        return eventSearchTerm;
    }

    /**
     * Null until setFanpassPageNameSuffix(Artist) has run, because there is no other way to set
     * this field.
     */
    public String getFanpassPageNameSuffix() {
        return fanpassPageNameSuffix;
    }

    public String getDeeplinkCampaign() {
        return deeplinkCampaign;
    }

    public void setDeeplinkCampaign(String campaign) {
        this.deeplinkCampaign = campaign;
    }

    public String getDeeplinkReferral() {
        return deeplinkReferral;
    }

    public void setDeeplinkReferral(String referral) {
        this.deeplinkReferral = referral;
    }

    /**
     * Returns the raw Class reference, or null if none was set.
     */
    public Class getPreviousPage() {
        return previousPage;
    }

    public void setPreviousPage(Class previousPage) {
        this.previousPage = previousPage;
    }

    public String getFanpassRegisteredEventId() {
        return fanpassRegisteredEventId;
    }

    public void setFanpassRegisteredEventId(String fanpassRegisteredEventId) {
        this.fanpassRegisteredEventId = fanpassRegisteredEventId;
    }

    public void setFanPassCloseButtonClicked(String fanPassCloseButtonClicked) {
        this.fanPassCloseButtonClicked = fanPassCloseButtonClicked;
    }

    public String getFanPassCloseButtonClicked() {
        return fanPassCloseButtonClicked;
    }

    public String getFanPassRegistrationButtonClicked() {
        return fanPassRegistrationButtonClicked;
    }

    public void setFanPassRegistrationButtonClicked(String fanPassRegistrationButtonClicked) {
        this.fanPassRegistrationButtonClicked = fanPassRegistrationButtonClicked;
    }

    public String getFanPassTermsAndConditionsClicked() {
        return fanPassTermsAndConditionsClicked;
    }

    public void setFanPassTermsAndConditionsClicked(String fanPassTermsAndConditionsClicked) {
        this.fanPassTermsAndConditionsClicked = fanPassTermsAndConditionsClicked;
    }

    public String getFanPassDoneButtonClicked() {
        return fanPassDoneButtonClicked;
    }

    public void setFanPassDoneButtonClicked(String fanPassDoneButtonClicked) {
        this.fanPassDoneButtonClicked = fanPassDoneButtonClicked;
    }

    public String getOptinStatus() {
        return optinStatus;
    }

    public void setOptinStatus(String optinStatus) {
        this.optinStatus = optinStatus;
    }

    public String getOnboardingAction() {
        return onboardingAction;
    }

    public void setOnboardingAction(String onboardingAction) {
        this.onboardingAction = onboardingAction;
    }

    public String getScanCardButtonClicked() {
        return scanCardButtonClicked;
    }

    public void setScanCardButtonClicked(String scanCardButtonClicked) {
        this.scanCardButtonClicked = scanCardButtonClicked;
    }
    public String getScanCardResult() {
        return scanCardResult;
    }

    public void setScanCardResult(String scanCardResult) {
        this.scanCardResult = scanCardResult;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }

    public String getLocationStatusMessage() {
        return locationStatusMessage;
    }

    public void setLocationStatusMessage(String locationStatusMessage) {
        this.locationStatusMessage = locationStatusMessage;
    }

    public String getNotifyMeToggleFlipped() {
        return notifyMeToggleFlipped;
    }

    public void setNotifyMeToggleFlipped(String notifyMeToggleFlipped) {
        this.notifyMeToggleFlipped = notifyMeToggleFlipped;
    }

    public String getAccountToggleStatus() {
        return accountToggleStatus;
    }

    public void setAccountToggleStatus(String status) {
        accountToggleStatus = status;
    }

    public String getAccountToggleIdentifier() {
        return accountToggleIdentifier;
    }

    public void setAccountToggleIdentifier(String id) {
        accountToggleIdentifier = id;
    }

    public String getAccountAction() {
        return accountAction;
    }

    public void setAccountAction(String action) {
        accountAction = action;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public String getVoucherValue() {
        return voucherValue;
    }

    public void setVoucherValue(String value) {
        voucherValue = value;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Stored as a plain String; it is not parsed or checked as a URI here.
     */
    public void setExactTargetUri(String exactTargetUri){
        this.exactTargetUri = exactTargetUri;
    }

    public String getExactTargetUri( ){
        return exactTargetUri;
    }

    public String getArrivedFrom() {
        return arrivedFrom;
    }

    public void setArrivedFrom(String arrivedFrom) {
        this.arrivedFrom = arrivedFrom;
    }

    /**
     * The list-view and ISM-view flags are four independent booleans, all false by default, and
     * setting one never clears another.
     */
    public void setIsTPEListView(boolean tpeView) {
        isTPEListView = tpeView;
    }

    public void setIsOPEListView(boolean opeView) {
        isOPEListView = opeView;
    }

    public boolean isTPEListView() {
        return isTPEListView;
    }

    public boolean isOPEListView() {
        return isOPEListView;
    }

    public void setIsTPEISMView(boolean tpeView) {
        isTPEISMView = tpeView;
    }

    public void setIsOPEISMView(boolean opeView) {
        isOPEISMView = opeView;
    }

    public boolean isTPEISMView() {
        return isTPEISMView;
    }

    public boolean isOPEISMView() {
        return isOPEISMView;
    }

    public String getTapErrorCode() {
        return tapErrorCode;
    }

    public void setTapErrorCode(String tapErrorCode) {
        this.tapErrorCode = tapErrorCode;
    }

    public String getTapErrorMessage() {
        return tapErrorMessage;
    }

    public void setTapErrorMessage(String tapErrorMessage) {
        this.tapErrorMessage = tapErrorMessage;
    }

    public String getIncomingUrl() {
        return incomingUrl;
    }

    public void setIncomingUrl(String incomingUrl) {
        this.incomingUrl = incomingUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * One-line accessors for pageNameDetailed. The field has no default, so the getter returns
     * null until the setter runs.
     */
    public String getPageNameDetailed() {return pageNameDetailed;}

    public void setPageNameDetailed(String pageNameDetailed) {this.pageNameDetailed = pageNameDetailed;}
}
