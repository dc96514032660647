/*
 * Points the app's network clients at a local test server and resets shared SDK state between
 * tests. routeAllRequestsTo replaces, by reflection, the default OkHttp client that units derive
 * theirs from. Its interceptor rewrites each request's scheme, host and port, and the settings
 * unit's API is swapped too when that unit exists. routeTicketSdkTo and resetTicketSdk drop the
 * ticket SDK's static singletons and redirect its static base address. The remaining helpers seed
 * sign-in state, read the bundled settings and register a fake browser in the package manager.
 */
package com.dranotix.voltron;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.volley.RequestQueue;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.presence.time.SecureEntryClock;
import com.dranotix.presence.time.SyncedClock;
import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.login.UserInfoManager;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkUtil;
import com.dranotix.presencesdk.resale.posting.PostingPolicyCache;
import com.obrenor.app.model.Member;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Test helper: the Voltron units derive their clients from OkHttpProvider's default client;
 * swapping it for one that rewrites every request to a local server keeps tests off the network.
 * The settings unit (Aws) builds a client of its own once: its settings API is built on the same
 * rewriting client. The ticket SDK takes its hosts from TmxGlobalConstants: see {@link #routeTicketSdkTo}.
 */
public final class LocalRouting {

    /** The ticket SDK's keys as its keys service answers this (UK) app: host keys, locale, the accounts sign-in's client. */
    public static final String TICKET_SDK_KEYS = "{\"hostConsumerKey\":\"hk\",\"hostConsumerSecret\":\"hs\",\"hostRedirectURL\":\"psdkscheme://login\","
            + "\"uwdKey\":\"uwd\",\"locale\":\"en-GB\",\"modernAccountsClientId\":\"client-1\",\"modernAccountsScope\":\"openid profile\","
            + "\"modernAccountsRedirectScheme\":\"psdkscheme\",\"modernAccountsIntegratorId\":\"integrator-1\"}";

    private LocalRouting() {
    }

    public static void routeAllRequestsTo(HttpUrl local) throws Exception {
        // The interceptor keeps path, query, method, headers and body, replacing only scheme, host
        // and port. A request for /v1/me?realm=uk on any host therefore reaches the local server
        // at /v1/me?realm=uk.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl url = request.url().newBuilder()
                    .scheme(local.scheme()).host(local.host()).port(local.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }).build();
        // Replaces the private field on the provider singleton, so clients derived from it
        // afterwards go through the interceptor.
        Field field = OkHttpProvider.class.getDeclaredField("defaultOkhttpClient");
        field.setAccessible(true);
        field.set(OkHttpProvider.getInstance(), client);
        // When the settings unit is not yet initialized there is nothing to patch, and the client
        // it builds later is not rerouted by this call.
        if (!Voltron.isUnitInitialized(Aws.class)) {
            return;
        }
        // Reaches the settings unit's private provider, then replaces its settings API with one
        // built on the rewriting client.
        Field provider = Aws.class.getDeclaredField("awsApiProvider");
        provider.setAccessible(true);
        Field api = AwsApiProvider.class.getDeclaredField("appSettingApi");
        api.setAccessible(true);
        // local must end with a slash for Retrofit's baseUrl, as server.url("/") does.
        api.set(provider.get(Aws.Companion.getInstance()), new Retrofit.Builder().baseUrl(local).client(client)
                .addConverterFactory(MoshiConverterFactory.create()).build().create(AppSettingApi.class));
    }

    /**
     * The ticket SDK made anew for this test's application, its environment set as the app's
     * set-up sets it (setting it again later leaves the addresses) and its base address (the
     * keys, accounts, member, events and tickets services, Volley and Retrofit alike) pointed at
     * the local server. Returns the base address replaced, for the test to put back.
     */
    public static String routeTicketSdkTo(HttpUrl local) throws Exception {
        // Singletons from an earlier test are dropped first, so getPresenceSDK builds one for this
        // test's application.
        resetTicketSdk();
        // The environment is set before the base address is replaced, in the order the app's
        // set-up uses.
        PresenceSDK.getPresenceSDK(RuntimeEnvironment.getApplication()).setEnvironment(PresenceSDK.SDKEnvironment.Production, SharedToolkit.getHostEnvironment());
        String replaced = TmxGlobalConstants.TMX_BASE_URL;
        // The static field outlives the test, hence the returned value for restoring it. The
        // trailing slash is cut, so a local address ending in / is stored without it.
        TmxGlobalConstants.TMX_BASE_URL = local.toString().replaceAll("/$", "");
        return replaced;
    }

    /** The ticket SDK's singletons keep the application of the test that made them (and the posting policy it loaded): they are dropped. */
    public static void resetTicketSdk() throws Exception {
        // Only static fields typed as the class itself (its singleton instance) or as a Volley
        // RequestQueue are set to null. Other statics, and fields declared in superclasses, are
        // left as they are.
        for (Class<?> type : new Class<?>[]{PresenceSDK.class, TokenManager.class, TMLoginApi.class, ConfigManager.class,
                UserInfoManager.class, TmxNetworkRequestQueue.class, TmxNetworkUtil.class, SecureEntryClock.class, PostingPolicyCache.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())
                        && (field.getType() == type || field.getType() == RequestQueue.class)) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** Signed in, as a finished sign-in leaves it: the ticket SDK's host token and the app's member; the entry clock synced with this machine. */
    public static void signInToTickets(Context app) {
        SyncedClock.markSynced(app);
        // The host token expires 3,600,000 ms, one hour, after now, so it reads as valid for the
        // rest of the test.
        TokenManager.getInstance(app).writeAuthorizationTokens(TMLoginApi.BackendName.HOST, "access-1", "refresh-1",
                System.currentTimeMillis() + 3_600_000L, "member-1");
        MemberPreference.setOAuthToken(app, "access-1");
        MemberPreference.setMember(app, new Member());
    }

    /** The settings the app bundles (res/raw/app_settings.json), as the settings host serves them. */
    public static String bundledAppSettings(Context app) throws IOException {
        // Try-with-resources closes the raw stream, and the bytes are decoded as UTF-8.
        try (InputStream in = app.getResources().openRawResource(com.dranotix.mobile.android.library.R.raw.app_settings)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A browser that shows custom tabs, where the SDK's accounts page opens the sign-in page (its warm-up service not bound here). */
    public static void installCustomTabsBrowser(Application app) {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName browser = new ComponentName("com.browser.example", "com.browser.example.Main");
        // The browser activity resolves VIEW intents with BROWSABLE for http and https, so a web
        // link started by the SDK finds it.
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("http");
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);
        ComponentName tabs = new ComponentName("com.browser.example", "com.browser.example.Tabs");
        // A service answering the custom tabs action makes the browser appear to support custom
        // tabs.
        packages.addServiceIfNotPresent(tabs);
        packages.addIntentFilterForService(tabs, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        // bindService for that action then fails, so the warm-up connection is never made.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
    }
}
