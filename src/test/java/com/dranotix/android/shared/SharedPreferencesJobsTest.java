/*
 * Robolectric tests that write settings through the preference helpers and read them back, each
 * against a fresh application. setUp initialises the toolkit and then forces its static context to
 * the current application. The sign-in test counts sign-out events with a subscriber on the
 * default EventBus, registered only around signOut. The other tests cover location and search
 * history, app flags and consent, and favourite artist ids.
 */
package com.dranotix.android.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.LatLon;
import com.obrenor.app.model.Member;
import com.dranotix.android.shared.login.CCPALoginState;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.FavoriteArtistIDs;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.preferences.UserSignOutEvent;
import com.dranotix.android.shared.resource.AndroidResources;
import com.dranotix.android.shared.util.FavoritesUtil;
import com.dranotix.mobile.discovery_iccp.data.ICCPSupportedUrl;
import com.dranotix.mobile.discovery_iccp.data.ICCPSupportedUrls;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The stored settings that sign-in, location, favourites and consent rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesJobsTest {

    private Context context;

    /**
     * Subscriber for the default EventBus; count tallies the UserSignOutEvent posts it receives,
     * so the test can require exactly one per signOut.
     */
    public static class SignOutCounter {
        int count;

        @Subscribe
        public void onSignOut(UserSignOutEvent event) {
            count++;
        }
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // After init, the reflective write below points the toolkit's private static context at
        // this test's application, so the helpers and the test use the same preferences.
        SharedToolkit.init(context, new AndroidResources(), null);
        // init keeps the first test's application; each test runs in a new one
        Field field = SharedToolkit.class.getDeclaredField("context");
        field.setAccessible(true);
        field.set(null, context);
    }

    @Test
    public void signInStoresTheMemberAndSignOutForgetsItAndTellsSubscribers() throws Exception {
        assertFalse(MemberPreference.isSignedIn(context));

        Member member = new Member();
        // The email is stored encrypted; the decrypting getter below must give back the plain
        // address.
        member.setEmail(Utils.encrypt("fan@site.example"));
        member.setFirstName("Ada");
        member.setLastName("Lovelace");
        member.setMarketId(27);
        MemberPreference.setMember(context, member);
        assertFalse("no token yet", MemberPreference.isSignedIn(context));
        // Sign-in status needs the token on top of the stored member, as the check just above
        // shows.
        MemberPreference.setOAuthToken(context, "token-1");
        MemberPreference.setTmMemberHmacid(context, "hmac-1");

        assertTrue(MemberPreference.isSignedIn(context));
        assertEquals("fan@site.example", MemberPreference.getDecryptedMemberEmail(context));
        assertEquals("Ada Lovelace", MemberPreference.getMemberFullName(context));
        assertEquals(27, MemberPreference.getMemberMarketId(context));

        SignOutCounter counter = new SignOutCounter();
        // Registered just around signOut and released in finally, so the counter never stays on
        // the process-wide bus, where later tests' events would reach it, even if signOut throws.
        EventBus.getDefault().register(counter);
        try {
            MemberPreference.signOut(context);
        } finally {
            EventBus.getDefault().unregister(counter);
        }
        assertEquals(1, counter.count);
        assertFalse(MemberPreference.isSignedIn(context));
        assertNull(MemberPreference.getMember(context));
        // After sign-out the hmac getter gives an empty string, not null.
        assertEquals("", MemberPreference.getTmMemberHmacid(context));
        assertFalse(MemberPreference.hasMemberEmail(context));
    }

    @Test
    public void locationSettingsRoundTripAndSearchHistoryKeepsTheLatestFive() {
        // -1 is what the getter gives when no market is stored.
        assertEquals("no market stored", -1, UserPreference.getCurrentMarketId(context));
        assertNull(UserPreference.getMarketLocation(context));

        UserPreference.setMarketLocation(context, new LatLon(51.5, -0.12));
        UserPreference.setCurrentMarketId(context, 202);
        UserPreference.setCity(context, "London");
        UserPreference.setState(context, "ENG");
        assertEquals(51.5, UserPreference.getMarketLocation(context).getLat(), 0.0);
        assertEquals(202, UserPreference.getCurrentMarketId(context));
        // City and state are joined with a comma and a space.
        assertEquals("London, ENG", UserPreference.getLocationAbbrevString(context));

        // Trace: after A to F the newest five kept are F, E, D, C, B, with A dropped as oldest;
        // the last B then goes to the front and C stays last, giving B, F, E, D, C.
        for (String place : Arrays.asList("A", "B", "C", "D", "E", "F", "B")) {
            UserPreference.updateLocationSearchHistory(place);
        }
        assertEquals(Arrays.asList("B", "F", "E", "D", "C"), UserPreference.getLocationSearchHistory());
        // Clearing the geo location removes the stored market location, so its getter is null
        // again.
        UserPreference.clearGeoLocation();
        assertNull(UserPreference.getMarketLocation(context));
    }

    @Test
    public void appSettingsFlagsCountdownRolloutAndConsent() {
        AppPreference.setGDPREnabled(context, true);
        assertTrue(AppPreference.isGDPREnabled(context));
        AppPreference.setGDPREnabled(context, null);
        assertFalse("a missing setting falls back to its default", AppPreference.isGDPREnabled(context));

        // isOpenSettingsAllowed has three states: null until set, and clearing returns it to null
        // rather than to false.
        assertNull(AppPreference.isOpenSettingsAllowed(context));
        AppPreference.setIsOpenSettingsAllowed(context, true);
        assertEquals(Boolean.TRUE, AppPreference.isOpenSettingsAllowed(context));
        AppPreference.clearIsOpenSettingsAllowed(context);
        assertNull(AppPreference.isOpenSettingsAllowed(context));

        AppPreference.setOptionalUpgradeViewsCountdown(context, 1);
        // Trace: the countdown set to 1 drops to 0 on the first -1 and stays 0 on the second, so
        // it does not go below zero.
        assertEquals(0, AppPreference.adjustOptionalUpgradeViewsCountdown(context, -1));
        assertEquals(0, AppPreference.adjustOptionalUpgradeViewsCountdown(context, -1));

        AppPreference.setFeatureRollOutPercentage(context, "FEATURE_CHAT_PERCENTAGE", 30);
        assertEquals(30, AppPreference.getFeatureRollOutPercentage(context, "FEATURE_CHAT_PERCENTAGE"));
        // Percentages are stored per key; a key never set reads 0.
        assertEquals(0, AppPreference.getFeatureRollOutPercentage(context, "OTHER_PERCENTAGE"));

        AppPreference.setICCPDiscoverySupportedUrls(context, Arrays.asList(
                "https://www.shop-uk.example/discover/*", "https://www.shop-uk.example/event/*"));
        // Both patterns share one scheme and host, so the stored JSON parses into a single entry
        // whose host list holds that origin and whose path list holds the two paths.
        ICCPSupportedUrls supported = new Gson().fromJson(
                AppPreference.getICCPDiscoverySupportedUrls(context), ICCPSupportedUrls.class);
        ICCPSupportedUrl url = supported.getSupportedUrls().iterator().next();
        assertEquals(1, supported.getSupportedUrls().size());
        assertTrue(url.getHosts().contains("https://www.shop-uk.example"));
        assertEquals(2, url.getPaths().size());

        // Applying a consent login state through the toolkit's login helper writes its doNotSell
        // value into AppPreference.
        SharedToolkit.getLoginHelper().toLoginState(new CCPALoginState.Builder().doNotSell(true).build(), true);
        assertTrue(AppPreference.getDoNotSell(context));
        SharedToolkit.getLoginHelper().toLoginState(new CCPALoginState.Builder().doNotSell(null).build(), false);
        assertTrue("an unknown state keeps the stored flag", AppPreference.getDoNotSell(context));
    }

    @Test
    public void favouriteIdsStoredForAnArtistMakeItAFavourite() throws Exception {
        Artist artist = new Artist();
        artist.setTapId("K8vZ9171");
        assertFalse(FavoritesUtil.isFavorite(context, artist));

        // A JSON object keyed by the tap id, stored under the favourite-ID preference name, is
        // what makes the artist a favourite; deleting that key undoes it.
        FavoriteArtistIDs.insertFavoriteIDs(context, new JSONObject().put("K8vZ9171", "fav-9"),
                FavoriteArtistIDs.getPreferenceName());
        assertTrue(FavoritesUtil.isFavorite(context, artist));

        FavoriteArtistIDs.deleteFavoriteIDs(context, "K8vZ9171", FavoriteArtistIDs.getPreferenceName());
        assertFalse(FavoritesUtil.isFavorite(context, artist));
    }
}
