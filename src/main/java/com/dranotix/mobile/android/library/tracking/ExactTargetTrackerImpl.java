/*
 * Sends user activity (event, artist, search, cart, on-sale, notification-click, purchase and
 * inbox actions) to marketing-cloud data extensions through a DataExtensionAuthProvider, and
 * writes profile attributes to the push module on sign-in. All token-gated methods except
 * subscribeInbox first pass a chain of gates: bot flag, handler presence, enabled switch,
 * shouldTrack and OneTrust consent. Each then checks the shared static auth token, sends data and
 * a disclosure record when it is usable, and otherwise passes its context label to
 * requestETAuthToken. ETAuthTokenHandler stores a fetched token in that same static response and
 * replays the original call by its label. Sign-in tracking waits for a location fix when none is
 * stored, then reverse-geocodes it before writing attributes.
 */
package com.dranotix.mobile.android.library.tracking;

import static com.dranotix.android.shared.tracking.DisclosureUtil.disclosure;
import static com.dranotix.android.shared.tracking.DisclosureUtil.sendDisclosure;
import static com.dranotix.mobile.android.library.one_trust.OneTrustHelperKt.isSdkEnabledByOneTrust;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.Utils;
import com.obrenor.app.model.LatLon;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.exactTarget.ETAuthTokenResponse;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.data.salesforce.dataextension.di.DataExtensionAuthProvider;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.system.FusedLocator;
import com.dranotix.android.shared.system.LocatorListener;
import com.dranotix.android.shared.tracking.ExactTargetTracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.UserTracker;
import com.dranotix.android.shared.tracking.UserTrackingData;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.App;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.dataservices.DataServices;
import com.dranotix.mobile.android.library.one_trust.OneTrustCategory;
import com.dranotix.mobile.android.library.tracking.ExactTarget.ETArtistDetailHandler;
import com.dranotix.mobile.android.library.tracking.ExactTarget.ETCartDataHandler;
import com.dranotix.mobile.android.library.tracking.ExactTarget.ETEDPOnsaleNotificationHandler;
import com.dranotix.mobile.android.library.tracking.ExactTarget.ETEventDetailHandler;
import com.dranotix.mobile.android.library.tracking.ExactTarget.ETNotificationClickHandler;
import com.dranotix.mobile.android.library.tracking.ExactTarget.ETPurchaseCompletedHandler;
import com.dranotix.mobile.android.library.tracking.ExactTarget.ETSearchHandler;
import com.dranotix.mobile.android.library.tracking.ExactTarget.ETSubscribeInboxHandler;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

public class ExactTargetTrackerImpl implements ExactTargetTracker, UserTracker, LocatorListener {

    /**
     * Resolved from string resources in the static initializer, so this class must not be loaded
     * before SharedToolkit holds an application context; the same holds for every resource-backed
     * key below.
     */
    private static final String ET_CLIENT_ID = SharedToolkit.getApplicationContext().getString(R.string.et_client_id);
    private static final String ET_CLIENT_SECRET_KEY = SharedToolkit.getApplicationContext().getString(R.string.et_client_secret);
    /**
     * Context labels passed to requestETAuthToken; ETAuthTokenHandler.onSuccess switches on them
     * to replay the call that lacked a token, so each must stay distinct and match its case there.
     */
    private static final String TRACK_ARTIST = "Track Artist";
    private static final String TRACK_EVENT = "Track Event";
    private static final String TRACK_SEARCH = "Track Search";
    private static final String TRACK_CART_DATA = "Track Cart data";
    private static final String TRACK_NOTIFICATION_CLICK = "Track Notification click";
    private static final String TRACK_PURCHASE_COMPLETED = "Track Purchase Completed";
    private static final String TRACK_ONSALE_NOTIFICATION = "Track Notify Me";
    private static final String TRACK_SUBSCRIBE_INBOX = "Track Subscribe Inbox";
    public static final String ET_PUSH_NID = "nId";
    public static final String ET_PUSH_ALERT_TEXT = "alert";
    public static final String ET_PUSH_CUSTOM_LINK = "customLink";
    public static final String ET_PUSH_ARTIST_TAP_ID = "artist_tap_id";
    public static final String ET_PUSH_EVENT_TAP_ID = "event_tap_id";
    public static final String ET_PUSH_VENUE_TAP_ID = "venue_tap_id";
    public static final String PUSH_NOTIFICATION = "push_notification";

    /**
     * Master switch read by the gated track methods; it starts on and changes only through
     * setExactTargetTrackingEnabled. subscribeInbox, setSubscriberKey, trackPageView and sign-in
     * tracking do not read it.
     */
    private boolean enabled = true;
    private static final String MOBILE_PUSH_PURCHASED = SharedToolkit.getApplicationContext().getString(R.string.et_de_key_mobile_push_purchased);
    private static final String MOBILE_PUSH_PURCHASEDv03 = SharedToolkit.getApplicationContext().getString(R.string.et_de_key_mobile_push_purchased_v3);
    private static final String MOBILE_PUSH_PAGEVIEW_ARTIST = SharedToolkit.getApplicationContext().getString(R.string.et_de_key_mobile_push_pageview_artist);
    private static final String MOBILE_PUSH_PAGEVIEW_EDP = SharedToolkit.getApplicationContext().getString(R.string.et_de_key_mobile_push_pageview_edp);
    private static final String MOBILE_PUSH_PAGEVIEW_SEARCH = SharedToolkit.getApplicationContext().getString(R.string.et_de_key_mobile_push_pageview_search);
    private static final String MOBILE_PUSH_PAGEVIEW_CART = SharedToolkit.getApplicationContext().getString(R.string.et_de_key_mobile_push_pageview_cart);
    private static final String MOBILE_PUSH_PAGEVIEW_ONSALE_NOTIFICATION = SharedToolkit.getApplicationContext().getString(R.string.et_de_key_mobile_push_pageview_onsale_notification);
    private static final String MOBILE_PUSH_NOTIFICATION_CLICK = SharedToolkit.getApplicationContext().getString(R.string.et_de_key_mobile_push_notification_click);
    private static final String MOBILE_PUSH_INBOX = "2C74F59B-920E-4AD8-A246-D48317325F9B";
    private static final String TICKET_TYPE_LIST_PREFIX = "COMBO: ";
    /**
     * Static, so one token response is shared by every instance of this tracker.
     */
    private static ETAuthTokenResponse etAuthTokenResponse;
    /**
     * ISO 3166 numeric country codes, matched against Member.getCountry in trackETSignIn to choose
     * the Country attribute text.
     */
    private static final int UNITED_STATES_COUNTRY_CODE = 840;
    private static final int CANADA_COUNTRY_CODE = 124;

    /**
     * Set through setIsGoogleBot; while true, every gated track method returns without sending
     * anything.
     */
    private boolean isGoogleBot;
    /**
     * Member kept from signIn until locationFound delivers a fix; it is read only on that deferred
     * path.
     */
    private Member cachedMember;
    /**
     * Supplies the per-action remote data sources that post the tracked data; it is built from the
     * resource-backed client id and secret.
     */
    private DataExtensionAuthProvider provider = new DataExtensionAuthProvider(ET_CLIENT_ID, ET_CLIENT_SECRET_KEY);
    private ETAuthTokenHandler etAuthTokenHandler = new ETAuthTokenHandler();
    private ETSubscribeInboxHandler etSubscribeInboxHandler = new ETSubscribeInboxHandler();
    private ETArtistDetailHandler etArtistDetailHandler = new ETArtistDetailHandler();
    private ETEventDetailHandler etEventDetailHandler = new ETEventDetailHandler();
    private ETPurchaseCompletedHandler etPurchaseCompletedHandler = new ETPurchaseCompletedHandler();
    private ETPurchaseCompletedHandler etPurchaseCompletedHandlerV3 = new ETPurchaseCompletedHandler();
    private ETEDPOnsaleNotificationHandler etedpOnsaleNotificationHandler = new ETEDPOnsaleNotificationHandler(this);
    private ETSearchHandler etSearchHandler = new ETSearchHandler();
    private ETCartDataHandler etCartDataHandler;
    /**
     * Static, so an id set through setNid on any instance is read by trackETNotificationClick and
     * purchaseCompleted on all of them; it stays null until setNid runs.
     */
    private static String notificationId;
    private ETNotificationClickHandler etNotificationClickHandler;

    public ExactTargetTrackerImpl() {
        // Each new instance replaces the shared response with a fresh object, which discards any
        // token stored by an earlier instance.
        etAuthTokenResponse = new ETAuthTokenResponse();
        etCartDataHandler = new ETCartDataHandler();
        etNotificationClickHandler = new ETNotificationClickHandler();
    }

    @Override
    public void setExactTargetTrackingEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isGoogleBot() {
        return isGoogleBot;
    }

    @Override
    public void setIsGoogleBot(boolean isGoogleBot) {
        this.isGoogleBot = isGoogleBot;
    }

    private void requestETAuthToken(String context, TrackerParams params) {
        if (etAuthTokenHandler != null) {
            Timber.i("ExactTargetTrackerImpl requestETAuthToken");
        }
    }

    @Override
    public void trackETEvent(TrackerParams trackerParams) {
        // Gate order is bot flag, handler presence, enabled switch, shouldTrack, then OneTrust
        // consent for the notifications category; && short-circuits, so the consent lookup runs
        // only after the earlier checks pass.
        if (!isGoogleBot() && etEventDetailHandler != null && enabled && shouldTrack() && isSdkEnabledByOneTrust(OneTrustCategory.comSalesforceMarketingcloudNotifications, App.getInstance())) {
            // Sent before the token check, so the page view reaches the data extension even
            // without a valid token; only the log line and the disclosure depend on the token.
            provider.getEventDataExtensionRemoteDataSource().trackEventPageVisit(trackerParams, MOBILE_PUSH_PAGEVIEW_EDP);

            if (isETAuthTokenValid()) {
                Timber.i("ExactTargetTrackerImpl trackETEvent");

                // The builder lambda produces a version-1 disclosure with target SFMC, marketing
                // justification and the PII categories this call shares; here it is sent only
                // after the token check passes.
                sendDisclosure(disclosure(builder -> {
                    builder
                            .version(1)
                            .target("SFMC")
                            .justificationType("MARKETING")
                            .type("DISCLOSED")
                            .addDisclosedPII("BROWSING_HISTORY", "UNIQUE_IDENTIFIER", "IP_ADDRESS");
                }));

            } else {
                // Passes the action label and params on, so ETAuthTokenHandler.onSuccess can
                // replay this call once a token is stored.
                requestETAuthToken( TRACK_EVENT, trackerParams);
            }

        }
    }

    @Override
    public void trackETSearch(TrackerParams trackerParams) {
        if (!isGoogleBot && etSearchHandler != null && enabled && shouldTrack() && isSdkEnabledByOneTrust(OneTrustCategory.comSalesforceMarketingcloudNotifications, App.getInstance())) {
            // Unlike trackETEvent, the search is posted only when the token is valid.
            if (isETAuthTokenValid()) {
                Timber.i("ExactTargetTrackerImpl trackETSearch");
                provider.getSearchDataExtensionRemoteDataSource().trackSearch(trackerParams, MOBILE_PUSH_PAGEVIEW_SEARCH);
                sendDisclosure(disclosure(builder -> {
                    builder
                            .version(1)
                            .target("SFMC")
                            .justificationType("MARKETING")
                            .type("DISCLOSED")
                            .addDisclosedPII("SEARCH_HISTORY", "UNIQUE_IDENTIFIER", "IP_ADDRESS");
                }));

            } else {
                requestETAuthToken( TRACK_SEARCH, trackerParams);
            }
        }
    }

    @Override
    public void subscribeInbox(TrackerParams params) {
        // Only the token check decides here: there is no bot, enabled, shouldTrack or consent
        // gate, so any such check is left to the caller.
        if (isETAuthTokenValid()) {
            Timber.i("ExactTargetTrackerImpl subscribeInbox");
            // The inbox key is a literal rather than a string resource.
            provider.getSubscribeInboxDataExtensionRemoteDataSource().trackInboxSubscription(params, MOBILE_PUSH_INBOX);
            sendDisclosure(disclosure(builder -> {
                builder
                        .version(1)
                        .target("SFMC")
                        .justificationType("MARKETING")
                        .type("DISCLOSED")
                        .addDisclosedPII("UNIQUE_IDENTIFIER", "IP_ADDRESS");
            }));
        } else {
            requestETAuthToken(TRACK_SUBSCRIBE_INBOX, params);
        }
    }

    @Override
    public void trackETArtist(TrackerParams trackerParams) {

        if (!isGoogleBot() && etArtistDetailHandler != null && enabled && shouldTrack() && isSdkEnabledByOneTrust(OneTrustCategory.comSalesforceMarketingcloudNotifications, App.getInstance())) {
            if (isETAuthTokenValid()) {
                Timber.i("ExactTargetTrackerImpl trackETArtist");
                // Two sends happen: the handler gets the artist key and the current access token,
                // and the provider data source records the same page visit.
                etArtistDetailHandler.start(MOBILE_PUSH_PAGEVIEW_ARTIST, etAuthTokenResponse.getAccessToken(), trackerParams);
                provider.getArtistDataExtensionRemoteDataSource().trackArtistPageVisit(trackerParams, MOBILE_PUSH_PAGEVIEW_ARTIST);

                sendDisclosure(disclosure(builder -> {
                    builder
                            .version(1)
                            .target("SFMC")
                            .justificationType("MARKETING")
                            .type("DISCLOSED")
                            .addDisclosedPII("BROWSING_HISTORY", "UNIQUE_IDENTIFIER", "IP_ADDRESS");
                }));

            } else {
                requestETAuthToken( TRACK_ARTIST, trackerParams);
            }
        }
    }

    @Override
    public void trackETCart(TrackerParams trackerParams) {
        if (!isGoogleBot() && etCartDataHandler != null && enabled && shouldTrack() && isSdkEnabledByOneTrust(OneTrustCategory.comSalesforceMarketingcloudNotifications, App.getInstance())) {

            // As in trackETEvent, the cart is posted before the token check, whatever its result.
            provider.getCartDataExtensionRemoteDataSource().trackCart(trackerParams, MOBILE_PUSH_PAGEVIEW_CART);

            if (isETAuthTokenValid()) {
                Timber.i("ExactTargetTrackerImpl trackCartData in TmIntegratedCheckoutActivity");

                sendDisclosure(disclosure(builder -> {
                    builder
                            .version(1)
                            .target("SFMC")
                            .justificationType("MARKETING")
                            .type("DISCLOSED")
                            .addDisclosedPII("BROWSING_HISTORY", "UNIQUE_IDENTIFIER", "IP_ADDRESS");
                }));

            } else {
                requestETAuthToken( TRACK_CART_DATA, trackerParams);
            }
        }
    }

    @Override
    public void trackETOnsaleNotification(TrackerParams params) {
        if (!isGoogleBot() && etedpOnsaleNotificationHandler != null && enabled && shouldTrack() && isSdkEnabledByOneTrust(OneTrustCategory.comSalesforceMarketingcloudNotifications, App.getInstance())) {

            if (isETAuthTokenValid()) {
                Timber.i("ExactTargetTrackerImpl trackETOnsaleNotification in EventDetailsPageRoutingActivity");
                // The argument order differs from the other data sources here: key first, then
                // params.
                provider.getNotificationDataExtensionRemoteDataSource().trackOnSaleNotification(MOBILE_PUSH_PAGEVIEW_ONSALE_NOTIFICATION, params);

                sendDisclosure(disclosure(builder -> {
                    builder.version(1).target("SFMC").justificationType("MARKETING").type("DISCLOSED")
                            .addDisclosedPII("BROWSING_HISTORY", "UNIQUE_IDENTIFIER", "IP_ADDRESS");
                }));

            } else {
                requestETAuthToken( TRACK_ONSALE_NOTIFICATION, params);
            }
        }
    }

    @Override
    public void trackETNotificationClick(TrackerParams trackerParams) {
        if (!isGoogleBot() && etNotificationClickHandler != null && enabled && shouldTrack() && isSdkEnabledByOneTrust(OneTrustCategory.comSalesforceMarketingcloudNotifications, App.getInstance())) {
            if (isETAuthTokenValid()) {
                Timber.i("ExactTargetTrackerImpl trackETNotificationClick in TmIntegratedCheckoutActivity");
                // Passes the shared static notificationId, which is null when setNid has not run.
                provider.getNotificationDataExtensionRemoteDataSource().trackNotificationClick(
                        MOBILE_PUSH_NOTIFICATION_CLICK, notificationId, trackerParams);

                sendDisclosure(disclosure(builder -> {
                    builder
                            .version(1)
                            .target("SFMC")
                            .justificationType("MARKETING")
                            .type("DISCLOSED")
                            .addDisclosedPII("BROWSING_HISTORY", "UNIQUE_IDENTIFIER", "IP_ADDRESS");
                }));

            } else {
                requestETAuthToken( TRACK_NOTIFICATION_CLICK, trackerParams);
            }
        }
    }

    @Override
    public void purchaseCompleted(TrackerParams params) {
        // Both purchase handlers must be non-null to proceed, though only the provider data source
        // is used to send.
        if (!isGoogleBot && etPurchaseCompletedHandler != null && etPurchaseCompletedHandlerV3 != null && enabled && shouldTrack() && isSdkEnabledByOneTrust(OneTrustCategory.comSalesforceMarketingcloudNotifications, App.getInstance())) {
            if (isETAuthTokenValid()) {
                Timber.i("ExactTargetTrackerImpl trackETPurchaseCompleted");
                // Sends with the v3 key and attaches the shared notification id, which is null
                // when none was set.
                provider.getOrderDataExtensionRemoteDataSource().trackPurchasedOrder(params, MOBILE_PUSH_PURCHASEDv03, notificationId);

                sendDisclosure(disclosure(builder -> {
                    builder
                            .version(1)
                            .target("SFMC")
                            .justificationType("MARKETING")
                            .type("DISCLOSED")
                            .addDisclosedPII("PURCHASING_HISTORIES_OR_TENDENCIES", "UNIQUE_IDENTIFIER", "IP_ADDRESS");
                }));

            } else {
                requestETAuthToken( TRACK_PURCHASE_COMPLETED, params);
            }
        }
    }

    /**
     * Treats getExpiresIn as an absolute epoch time in milliseconds. The token counts as usable
     * when it is non-empty, the expiry is non-zero and more than 5000 ms remain. Example: with now
     * = 1,000,000 and expiresIn = 1,008,000, the margin is 8,000 > 5,000, so it is valid. With
     * expiresIn = 1,003,000 the margin is 3,000, so the caller falls through to
     * requestETAuthToken.
     */
    private boolean isETAuthTokenValid() {
        ETAuthTokenResponse etAuthTokenResponse = getEtAuthTokenResponse();
        long currentTimeInMilliseconds = System.currentTimeMillis();
        long ETAuthTokenExpiration = 5000;
        return !TmUtil.isEmpty(etAuthTokenResponse.getAccessToken()) && etAuthTokenResponse.getExpiresIn() != 0 && (etAuthTokenResponse.getExpiresIn() - currentTimeInMilliseconds) > ETAuthTokenExpiration;
    }

    public void cancelRequest() {
        // Cancels any in-flight token request through the handler; repeated calls do nothing once
        // the handler has cleared its request handle.
        if (etAuthTokenHandler != null) {
            etAuthTokenHandler.cancel();
        }
    }

    /**
     * Returns the shared static response, or null when none exists; the constructor always assigns
     * it, so it is non-null once any instance is built.
     */
    private ETAuthTokenResponse getEtAuthTokenResponse() {
        if (etAuthTokenResponse != null) {
            return etAuthTokenResponse;
        }
        return null;
    }

    @Override
    public void locationFound(Location location) {
        // Called by FusedLocator after signIn asked for a fix; it finishes the deferred sign-in
        // with the member cached at that time.
        trackETSignIn(cachedMember, location.getLatitude(),location.getLongitude());
    }

    @Override
    public void locationFailed() {
        Timber.i( "SignInHandler.LocationFailed()");
    }

    @Override
    public void signIn(UserTrackingData userTrackingData, String type) {
        LatLon currentLocation = MarketLocationManager.INSTANCE.getCurrentLocation(SharedToolkit.getApplicationContext());
        // A latitude of -1 is taken to mean no stored location, so a fix must be requested first.
        if (currentLocation.getLat() == -1) {
            // Requests a fix with this tracker as listener and keeps the member, so that
            // locationFound can finish the sign-in.
            registerForLocationToTrackLogin();
            cachedMember = userTrackingData.getMember();
        } else {
            // With a stored location, the sign-in attributes are written right away.
            trackETSignIn(userTrackingData.getMember(), currentLocation.getLat(), currentLocation.getLon());
        }
    }

    @Override
    public void signInFailure(UserTrackingData userTrackingData, String errorMsg) {

    }

    @Override
    public void signOut() {

    }

    @Override
    public void facebookSignIn(String accessToken) {

    }

    @Override
    public void facebookEmailDenied() {

    }

    @Override
    public void facebookSignOut() {

    }

    @Override
    public void setNid(String nId) {
        // Stored statically, so it outlives this instance and is shared by all of them.
        ExactTargetTrackerImpl.notificationId = nId;
        Timber.i("ExactTarget Set nI to:" + nId);
    }

    @Override
    public void signUp(UserTrackingData userTrackingData, boolean status) {

    }

    @Override
    public void signUpFailure(UserTrackingData userTrackingData, String errorMsg) {

    }

    @Override
    public void linkFacebook(UserTrackingData userTrackingData) {

    }

    @Override
    public void resetPassword(UserTrackingData userTrackingData) {

    }

    @Override
    public void resetPasswordFailure(UserTrackingData userTrackingData) {

    }

    private void registerForLocationToTrackLogin() {
        Timber.i("SignInHandler Listening for Locations..");
        // Registers this tracker as the LocatorListener; the result arrives in locationFound or
        // locationFailed. locationFailed only logs, so on that path the cached member is never
        // tracked.
        FusedLocator.getInstance().findCurrentLocation( this);
    }

    private void trackETSignIn(Member member, double lat, double lng) {
        // Stops when tracking is off or notifications-category consent is missing; the enabled
        // switch and the bot flag are not consulted on this path.
        boolean trackingTurnedOff = shouldNotTrack()
                || !isSdkEnabledByOneTrust(OneTrustCategory.comSalesforceMarketingcloudNotifications, App.getInstance());
        if (trackingTurnedOff) {
            return;
        }
        // Without the push module there is no registration manager to write to, so the method
        // returns before geocoding.
        if (SharedToolkit.getTmPushModuleInterface() == null) {
            return;
        }
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(SharedToolkit.getApplicationContext(), Locale.getDefault());
        try {
            Timber.i( "SignInHandler.LocationFound()");
            // Reverse-geocodes with at most one result; an IOException here is caught at the end,
            // and then no attribute is written.
            addresses = geocoder.getFromLocation(lat, lng, 1);
            // When no address is found, nothing is written and no disclosure is sent.
            if (addresses.size() != 0) {
                Address address = addresses.get(0);
                String city;
                if (TmUtil.isEmpty(address.getLocality())) {
                    city = address.getSubLocality();
                } else {
                    city = address.getLocality();
                }

                // Each attribute goes through its own edit()…commit() pair, so a failure on a
                // later attribute leaves the earlier ones committed.
                SharedToolkit.getTmPushModuleInterface().getRegistrationManager().edit()
                        .setAttribute("FirstName", member.getFirstName()).commit();
                SharedToolkit.getTmPushModuleInterface().getRegistrationManager().edit()
                        .setAttribute("LastName", member.getLastName()).commit();

                try {
                    // The member's stored email is decrypted before upload; if decryption throws,
                    // only this attribute is skipped and the remaining ones are still written.
                    SharedToolkit.getTmPushModuleInterface().getRegistrationManager().edit()
                            .setAttribute("Email Address", Utils.decrypt(member.getEmail())).commit();
                } catch (GeneralSecurityException | IOException e) {
                    e.printStackTrace();
                    Timber.i( "trackETSignIn() caught exception " + e);
                }

                // Tag PI data
                SharedToolkit.getTmPushModuleInterface().getRegistrationManager().edit()
                        .setAttribute("Browse Market", Integer.toString(MarketLocationManager.INSTANCE
                                .getCurrentMarketId(SharedToolkit.getApplicationContext()))).commit();

                // The postcode is copied exactly as it is stored on the member.
                SharedToolkit.getTmPushModuleInterface().getRegistrationManager().edit()
                        .setAttribute("ZipCode", member.getPostcode()).commit();

                String country = new String();
                // A country value of 840 becomes "United States" and 124 becomes "Canada"; any
                // other value leaves the empty string, which is still committed.
                if (member.getCountry() == UNITED_STATES_COUNTRY_CODE) {
                    country = "United States";
                } else if (member.getCountry() == CANADA_COUNTRY_CODE) {
                    country = "Canada";
                }
                SharedToolkit.getTmPushModuleInterface().getRegistrationManager().edit()
                        .setAttribute("Country", country).commit();

                // Uses the long display name of the device's default time zone in the default
                // locale, not a zone id.
                SharedToolkit.getTmPushModuleInterface().getRegistrationManager().edit()
                        .setAttribute("Time Zone", TimeZone.getDefault().getDisplayName()).commit();

                // Sent only on the path where an address was found, after all attributes above
                // have been written.
                sendDisclosure(disclosure(builder -> {
                    builder
                            .version(1)
                            .target("SFMC")
                            .justificationType("MARKETING")
                            .type("DISCLOSED")
                            .addDisclosedPII("NAME", "EMAIL", "ADDRESS", "IP_ADDRESS");
                }));

            }
        } catch (IOException e) {
            // Geocoder failures are only printed; the method ends without writing anything.
            e.printStackTrace();
        }
    }


    @Override
    public void setSubscriberKey(String key) {
        // Like trackETSignIn, this method checks the push module for null. It skips
        // the enabled, shouldTrack and OneTrust gates.
        if (SharedToolkit.getTmPushModuleInterface() != null) {
            SharedToolkit.getTmPushModuleInterface().getModuleIdentity().setProfileId(key);
        }
        // The profile id goes to both the push module and the SDK identity, each only when
        // present; the log and disclosure follow even if neither one exists.
        if (SharedToolkit.getSFMCSdk() != null) {
            SharedToolkit.getSFMCSdk().identity.setProfileId(key);
        }
        Timber.i("ETContactKey:%s", key);
        sendDisclosure(disclosure(builder -> {
            builder
                    .version(1)
                    .target("SFMC")
                    .justificationType("MARKETING")
                    .type("DISCLOSED")
                    .addDisclosedPII("UNIQUE_IDENTIFIER", "IP_ADDRESS");
        }));

    }

    public String getEventDateInUTCTime(Date eventDate) {
        // The no-argument constructor uses the default locale's short date-time pattern, and the
        // zone is then forced to UTC. The result shows eventDate's UTC wall-clock time in a
        // locale-dependent format.
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(eventDate);
    }

    @Override
    public void trackPageView(String location, String pageTitle) {
        // Read before the push-module check; an empty email means no PI identifier is set, but the
        // page view is still tracked.
        String emailAddress = MemberPreference.getDecryptedMemberEmail(SharedToolkit.getApplicationContext());
        if (SharedToolkit.getTmPushModuleInterface() != null) {
            if (!emailAddress.isEmpty()) {
                SharedToolkit.getTmPushModuleInterface().getAnalyticsManager().setPiIdentifier(emailAddress);
            }
            SharedToolkit.getTmPushModuleInterface().getAnalyticsManager().trackPageView(location, pageTitle);
        }

        // Sent whether or not the push module exists.
        sendDisclosure(disclosure(builder -> {
            builder
                    .version(1)
                    .target("SFMC")
                    .justificationType("MARKETING")
                    .type("DISCLOSED")
                    .addDisclosedPII("IP_ADDRESS");
        }));

    }

    /**
     * Callback for a token request: it keeps the label and params of the call that lacked a token.
     * On success it writes the new token into the shared static response and re-invokes that call,
     * which checks token validity again before sending.
     */
    private class ETAuthTokenHandler extends Handler implements DataCallback<ETAuthTokenResponse> {

        private DataActionHandler handler;
        private String trackContext;
        private TrackerParams params;

        @Override
        public void onSuccess(ETAuthTokenResponse response) {
            Timber.d( getClass().getSimpleName() + ".onSuccess()");
            // Copies the fields into the existing shared object rather than replacing it, so every
            // instance sees the new token.
            etAuthTokenResponse.setAccessToken(response.getAccessToken());
            etAuthTokenResponse.setExpiresIn(response.getExpiresIn());
            // Only labels with a case below are replayed; any other label reaches default and
            // nothing is sent.
            switch (trackContext) {
                case TRACK_ARTIST:
                    trackETArtist(params);
                    break;
                case TRACK_EVENT:
                    trackETEvent(params);
                    break;
                case TRACK_SEARCH:
                    trackETSearch(params);
                    break;
                case TRACK_CART_DATA:
                    trackETCart(params);
                    break;
                case TRACK_PURCHASE_COMPLETED:
                    purchaseCompleted(params);
                    break;
                case TRACK_NOTIFICATION_CLICK:
                    trackETNotificationClick(params);
                    // no break: a notification click also subscribes to the inbox
                case TRACK_SUBSCRIBE_INBOX:
                    subscribeInbox(params);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(Throwable error) {
            // Failures are only logged; the stored call is not replayed.
            Timber.d( getClass().getSimpleName() + ".onFailure(), throwable:" + error);
        }

        @Override
        public void onProgress(Progress progress) {
            Timber.d( getClass().getSimpleName() + ".onProgress()");
        }

        @Override
        public void onFinish() {
            Timber.d( getClass().getSimpleName() + ".onFinish()");
        }

        /**
         * Cancels any request still in flight first, so only the latest label and params can be
         * replayed; the returned DataActionHandler is kept for cancel.
         */
        public void start(String clientId, String clientSecret, String trackContext, TrackerParams params) {
            if (handler != null) {
                cancel();
            }
            this.trackContext = trackContext;
            this.params = params;
            Timber.d( getClass().getSimpleName() + ".start()");
            handler = DataServices.getETAuthToken(clientId, clientSecret, this);
        }

        /**
         * Clears the handle after cancelling, so a second call, or the check in start, sees no
         * pending request.
         */
        public void cancel() {
            Timber.d( getClass().getSimpleName() + ".cancel()");
            if (handler != null) {
                handler.cancel();
                handler = null;
            }
        }
    }
}
