/*
 * Process-wide entry point of the purchase SDK, kept as a static singleton. initialize must run
 * first: it sets up Voltron, stores the config and sends a session-start analytics event, and
 * getInstance throws until then. Listeners from the host app are held through weak references.
 * Signals from the host to the purchase screen are sent as in-process local broadcasts whose
 * intents come from PurchaseActivity. Launching goes either through the deprecated
 * startPurchaseActivity overloads or through a fluent builder that wraps
 * PurchaseActivity.PurchaseIntentBuilder.
 */
package com.dranotix.purchase;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dranotix.purchase.internal.ClubSiteConfiguration;
import com.dranotix.purchase.internal.analytics.AnalyticsHelperKt;
import com.dranotix.voltron.GoogleAnalytics;
import com.dranotix.voltron.Voltron;
import com.dranotix.voltron.VoltronConfig;
import com.dranotix.voltron.datamodel.query.GoogleAnalyticsQuery;

import java.lang.ref.WeakReference;
import java.util.Map;

public class TicketmasterPurchase {

    private static final String TAG = TicketmasterPurchase.class.getSimpleName();
    private static final String NOT_INITIALIZED_MESSAGE = "Must initialize TicketmasterPurchase"
        + "before using getInstance()";

    /**
     * Assigned only by the first initialize call; later calls leave it and its config unchanged.
     */
    private static TicketmasterPurchase instance;

    /**
     * Null before registration and after unregistering; even when set, get() returns null once the
     * listener has been garbage-collected, so callers must check both.
     */
    private WeakReference<OAuthListener> oAuthListener;
    private WeakReference<UserNavigationListener> userNavigationListener;
    private TicketmasterConfig config;

    private TicketmasterPurchase() {
    }

    private TicketmasterPurchase(TicketmasterConfig config) {
        this.config = config;
    }

    /**
     * Throws IllegalStateException if initialize has not yet run.
     */
    public static TicketmasterPurchase getInstance() {
        checkInitialized();

        return instance;
    }

    public TicketmasterConfig getConfig() {
        return config;
    }

    /**
     * Only the first call has an effect: a later call with a different config is ignored and
     * Voltron is not set up again.
     */
    public static void initialize(Context context, TicketmasterConfig config) {
        if (instance == null) {
            // Voltron is set up with logging that follows the config's debug flag, before the
            // instance is assigned and before the session-start event is logged.
            Voltron.with(context, new VoltronConfig.Builder()
                    .setLoggingEnabled(config.isDebug())
                    .build(),
                new GoogleAnalytics(0));
            instance = new TicketmasterPurchase(config);

            Log.d(TAG, "purchase sdk version code:1");
            Log.d(TAG, "purchase sdk version name:0.3.7");

            // Uses "Session Start" both as the screen name and as the product action.
            Map<String, String> startQueryHash = buildQueryMap("Session Start", "Session Start");
            AnalyticsHelperKt.logDataInGA(startQueryHash);
        }
    }

    /**
     * Builds a Google Analytics query with the same app version string that is logged above, turns
     * on campaign values, and returns the query's key/value map.
     */
    private static Map<String, String> buildQueryMap(String screenName, String productAction) {
        return GoogleAnalyticsQuery.builder()
                .setScreenName(screenName)
                .setAppVersion("0.3.7")
                .setProductAction(productAction)
                .setIsSettingCampaignValues(true)
                .build().queryMap();
    }

    /**
     * Package-private so that other classes in this package can use the same guard before touching
     * the singleton.
     */
    static void checkInitialized() {
        if (instance == null) {
            throw new IllegalStateException(NOT_INITIALIZED_MESSAGE);
        }
    }

    /**
     * Each deprecated overload starts PurchaseActivity right away with the intent from the
     * matching createIntent overload; getTicketmasterPurchaseBuilder covers the same options
     * through setters.
     */
    @Deprecated
    public void startPurchaseActivity(Context context, String eventId) {
        context.startActivity(PurchaseActivity.createIntent(context, eventId));
    }

    @Deprecated
    public void startPurchaseActivity(Context context, String eventId, String cameFrom) {
        context.startActivity(PurchaseActivity.createIntent(context, eventId, cameFrom));
    }

    @Deprecated
    public void startPurchaseActivity(Context context, String eventId, String cameFrom, String environment) {
        context.startActivity(PurchaseActivity.createIntent(context, eventId, cameFrom, environment));
    }

    @Deprecated
    public void startPurchaseActivity(Context context, String eventId, String cameFrom, ClubSiteConfiguration clubSiteConfiguration) {
        context.startActivity(PurchaseActivity.createIntent(context, eventId, cameFrom, clubSiteConfiguration));
    }

    @Deprecated
    public void startPurchaseActivity(Context context, String eventId, String cameFrom, String environment, String shareMessage) {
        context.startActivity(PurchaseActivity.createIntent(context, eventId, cameFrom, environment, shareMessage));
    }

    public WeakReference<OAuthListener> getOAuthListener() {
        return oAuthListener;
    }

    /**
     * Registering replaces any earlier listener, so only one OAuth listener is held at a time.
     */
    public void registerOAuthListener(OAuthListener listener) {
        this.oAuthListener = new WeakReference<>(listener);
    }

    /**
     * Clears the field to null rather than to an empty reference, so getOAuthListener returns null
     * afterwards.
     */
    public void unregisterOAuthListener() {
        this.oAuthListener = null;
    }

    public WeakReference<UserNavigationListener> getUserNavigationListener() {
        return userNavigationListener;
    }

    public void registerUserNavigationListener(UserNavigationListener listener) {
        this.userNavigationListener = new WeakReference<>(listener);
    }

    public void unregisterUserNavigationListener() {
        this.userNavigationListener = null;
    }

    /**
     * Sends through the application context's LocalBroadcastManager, so which Context the caller
     * passes does not matter, and the broadcast reaches only receivers in this process.
     */
    public void onOAuthAvailable(Context context, String accessToken) {
        final Intent intent = PurchaseActivity.createLoginSuccessBroadcastIntent(accessToken);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public void onOAuthUnavailable(Context context) {
        final Intent intent = PurchaseActivity.createLoginCancelledBroadcastIntent();
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Tells the purchase screen the new favorite state through a local broadcast built by
     * PurchaseActivity.
     */
    public void favoriteStateUpdated(Context context, boolean isFavorite) {
        final Intent intent = PurchaseActivity.createUpdateFavoriteIconBroadcastIntent(isFavorite);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Broadcasts a request asking the purchase flow to start the given Activity for a result.
     *
     * @param intent      Intent object to start Activity
     * @param requestCode result request code for initiating Activity
     */
    public void startActivityWithResultInPurchaseSDK(Context context, Intent intent, int requestCode) {
        // Wraps the caller's intent and request code in another intent, which is broadcast locally
        // rather than started directly.
        Intent startActivityForResultInPurchaseSDKIntent = PurchaseActivity.getStartActivityWithResultInPurchaseSDKIntent(intent, requestCode);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(startActivityForResultInPurchaseSDKIntent);
    }

    /**
     * Returns a new builder on every call; nothing is launched until startPurchaseActivity is
     * called on it.
     */
    public TicketmasterPurchaseBuilder getTicketmasterPurchaseBuilder(Context context, String eventId) {
        return new TicketmasterPurchaseBuilderImpl(context, eventId);
    }

    /**
     * Forwards each setter to PurchaseActivity.PurchaseIntentBuilder and returns itself for
     * chaining.
     */
    private static class TicketmasterPurchaseBuilderImpl implements TicketmasterPurchaseBuilder {

        /**
         * Held strongly for as long as the builder lives, because startPurchaseActivity needs it
         * to start the activity.
         */
        private final Context context;

        private final PurchaseActivity.PurchaseIntentBuilder builder;

        TicketmasterPurchaseBuilderImpl(Context context, String eventId) {
            this.context = context;
            this.builder = new PurchaseActivity.PurchaseIntentBuilder(context, eventId);
        }

        @Override
        public TicketmasterPurchaseBuilder setCameFrom(String cameFrom) {
            builder.setCameFrom(cameFrom);

            return this;
        }

        @Override
        public TicketmasterPurchaseBuilder setShareMessage(String shareMessage) {
            builder.setShareMessage(shareMessage);

            return this;
        }

        @Override
        public TicketmasterPurchaseBuilder setClubSiteConfiguration(ClubSiteConfiguration clubSiteConfiguration) {
            builder.setClubSiteConfiguration(clubSiteConfiguration);

            return this;
        }

        @Override
        public TicketmasterPurchaseBuilder setDiscreteId(String discreteId) {
            builder.setDiscreteId(discreteId);

            return this;
        }

        @Override
        public TicketmasterPurchaseBuilder setEnvironment(String environment) {
            builder.setEnvironment(environment);

            return this;
        }

        /**
         * Builds the intent from the values set so far and starts it; because it returns this,
         * calling it again launches another activity with the same values.
         */
        @Override
        public TicketmasterPurchaseBuilder startPurchaseActivity() {
            context.startActivity(this.builder.buildIntent());

            return this;
        }
    }
}
