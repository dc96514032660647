/*
 * Queries the suggestion provider the way the search UI does and checks what reaches the mock
 * server and what rows come back. setUp starts the server and stores app settings pointing at it,
 * so each test only queues an answer and calls suggest; tearDown shuts the server down.
 */
package com.dranotix.mobile.android.contentprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.dranotix.mobile.android.library.dataservices.AppSettingsPersistence;
import com.dranotix.voltron.datamodel.AppSettingsResponse;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Search suggestions: the search UI's query on the provider (the searchable configuration's
 * authority, the typed text as selection argument) gives the web-service host's suggestions from
 * three characters on; shorter text, or an error answer, gives none.
 */
@RunWith(RobolectricTestRunner.class)
public class LightSearchSuggestProviderTest {

    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        app = RuntimeEnvironment.getApplication();
        // Settings whose only field is appServerUrl point requests under /tap on the mock server;
        // the asserted path shows /search/suggest added after it.
        AppSettingsPersistence.INSTANCE.saveAppSettingsToAppPreference(app, new Gson().fromJson(
                "{\"appServerUrl\":\"" + server.url("/tap") + "\"}", AppSettingsResponse.class));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The query SearchManager makes for typed text under the configuration's selection " ?". */
    private Cursor suggest(String typed) {
        // limit=50 is a query parameter, while the typed text goes only in the selection
        // arguments, not in the URI.
        Uri uri = new Uri.Builder().scheme("content").authority(LightSearchSuggestProvider.AUTHORITY)
                .appendPath(SearchManager.SUGGEST_URI_PATH_QUERY).appendQueryParameter("limit", "50").build();
        return app.getContentResolver().query(uri, null, " ?", new String[] {typed}, null);
    }

    @Test
    public void typedTextGivesServerSuggestions() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
                "{\"results\":[{\"id\":\"A1\",\"name\":\"Coldplay\",\"text\":\"<strong>Col</strong>dplay\","
                        + "\"description\":\"Rock\",\"type\":\"ARTIST\"},"
                        + "{\"id\":\"V9\",\"name\":\"Colston Hall\",\"text\":\"<strong>Col</strong>ston Hall\","
                        + "\"description\":\"Bristol\",\"type\":\"VENUE\"}]}"));

        // Two characters give a null cursor without a request, as the single request count further
        // down confirms.
        assertNull(suggest("ab"));
        Cursor cursor = suggest("col");
        // The typed text becomes the q parameter.
        assertEquals("/tap/search/suggest?q=col", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        // Rows follow the answer's order; the plain name, not the marked-up text field, fills the
        // first line, and the description fills the second.
        assertEquals("Coldplay", cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
        assertEquals("Rock", cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_2)));
        assertEquals(Intent.ACTION_VIEW, cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_ACTION)));
        // The name also goes out as the intent's extra data, with a view action.
        assertEquals("Coldplay", cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA)));
        assertEquals(1, server.getRequestCount());
        cursor.close();
    }

    @Test
    public void errorAnswerGivesNoSuggestions() {
        server.enqueue(new MockResponse().setResponseCode(503).setBody("unavailable"));
        // A 503 gives null, the same as too-short text, rather than an empty cursor.
        assertNull(suggest("col"));
    }
}
