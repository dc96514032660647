/*
 * Turns an app settings response into stored preferences. loadDefaultAppSettings parses the
 * bundled raw JSON with Gson and passes the result to saveAppSettingsToAppPreference, which writes
 * the settings one by one through AppPreference, ModelPreference and MarketLocationManager. Most
 * string settings are written only when non-empty, so a blank value keeps what was stored before.
 * Most flags and numbers are written without a guard and replace the stored value on every save.
 * The app server URL and credentials also go to the data manager as AppServerConfigParams. The
 * object itself keeps no state; everything it produces lives in the preference stores.
 */
package com.dranotix.mobile.android.library.dataservices

import android.content.Context

import com.google.gson.Gson
import com.obrenor.app.model.AppServerConfigParams
import com.dranotix.android.shared.R
import com.dranotix.android.shared.ToolkitHelper
import com.dranotix.android.shared.WebserviceConfiguration
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.ModelPreference
import com.dranotix.common.TmUtil
import com.dranotix.mobile.android.library.AndroidLibToolkit
import com.dranotix.mobile.locationmanager.MarketLocationManager
import com.dranotix.voltron.datamodel.AppSettingsResponse

import java.util.ArrayList
import java.util.HashMap

import timber.log.Timber

/**
 * Has no fields, so calls need no setup or ordering beyond a valid Context for resources and
 * preference storage.
 */
object AppSettingsPersistence {
    /**
     * Seeds preferences from the app_settings raw resource. It uses the same save path as any
     * other response, so it also sets the downloaded flag and the last-modified value.
     */
    fun loadDefaultAppSettings(context: Context) {
        try {
            // The use block on the next line closes the reader, and with it this stream, once the
            // text has been read.
            val inputStream = context.resources.openRawResource(R.raw.app_settings)
            // readText loads the whole resource into one string before Gson parses it. Malformed
            // JSON makes fromJson throw, the catch below handles it, and the save call is never
            // reached.
            val appSettings = Gson().fromJson(inputStream.bufferedReader().use { it.readText() }, AppSettingsResponse::class.java)
            // An exception thrown partway through saving is caught below too. Writes made before
            // that point stay stored, so preferences can end up partly updated.
            saveAppSettingsToAppPreference(context, appSettings)
        } catch (e: Exception) {
            // The exception is only printed and not rethrown, so the caller cannot tell whether
            // the defaults were applied.
            e.printStackTrace()
        }
    }

    /**
     * Transforms app settings into app preference.
     */
    fun saveAppSettingsToAppPreference(context: Context, appSettings: AppSettingsResponse) {
        //Flag to see if app setting download has been done
        AppPreference.setAppSettingsDownloaded(context, true);

        // Save Data from App Settings service
        AppPreference.setAppSettingsLastModified(context, appSettings.getAppSettingsLastModified())

        // homepage skeleton animation setting
        if (appSettings.getHomepageSkeletonAnimation() != null) {
            // Flags a download when nothing is saved or the versions differ. For example, saved
            // version 3 against response version 4 sets the flag, while 3 against 3 does not. The
            // new animation is saved just after this check, so the check must run first or it
            // would compare the response with itself.
            if (ModelPreference.getHomePageSkeletonAnimation(context) == null ||
                appSettings.getHomepageSkeletonAnimation().getVersion() != ModelPreference.getHomePageSkeletonAnimation(context)!!.getVersion()) {
                // this means:
                // there's animation in the app_setting response and (either there's no animation saved in the ModelPreference or an animation from different version is saved there)
                // need to download the latest version !!!

                AppPreference.setShouldUpdateHomeSkeletonAnimation(context, true)
                // The flag is only set here and never cleared in this method, so an earlier true
                // stays set until other code resets it.
                Timber.i("skeleton: download needed:" + appSettings.getHomepageSkeletonAnimation().getVersion())
            }
            // in other cases no need to download the animation from server
            // read animation setting from app configuration and overwrite the old value saved in model preference
            ModelPreference.saveHomePageSkeletonAnimation(context, appSettings.getHomepageSkeletonAnimation())
        } else {
            // With no animation in the response, both the saved animation and the update flag are
            // left as they were.
            Timber.i("skeleton: not in app setting.")
        }

        // A missing popover leaves the previously saved order popup in place instead of clearing
        // it.
        if (appSettings.getMyOrdersPopover() != null) {
            ModelPreference.saveOrderPopup(context, appSettings.getMyOrdersPopover())
        }

        // Customer Feedback
        if (!TmUtil.isEmpty(appSettings.getCustomerFeedbackEmail())) {
            // The TmUtil.isEmpty guard keeps the last stored address when the response's value is
            // empty. The same guard pattern protects the subject and the URL settings below.
            AppPreference.setCustomerFeedbackEmail(context, appSettings.getCustomerFeedbackEmail())
        }
        if (!TmUtil.isEmpty(appSettings.getCustomerFeedbackEmailSubject())) {
            AppPreference.setCustomerFeedbackEmailSubject(context, appSettings.getCustomerFeedbackEmailSubject())
        }

        // Fan Support URL
        if (!TmUtil.isEmpty(appSettings.getHelp_url())) {
            // A blank help_url keeps the previously stored support URL, and the French variant
            // below is handled independently.
            AppPreference.setFanSupportUrl(context, appSettings.getHelp_url())
        }

        // Fan Support URL - French
        if (!TmUtil.isEmpty(appSettings.getHelp_url_fr())) {
            AppPreference.setFanSupportUrlFrench(context, appSettings.getHelp_url_fr())
        }

        // Privacy policy URL
        if (!TmUtil.isEmpty(appSettings.privacy_url)) {
            // The privacy URL and its French variant are guarded separately, so one can update
            // while the other keeps an older value.
            AppPreference.setPrivacyPolicyUrl(context, appSettings.privacy_url)
        }

        // Privacy policy URL - French
        if (!TmUtil.isEmpty(appSettings.privacy_url_fr)) {
            AppPreference.setPrivacyPolicyUrlFrench(context, appSettings.privacy_url_fr)
        }

        // Buying Policy
        if (!TmUtil.isEmpty(appSettings.purchase_policy_url)) {
            AppPreference.setPurchasePolicyUrl(context, appSettings.purchase_policy_url)
        }

        // Verified Tickets
        if (!TmUtil.isEmpty(appSettings.verified_tickets_url)) {
            AppPreference.setVerifiedTicketsUrl(context, appSettings.verified_tickets_url)
        }

        // Transfer Policy
        if (!TmUtil.isEmpty(appSettings.transfer_policy_url)) {
            AppPreference.setTransferPolicyUrl(context, appSettings.transfer_policy_url)
        }

        // TM+ splash URL
        if (!TmUtil.isEmpty(appSettings.tmplus_splash_url)) {
            AppPreference.setTmPlusSplashUrl(context, appSettings.tmplus_splash_url)
        }

        // The check-for-tickets URL follows the same non-empty rule as the URLs around it.
        if (!TmUtil.isEmpty(appSettings.check_for_tickets_url)) {
            AppPreference.setCheckForTicketsUrl(context, appSettings.check_for_tickets_url)
        }

        // Privacy Certification
        AppPreference.setPrivacyCertificationDisplayed(context, appSettings.getDisplayPrivacyCertification())
        // The displayed flag above is always written, but the URL only when non-empty. Turning the
        // display off therefore leaves the old URL stored.
        if (!TmUtil.isEmpty(appSettings.getPrivacyCertificationURL())) {
            AppPreference.setPrivacyCertificationUrl(context, appSettings.getPrivacyCertificationURL())
        }

        // Privacy Certification
        if (!TmUtil.isEmpty(appSettings.getPrivacyCertificationImageURL())) {
            AppPreference.setPrivacyCertificationImageUrl(context, appSettings.getPrivacyCertificationImageURL())
        }

        // Terms Of Service
        if (!TmUtil.isEmpty(appSettings.tos_url)) {
            AppPreference.setTermsOfUsesUrl(context, appSettings.tos_url)
        }

        // CCPA - Do Not Sell
        if (!TmUtil.isEmpty(appSettings.getDo_not_sell_info_url())) {
            AppPreference.setDontSellDataUrl(context, appSettings.getDo_not_sell_info_url())
        }

        // CCPA - do not sell link based on one trust
        AppPreference.setShowCCPAOneTrustLink(context, appSettings.getShowCCPAOneTrustLink())

        // Only the URL is stored here. Whether it opens in a browser is stored later from
        // getOpen_accessible_url_in_mobile_browser, and that flag has no guard.
        if (!TmUtil.isEmpty(appSettings.getAccessible_url())) {
            AppPreference.setAccessibleUrl(context, appSettings.getAccessible_url())
        }

        // The delivery URL is stored through setURLDeliveryMoreInfo, and a blank value keeps the
        // previous one.
        if (!TmUtil.isEmpty(appSettings.getDelivery_url())) {
            AppPreference.setURLDeliveryMoreInfo(context, appSettings.getDelivery_url())
        }

        // The bounding boxes URL is guarded like the other URLs, so an empty response value never
        // replaces a stored one.
        if (!TmUtil.isEmpty(appSettings.getBounding_boxes_url())) {
            AppPreference.setBoundingBoxesUrl(context, appSettings.getBounding_boxes_url())
        }

        // The reset password URL is stored only when present, while the enable flag for resetting,
        // a few lines down, is always written.
        if (!TmUtil.isEmpty(appSettings.getReset_password_url())) {
            AppPreference.setResetPasswordUrl(context, appSettings.getReset_password_url())
        }

        // Determines if the accessible URL is opened in an external browser
        AppPreference.enabledOpenAccessibleUrlInBrowser(context, appSettings.getOpen_accessible_url_in_mobile_browser())

        // Unlike the guarded URLs above, this flag and the polling and interval values below are
        // passed through as received.
        AppPreference.setDefaultLoadFavorites(context, appSettings.getDefaultLoadFavorites())

        AppPreference.enabledResetPassword(context, appSettings.getCanResetPassword())

        // Message Polling Frequency
        AppPreference.setMessagePollingFrequency(context, appSettings.getMessage_polling_frequency())

        // Location Polling Frequency
        AppPreference.setLocationPollingFrequency(context, appSettings.getLocation_polling_frequency())

        // Awake Time Interval for Update All
        AppPreference.setAwakeTimeIntervalUpdateAll(context, appSettings.getAwakeTimeIntervalUpdateAll())

        // Customer Service
        val customerRegionList = appSettings.getCustomerServiceNumberList()
        // The list saved as customer service regions holds the regions' phone numbers, in response
        // order, with null numbers skipped. For example, entries with numbers A, null and B store
        // [A, B].
        if (!TmUtil.isEmpty(customerRegionList)) {
            val regions: MutableList<String> = ArrayList()
            for (region in customerRegionList!!) {
                if (region.getPhoneNumber() != null) {
                    regions.add(region.getPhoneNumber())
                }
            }
            // Only written when the response list is non-empty, so an empty list keeps the
            // previous regions.
            AppPreference.setCustomerServiceRegions(context, regions)
        }

        // Customer Service Numbers
        val customerRegionNumbers = appSettings.getCustomerServiceNumberList()
        // The same list is read again to build a name-to-number map. Unlike the list above, null
        // phone numbers are kept here as map values.
        if (!TmUtil.isEmpty(customerRegionNumbers)) {
            val regionMap = HashMap<String, String>()
            for (region in customerRegionNumbers!!) {
                // Duplicate region names collapse: with two entries named East, the later entry's
                // number wins.
                regionMap[region.getRegionName()] = region.getPhoneNumber()
            }
            // The map is a HashMap, so entry order is not preserved from the response.
            AppPreference.setCustomerServiceNumberRegions(context, regionMap)
        }

        // Share with Email parameter
        val emailParam: String? = appSettings.getSharewith_email()
        // An email share parameter is stored only when non-empty; the Facebook and Twitter
        // parameters below follow the same rule.
        if (!TmUtil.isEmpty(emailParam)) {
            AppPreference.setShareParameterEmail(context, emailParam)
        }

        // Share with Facebook parameter
        val facebookParam: String? = appSettings.getSharewith_facebook()
        if (!TmUtil.isEmpty(facebookParam)) {
            AppPreference.setShareParameterFacebook(context, facebookParam)
        }

        // Share with Twitter parameter
        val twitterParam: String? = appSettings.getSharewith_twitter()
        if (!TmUtil.isEmpty(twitterParam)) {
            AppPreference.setShareParameterTwitter(context, twitterParam)
        }

        // Media Scrape
        AppPreference.setMediaScrapeEnabled(context, appSettings.getEnableMediaScrape())
        // The chunk size comes from getItunesScrapeChunkSize but is stored as the media scrape
        // chunk size.
        AppPreference.setMediaScrapeChunkSize(context, appSettings.getItunesScrapeChunkSize())

        // Override Venue Phone Numbers
        AppPreference.setOverrideVenuePhoneNumbers(context, appSettings.overrideVenuePhoneNumber)

        // Search results limit, or serp, for search and discover
        AppPreference.setSearchResultsMax(context, appSettings.serpSize)

        // mobile delivery terms URL
        val mobileDeliveryTermsUrl: String? = appSettings.getMobile_delivery_terms_url()
        // A blank mobile delivery terms URL keeps the previously stored one.
        if (!TmUtil.isEmpty(mobileDeliveryTermsUrl)) {
            AppPreference.setMobileDeliveryTermsUrl(context, mobileDeliveryTermsUrl)
        }

        // Redirect To Web Details
        AppPreference.setRedirectToWeb(context, appSettings.getRedirectToWeb())

        // The redirect prefix is written without a guard, unlike the URLs above.
        AppPreference.setRedirectUrlPrefix(context, appSettings.getRedirectUrlPrefix())

        // The seventeenth barcode digit from the response is stored through set17thBarcodeLetter.
        AppPreference.set17thBarcodeLetter(context, appSettings.getSeventeenthBarcodeDigit())

        // App Server - Error reporting and diagnostics
        AppPreference.setAppServerUrl(context, appSettings.getAppServerUrl())
        // The username is written to the log in full, while the password step below logs only that
        // it was updated.
        Timber.i("App server username " + appSettings.getAppServerUsername())
        AppPreference.setAppServerUsername(context, appSettings.getAppServerUsername())
        Timber.i("App server password updated")
        AppPreference.setAppServerPassword(context, appSettings.getAppServerPassword())
        // The web-service client talks to this server from its next request on.
        AndroidLibToolkit.getInstance().getDataManager().setAppServerConfigParams(AppServerConfigParams(
                appSettings.getAppServerUrl(), appSettings.getAppServerUsername(), appSettings.getAppServerPassword(),
                WebserviceConfiguration.getIASRegionID(context), ToolkitHelper.getAppVersionName(context)))
        // Each ticket flag is logged and then stored without a guard, so every save replaces it
        // with the response's value.
        Timber.i("DisableTicketInsurance " + appSettings.getDisableTicketInsurance())
        AppPreference.setDisableTicketInsurance(context, appSettings.getDisableTicketInsurance())
        Timber.i("DisableTicketTransfer " + appSettings.getDisableTicketTransfer())
        AppPreference.setDisableTicketTransfer(context, appSettings.getDisableTicketTransfer())

        // Is TM Service Token required as oauth token for requests to TM services
        Timber.i("Request Service Token " + appSettings.getRequestServiceToken())
        AppPreference.setRequestServiceToken(context, appSettings.getRequestServiceToken())

        // Ticket should Animate
        Timber.i("TicketShouldAnimate " + appSettings.getTicketShouldAnimate())
        // The response's animate flag is stored as the hologram setting, and the animation time
        // window below as the hologram time window.
        AppPreference.setTicketShouldShowHologram(context, appSettings.getTicketShouldAnimate())

        // Ticket Animation Time Window for Interstitial
        Timber.i("TicketAnimationTimeWindow " + appSettings.getTicketAnimationTimeWindow())
        AppPreference.setTicketHologramTimeWindow(context, appSettings.getTicketAnimationTimeWindow())

        // If Discovery API images should be overridden or replaced
        AppPreference.setDisableDiscoverApiImages(context, appSettings.getDisableDiscoverAPIImages())

        // Disable Payout by Debit
        val disabled: Boolean = appSettings.getDisablePayoutByDebit()
        Timber.i("disablePayoutByDebit $disabled")
        // The value is logged before it is stored, so the log shows what was applied on this save.
        AppPreference.setDisablePayoutByDebit(context, disabled)

        // PassKit Url
        AppPreference.setPassKitServicesBaseUrl(context, appSettings.getPassKitServicesBaseUrl())

        // Update Check Details
        AppPreference.setOptionalUpgradeMessage(context, appSettings.getOptionalUpgradeMsg())
        // The message, view count and the two version codes are only stored here; this method does
        // not compare versions.
        AppPreference.setOptionalUpgradeViews(context, appSettings.getOptionalUpgradeViews())
        AppPreference.setLatestVersion(context, appSettings.getLatestVersionCode())
        AppPreference.setMinimumVersion(context, appSettings.getMinimumVersionCode())

        // Disable TAP V2
        AppPreference.setDisableTAPV2(context, appSettings.getDisableTAPV2())

        // Disable Google App Indexing API
        AppPreference.setDisableGoogleAppIndexingApi(context, appSettings.getDisableGoogleAppIndexingApi())

        // Resale
        AppPreference.setDisableResale(context, appSettings.getDisableResale())

        // App Rating Dialog
        AppPreference.setDisableAppRatingDialog(context, appSettings.getDisableRateMyAppPrompt())

        // Tickets Ready
        AppPreference.setDisableTicketsReady(context, appSettings.getDisableTicketsReady())

        // Delay Login on fail
        AppPreference.setDelayLoginOnFail(context, appSettings.getDelayLoginOnFail())

        // Search Suggest
        AppPreference.setIsSearchSuggestDisabled(context, appSettings.getDisableSearchSuggest())

        //fee toggle
        AppPreference.setFeeToggleSettingDisabled(context, appSettings.disableFeeDisplayToggle)

        // Transfer Notification
        AppPreference.setDisableTransferNotifications(context, appSettings.getDisableTransferNotifications())

        // This flag and the feature flags that follow are copied as received, one setter per
        // response value.
        AppPreference.setDisableNearby(context, appSettings.getDisableNearby())

        AppPreference.setTmxSdkDisabled(context, appSettings.getDisableTmxSdk())
        // The preference is fed from getDisableAccountManagePayments2, not from a getter of the
        // same name.
        AppPreference.setDisableAccountManagePayments(context, appSettings.getDisableAccountManagePayments2())

        // The response carries an enable flag but the preference stores a disabled flag, hence the
        // negation: getEnableTapOAuth true stores false.
        AppPreference.setTapOauthDisabled(context, !appSettings.getEnableTapOAuth())

        // The market default id is set right after, before the market name, which depends on the
        // locale.
        AppPreference.setIdentityApiFeatureFlagDisabled(context, appSettings.getDisableIdentityApi())
        // Default Market
        MarketLocationManager.setDefaultMarketId(context, appSettings.getDefaultMarketId())

        // For a French geocoder locale, matched ignoring case so "FR" also counts, the French name
        // is stored without a null check. Otherwise the default name is stored only when non-null.
        if (((AndroidLibToolkit.getInstance().getGeoCoderLocale().getLanguage().equals("fr", true)))) {
            MarketLocationManager.setDefaultMarketName(context, appSettings.getMarketNameDefault_fr())
        } else {
            if (appSettings.getDefaultMarketName() != null) {
                MarketLocationManager.setDefaultMarketName(context, appSettings.getDefaultMarketName())
            }
        }

        // Default market name for MX
        if (appSettings.getDefaultMarketNameMX() != null && appSettings.getDefaultMarketNameMX().isNotEmpty())
            // The Spanish name is stored only when non-null and non-empty, regardless of which
            // branch ran above.
            MarketLocationManager.setDefaultMarketNameEs(context, appSettings.getDefaultMarketNameMX())


        // Enable Maintenance Mode
        AppPreference.setEnableMaintenanceMode(context, appSettings.getAllowMaintenanceMode())

        // Enable/Disable V2 Wallet
        AppPreference.setDisableV2Wallet(
            context,
            appSettings.getDisableV2Wallet()
        )

        // Disable Canada All in Pricing
        AppPreference.setDisableCanadaAllInPricing(context, appSettings.getDisableCanadaAllInPricing())

        // Disable EDP WebView Tab
        AppPreference.setDisableEDPWebView(
            context,
            appSettings.getDisableEDPWebView()
        )

        //Disable Discovery WebView Tab
        AppPreference.setDisableDiscoveryWebView(
            context,
            appSettings.getDisableDiscoveryWebView()
        )

        // Enable GDPR
        AppPreference.setGDPREnabled(context, appSettings.getEnableGDPR())

        // mParticle PII
        AppPreference.setMParticlePIIEnabled(
            context,
            !appSettings.getDisablemParticlePII()
        )

        //Inbox Flag  Support
        AppPreference.setEnableInbox(context, appSettings.getEnableInboxV2())
        // Live chat rollout percentage
        AppPreference.setFeatureRollOutPercentage(
            context,
            "FEATURE_CHAT_PERCENTAGE",
            appSettings.getLiveChatRolloutPercentage()
        )
        // show inbox
        AppPreference.setShowInbox(context, appSettings.showInbox)

        // Disable Favorites Callout
        AppPreference.setDisableFavoritesCallout(context, appSettings.disableFavoritesCallout)

        // Query parameter pass-through is stored as separate flags for Discovery here and for EDP
        // below.
        AppPreference.setShouldPassDiscoveryQueryParametersThrough(
            context,
            appSettings.shouldPassDiscoveryQueryParametersThrough
        )
        AppPreference.setShouldPassEDPQueryParametersThrough(
            context,
            appSettings.shouldPassEDPQueryParametersThrough
        )

        //Enabled Fan Wallet
        AppPreference.setEnableFanWallet(
            context,
            appSettings.getEnableFanWallet2()
        )

        //Enabled/ disabled Legacy Fav Event Export
        AppPreference.setEnableLegacyFavoritesExportToTrackingAPI(
            context,
            appSettings.getEnableLegacyFavoritesExportToTrackingAPI()
        )

        // Enabled/ disabled ICCP My Events V1
        if (appSettings.getEnableICCPMyEventsfromv240() != null) {
            // Written only when the response has a value, so a missing field keeps the stored
            // setting.
            AppPreference.setPSDKMyEventsEnabled(
                context,
                appSettings.getEnableICCPMyEventsfromv240() ?: true
            )
        }

        // Enabled/ disabled Discovery API Favorites
        AppPreference.setEnableDiscoFavorites(
            context,
            appSettings.getEnableDiscoFavorites()
        )

        // Enabled/ disabled EDP Calendar
        AppPreference.setDisableEdpCalendar(
            context,
            appSettings.getDisableEdpCalendar()
        )

        // ICCP supported url list
        AppPreference.setICCPDiscoverySupportedUrls(
            context,
            appSettings.getDiscoverySupportedUrls()
        )
        // The supported-URL lists for discovery, event details and checkout are stored without a
        // null or empty check, unlike the guarded URLs earlier.
        AppPreference.setICCPEventDetailsSupportedUrls(
            context,
            appSettings.getEventDetailsSupportedUrls()
        )
        // The checkout list is stored last of the three, and nothing here depends on that order.
        AppPreference.setICCPCheckoutSupportedUrls(context, appSettings.getCheckoutSupportedUrls())


        //Enable/ disable www1 in EDP
        AppPreference.setisRemoveEdpWww1(context, appSettings.getRemoveWww1Edp())

        //Enable/ disable Divolte
        AppPreference.setIsDivolteEnabled(context, appSettings.getEnableDivolteCCPA())

        //Enable/ disable Lorrovia feedback
        AppPreference.setLorroviaFeedbackEnabled(
            context,
            appSettings.getEnableLorroviaFeedback()
        )

        //Lorrovia feedback contact form Id
        AppPreference.setLorroviaContactFormId(context, appSettings.getLorroviaContactFormId())

        //Enable/ disable wallet for ICCP
        AppPreference.setWalletICCPEnabled(
            context,
            appSettings.getEnableWalletForICCP()
        )

        //Enable/Disable One Trust from app config
        AppPreference.setOneTrustEnabled(context, appSettings.getEnableOneTrust())

        //One Trust consent version
        AppPreference.setOneTrustConsentVersion(
            context,
            appSettings.getOneTrustConsentVersion()
        )

        // Returning fan onboarding suppression duration
        AppPreference.setReturningFanOnBoardingSuppressDuration(
            context,
            appSettings.getReturningFanOnboardingSuppressionDuration()
        );

        // Sign in pop up suppression frequency
        AppPreference.setFrequencyOfSignInPopUp(
            context,
            appSettings.getSignInPopUpSuppressionDuration()
        );

        // Enabling onboarding timeout
        AppPreference.setOnboardingTimeout(
            context,
            appSettings.getOnboardingTimeout()
        )

        // The sell tab, the seller web view and the order limit are stored as received, with no
        // checks between them.
        AppPreference.setEnableSell(context, appSettings.getEnableSellTab())

        AppPreference.setEnableSellerWebView(context, appSettings.getEnable_fan_seller_webview())

        AppPreference.setMaxFanSellerOrders(context, appSettings.getMaxFanSellerOrders())

        // Only null is checked, so an empty domain list from the response is still written and
        // replaces the stored one.
        if (appSettings.getUniversalInAppLandingDomains() != null) {
            AppPreference.setUniversalInAppLandingDomains(
                context,
                appSettings.getUniversalInAppLandingDomains()
            )
        }

        // A null integration id keeps whatever id was stored before.
        if (appSettings.getSunshineIntegrationId() != null) {
            AppPreference.setSunshineIntegrationId(
                context,
                appSettings.getSunshineIntegrationId()
            )
        }

        // These three URLs reach their setters without the emptiness guard used for the URLs
        // earlier in the method.
        AppPreference.setFaqUrl(context, appSettings.faqURL)
        AppPreference.setMissingOrderUrl(context, appSettings.missingOrderURL)
        AppPreference.setFanSellerFAQUrl(context, appSettings.sellFAQURL)

        //Modern Accounts
        AppPreference.setModernAccountsLoginEnabled(context, appSettings.modernAccountsEnabled)

        // The For You flag is written as received on every save.
        AppPreference.setForYouEnabled(context, appSettings.getForYouEnabled())

        AppPreference.setDeleteAccountUrl(context, appSettings.deleteAccountUrl)

        // The soft and hard decommission flags are stored next to the Play Store URL taken from
        // newAppURL; this method only records them.
        AppPreference.setSoftDecomission(context, appSettings.getSoftDecommissioningApp())
        AppPreference.setHardDecomission(context, appSettings.getHardDecommissioningApp())
        AppPreference.setPlayStoreUrl(context, appSettings.newAppURL)
    }
}
