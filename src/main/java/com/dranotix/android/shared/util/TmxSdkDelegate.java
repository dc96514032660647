/*
 * Sets up the Presence SDK and hands it the host app's login. configurePresenceSdk sets the
 * environment, consumer key and branding, and a debug build can point these at another backend.
 * passLoginToTmxSdk logs the SDK in with OAuth tokens, taking them from Identity when the device
 * is connected and from cached preferences when it is not. The navigation helpers pass the login
 * first and jump to an order or event in the completion callback. HOST_CONSUMER_KEY is shared
 * state that both setup paths set and that printOauthCredentials logs.
 */
package com.dranotix.android.shared.util;

import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.android.shared.R;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.login.CompletionCallback;
import com.dranotix.presencesdk.login.PresenceLoginListener;
import com.dranotix.voltron.Identity;

import timber.log.Timber;

/**
 * Helper class for setup and show TmxSdk
 */
public class TmxSdkDelegate {
    private static final String TAG = TmxSdkDelegate.class.getSimpleName();

    /**
     * Set by passLoginToTmxSdk and by configurePresenceSdk. It stays null until one of them has
     * run, and then it holds whatever value was written last.
     */
    private static String HOST_CONSUMER_KEY;

    public static boolean isShowingTmxSdk() {
        // Reports that the SDK is showing when its main view exists.
        return PresenceSDK.getPresenceSDK(SharedToolkit.getApplicationContext()).getMainView() != null;
    }

    public static void passLoginToTmxSdk(Context context, final CompletionCallback completionCallback) {
        HOST_CONSUMER_KEY = context.getString(R.string.tm_developer_client_id);
        final String oauthToken;
        final String refreshToken;
        final Long oAuthTtl;
        // When offline, the last cached tokens are used. When online, fresh tokens are read from
        // Identity and cached, so a later offline call has something to pass.
        if (!SharedToolkit.isConnected()) {
            oauthToken = UserPreference.getCachedTmxOauthToken(context);
            refreshToken = UserPreference.getCachedTmxOauthRefreshToken(context);
            oAuthTtl = UserPreference.getCachedTmxOauthTtl(context);
        } else {
            oauthToken = Identity.getInstance().getCurrentOauthString();
            refreshToken = Identity.getInstance().getRefreshToken();
            oAuthTtl = Identity.getInstance().getOAuthExpiryTime();
            UserPreference.setCachedTmxOauthToken(context, oauthToken);
            UserPreference.setCachedTmxOauthRefreshToken(context, refreshToken);
            UserPreference.setCachedTmxOauthTtl(context, oAuthTtl);
        }

        printOauthCredentials();
        PresenceSDK.getPresenceSDK(context).logIn(oauthToken, refreshToken,
                oAuthTtl, completionCallback);
    }

    public static void showTmx(AppCompatActivity activityFrom, int code, PresenceLoginListener listener) {
        PresenceSDK.getPresenceSDK(SharedToolkit.getApplicationContext())
                .start(activityFrom, code, listener);
    }

    public static void jumpToOrderOrEvent(final Context context, final String orderOrEventId,
            final PresenceSDK.ActionType actionType) {
        // The presence-login check comes first, so the SDK is not given a second login it does not
        // use.
        if (AppPreference.isPresenceLoginEnabled(context)) {
            // Presence login: the SDK holds the host login itself and there is no Identity login
            // to pass (as in PresenceSdkOrdersFragment.showTmxSdkFragment).
            PresenceSDK.getPresenceSDK(context).jumpToOrderOrEvent(context, orderOrEventId, actionType);
            return;
        }
        // The jump happens inside the completion callback, after the login attempt. It runs even
        // when isSuccessful is false.
        passLoginToTmxSdk(context, (isSuccessful, error) ->
                PresenceSDK.getPresenceSDK(context).jumpToOrderOrEvent(
                context, orderOrEventId, actionType)
        );
    }

    public static void printOauthCredentials() {
        String oauthToken = Identity.getInstance().getCurrentOauthString();
        String refreshToken = Identity.getInstance().getRefreshToken();
        Long oAuthTtl = Identity.getInstance().getOAuthExpiryTime();
        // Token values are not written to the log, only whether they are present
        Timber.d("TMX - "
                + "Current Client useIdentity: true"
                + " clientId: " + HOST_CONSUMER_KEY
                + " oauthToken present: " + (oauthToken != null)
                + " refresh present: " + (refreshToken != null) + " TTL millis:" + oAuthTtl);
    }

    /**
     * The environment is first set to Production. In debug builds it is then overridden, using the
     * same stored value that chose the consumer key. For example, a value of 1 selects the
     * pre-prod client id and the Preprod environment.
     */
    public static void configurePresenceSdk()
    {
        final Context context = SharedToolkit.getApplicationContext();
        final PresenceSDK presenceSDK = PresenceSDK.getPresenceSDK(context);
        HOST_CONSUMER_KEY = context.getString(R.string.tm_developer_client_id);
        if (SharedToolkit.isDebuggable()) {
            HOST_CONSUMER_KEY = getPsdkConsumerKeyByEnv(context, AppPreference.getPsdkEnvironmentValue(context));
        }
        presenceSDK.setEnvironment(
                PresenceSDK.SDKEnvironment.Production, SharedToolkit.getHostEnvironment());
        presenceSDK.setConfig(
                HOST_CONSUMER_KEY, "Ticketmaster", true, false, true,
                SharedToolkit.getHostEnvironment());

        Resources res = context.getResources();
        presenceSDK.setBrandingColors(
                res.getColor(R.color.tm_rebrand_blue),
                res.getColor(R.color.tm_rebrand_status_bar_color),
                res.getColor(R.color.tm_rebrand_blue));
        if (SharedToolkit.isDebuggable()) {
            updatePsdkEnv(AppPreference.getPsdkEnvironmentValue(context), presenceSDK, SharedToolkit.getHostEnvironment());
        }
    }

    private static String getPsdkConsumerKeyByEnv(Context context, int value)
    {
        switch (value)
        {
            // Values 2 and 3 both return the QA client id. Unknown values fall back to the
            // production id.
            case 0:
                return context.getString(R.string.tm_developer_client_id);
            case 1:
                return context.getString(R.string.tm_developer_client_id_pre_prod);
            case 2:
                return context.getString(R.string.tm_developer_client_id_qa);
            case 3:
                return context.getString(R.string.tm_developer_client_id_qa);
            default:
                return context.getString(R.string.tm_developer_client_id);
        }
    }

    private static void updatePsdkEnv(int env, PresenceSDK sdk, PresenceSDK.HostEnvironment hostEnvironment)
    {
        switch (env)
        {
            case 0:
                sdk.setEnvironment(PresenceSDK.SDKEnvironment.Production, hostEnvironment);
                break;
            case 1:
                sdk.setEnvironment(PresenceSDK.SDKEnvironment.Preprod, hostEnvironment);
                break;
            case 2:
                sdk.setEnvironment(PresenceSDK.SDKEnvironment.Staging, hostEnvironment);
                break;
            case 3:
                sdk.setEnvironment(PresenceSDK.SDKEnvironment.QA, hostEnvironment);
                break;
            // An unknown value leaves the environment as configurePresenceSdk set it, which is
            // Production.
            default:
                return;
        }
    }

    public static void signOutTmx() {
        PresenceSDK.getPresenceSDK(SharedToolkit.getApplicationContext()).logOutHost();
    }

    public static void jumpToOrder(String eventId, Context context) {
        final Context appContext = SharedToolkit.getApplicationContext();
        // Login uses the application context, while the jump uses the caller's context. The id is
        // always treated as an order id.
        passLoginToTmxSdk(appContext,
                (isSuccessful, error) -> PresenceSDK.getPresenceSDK(appContext).jumpToOrderOrEvent(
                        context,
                        eventId,
                        PresenceSDK.EventIdType.order));
    }
}
