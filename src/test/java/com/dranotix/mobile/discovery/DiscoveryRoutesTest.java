/*
 * Tests how DiscoveryWebViewClient decides which URLs stay in the web view. The page's
 * supported-URL list enters through DiscoveryJsInterface, and shouldOverrideUrlLoading then
 * answers each request. A listener built as a dynamic proxy records every external launch. The
 * domain and the country-switching flag are static state in DiscoveryUtils, so they are set before
 * the checks and the flag is reset at the end.
 */
package com.dranotix.mobile.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import com.dranotix.mobile.discovery.util.DiscoveryUtils;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryRoutesTest {

    private static final String SUPPORTED =
            "{\"supportedURLs\":[{\"host\":\"ignored.example\",\"paths\":[\"event/*\",\"search\"]}]}";

    @Test
    public void supportedUrlsStayInTheWebViewOthersGoOut() {
        final List<String> external = new ArrayList<>();
        // A proxy implements the listener without a stub class. Only didLaunchExternalUrl calls
        // are recorded, and every other call returns null.
        DiscoveryListener listener = (DiscoveryListener) Proxy.newProxyInstance(
                DiscoveryListener.class.getClassLoader(), new Class<?>[]{DiscoveryListener.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("didLaunchExternalUrl")) external.add((String) args[0]);
                    return null;
                });
        DiscoveryUtils.Companion.setDomain("www.shop.example");
        DiscoveryUtils.Companion.setSwitchingCountry(false);
        // the page announces its supported paths; they are matched on the current domain
        new DiscoveryJsInterface(listener).appviewSetSupportedURLs(SUPPORTED);
        DiscoveryWebViewClient client = new DiscoveryWebViewClient();
        client.setListener(listener);

        // False means the web view loads the URL itself; the bare root also stays inside.
        assertFalse(client.shouldOverrideUrlLoading(null, request("https://www.shop.example/event/E1")));
        assertFalse(client.shouldOverrideUrlLoading(null, request("https://www.shop.example/search")));
        assertFalse(client.shouldOverrideUrlLoading(null, request("https://www.shop.example/")));
        // An unlisted path and another host both return true and are both reported to the
        // listener.
        assertTrue(client.shouldOverrideUrlLoading(null, request("https://www.shop.example/help")));
        assertTrue(client.shouldOverrideUrlLoading(null, request("https://other.example/event/E1")));
        assertEquals(2, external.size());
        // Launches are recorded in call order, so the other-host URL comes second.
        assertEquals("https://other.example/event/E1", external.get(1));

        // while the country is being switched nothing leaves the web view
        DiscoveryUtils.Companion.setSwitchingCountry(true);
        // While the flag is set, even another host returns false and no launch is recorded.
        assertFalse(client.shouldOverrideUrlLoading(null, request("https://other.example/")));
        assertEquals(2, external.size());
        // The flag is static, so it is reset here to keep it from leaking into other tests.
        DiscoveryUtils.Companion.setSwitchingCountry(false);
    }

    private static WebResourceRequest request(String url) {
        // The proxy request answers only getUrl and returns null for everything else.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url) : null);
    }
}
