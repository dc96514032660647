/*
 * Plain data holder for the app settings: Moshi and Gson fill its private fields by reflection, so
 * renaming or retyping a field changes what is read from the file, even for the underscore names.
 * Callers only read values through the getters, which return the stored fields themselves;
 * setAppSettingsLastModified is the one setter. A key missing from the JSON leaves its field at
 * the Java default, so an absent flag reads false, an absent number 0 and an absent string, list
 * or nested object null. The three static nested classes are filled the same way from nested JSON
 * objects.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

/**
 * The app settings file, read by Moshi from the settings download and by Gson from the bundled
 * copy. The JSON keys are the field names. appSettingsLastModified is not in the file: the caller
 * sets it from the response's Last-Modified header.
 */
public class AppSettingsResponse {

    /**
     * Left null by parsing when the key is absent, and stays null until setAppSettingsLastModified
     * is called.
     */
    private String appSettingsLastModified;
    private String settingsSource;
    /**
     * The int fields take whole JSON numbers; a fractional value or one outside the int range
     * makes parsing fail rather than being rounded or cut, while an absent key gives 0.
     */
    private int latestVersionCode;
    private int minimumVersionCode;
    private int optionalUpgradeViews;
    private String optionalUpgradeMsg;
    /**
     * For a primitive boolean like this one, an absent key and an explicit false read the same
     * after parsing, so the file cannot leave a flag unset.
     */
    private boolean softDecommissioningApp;
    private boolean hardDecommissioningApp;
    /**
     * URL strings are stored as the file gives them, with no check or normalisation, and read null
     * when absent.
     */
    private String newAppURL;
    private String customerFeedbackEmail;
    private String customerFeedbackEmailSubject;
    /**
     * Fields such as help_url keep the file's snake_case keys, and their getters keep the
     * underscore too, as in getHelp_url; renaming the field without the key silently leaves the
     * value at its default.
     */
    private String help_url;
    private String help_url_fr;
    private String privacy_url;
    private String privacy_url_fr;
    private String purchase_policy_url;
    private String verified_tickets_url;
    private String transfer_policy_url;
    private String tmplus_splash_url;
    private String check_for_tickets_url;
    private boolean displayPrivacyCertification;
    private String privacyCertificationURL;
    private String privacyCertificationImageURL;
    private String tos_url;
    private String do_not_sell_info_url;
    private boolean showCCPAOneTrustLink;
    private String accessible_url;
    private String delivery_url;
    private String bounding_boxes_url;
    private String reset_password_url;
    private boolean open_accessible_url_in_mobile_browser;
    private boolean defaultLoadFavorites;
    private boolean canResetPassword;
    private int message_polling_frequency;
    private int location_polling_frequency;
    private int awakeTimeIntervalUpdateAll;
    /**
     * Filled from a JSON array of objects with regionName and phoneNumber keys; null when the key
     * is absent, empty when the array is.
     */
    private List<CustomerServiceNumber> customerServiceNumberList;
    private String sharewith_email;
    private String sharewith_facebook;
    private String sharewith_twitter;
    private boolean enableMediaScrape;
    private int itunesScrapeChunkSize;
    private boolean overrideVenuePhoneNumber;
    private int serpSize;
    private String mobile_delivery_terms_url;
    private boolean redirectToWeb;
    private String redirectUrlPrefix;
    private String seventeenthBarcodeDigit;
    private String appServerUrl;
    private String appServerUsername;
    private String appServerPassword;
    private boolean disableTicketInsurance;
    private boolean disableTicketTransfer;
    private boolean requestServiceToken;
    private boolean ticketShouldAnimate;
    private int ticketAnimationTimeWindow;
    private boolean disableDiscoverAPIImages;
    private boolean disablePayoutByDebit;
    private String passKitServicesBaseUrl;
    private boolean disableTAPV2;
    private boolean disableGoogleAppIndexingApi;
    private boolean disableResale;
    private boolean disableRateMyAppPrompt;
    private boolean disableTicketsReady;
    private boolean delayLoginOnFail;
    private boolean disableSearchSuggest;
    private boolean disableFeeDisplayToggle;
    private boolean disableTransferNotifications;
    private boolean disableNearby;
    private boolean disableTmxSdk;
    private boolean disableAccountManagePayments2;
    private boolean enableTapOAuth;
    private boolean disableIdentityApi;
    /**
     * defaultMarketId is an int and the names beside it are independent strings, one per variant;
     * nothing here falls back from one name to another when one is missing.
     */
    private int defaultMarketId;
    private String defaultMarketName;
    private String marketNameDefault_fr;
    private String defaultMarketNameMX;
    private boolean allowMaintenanceMode;
    private boolean disableV2Wallet;
    private boolean disableCanadaAllInPricing;
    private boolean disableEDPWebView;
    private boolean disableDiscoveryWebView;
    private boolean enableGDPR;
    private boolean disablemParticlePII;
    private boolean enableInboxV2;
    /**
     * The int is stored exactly as read; this class applies no 0 to 100 bound, so a file value of
     * 150 comes back as 150.
     */
    private int liveChatRolloutPercentage;
    private boolean showInbox;
    private boolean disableFavoritesCallout;
    private boolean shouldPassDiscoveryQueryParametersThrough;
    private boolean shouldPassEDPQueryParametersThrough;
    private boolean enableFanWallet2;
    private boolean enableLegacyFavoritesExportToTrackingAPI;
    /**
     * The only boxed flag: an absent key leaves it null, which lets a caller tell absent from
     * false.
     */
    private Boolean enableICCPMyEventsfromv240;
    private boolean enableDiscoFavorites;
    private boolean disableEdpCalendar;
    /**
     * Each list comes from a JSON array of strings and is null when its key is absent, empty when
     * the array is.
     */
    private List<String> discoverySupportedUrls;
    private List<String> eventDetailsSupportedUrls;
    private List<String> checkoutSupportedUrls;
    private boolean removeWww1Edp;
    private boolean enableDivolteCCPA;
    private boolean enableLorroviaFeedback;
    private String lorroviaContactFormId;
    private boolean enableWalletForICCP;
    private boolean enableOneTrust;
    private String oneTrustConsentVersion;
    /**
     * These durations are longs, so values beyond the int range still parse; absent keys read 0L.
     */
    private long returningFanOnboardingSuppressionDuration;
    private long signInPopUpSuppressionDuration;
    private long onboardingTimeout;
    private boolean enableSellTab;
    private boolean enable_fan_seller_webview;
    private int maxFanSellerOrders;
    private List<String> universalInAppLandingDomains;
    private String sunshineIntegrationId;
    private String faqURL;
    private String missingOrderURL;
    private String sellFAQURL;
    private boolean modernAccountsEnabled;
    private boolean forYouEnabled;
    private String deleteAccountUrl;
    /**
     * Nested objects are null when their key is absent, so callers must check before reading their
     * fields.
     */
    private HomepageSkeletonAnimation homepageSkeletonAnimation;
    private MyOrdersPopover myOrdersPopover;

    /**
     * Returns null until the setter has run, unless the file itself carried the key.
     */
    public String getAppSettingsLastModified() {
        return appSettingsLastModified;
    }

    public String getSettingsSource() {
        return settingsSource;
    }

    public int getLatestVersionCode() {
        return latestVersionCode;
    }

    public int getMinimumVersionCode() {
        return minimumVersionCode;
    }

    public int getOptionalUpgradeViews() {
        return optionalUpgradeViews;
    }

    public String getOptionalUpgradeMsg() {
        return optionalUpgradeMsg;
    }

    /**
     * Boolean getters use the get prefix rather than is, as here; the readers fill fields directly
     * and never go through the getters, so the prefix has no effect on parsing.
     */
    public boolean getSoftDecommissioningApp() {
        return softDecommissioningApp;
    }

    public boolean getHardDecommissioningApp() {
        return hardDecommissioningApp;
    }

    public String getNewAppURL() {
        return newAppURL;
    }

    public String getCustomerFeedbackEmail() {
        return customerFeedbackEmail;
    }

    public String getCustomerFeedbackEmailSubject() {
        return customerFeedbackEmailSubject;
    }

    public String getHelp_url() {
        return help_url;
    }

    public String getHelp_url_fr() {
        return help_url_fr;
    }

    public String getPrivacy_url() {
        return privacy_url;
    }

    public String getPrivacy_url_fr() {
        return privacy_url_fr;
    }

    public String getPurchase_policy_url() {
        return purchase_policy_url;
    }

    public String getVerified_tickets_url() {
        return verified_tickets_url;
    }

    public String getTransfer_policy_url() {
        return transfer_policy_url;
    }

    public String getTmplus_splash_url() {
        return tmplus_splash_url;
    }

    public String getCheck_for_tickets_url() {
        return check_for_tickets_url;
    }

    public boolean getDisplayPrivacyCertification() {
        return displayPrivacyCertification;
    }

    public String getPrivacyCertificationURL() {
        return privacyCertificationURL;
    }

    public String getPrivacyCertificationImageURL() {
        return privacyCertificationImageURL;
    }

    public String getTos_url() {
        return tos_url;
    }

    public String getDo_not_sell_info_url() {
        return do_not_sell_info_url;
    }

    public boolean getShowCCPAOneTrustLink() {
        return showCCPAOneTrustLink;
    }

    public String getAccessible_url() {
        return accessible_url;
    }

    public String getDelivery_url() {
        return delivery_url;
    }

    public String getBounding_boxes_url() {
        return bounding_boxes_url;
    }

    public String getReset_password_url() {
        return reset_password_url;
    }

    public boolean getOpen_accessible_url_in_mobile_browser() {
        return open_accessible_url_in_mobile_browser;
    }

    public boolean getDefaultLoadFavorites() {
        return defaultLoadFavorites;
    }

    public boolean getCanResetPassword() {
        return canResetPassword;
    }

    public int getMessage_polling_frequency() {
        return message_polling_frequency;
    }

    public int getLocation_polling_frequency() {
        return location_polling_frequency;
    }

    public int getAwakeTimeIntervalUpdateAll() {
        return awakeTimeIntervalUpdateAll;
    }

    /**
     * Returns the list object held by this instance, so a change made through it is seen by every
     * later call.
     */
    public List<CustomerServiceNumber> getCustomerServiceNumberList() {
        return customerServiceNumberList;
    }

    public String getSharewith_email() {
        return sharewith_email;
    }

    public String getSharewith_facebook() {
        return sharewith_facebook;
    }

    public String getSharewith_twitter() {
        return sharewith_twitter;
    }

    public boolean getEnableMediaScrape() {
        return enableMediaScrape;
    }

    public int getItunesScrapeChunkSize() {
        return itunesScrapeChunkSize;
    }

    public boolean getOverrideVenuePhoneNumber() {
        return overrideVenuePhoneNumber;
    }

    public int getSerpSize() {
        return serpSize;
    }

    public String getMobile_delivery_terms_url() {
        return mobile_delivery_terms_url;
    }

    public boolean getRedirectToWeb() {
        return redirectToWeb;
    }

    public String getRedirectUrlPrefix() {
        return redirectUrlPrefix;
    }

    public String getSeventeenthBarcodeDigit() {
        return seventeenthBarcodeDigit;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public String getAppServerUsername() {
        return appServerUsername;
    }

    public String getAppServerPassword() {
        return appServerPassword;
    }

    public boolean getDisableTicketInsurance() {
        return disableTicketInsurance;
    }

    public boolean getDisableTicketTransfer() {
        return disableTicketTransfer;
    }

    public boolean getRequestServiceToken() {
        return requestServiceToken;
    }

    public boolean getTicketShouldAnimate() {
        return ticketShouldAnimate;
    }

    public int getTicketAnimationTimeWindow() {
        return ticketAnimationTimeWindow;
    }

    public boolean getDisableDiscoverAPIImages() {
        return disableDiscoverAPIImages;
    }

    public boolean getDisablePayoutByDebit() {
        return disablePayoutByDebit;
    }

    public String getPassKitServicesBaseUrl() {
        return passKitServicesBaseUrl;
    }

    public boolean getDisableTAPV2() {
        return disableTAPV2;
    }

    public boolean getDisableGoogleAppIndexingApi() {
        return disableGoogleAppIndexingApi;
    }

    public boolean getDisableResale() {
        return disableResale;
    }

    public boolean getDisableRateMyAppPrompt() {
        return disableRateMyAppPrompt;
    }

    public boolean getDisableTicketsReady() {
        return disableTicketsReady;
    }

    public boolean getDelayLoginOnFail() {
        return delayLoginOnFail;
    }

    public boolean getDisableSearchSuggest() {
        return disableSearchSuggest;
    }

    public boolean getDisableFeeDisplayToggle() {
        return disableFeeDisplayToggle;
    }

    public boolean getDisableTransferNotifications() {
        return disableTransferNotifications;
    }

    public boolean getDisableNearby() {
        return disableNearby;
    }

    public boolean getDisableTmxSdk() {
        return disableTmxSdk;
    }

    public boolean getDisableAccountManagePayments2() {
        return disableAccountManagePayments2;
    }

    public boolean getEnableTapOAuth() {
        return enableTapOAuth;
    }

    public boolean getDisableIdentityApi() {
        return disableIdentityApi;
    }

    public int getDefaultMarketId() {
        return defaultMarketId;
    }

    public String getDefaultMarketName() {
        return defaultMarketName;
    }

    public String getMarketNameDefault_fr() {
        return marketNameDefault_fr;
    }

    public String getDefaultMarketNameMX() {
        return defaultMarketNameMX;
    }

    public boolean getAllowMaintenanceMode() {
        return allowMaintenanceMode;
    }

    public boolean getDisableV2Wallet() {
        return disableV2Wallet;
    }

    public boolean getDisableCanadaAllInPricing() {
        return disableCanadaAllInPricing;
    }

    public boolean getDisableEDPWebView() {
        return disableEDPWebView;
    }

    public boolean getDisableDiscoveryWebView() {
        return disableDiscoveryWebView;
    }

    public boolean getEnableGDPR() {
        return enableGDPR;
    }

    public boolean getDisablemParticlePII() {
        return disablemParticlePII;
    }

    public boolean getEnableInboxV2() {
        return enableInboxV2;
    }

    public int getLiveChatRolloutPercentage() {
        return liveChatRolloutPercentage;
    }

    public boolean getShowInbox() {
        return showInbox;
    }

    public boolean getDisableFavoritesCallout() {
        return disableFavoritesCallout;
    }

    public boolean getShouldPassDiscoveryQueryParametersThrough() {
        return shouldPassDiscoveryQueryParametersThrough;
    }

    public boolean getShouldPassEDPQueryParametersThrough() {
        return shouldPassEDPQueryParametersThrough;
    }

    public boolean getEnableFanWallet2() {
        return enableFanWallet2;
    }

    public boolean getEnableLegacyFavoritesExportToTrackingAPI() {
        return enableLegacyFavoritesExportToTrackingAPI;
    }

    /**
     * Returns the boxed value, so assigning it to a boolean throws NullPointerException when the
     * key was absent.
     */
    public Boolean getEnableICCPMyEventsfromv240() {
        return enableICCPMyEventsfromv240;
    }

    public boolean getEnableDiscoFavorites() {
        return enableDiscoFavorites;
    }

    public boolean getDisableEdpCalendar() {
        return disableEdpCalendar;
    }

    public List<String> getDiscoverySupportedUrls() {
        return discoverySupportedUrls;
    }

    public List<String> getEventDetailsSupportedUrls() {
        return eventDetailsSupportedUrls;
    }

    public List<String> getCheckoutSupportedUrls() {
        return checkoutSupportedUrls;
    }

    public boolean getRemoveWww1Edp() {
        return removeWww1Edp;
    }

    public boolean getEnableDivolteCCPA() {
        return enableDivolteCCPA;
    }

    public boolean getEnableLorroviaFeedback() {
        return enableLorroviaFeedback;
    }

    public String getLorroviaContactFormId() {
        return lorroviaContactFormId;
    }

    public boolean getEnableWalletForICCP() {
        return enableWalletForICCP;
    }

    public boolean getEnableOneTrust() {
        return enableOneTrust;
    }

    public String getOneTrustConsentVersion() {
        return oneTrustConsentVersion;
    }

    /**
     * Returned as long; assigning it to an int needs an explicit cast, which would cut values
     * beyond the int range.
     */
    public long getReturningFanOnboardingSuppressionDuration() {
        return returningFanOnboardingSuppressionDuration;
    }

    public long getSignInPopUpSuppressionDuration() {
        return signInPopUpSuppressionDuration;
    }

    public long getOnboardingTimeout() {
        return onboardingTimeout;
    }

    public boolean getEnableSellTab() {
        return enableSellTab;
    }

    public boolean getEnable_fan_seller_webview() {
        return enable_fan_seller_webview;
    }

    public int getMaxFanSellerOrders() {
        return maxFanSellerOrders;
    }

    /**
     * Like the other list getters, returns null when the file had no such key, so callers must
     * check before iterating.
     */
    public List<String> getUniversalInAppLandingDomains() {
        return universalInAppLandingDomains;
    }

    public String getSunshineIntegrationId() {
        return sunshineIntegrationId;
    }

    public String getFaqURL() {
        return faqURL;
    }

    public String getMissingOrderURL() {
        return missingOrderURL;
    }

    public String getSellFAQURL() {
        return sellFAQURL;
    }

    public boolean getModernAccountsEnabled() {
        return modernAccountsEnabled;
    }

    public boolean getForYouEnabled() {
        return forYouEnabled;
    }

    public String getDeleteAccountUrl() {
        return deleteAccountUrl;
    }

    /**
     * Null when the file has no such object; the fields inside read 0, false or null for keys the
     * object lacks.
     */
    public HomepageSkeletonAnimation getHomepageSkeletonAnimation() {
        return homepageSkeletonAnimation;
    }

    public MyOrdersPopover getMyOrdersPopover() {
        return myOrdersPopover;
    }

    /**
     * The only mutator; it overwrites whatever parsing put into the field, including a value from
     * the file.
     */
    public void setAppSettingsLastModified(String appSettingsLastModified) {
        this.appSettingsLastModified = appSettingsLastModified;
    }

    /**
     * Help line of one region.
     */
    public static class CustomerServiceNumber {
        /**
         * CustomerServiceNumber is static, which Moshi needs to create a nested class by
         * reflection; each entry's regionName and phoneNumber read null when the entry lacks that
         * key.
         */
        private String regionName;
        private String phoneNumber;

        public String getRegionName() {
            return regionName;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }
    }

    /**
     * The skeleton animation shown while the home page loads; a new version is downloaded from url.
     */
    public static class HomepageSkeletonAnimation {
        /**
         * An object without version or enabled reads version 0 and enabled false; url stays null
         * when absent.
         */
        private int version;
        private boolean enabled;
        private String url;

        public int getVersion() {
            return version;
        }

        public boolean getEnabled() {
            return enabled;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * The popover shown on My Orders, with its copy per language and its link per market.
     */
    public static class MyOrdersPopover {
        /**
         * All MyOrdersPopover properties are Strings, so each reads null when the popover object
         * lacks its key; version is a String here, unlike the int version of
         * HomepageSkeletonAnimation, and a JSON number for it is still accepted and kept as its
         * text.
         */
        private String version;
        private String headerText;
        private String headerTextFr;
        private String headerTextEs;
        private String bodyText;
        private String bodyTextFr;
        private String bodyTextEs;
        private String buttonText;
        private String buttonTextFr;
        private String buttonTextEs;
        private String url;
        /**
         * Each URL variant is its own key, with no fallback to url when absent.
         */
        private String urlUs;
        private String urlCa;
        private String urlCaFr;
    }
}
