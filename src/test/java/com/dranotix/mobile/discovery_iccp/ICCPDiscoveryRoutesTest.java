/*
 * Tests four pieces of the discovery layer under Robolectric, so that android.net.Uri and an
 * application context exist in a plain JVM. The pieces are the URI extension functions in
 * UriExtensionsKt, ICCPConfigUrlCategoriser built from JSON rule strings, ICCPDiscoveryTitleHelper
 * publishing titles through ICCPDiscoveryListenerProxyImpl, and ICCPUrl parsing. Each test builds
 * its own objects and shares no state with the others.
 */
package com.dranotix.mobile.discovery_iccp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import com.dranotix.android.shared.util.ICCPUrl;
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigUrlCategoriser;
import com.dranotix.mobile.discovery_iccp.data.ICCPConstants;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ICCPDiscoveryRoutesTest {

    @Test
    public void urisAreCategorisedByTheirPath() {
        Uri home = Uri.parse("https://www.shop.example/");
        // The artist id is read from the segment after "artist", so the slug segment in front of
        // it does not matter.
        Uri artist = Uri.parse("https://www.shop.example/some-band-tickets/artist/123");
        Uri venueArtist = Uri.parse("https://www.shop.example/venueartist/55/66");
        Uri venue = Uri.parse("https://www.shop.example/venue/55");
        Uri event = Uri.parse("https://www.shop.example/show/event/E1?x=1");
        Uri browse = Uri.parse("https://www.shop.example/browse/music/rock/indie");

        // Only the root path counts as home; the artist URL on the same host does not.
        assertTrue(UriExtensionsKt.isHome(home));
        assertFalse(UriExtensionsKt.isHome(artist));
        assertTrue(UriExtensionsKt.isArtist(artist));
        assertEquals("123", UriExtensionsKt.getArtist(artist));
        // "venueartist" is neither an artist nor a venue page
        assertFalse(UriExtensionsKt.isArtist(venueArtist));
        assertFalse(UriExtensionsKt.isVenue(venueArtist));
        // On a venueartist path the first id (55) is the venue and the second (66) is the artist,
        // even though isVenue and isArtist are both false for it.
        assertEquals("55", UriExtensionsKt.getVenue(venueArtist));
        assertEquals("66", UriExtensionsKt.getArtist(venueArtist));
        assertEquals("55", UriExtensionsKt.getVenue(venue));
        assertEquals("E1", UriExtensionsKt.getEvent(event));
        // getCategory returns the segments after "browse" as an array; with a single segment after
        // "browse", as on the next line, it returns null.
        assertArrayEquals(new String[]{"music", "rock", "indie"}, UriExtensionsKt.getCategory(browse));
        assertNull(UriExtensionsKt.getCategory(Uri.parse("https://www.shop.example/browse/music")));

        // the app marker is added once, and a region already there is replaced
        Uri iccp = UriExtensionsKt.withRegion(UriExtensionsKt.asICCP(event), 7);
        // asICCP appends f_app=true after the existing x=1, and withRegion then appends region=7,
        // keeping the original query first.
        assertEquals("https://www.shop.example/show/event/E1?x=1&f_app=true&region=7", iccp.toString());
        // Calling asICCP again does not add a second f_app, and the region value changes from 7 to
        // 9 in its place at the end.
        assertEquals("https://www.shop.example/show/event/E1?x=1&f_app=true&region=9",
                UriExtensionsKt.withRegion(UriExtensionsKt.asICCP(iccp), 9).toString());
    }

    @Test
    public void categoriserMatchesHostAndPath() {
        // Supported rules list hosts with their scheme, plus path patterns. Here "#" accepts the
        // numeric ids 123 and 55 but not "abc".
        ICCPConfigUrlCategoriser supported = new ICCPConfigUrlCategoriser.Builder()
                .supported("{\"supportedUrls\":[{\"hosts\":[\"https://www.shop.example\"],\"paths\":[\"artist/#\",\"venue/#\"]}]}")
                .build();
        // getCategory accepts either a String or a Uri; both forms are checked against the same
        // rules.
        assertEquals(ICCPConstants.URL_SUPPORTED, supported.getCategory("https://www.shop.example/artist/123"));
        assertEquals(ICCPConstants.URL_SUPPORTED, supported.getCategory(Uri.parse("https://www.shop.example/venue/55")));
        assertEquals(ICCPConstants.URL_NOT_SUPPORTED, supported.getCategory("https://www.shop.example/venue/abc"));
        // The path matches a rule, but the host is not listed, so the URL is not supported.
        assertEquals(ICCPConstants.URL_NOT_SUPPORTED, supported.getCategory("https://other.example/artist/123"));

        ICCPConfigUrlCategoriser categorized = new ICCPConfigUrlCategoriser.Builder()
                .categorized("{\"categorizedUrls\":[{\"hosts\":[\"https://www.shop.example\"],\"paths\":{\"help/*\":5}}]}")
                .build();
        assertEquals(5, categorized.getCategory("https://www.shop.example/help/faq"));
        // without any rule every URL is supported
        assertEquals(ICCPConstants.URL_SUPPORTED, new ICCPConfigUrlCategoriser.Builder().supported("").build()
                .getCategory("https://any.example/x"));
    }

    @Test
    public void titleHelperPicksThePageTitle() {
        final List<String> titles = new ArrayList<>();
        // The dynamic proxy records every title passed to onPageTitleUpdated. It answers hashCode
        // and equals by identity so the listener registry can store and compare it, returns TRUE
        // for boolean methods and returns null otherwise.
        ICCPDiscoveryListener recorder = (ICCPDiscoveryListener) Proxy.newProxyInstance(
                ICCPDiscoveryListener.class.getClassLoader(), new Class<?>[]{ICCPDiscoveryListener.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onPageTitleUpdated")) titles.add(args[0].toString());
                    if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
                    if (method.getName().equals("equals")) return proxy == args[0];
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        ICCPDiscoveryListenerProxyImpl listeners = new ICCPDiscoveryListenerProxyImpl();
        listeners.addListener(recorder);
        // The helper is given the same listener set it is then added to, so the titles it
        // publishes reach the recorder.
        ICCPDiscoveryTitleHelper helper = new ICCPDiscoveryTitleHelper(RuntimeEnvironment.getApplication(), listeners);
        listeners.addListener(helper);

        Uri artist = Uri.parse("https://www.shop.example/artist/123");
        // a page load alone: the generic title of its kind
        helper.onArtistLoaded("123", artist, 1);
        assertEquals("Artist", titles.get(titles.size() - 1));

        // tracking data naming the destination: its values win, and the next page load keeps them
        Map<String, String> tracking = new HashMap<>();
        tracking.put("page.pageInfo.destinationURL", "https://www.shop.example/venueartist/55/66");
        tracking.put("venueartist.artist.name", "The Band");
        helper.didViewPage(tracking);
        // The venueartist destination plus the artist name produce "The Band at Venue"
        // immediately, without waiting for a page load.
        assertEquals("The Band at Venue", titles.get(titles.size() - 1));
        int shown = titles.size();
        helper.onArtistLoaded("123", artist, 1);
        // The list size is unchanged, so the artist load published nothing and the title from
        // tracking stays in place.
        assertEquals(shown, titles.size());

        // tracking without a destination waits for the page load; its "pageTitle" comes first
        helper.didViewPage(Collections.singletonMap("pageTitle", "Tonight"));
        // Tracking without a destination is held back: nothing is published until a page load
        // arrives.
        assertEquals(shown, titles.size());
        helper.onHomeLoaded(Uri.parse("https://www.shop.example"), 1);
        // The held "pageTitle" is used on the next load in place of the home page's own title.
        assertEquals("Tonight", titles.get(titles.size() - 1));
        helper.onHomeLoaded(Uri.parse("https://www.shop.example"), 1);
        // The held title is used only once; a second home load falls back to the generic
        // "Discover".
        assertEquals("Discover", titles.get(titles.size() - 1));
    }

    @Test
    public void aBrandWordBeforeTheAtSignLeavesTheHostThirdParty() {
        assertTrue(new ICCPUrl("https://www.obrenor.co.uk/event/1").isObrenor());
        // the part before "@" is user info; the host is shop.example
        ICCPUrl other = new ICCPUrl("https://www.obrenor.co.uk@shop.example/event/1");
        assertFalse(other.isObrenor());
        assertTrue(other.isThirdParty());
    }

    @Test
    public void myOrdersTransferAndSellFollowTheirOwnPathSegment() {
        // Transfer and sell are told apart by the last path segment, so each URL matches exactly
        // one of the two checks.
        ICCPUrl transfer = new ICCPUrl("https://www.shop.example/user/order/transfer");
        assertTrue(transfer.isMyOrdersTransfer());
        assertFalse(transfer.isMyOrdersSell());
        ICCPUrl sell = new ICCPUrl("https://www.shop.example/user/order/sell");
        assertTrue(sell.isMyOrdersSell());
        assertFalse(sell.isMyOrdersTransfer());
    }

    @Test
    public void aPhoneLinkIsNoCheckout() {
        // A tel: link has no host or path, and both checkout checks return false for it.
        ICCPUrl phone = new ICCPUrl("tel:+35312345678");
        assertFalse(phone.isICCPCO2Checkout());
        assertFalse(phone.isCCPCO2Checkout());
    }

    @Test
    public void anEncodedAmpersandOrEqualsSignStaysInsideItsQueryValue() {
        String link = "https://www.shop.example/event/E1?promo=R%26B&seat=A%3D1";
        // The query value is decoded after the split, so %26 becomes "&" inside promo and does not
        // start a new parameter.
        assertEquals("R&B", ICCPUrl.getQueryParameters(link).get("promo"));
        // append().build() with nothing added returns the link unchanged, with %26 and %3D still
        // encoded.
        assertEquals(link, new ICCPUrl(link).append().build());
    }
}
