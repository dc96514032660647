/*
 * Holds the app's remote configuration as one mutable bean: version gates, maintenance window,
 * support contacts, help and policy links, share parameters, feature flags, polling intervals and
 * onboarding timing. Nothing here fetches, parses or validates a value. Each setter stores its
 * argument as given, and each getter returns the stored field, so any range or consistency rule
 * belongs to the code that fills or reads an instance. Until a setter runs, readers see the
 * defaults in the field declarations, which mix empty strings, nulls, zeros and several flags that
 * start true. Two collections can also grow lazily through add methods, and there is no
 * synchronization, so concurrent writers need outside coordination.
 */
package com.obrenor.app.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppSettings {

    /**
     * Both version numbers start at 0. No code here checks that minimumVersion is at most
     * latestVersion, so comparing them with the running build, and with each other, is left to
     * callers.
     */
    private int latestVersion;
    private int minimumVersion;
    /**
     * Starts at 0 and is stored as given, so negative counts are accepted unchanged.
     */
    private int optionalUpgradeViews = 0;
    private String optionalUpgradeMessage = "";
    /**
     * The maintenance start and end are raw strings that stay null until set. No date format is
     * parsed or enforced here, and neither value is tied to enableMaintenanceMode, which is a
     * separate flag.
     */
    private String serverMaintenanceStart;
    private String serverMaintenanceEnd;
    /**
     * Most string settings start as empty strings rather than null, so a getter on an unfilled
     * instance returns "" and callers can test emptiness without a null check.
     */
    private String customerFeedbackEmail = "";
    private String customerFeedbackEmailSubject = "";
    private String helpUrl = "";
    private String helpUrlFrench = "";
    /**
     * Has no initializer, so it is false until setShowCCPAOneTrustLink runs.
     */
    private boolean showCCPAOneTrustLink;
    private String termsOfUsesUrl = "";
    private String privacyPolicyUrl = "";
    private String privacyPolicyUrlFrench = "";
    private String purchasePolicyUrl = "";
    private String verifiedTicketsUrl = "";
    private String transferPolicyUrl = "";
    private String tmPlusSplashUrl = "";
    private boolean privacyCertificationDisplayed = false;
    private String privacyCertificationUrl = "";
    private String privacyCertificationImageUrl = "";
    private String accessibleUrl = "";
    private String deliveryUrl = "";
    private boolean defaultLoadFavorites = false;
    private String boundingBoxesUrl = "";
    private String resetPasswordUrl = "";
    private boolean openAccessibleUrlInBrowser = false;
    private boolean canResetPassword = false;
    /**
     * The three collection fields start null rather than empty. Their getters return null until a
     * setter or add method runs, so readers must null-check before iterating.
     */
    private List<String> customerServiceRegions = null;
    private Set<String> universalInAppLandingDomains = null;
    private Map<String, String> customerServiceNumberPerRegions = null;
    private boolean hideFoursquare = false;
    private String sharewithparameterFacebook = "";
    private String sharewithparameterTwitter = "";
    private String sharewithparameterEmail = "";
    /**
     * Unlike most string fields here, the pre-sale name and password start null. Callers must
     * treat null (never set) and "" (set to empty) as distinct cases.
     */
    private String preSalePassword = null;
    private String preSaleName = null;
    private boolean overrideVenuePhoneNumbers = false;
    private boolean enableMediaScrape = false;
    /**
     * No initializer, so the chunk size is 0 until set. This class never checks it against zero or
     * negative values.
     */
    private int mediaScrapeChunkSize;
    /**
     * Defaults to 500. The setter applies no bound, so 0 or a negative value is stored as given.
     */
    private int searchResultsMax = 500;
    private String mobileDeliveryTermsUrl = "";
    private boolean redirectToWeb = false;
    private String redirectUrlPrefix = "";
    private String seventeenthBarcodeLetter = "";
    /**
     * Boxed Integer so that null can mean "not configured"; unboxing it into an int while still
     * null throws NullPointerException.
     */
    private Integer messagePollingFrequency = null; // Polling frequency for messages
    private Integer locationPollingFrequency = null; // Polling frequency for location updates
    /**
     * Also a boxed Integer left null until set. The same unboxing rule as the two polling fields
     * applies.
     */
    private Integer awakeTimeIntervalUpdateAll = null;
    /**
     * Kept as an opaque string, null until set. This class does no date parsing or comparison on
     * it.
     */
    private String appSettingsLastModified = null;
    /**
     * The app server URL and its credentials start null and are stored exactly as handed to the
     * setters.
     */
    private String appServerUrl = null;
    private String appServerUsername = null;
    private String appServerPassword = null;
    private boolean requestServiceToken = false;
    private boolean disableTicketInsurance = false;
    private boolean disableTicketTransfer = false;
    /**
     * Starts true, so an instance whose flag is never set reports maintenance mode as enabled
     * through isMaintenanceModeEnabled.
     */
    private boolean enableMaintenanceMode = true;
    private boolean ticketShouldAnimate = false;
    /**
     * Stays 0 until setTicketAnimationTimeWindow runs. Its unit is not fixed by anything in this
     * class.
     */
    private int ticketAnimationTimeWindow;
    private String passKitServicesBaseUrl = "";
    private boolean disableTAPV2 = false;
    private boolean disableGoogleAppIndexingApi = false;
    private boolean disableRateMyAppPrompt = false;
    private boolean disableTicketsReady = false;
    private boolean disableResale = false;
    /**
     * One of several flags that start true. An unfilled instance therefore reports debit payout as
     * disabled.
     */
    private boolean disablePayoutByDebit = true;
    private String checkForTicketsUrl = "";
    private boolean delayLoginOnFail = false;
    private boolean disableSearchSuggest = false;
    private boolean feeToggleSettingDisabled = false;
    /**
     * Both fee flags start true, so prices with fees is the default and the fees disclaimer starts
     * disabled.
     */
    private boolean defaultPricesWithFees = true;
    private boolean disableShowFeesDisclaimer = true;
    private boolean disableNearby = false;
    private boolean disableTransferNotifications = false;
    private boolean disableDiscoverApiImages = false;
    private boolean disableTmxSdkFeatureFlag = false;

    /**
     * Stays -1 until a market id is set, and the two market names stay empty. Callers can test for
     * -1 to detect that no default market was supplied.
     */
    private int defaultMarketId = -1;
    private String defaultMarketName = "";
    private String defaultMarketNameFr = "";

    private boolean disableAccountManagePayments = false;
    private boolean disableV2Wallet = false;
    private boolean disableSetListShowADP = false;
    /**
     * No initializer, so getDropDownMessages returns null until setDropDownMessages stores a list.
     */
    private List<DropdownMessageItem> dropdownList;
    private boolean disableIdentityApiFeatureFlag = false;
    /**
     * Both flags start true, so the two features they gate start disabled.
     */
    private boolean disableCanadaAllInPricing = true;
    private boolean disableHashCash = true;
    private boolean disableEDPWebView = false;
    private boolean enableGDPR = false;
    private boolean enableMParticlePII = true;
    /**
     * enableInbox starts true while showInbox starts false. The two are independent fields, and
     * nothing here keeps them consistent.
     */
    private boolean enableInbox = true;
    private boolean showInbox = false;
    /**
     * The discovery web view starts disabled, while both query-parameter pass-through flags and
     * the fan wallet flag start true.
     */
    private boolean disableDiscoveryWebView = true;
    private boolean shouldPassDiscoveryQueryParametersThrough = true;
    private boolean shouldPassEDPQueryParametersThrough = true;
    private boolean enableFanWallet = true;
    /**
     * Boolean fields without an initializer, such as this one and the next few, are false until
     * their setters run.
     */
    private boolean enableLegacyFavoritesExportToTrackingAPI;
    private boolean enableTapOAuth;
    private boolean enableDiscoFavorites;
    private boolean disableEdpCalendar = true;
    private boolean disableFavoritesCallout;
    /**
     * The two nested objects stay null until their setters run, and they are held by reference.
     */
    private HomePageSkeletonAnimation homePageSkeletonAnimation;
    private boolean removeCcpEdpWww1;
    private boolean enableICCPMyEvents;
    private MyOrderPopup myOrderPopup;
    /**
     * Several flags here are named with an is prefix on the field itself. Their setters assign the
     * field directly, without this, because the parameter names differ.
     */
    private boolean isEnableWalletForICCP;
    private boolean isOneTrustEnabled = false;
    /**
     * The consent version is held as the string "1", not a number, so callers compare it as text.
     */
    private String oneTrustConsentVersion = "1";
    /**
     * Each supported-URL setting is a single string. No splitting or URL parsing happens in this
     * class.
     */
    private String discoverySupportedURLs = "";
    private String eventDetailsSupportedUrls = "";
    private String checkoutSupportedUrls = "";
    private boolean isDivolteEnabled = false;
    private boolean isLorroviaFeedbackEnabled = false;
    private String lorroviaContactFormId = "";

    /**
     * Computed in int arithmetic as 30 * 86400 = 2,592,000 and then widened to long. Scaling it by
     * 1000 without an L suffix would overflow int before widening, because 2,592,000,000 exceeds
     * the int maximum.
     */
    public static final long DEFAULT_SUPPRESS_RETURNING_FAN_DURATION = 30 * 24 * 60 * 60;
    /**
     * Works out to 7 * 86400 = 604,800 in the same per-day arithmetic as the constant above.
     */
    public static final long DEFAULT_FREQUENCY_OF_SIGN_IN_POP_UP = 7 * 24 * 60 * 60;
    /**
     * Evaluates to 5000. The onboardingTimeout field below does not use this constant.
     */
    public static final long DEFAULT_ONBOARDING_TIMEOUT = 5*1000;

    /**
     * The two duration fields start at their public constants, so their getters return 2,592,000
     * and 604,800 until a setter replaces them.
     */
    private long returningFanOnboardingSuppressionDuration = DEFAULT_SUPPRESS_RETURNING_FAN_DURATION;
    private long frequencyOfSignInPopUp = DEFAULT_FREQUENCY_OF_SIGN_IN_POP_UP;
    /**
     * Starts at 0 rather than DEFAULT_ONBOARDING_TIMEOUT, so getOnboardingTimeout returns 0 until
     * setOnboardingTimeout runs.
     */
    private long onboardingTimeout = 0;
    private boolean enablePurchaseSdkEdp;
    private boolean enableSell = false;
    private boolean enableFanSellerWebView = false;
    /**
     * Defaults to 5. The setter stores any int, including 0 or negatives.
     */
    private int maxFanSellerOrders = 5;

    /**
     * Returns the stored reference, which is null until setHomePageSkeletonAnimation runs.
     */
    public HomePageSkeletonAnimation getHomePageSkeletonAnimation() {
        return homePageSkeletonAnimation;
    }

    public void setHomePageSkeletonAnimation(HomePageSkeletonAnimation homePageSkeletonAnimation) {
        this.homePageSkeletonAnimation = homePageSkeletonAnimation;
    }

    /**
     * Returns the stored reference, null until set.
     */
    public MyOrderPopup getMyOrderPopup() {
        return myOrderPopup;
    }

    public void setMyOrderPopup(MyOrderPopup myOrderPopup) {
        this.myOrderPopup = myOrderPopup;
    }

    public boolean isDisableV2Wallet() {
        return disableV2Wallet;
    }

    public void setDisableV2Wallet(boolean disableV2Wallet) {
        this.disableV2Wallet = disableV2Wallet;
    }

    public boolean isDisableAccountManagePayments() {
        return disableAccountManagePayments;
    }

    public void setDisableAccountManagePayments(boolean disableAccountManagePayments) {
        this.disableAccountManagePayments = disableAccountManagePayments;
    }

    public boolean isDisableShowFeesDisclaimer() {
        return disableShowFeesDisclaimer;
    }

    public void setDisableShowFeesDisclaimer(boolean disableShowFeesDisclaimer) {
        this.disableShowFeesDisclaimer = disableShowFeesDisclaimer;
    }

    public boolean isDefaultPricesWithFees() {
        return defaultPricesWithFees;
    }

    public void setDefaultPricesWithFees(boolean defaultPricesWithFees) {
        this.defaultPricesWithFees = defaultPricesWithFees;
    }

    public boolean isFeeToggleSettingDisabled() {
        return feeToggleSettingDisabled;
    }

    public void setFeeToggleSettingDisabled(boolean feeToggleSettingDisabled) {
        this.feeToggleSettingDisabled = feeToggleSettingDisabled;
    }

    public int getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(int latestVersion) {
        this.latestVersion = latestVersion;
    }

    public int getMinimumVersion() {
        return minimumVersion;
    }

    public void setMinimumVersion(int minimumVersion) {
        this.minimumVersion = minimumVersion;
    }

    public int getOptionalUpgradeViews() {
        return optionalUpgradeViews;
    }

    public void setOptionalUpgradeViews(int optionalUpgradeViews) {
        this.optionalUpgradeViews = optionalUpgradeViews;
    }

    public String getOptionalUpgradeMessage() {
        return optionalUpgradeMessage;
    }

    public void setOptionalUpgradeMessage(String optionalUpgradeMessage) {
        this.optionalUpgradeMessage = optionalUpgradeMessage;
    }

    /**
     * The end getter is declared before the start getter. Both return the raw strings, null when
     * never set.
     */
    public String getServerMaintenanceEnd() {
        return serverMaintenanceEnd;
    }

    public void setServerMaintenanceEnd(String serverMaintenanceEnd) {
        this.serverMaintenanceEnd = serverMaintenanceEnd;
    }

    public String getServerMaintenanceStart() {
        return serverMaintenanceStart;
    }

    public void setServerMaintenanceStart(String serverMaintenanceStart) {
        this.serverMaintenanceStart = serverMaintenanceStart;
    }

    public String getCustomerFeedbackEmail() {
        return customerFeedbackEmail;
    }

    public void setCustomerFeedbackEmail(String customerFeedbackEmail) {
        this.customerFeedbackEmail = customerFeedbackEmail;
    }

    public String getAccessibleUrl() {
        return accessibleUrl;
    }

    public void setAccessibleUrl(String accessibleUrl) {
        this.accessibleUrl = accessibleUrl;
    }

    public String getCustomerFeedbackEmailSubject() {
        return customerFeedbackEmailSubject;
    }

    public void setCustomerFeedbackEmailSubject(String customerFeedbackEmailSubject) {
        this.customerFeedbackEmailSubject = customerFeedbackEmailSubject;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public String getHelpUrlFrench() {
        return helpUrlFrench;
    }

    public void setHelpUrlFrench(String helpUrlFrench) {
        this.helpUrlFrench = helpUrlFrench;
    }

    /**
     * Uses a get prefix rather than is, unlike most boolean accessors here, so searching by an
     * is-prefixed name will not find it.
     */
    public boolean getShowCCPAOneTrustLink() { return showCCPAOneTrustLink; }

    public void setShowCCPAOneTrustLink(boolean showCCPAOneTrustLink) { this.showCCPAOneTrustLink = showCCPAOneTrustLink; }

    public String getTermsOfUsesUrl() {
        return termsOfUsesUrl;
    }

    public void setTermsOfUsesUrl(String termsOfUsesUrl) {
        this.termsOfUsesUrl = termsOfUsesUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public String getPrivacyPolicyUrlFrench() {
        return privacyPolicyUrlFrench;
    }

    public void setPrivacyPolicyUrlFrench(String privacyPolicyUrlFrench) {
        this.privacyPolicyUrlFrench = privacyPolicyUrlFrench;
    }

    public String getPurchasePolicyUrl() {
        return purchasePolicyUrl;
    }

    /**
     * The verified-tickets accessors sit between the purchase-policy getter and its setter. Each
     * pair still reads and writes only its own field.
     */
    public void setVerifiedTicketsUrl(String verifiedTicketsUrl) {
        this.verifiedTicketsUrl = verifiedTicketsUrl;
    }

    public String getVerifiedTicketsUrl() {
        return verifiedTicketsUrl;
    }

    public void setPurchasePolicyUrl(String purchasePolicyUrl) {
        this.purchasePolicyUrl = purchasePolicyUrl;
    }

    public String getTransferPolicyUrl() {
        return transferPolicyUrl;
    }

    public void setTransferPolicyUrl(String transferPolicyUrl) {
        this.transferPolicyUrl = transferPolicyUrl;
    }

    public boolean isPrivacyCertificationDisplayed() {
        return privacyCertificationDisplayed;
    }

    public void setPrivacyCertificationDisplayed(boolean privacyCertificationDisplayed) {
        this.privacyCertificationDisplayed = privacyCertificationDisplayed;
    }

    public String getPrivacyCertificationUrl() {
        return privacyCertificationUrl;
    }

    public void setPrivacyCertificationUrl(String privacyCertificationUrl) {
        this.privacyCertificationUrl = privacyCertificationUrl;
    }

    public String getPrivacyCertificationImageUrl() {
        return privacyCertificationImageUrl;
    }

    public void setPrivacyCertificationImageUrl(String privacyCertificationImageUrl) {
        this.privacyCertificationImageUrl = privacyCertificationImageUrl;
    }

    public String getDeliveryUrl() {
        return deliveryUrl;
    }

    public void setDeliveryUrl(String deliveryUrl) {
        this.deliveryUrl = deliveryUrl;
    }

    public boolean isDefaultLoadFavorites() {
        return defaultLoadFavorites;
    }

    public void setDefaultLoadFavorites(boolean defaultLoadFavorites) {
        this.defaultLoadFavorites = defaultLoadFavorites;
    }

    public String getBoundingBoxesUrl() {
        return boundingBoxesUrl;
    }

    public void setBoundingBoxesUrl(String boundingBoxesUrl) {
        this.boundingBoxesUrl = boundingBoxesUrl;
    }

    public String getResetPasswordUrl() {
        return resetPasswordUrl;
    }

    public void setResetPasswordUrl(String resetPasswordUrl) {
        this.resetPasswordUrl = resetPasswordUrl;
    }

    public void setOpenAccessibleUrlInBrowser(boolean openAccessibleUrlInBrowser) {
        this.openAccessibleUrlInBrowser = openAccessibleUrlInBrowser;
    }

    public boolean isOpenAccessibleUrlInBrowser() {
        return openAccessibleUrlInBrowser;
    }

    /**
     * Acts as the setter for canResetPassword despite its name; isResetPasswordEnabled reads the
     * same field.
     */
    public void enabledResetPassword(boolean canResetPassword) {
        this.canResetPassword = canResetPassword;
    }

    public boolean isResetPasswordEnabled() {
        return canResetPassword;
    }

    /**
     * May return null when no frequency was configured, so assign it to an int only after a null
     * check.
     */
    public Integer getMessagePollingFrequency() {
        return messagePollingFrequency;
    }

    public void setMessagePollingFrequency(Integer messagePollingFrequency) {
        this.messagePollingFrequency = messagePollingFrequency;
    }

    public Integer getLocationPollingFrequency() {
        return locationPollingFrequency;
    }

    public void setLocationPollingFrequency(Integer locationPollingFrequency) {
        this.locationPollingFrequency = locationPollingFrequency;
    }

    public Integer getAwakeTimeIntervalUpdateAll() { return awakeTimeIntervalUpdateAll; }

    public void setAwakeTimeIntervalUpdateAll(Integer awakeTimeIntervalUpdateAll) {
        this.awakeTimeIntervalUpdateAll = awakeTimeIntervalUpdateAll;
    }

    /**
     * Returns the internal list itself, not a copy. Elements added through the returned list
     * change these settings, and the result is null before the first addCustomerServiceRegion
     * call.
     */
    public List<String> getCustomerServiceRegions() {
        return customerServiceRegions;
    }

    /**
     * Creates the list on first use, then appends. Duplicate regions are kept, because ArrayList
     * does not reject repeats.
     */
    public void addCustomerServiceRegion(String region) {
        if (customerServiceRegions == null) {
            customerServiceRegions = new ArrayList<>();
        }
        customerServiceRegions.add(region);
    }

    /**
     * The accessor names drop "Per" from the field name customerServiceNumberPerRegions, so a
     * search by field name misses them.
     */
    public Map<String, String> getCustomerServiceNumberRegions() {
        return customerServiceNumberPerRegions;
    }

    /**
     * Stores the caller's map by reference. Later addRegionsPhoneNumberOverride calls put into
     * that same map, so the caller's object is changed, and a map that rejects put will throw.
     */
    public void setCustomerServiceNumberRegions(Map<String, String> customerServiceNumberPerRegions) {
        this.customerServiceNumberPerRegions = customerServiceNumberPerRegions;
    }

    /**
     * Creates a HashMap on first use. Putting an existing region replaces its earlier number. For
     * example, adding ("QC", "1") then ("QC", "2") leaves a single entry mapped to "2".
     */
    public void addRegionsPhoneNumberOverride(String region, String phoneNumber) {
        if (customerServiceNumberPerRegions == null) {
            customerServiceNumberPerRegions = new HashMap<>();
        }
        customerServiceNumberPerRegions.put(region, phoneNumber);
    }

    public String getSharewithparameterFacebook() {
        return sharewithparameterFacebook;
    }

    /**
     * The hideFoursquare accessors are placed among the share-parameter accessors but touch only
     * their own field.
     */
    public void setHideFoursquare(boolean hideFoursquare) {
        this.hideFoursquare = hideFoursquare;
    }

    public boolean isHideFoursquare() {
        return hideFoursquare;
    }

    public void setSharewithparameterFacebook(String sharewithparameterFacebook) {
        this.sharewithparameterFacebook = sharewithparameterFacebook;
    }

    public String getSharewithparameterTwitter() {
        return sharewithparameterTwitter;
    }

    public void setSharewithparameterTwitter(String sharewithparameterTwitter) {
        this.sharewithparameterTwitter = sharewithparameterTwitter;
    }

    public String getSharewithparameterEmail() {
        return sharewithparameterEmail;
    }

    public void setSharewithparameterEmail(String sharewithparameterEmail) {
        this.sharewithparameterEmail = sharewithparameterEmail;
    }

    /**
     * Returns null when no pre-sale name was set, as opposed to the empty string most other string
     * getters return by default.
     */
    public String getPreSaleName() {
        return preSaleName;
    }

    public void setPreSaleName(String preSaleName) {
        this.preSaleName = preSaleName;
    }

    public String getPreSalePassword() {
        return preSalePassword;
    }

    public void setPreSalePassword(String preSalePassword) {
        this.preSalePassword = preSalePassword;
    }

    /**
     * The method names use "MediaScrapeEnabled" while the field is enableMediaScrape; both methods
     * act on that one field.
     */
    public void setMediaScrapeEnabled(boolean enableMediaScrape) {
        this.enableMediaScrape = enableMediaScrape;
    }

    public boolean isMediaScrapeEnabled() {
        return enableMediaScrape;
    }

    public int getMediaScrapeChunkSize() {
        return mediaScrapeChunkSize;
    }

    public void setMediaScrapeChunkSize(int mediaScrapeChunkSize) {
        this.mediaScrapeChunkSize = mediaScrapeChunkSize;
    }

    public void setSearchResultsMax(int searchResultsMax) {
        this.searchResultsMax = searchResultsMax;
    }

    public int getSearchResultsMax() {
        return searchResultsMax;
    }

    /**
     * A getter without an is or get prefix. It simply returns the flag, which is false by default.
     */
    public boolean overrideVenuePhoneNumbers() {
        return overrideVenuePhoneNumbers;
    }

    public void setOverrideVenuePhoneNumbers(boolean overrideVenuePhoneNumbers) {
        this.overrideVenuePhoneNumbers = overrideVenuePhoneNumbers;
    }

    public String getMobileDeliveryTermsUrl() {
        return mobileDeliveryTermsUrl;
    }

    public void setMobileDeliveryTermsUrl(String mobileDeliveryTermsUrl) {
        this.mobileDeliveryTermsUrl = mobileDeliveryTermsUrl;
    }

    public boolean isRedirectToWeb() {
        return redirectToWeb;
    }

    public void setRedirectToWeb(boolean redirectToWeb) {
        this.redirectToWeb = redirectToWeb;
    }

    public String getRedirectUrlPrefix() {
        return redirectUrlPrefix;
    }

    public void setRedirectUrlPrefix(String redirectUrlPrefix) {
        this.redirectUrlPrefix = redirectUrlPrefix;
    }

    /**
     * The accessor names spell 17th with digits, while the field is seventeenthBarcodeLetter. The
     * value starts as "".
     */
    public String get17thBarcodeLetter() {
        return seventeenthBarcodeLetter;
    }

    public void set17thBarcodeLetter(String seventeenthBarcodeLetter) {
        this.seventeenthBarcodeLetter = seventeenthBarcodeLetter;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    public String getAppServerUsername() {
        return appServerUsername;
    }

    public void setAppServerUsername(String appServerUsername) {
        this.appServerUsername = appServerUsername;
    }

    /**
     * Returns the stored string unchanged, null until setAppServerPassword runs.
     */
    public String getAppServerPassword() {
        return appServerPassword;
    }

    public void setAppServerPassword(String appServerPassword) {
        this.appServerPassword = appServerPassword;
    }

    public boolean isRequestServiceToken() {
        return requestServiceToken;
    }

    public void setRequestServiceToken(boolean requestServiceToken) {
        this.requestServiceToken = requestServiceToken;
    }

    public boolean isDisableTicketInsurance() {
        return disableTicketInsurance;
    }

    public void setDisableTicketInsurance(boolean disableTicketInsurance) {
        this.disableTicketInsurance = disableTicketInsurance;
    }

    public boolean isDisableTicketTransfer() {
        return disableTicketTransfer;
    }

    public void setDisableTicketTransfer(boolean disableTicketTransfer) {
        this.disableTicketTransfer = disableTicketTransfer;
    }

    /**
     * Reads enableMaintenanceMode, which defaults to true.
     */
    public boolean isMaintenanceModeEnabled() {
        return enableMaintenanceMode;
    }

    public void setEnableMaintenanceMode(boolean enableMaintenanceMode) {
        this.enableMaintenanceMode = enableMaintenanceMode;
    }

    public String getAppSettingsLastModified() {
        return appSettingsLastModified;
    }

    public void setAppSettingsLastModified(String appSettingsLastModified) {
        this.appSettingsLastModified = appSettingsLastModified;
    }

    public boolean isTicketShouldAnimate() {
        return ticketShouldAnimate;
    }

    public void setTicketShouldAnimate(boolean ticketShouldAnimate) {
        this.ticketShouldAnimate = ticketShouldAnimate;
    }

    public int getTicketAnimationTimeWindow() {
        return ticketAnimationTimeWindow;
    }

    public void setTicketAnimationTimeWindow(int ticketAnimationTimeWindow) {
        this.ticketAnimationTimeWindow = ticketAnimationTimeWindow;
    }

    public String getTmPlusSplashUrl() { return tmPlusSplashUrl; }

    public void setTmPlusSplashUrl(String tmPlusSplashUrl) {
        this.tmPlusSplashUrl = tmPlusSplashUrl;
    }

    /**
     * The accessor names say DropDownMessages while the field is dropdownList. The getter returns
     * the stored list reference or null.
     */
    public List<DropdownMessageItem> getDropDownMessages() { return dropdownList; }

    public void setDropDownMessages(List<DropdownMessageItem> dropdownList) { this.dropdownList = dropdownList; }

    public boolean isDisableTAPV2() { return disableTAPV2; }

    public void setDisableTAPV2(boolean disableTAPV2) { this.disableTAPV2 = disableTAPV2; }

    public boolean isDisableGoogleAppIndexingApi() { return disableGoogleAppIndexingApi; }

    public void setDisableGoogleAppIndexingApi(boolean disableGoogleAppIndexingApi) { this.disableGoogleAppIndexingApi = disableGoogleAppIndexingApi; }

    public boolean isDisableRateMyAppPrompt() { return disableRateMyAppPrompt; }

    public void setDisableRateMyAppPrompt(boolean disableRateMyAppPrompt) { this.disableRateMyAppPrompt = disableRateMyAppPrompt; }

    public boolean isDisableTicketsReady() { return disableTicketsReady; }

    public void setDisableTicketsReady(boolean disableTicketsReady) { this.disableTicketsReady = disableTicketsReady; }

    public boolean isDisableResale() { return disableResale; }

    public void setDisableResale(boolean disableResale) { this.disableResale = disableResale; }

    public String getPassKitServicesBaseUrl() { return passKitServicesBaseUrl; }

    public void setPassKitServicesBaseUrl(String passKitServicesBaseUrl) { this.passKitServicesBaseUrl = passKitServicesBaseUrl; }

    public boolean isDisablePayoutByDebit() { return disablePayoutByDebit; }

    public void setDisablePayoutByDebit(boolean disablePayoutByDebit) { this.disablePayoutByDebit = disablePayoutByDebit; }

    public String getCheckForTicketsUrl() { return checkForTicketsUrl; }

    public void setCheckForTicketsUrl(String checkForTicketsUrl) { this.checkForTicketsUrl = checkForTicketsUrl; }

    public boolean isDelayLoginOnFail() { return delayLoginOnFail; }

    public void setDelayLoginOnFail(boolean delayLoginOnFail) { this.delayLoginOnFail = delayLoginOnFail; }

    public boolean isDisableSearchSuggest() {
        return disableSearchSuggest;
    }

    public void setDisableSearchSuggest(boolean disableSearchSuggest) {
        this.disableSearchSuggest = disableSearchSuggest;
    }

    /**
     * Another prefix-less getter. It only returns the flag and changes nothing.
     */
    public boolean disableTransferNotifications() {
        return disableTransferNotifications;
    }

    public void setDisableTransferNotifications(boolean disableTransferNotifications) {
        this.disableTransferNotifications = disableTransferNotifications;
    }

    public boolean isDisableDiscoverApiImages() { return disableDiscoverApiImages; }

    public void setDisableDiscoverApiImages(boolean disableDiscoverApiImages) { this.disableDiscoverApiImages = disableDiscoverApiImages; }

    public boolean isDisableTmxSdkFeatureFlag() { return disableTmxSdkFeatureFlag; }

    public void setDisableTmxSdkFeatureFlag(boolean disableTmxSdkFeatureFlag) {
        this.disableTmxSdkFeatureFlag = disableTmxSdkFeatureFlag;
    }

    /**
     * Returns -1 when no default market id has been set.
     */
    public int getDefaultMarketId() { return defaultMarketId; }

    public void setDefaultMarketId(int defaultMarketId) {
        this.defaultMarketId = defaultMarketId;
    }

    public String getDefaultMarketName() { return defaultMarketName; }

    public void setDefaultMarketName(String defaultMarketName) {
        this.defaultMarketName = defaultMarketName;
    }

    public String getDefaultMarketNameFr() { return defaultMarketNameFr; }

    public void setDefaultMarketNameFr(String defaultMarketNameFr) {
        this.defaultMarketNameFr = defaultMarketNameFr;
    }

    public boolean isDisableNearby() {
        return disableNearby;
    }

    public void setDisableNearby(boolean disableNearby) {
        this.disableNearby = disableNearby;
    }

    /**
     * The setter parameter is named isEnabled, but it is still the value stored into
     * enableTapOAuth.
     */
    public void setEnableTapOAuth(final boolean isEnabled) { this.enableTapOAuth = isEnabled; }

    public boolean isTapOAuthEnabled() { return enableTapOAuth; }

    public boolean isDisableIdentityApiFeatureFlag() { return disableIdentityApiFeatureFlag; }

    public void setDisableIdentityApiFeatureFlag(boolean disableIdentityApiFeatureFlag) {
        this.disableIdentityApiFeatureFlag = disableIdentityApiFeatureFlag;
    }

    public boolean isDisableCanadaAllInPricing() {
        return disableCanadaAllInPricing;
    }

    public void setDisableCanadaAllInPricing(boolean disableCanadaAllInPricing) {
        this.disableCanadaAllInPricing = disableCanadaAllInPricing;
    }

    public boolean isDisableHashCash() {
        return disableHashCash;
    }

    public void setDisableHashCash(boolean disableHashCash) {
        this.disableHashCash = disableHashCash;
    }

    public boolean isDisableEDPWebView() {
        return disableEDPWebView;
    }

    public void setDisableEDPWebView(boolean disableEDPWebView) {
        this.disableEDPWebView = disableEDPWebView;
    }

    /**
     * The method names put GDPR before Enabled while the field is enableGDPR. The value defaults
     * to false.
     */
    public boolean isGDPREnabled() { return enableGDPR; }

    public void setGDPREnabled(boolean enableGDPR) {
        this.enableGDPR = enableGDPR;
    }

    public boolean isMParticlePIIEnabled() { return enableMParticlePII; }

    /**
     * Defaults to true through the field initializer, so the getter reports enabled until this
     * setter passes false.
     */
    public void setMParticlePIIEnabled(boolean enableMParticlePII) { this.enableMParticlePII = enableMParticlePII; }

    public boolean isEnableInbox() { return enableInbox; }

    public void setEnableInbox(boolean enableInbox) {
        this.enableInbox = enableInbox;
    }

    public boolean isShowInbox() { return showInbox; }

    public void setShowInbox(boolean showInbox) { this.showInbox = showInbox; }

    public boolean isDisableDiscoveryWebView() { return disableDiscoveryWebView; }

    public void setDisableDiscoveryWebView(boolean disableDiscoveryWebView) { this.disableDiscoveryWebView = disableDiscoveryWebView; }

    /**
     * The discovery getter has no prefix, while its EDP counterpart below uses get. Both default
     * to true.
     */
    public boolean shouldPassDiscoveryQueryParametersThrough() { return shouldPassDiscoveryQueryParametersThrough; }

    public void setShouldPassDiscoveryQueryParametersThrough(boolean shouldPassDiscoveryQueryParametersThrough) { this.shouldPassDiscoveryQueryParametersThrough = shouldPassDiscoveryQueryParametersThrough; }

    public boolean getShouldPassEDPQueryParametersThrough() { return shouldPassEDPQueryParametersThrough; }

    public void setShouldPassEDPQueryParametersThrough(boolean shouldPassEDPQueryParametersThrough) { this.shouldPassEDPQueryParametersThrough = shouldPassEDPQueryParametersThrough; }

    public boolean isFanWalletEnabled() {
        return enableFanWallet;
    }

    public void setEnableFanWallet(boolean enableFanWallet) {
        this.enableFanWallet = enableFanWallet;
    }

    public void setEnableDiscoFavorites(boolean enableDiscoFavorites) { this.enableDiscoFavorites = enableDiscoFavorites; }

    public boolean isDiscoFavoritesEnabled() { return enableDiscoFavorites; }

    public boolean isEnableLegacyFavoritesExportToTrackingAPI() {
        return enableLegacyFavoritesExportToTrackingAPI;
    }

    public void setEnableLegacyFavoritesExportToTrackingAPI(boolean enableLegacyFavoritesExportToTrackingAPI) {
        this.enableLegacyFavoritesExportToTrackingAPI = enableLegacyFavoritesExportToTrackingAPI;
    }

    public boolean isICCPMyEventsEnabled() { return enableICCPMyEvents; }

    public void setICCPMyEventsEnabled(boolean enableICCPMyEvents) { this.enableICCPMyEvents = enableICCPMyEvents; }

    /**
     * Returns disableEdpCalendar, which starts true, so the calendar reads as disabled until the
     * setter passes false.
     */
    public boolean isEdpCalendarDisabled() { return disableEdpCalendar; }

    public void setDisableEdpCalendar(boolean disableEdpCalendar) {
        this.disableEdpCalendar = disableEdpCalendar;
    }

    /**
     * The ICCP-named accessors map to fields without that prefix: discoverySupportedURLs,
     * eventDetailsSupportedUrls and checkoutSupportedUrls.
     */
    public String getICCPDiscoverySupportedUrls() { return discoverySupportedURLs; }

    public void setICCPDiscoverySupportedUrls(String discoverySupportedURLs) {
        this.discoverySupportedURLs = discoverySupportedURLs;
    }

    public String getICCPEventDetailsSupportedUrls() { return eventDetailsSupportedUrls; }

    public void setICCPEventDetailsSupportedUrls(String eventDetailsSupportedUrls) {
        this.eventDetailsSupportedUrls = eventDetailsSupportedUrls;
    }

    public String getICCPCheckoutSupportedUrls() { return checkoutSupportedUrls; }

    public void setICCPCheckoutSupportedUrls(String checkoutSupportedUrls) {
        this.checkoutSupportedUrls = checkoutSupportedUrls;
    }

    public boolean isDisableFavoritesCallout() {
        return disableFavoritesCallout;
    }

    public void setDisableFavoritesCallout(boolean disableFavoritesCallout) {
        this.disableFavoritesCallout = disableFavoritesCallout;
    }

    public boolean isRemoveCcpEdpWww1() {
        return removeCcpEdpWww1;
    }

    public void setRemoveCcpEdpWww1(boolean removeCcpEdpWww1) {
        this.removeCcpEdpWww1 = removeCcpEdpWww1;
    }

    public boolean isDivolteEnabled() {
        return isDivolteEnabled;
    }

    /**
     * Assigns the is-prefixed field directly. Because the parameter name differs, no this
     * qualifier is needed.
     */
    public void setDivolteEnabled(boolean divolteEnabled) {
        isDivolteEnabled = divolteEnabled;
    }

    public boolean isLorroviaFeedbackEnabled() { return isLorroviaFeedbackEnabled; }

    public void setLorroviaFeedbackEnabled(boolean lorroviaFeedbackEnabled) {
        isLorroviaFeedbackEnabled = lorroviaFeedbackEnabled;
    }

    public boolean isEnableWalletForICCP() {
        return isEnableWalletForICCP;
    }

    public void setEnableWalletForICCP(boolean enableWalletForICCP) {
        isEnableWalletForICCP = enableWalletForICCP;
    }

    /**
     * Returns the field isOneTrustEnabled, which starts false.
     */
    public boolean isOneTrustEnabled() {
        return isOneTrustEnabled;
    }

    public void setOneTrustEnabled(boolean oneTrustEnabled) { isOneTrustEnabled = oneTrustEnabled; }

    public String getOneTrustConsentVersion() {
        return oneTrustConsentVersion;
    }

    public void setOneTrustConsentVersion(String oneTrustConsentVersion) {
        this.oneTrustConsentVersion = oneTrustConsentVersion;
    }

    public String getLorroviaContactFormId() {
        return lorroviaContactFormId;
    }

    public void setLorroviaContactFormId(String lorroviaContactFormId) {
        this.lorroviaContactFormId = lorroviaContactFormId;
    }

    /**
     * Returns 2,592,000 until the setter replaces it, and the setter accepts any long, including 0
     * or negative values.
     */
    public long getReturningFanOnboardingSuppressionDuration() {
        return returningFanOnboardingSuppressionDuration;
    }

    public void setReturningFanOnboardingSuppressionDuration(long returningFanOnboardingSuppressionDuration) {
        this.returningFanOnboardingSuppressionDuration = returningFanOnboardingSuppressionDuration;
    }

    /**
     * Returns 604,800 until changed. The setter performs no range check.
     */
    public long getFrequencyOfSignInPopUp() {
        return frequencyOfSignInPopUp;
    }

    public void setFrequencyOfSignInPopUp(long frequencyOfSignInPopUp) {
        this.frequencyOfSignInPopUp = frequencyOfSignInPopUp;
    }

    /**
     * Returns 0 on an instance whose timeout was never set.
     */
    public long getOnboardingTimeout() {
        return onboardingTimeout;
    }

    public void setOnboardingTimeout(long onboardingTimeout) {
        this.onboardingTimeout = onboardingTimeout;
    }

    public boolean isPurchaseSDKEdpEnabled() {
        return enablePurchaseSdkEdp;
    }

    public void setPurchaseSDKEdpEnabled(boolean enablePurchaseSdkEdp) {
        this.enablePurchaseSdkEdp = enablePurchaseSdkEdp;
    }

    public boolean isSellEnabled() {
        return enableSell;
    }

    /**
     * The parameter name enableSellFF differs from the field, but the value is stored into
     * enableSell unchanged.
     */
    public void setEnableSell(boolean enableSellFF) {
        this.enableSell = enableSellFF;
    }

    public boolean isFanSellerWebViewEnabled() {
        return enableFanSellerWebView;
    }

    /**
     * Stores fanSellerWebViewFF into enableFanSellerWebView, which starts false.
     */
    public void setEnableFanSellerWebView(boolean fanSellerWebViewFF) {
        this.enableFanSellerWebView = fanSellerWebViewFF;
    }

    /**
     * Returns 5 until setMaxFanSellerOrders supplies another value.
     */
    public int getMaxFanSellerOrders() {
        return maxFanSellerOrders;
    }

    public void setMaxFanSellerOrders(int maxFanSellerOrders) {
        this.maxFanSellerOrders = maxFanSellerOrders;
    }

    /**
     * Stores the caller's set by reference, so later changes to that set show through the getter.
     */
    public void setUniversalInAppLandingDomains(Set<String> universalInAppLandingDomains) {
        this.universalInAppLandingDomains = universalInAppLandingDomains;
    }

    /**
     * Returns null until setUniversalInAppLandingDomains runs, because this set has no add method
     * that could create it lazily.
     */
    public Set<String> getUniversalInAppLandingDomains() {
        return universalInAppLandingDomains;
    }
}
