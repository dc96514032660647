/*
 * Signs in through the Identity unit against a local MockWebServer, all in the UK realm. It then
 * checks that a still valid token is served from memory and that an expired one is refreshed with
 * exactly one request.
 */
package com.dranotix.voltron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dranotix.voltron.datamodel.OauthTokenData;
import com.dranotix.voltron.datamodel.UserAccountData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Sign-in and the OAuth token rules: a valid token is served from memory, an expired one is
 * refreshed with the refresh token, in the market's realm.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityTest {

    /**
     * One server per test; its responses are served in the order they are enqueued.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // The static token store and units are cleared so the next test starts with no signed-in
        // user and builds its units again.
        IdentityOauthHolder.clearStoredTokens();
        Voltron.releaseAllUnits();
        server.shutdown();
    }

    @Test
    public void signsInThenServesAndRefreshesTheToken() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"id\":\"M1\",\"email\":\"fan@mail.example\",\"firstName\":\"Ada\","
                + "\"lastName\":\"Fan\",\"displayName\":\"Ada\",\"pictureUrl\":\"\",\"postalCode\":\"N1\",\"marketId\":\"7\","
                + "\"hmacId\":\"h\",\"fbUserId\":\"\",\"tokens\":{\"tm\":\"T1\",\"tmr\":\"R1\",\"fbToken\":\"\",\"expires\":3600}}"));
        // The second response answers the refresh call later in the test.
        server.enqueue(new MockResponse().setBody("{\"tm\":\"T2\",\"tmr\":\"R2\",\"expires\":3600}"));
        server.start();
        // Rerouted before the units are created, so the clients they derive from the default one
        // already point at the server.
        LocalRouting.routeAllRequestsTo(server.url("/"));
        // Drops units a prior test left, so with builds them anew.
        Voltron.releaseAllUnits();
        Voltron.with(RuntimeEnvironment.getApplication(),
                new VoltronConfig.Builder().setStrictModeEnabled(false).build(),
                new Identity(Identity.Endpoint.ENDPOINT_PRODUCTION, Identity.Market.UK));
        Identity identity = Identity.getInstance();

        UserAccountData account = identity.signInWithCredentials("fan@mail.example", "secret").execute().getSuccessResponse();
        RecordedRequest signIn = server.takeRequest();
        // Market.UK yields realm uk, sent both as a query parameter and as a header, and the
        // credentials travel as headers.
        assertEquals("/v1/me?realm=uk", signIn.getPath());
        assertEquals("uk", signIn.getHeader(Identity.HEADER_REALM));
        assertEquals("fan@mail.example", signIn.getHeader("username"));
        assertEquals("secret", signIn.getHeader("password"));
        assertEquals("T1", account.oauthToken().accessToken());

        IdentityOauthHolder.setAuthToken(account.oauthToken());
        assertTrue(identity.isTokenValid());
        assertEquals("T1", identity.getOauthToken());
        // Still one request: reading a valid token made no network call.
        assertEquals(1, server.getRequestCount());

        // an expired token is refreshed, not fetched again
        IdentityOauthHolder.setAuthToken(OauthTokenData.builder().accessToken("T1").refreshToken("R1").expiresIn(0L).build());
        assertFalse(identity.isTokenValid());
        // getOauthToken refreshes synchronously here and returns the new access token from the
        // second response.
        assertEquals("T2", identity.getOauthToken());
        RecordedRequest refresh = server.takeRequest();
        assertEquals("/v1/me/refresh?realm=uk", refresh.getPath());
        assertEquals("R1", refresh.getHeader(Identity.HEADER_REFRESH_TOKEN));
        // The refresh token from the refresh response replaces the old one.
        assertEquals("R2", identity.getRefreshToken());
        assertTrue(identity.isTokenValid());
    }
}
