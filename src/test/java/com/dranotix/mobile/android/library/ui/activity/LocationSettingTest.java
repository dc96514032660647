/*
 * Runs the account page's location row end to end. Geocoder is shadowed so a typed city yields one
 * Illinois address, and picking it makes the market lookup against a MockWebServer with a single
 * queued reply. The location screen then finishes with the market saved. Resuming the account page
 * shows the market's name. Background replies are awaited by polling the main looper.
 */
package com.dranotix.mobile.android.library.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.activity.deeplink.MyAccountDeeplinkActivity;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.mobile.locationmanager.marketlookupprovider.MarketLookupProvider;
import com.dranotix.mobile.locationmanager.marketlookupprovider.WebMarketLookup;
import com.dranotix.voltron.LocalRouting;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The fan's location, as the account page's location row sets it: a typed city, its market, back on the page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationSettingTest.DeviceGeocoder.class)
public class LocationSettingTest {

    /** The phone's geocoder (the host has none): a typed place is found in Illinois. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected void getFromLocationName(String name, int max, double lowerLeftLat, double lowerLeftLon,
                                           double upperRightLat, double upperRightLon, Geocoder.GeocodeListener listener) {
            // The address is the same whatever the bounds; only the typed name is echoed as the
            // locality, so the list label becomes the name plus ", Illinois".
            Address address = new Address(Locale.US);
            address.setLocality(name);
            address.setAdminArea("Illinois");
            address.setCountryName("United States");
            address.setCountryCode("US");
            address.setLatitude(39.78);
            address.setLongitude(-89.65);
            // The listener is called at once on the calling thread.
            listener.onGeocode(Collections.singletonList(address));
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theLocationRowSetsATypedCityAndItsMarket() throws Exception {
        MockWebServer markets = new MockWebServer();
        markets.enqueue(new MockResponse().setBody("{\"locations\":[{\"marketId\":\"3\",\"marketName\":\"Chicago\","
                + "\"dmaId\":\"249\",\"name\":\"Springfield\",\"description\":\"Springfield, IL\","
                + "\"latitude\":\"397800\",\"longitude\":\"-896500\"}]}"));
        markets.start();
        // Every host resolves to this server, and only one reply is queued, so the market lookup
        // must be the request it answers.
        LocalRouting.routeAllRequestsTo(markets.url("/"));
        // the process-wide lookup on this app's market unit, as in a new process
        MarketLookupProvider.INSTANCE.setWebMarketLookup(new WebMarketLookup());
        AppPreference.setDoNotSell(app, true);
        ActivityController<MyAccountDeeplinkActivity> account = Robolectric.buildActivity(MyAccountDeeplinkActivity.class).setup();
        // Lets the account page finish posted setup before its row is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        account.get().findViewById(R.id.account_location).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LocationSettingActivity.class.getName(), started.getComponent().getClassName());
        LocationSettingActivity location = Robolectric.buildActivity(LocationSettingActivity.class, started).setup().get();
        TextView search = location.findViewById(R.id.autocomplete_places);
        search.setText("Springfield");
        // Fires the search as if the keyboard's search key were pressed.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = location.findViewById(R.id.resultlocationlistview);
        // Geocoding results are handled off the main thread, so poll up to 50 times at 100 ms; a
        // timeout is silent and the visibility check then fails.
        for (int i = 0; i < 50 && results.getCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, location.findViewById(R.id.select_location_layout).getVisibility());
        // ListView creates no child views until laid out; populateItems builds them so
        // getChildAt(0) returns a row.
        shadowOf(results).populateItems();
        assertEquals("Springfield, Illinois", ((TextView) results.getChildAt(0).findViewById(R.id.listview_label)).getText().toString());

        shadowOf(results).performItemClick(0);
        // takeRequest waits up to five seconds; the comma between city and state arrives encoded
        // as %2C.
        assertEquals("/markets/lookup?country=US&city=Springfield%2CIL", markets.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The location screen finishes only after the lookup reply is handled, so it is polled the
        // same way.
        for (int i = 0; i < 50 && !location.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The reply's marketId string "3" is stored as the number 3.
        assertEquals(3, MarketLocationManager.INSTANCE.getCurrentMarketId(app));
        // Pausing and resuming makes the account page redraw its location row from the saved
        // market.
        account.pause().resume();
        assertEquals("Chicago", ((TextView) account.get().findViewById(R.id.current_location)).getText().toString());
        markets.shutdown();
    }
}
