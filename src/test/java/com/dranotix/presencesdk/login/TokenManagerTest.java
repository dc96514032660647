/*
 * Drives the SDK's token refresh against a MockWebServer that takes the place of
 * TmxGlobalConstants.TMX_BASE_URL for each test. setUp clears the TokenManager and TMLoginApi
 * singletons, then stores a TEAM login whose access token expired a minute earlier, so every
 * PresenceSDK.getAccessToken call must go through the refresh endpoint. The listener's callbacks
 * append to heard, and awaitHeard pumps the main looper until an entry arrives, so assertions run
 * only after the reply is delivered. tearDown puts the base URL back so later tests see the
 * original.
 */
package com.dranotix.presencesdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.TmxGlobalConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * An expired access token is refreshed at the SDK's accounts service (here a MockWebServer set as
 * the SDK's base URL): the new token is stored and the caller hears of it, and a refused refresh
 * token reports the failure and leaves no token standing.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenManagerTest {

    private static final TMLoginApi.BackendName TEAM = TMLoginApi.BackendName.ARCHTICS;

    private final MockWebServer server = new MockWebServer();
    private String savedBaseUrl;
    private Application context;
    private TokenManager tokens;
    /**
     * A copy-on-write list, so entries added by listener callbacks can be read while awaitHeard
     * polls it, with no extra locking.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final PresenceLoginListener listener = new PresenceSimpleLoginListener() {
        @Override public void onTokenRefreshed(TMLoginApi.BackendName backend, String accessToken) { heard.add("refreshed " + accessToken); }
        @Override public void onRefreshTokenFailed(TMLoginApi.BackendName backend) { heard.add("refresh failed"); }
    };

    @Before
    public void setUp() throws Exception {
        server.start();
        savedBaseUrl = TmxGlobalConstants.TMX_BASE_URL;
        // The server URL ends in a slash. Stripping it lets SDK paths that begin with '/' join
        // without a double slash, so the recorded path reads exactly '/api/v1/accounts/refresh'.
        TmxGlobalConstants.TMX_BASE_URL = server.url("").toString().replaceAll("/$", "");
        context = RuntimeEnvironment.getApplication();
        // the SDK's singletons keep the context of the test that made them
        for (Class<?> c : new Class<?>[]{TokenManager.class, TMLoginApi.class}) {
            // Reflection nulls each class's static sInstance, so the getInstance calls build new
            // instances around this test's Application.
            Field f = c.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
        tokens = TokenManager.getInstance(context);
        // a login whose access token ran out a minute ago
        tokens.writeAuthorizationTokens(TEAM, "old-access", "old-refresh", System.currentTimeMillis() - 60_000L, "member-1");
    }

    @After
    public void tearDown() throws Exception {
        TmxGlobalConstants.TMX_BASE_URL = savedBaseUrl;
        server.shutdown();
    }

    @Test
    public void expiredTokenIsRefreshedStoredAndReported() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"accessToken\":\"new-access\",\"refreshToken\":\"new-refresh\",\"expiresAt\":3600}"));
        // Before any refresh, the guarantee getter gives an empty string for the expired token.
        assertEquals("", tokens.getGuaranteeAccessToken(TEAM));

        PresenceSDK.getAccessToken(context, TEAM, listener);
        awaitHeard();

        // takeRequest returns null after five seconds with no request, and the next assertion
        // turns that into a clear failure.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/api/v1/accounts/refresh", request.getPath());
        // The refresh body must carry the refresh token stored in setUp.
        assertTrue(request.getBody().readUtf8().contains("\"refreshToken\":\"old-refresh\""));
        assertEquals(List.of("refreshed new-access"), heard);
        // valid for half its hour
        assertEquals("new-access", tokens.getGuaranteeAccessToken(TEAM));
        assertEquals("new-refresh", tokens.getRefreshToken(TEAM));
    }

    @Test
    public void refusedRefreshTokenFailsAndDropsTheOldToken() throws Exception {
        // Volley tries a 401 twice; the sign-out that follows gets a 200
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every refresh attempt gets a 401 and any other path gets an empty 200, however
                // many retries arrive.
                return request.getPath().endsWith("/refresh")
                        ? new MockResponse().setResponseCode(401).setBody("{\"message\":\"Unauthorized\"}")
                        : new MockResponse();
            }
        });

        PresenceSDK.getAccessToken(context, TEAM, listener);
        awaitHeard();

        assertEquals("/api/v1/accounts/refresh", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals(List.of("refresh failed"), heard);
        assertEquals("", tokens.getGuaranteeAccessToken(TEAM));
        // After a refused refresh, the plain getter returns null and the guarantee getter returns
        // an empty string.
        assertNull(tokens.getAccessToken(TEAM));
        assertFalse(TMLoginApi.getInstance(context).isLoggedIn(TEAM));
        // and the team login opens again
        Intent relogin = shadowOf(context).getNextStartedActivity();
        assertEquals(ModernAccountsLoginActivity.class.getName(), relogin.getComponent().getClassName());
    }

    @Test
    public void emptyRefreshReplyReportsFailure() throws Exception {
        // An empty 200 body carries no tokens, and the listener must hear a failure rather than a
        // refresh.
        server.enqueue(new MockResponse().setBody(""));

        PresenceSDK.getAccessToken(context, TEAM, listener);
        awaitHeard();

        assertEquals(List.of("refresh failed"), heard);
    }

    /** Volley answers on a worker thread and hands the result to the main looper. */
    private void awaitHeard() throws InterruptedException {
        // Polls for at most ten seconds. Each round idles the main looper so posted callbacks run,
        // then sleeps 20 ms to give the network thread time.
        long end = System.currentTimeMillis() + 10_000L;
        while (heard.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle after the loop runs anything posted after the first entry, so a second
        // callback would show up in heard before the whole list is compared.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
