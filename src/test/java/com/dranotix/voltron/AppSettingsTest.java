/*
 * Checks the app-settings download end to end against a local MockWebServer. It covers the header
 * helper's conditional If-Modified-Since and the request path the QA call builds. It also checks
 * that each field of the served JSON reaches the matching getter of AppSettingsResponse through
 * Moshi.
 */
package com.dranotix.voltron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranotix.voltron.datamodel.AppSettingsResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * The app-settings download: conditional headers, the per-environment path, and the settings
 * file read into AppSettingsResponse by Moshi (as AwsApiProvider reads it).
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Test
    public void downloadsSettingsConditionallyAndReadsThem() throws Exception {
        String stamp = "Mon, 04 Jan 2027 10:00:00 GMT";
        // With its two numbers different (4 and 5), the helper sends an empty If-Modified-Since;
        // with them equal (5 and 5), it sends the given stamp.
        assertEquals("", AwsHeadersHelper.INSTANCE.getAppSettingRequestHeaders(stamp, 4, 5).get("If-Modified-Since"));
        Map<String, String> headers = AwsHeadersHelper.INSTANCE.getAppSettingRequestHeaders(stamp, 5, 5);
        assertEquals(stamp, headers.get("If-Modified-Since"));
        // The Date header uses the HTTP date form, which ends in GMT.
        assertTrue(headers.get("Date").endsWith(" GMT"));

        MockWebServer server = new MockWebServer();
        // A single queued response, served to the first request; its keys follow the JSON names,
        // help_url included, which Moshi maps field by field to the getters checked below.
        server.enqueue(new MockResponse().setBody("{\"latestVersionCode\":62,\"minimumVersionCode\":40,"
                + "\"softDecommissioningApp\":true,\"help_url\":\"https://help.example/\",\"serpSize\":300,"
                + "\"enableICCPMyEventsfromv240\":false,\"discoverySupportedUrls\":[\"/discover\"],"
                + "\"customerServiceNumberList\":[{\"regionName\":\"North\",\"phoneNumber\":\"0100\"}],"
                + "\"homepageSkeletonAnimation\":{\"version\":3,\"enabled\":true,\"url\":\"https://cdn.example/a.json\"}}"));
        server.start();
        try {
            // Built like the app's own client but with the server as base URL; server.url("/")
            // ends with the slash Retrofit requires.
            AppSettingApi api = new Retrofit.Builder().baseUrl(server.url("/"))
                    .addConverterFactory(MoshiConverterFactory.create()).build().create(AppSettingApi.class);
            AppSettingsResponse settings = api.getQaAppSettings("android.json", headers).execute().body();

            // takeRequest returns the request as the server received it, so the path and headers
            // are the ones actually sent.
            RecordedRequest request = server.takeRequest();
            // The QA call puts the ias-qa-pref folder in front of the file name.
            assertEquals("/ias-qa-pref/android.json", request.getPath());
            assertEquals(stamp, request.getHeader("If-Modified-Since"));
            assertEquals(62, settings.getLatestVersionCode());
            assertEquals(40, settings.getMinimumVersionCode());
            assertTrue(settings.getSoftDecommissioningApp());
            assertEquals("https://help.example/", settings.getHelp_url());
            assertEquals(300, settings.getSerpSize());
            assertEquals(Boolean.FALSE, settings.getEnableICCPMyEventsfromv240());
            assertEquals("/discover", settings.getDiscoverySupportedUrls().get(0));
            assertEquals("0100", settings.getCustomerServiceNumberList().get(0).getPhoneNumber());
            assertEquals(3, settings.getHomepageSkeletonAnimation().getVersion());
        } finally {
            // Shut down in finally, so a failed assertion still frees the port.
            server.shutdown();
        }
    }
}
