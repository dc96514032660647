/*
 * Serves search suggestions to the platform search UI. query() ignores input shorter than three
 * characters, calls the overridable getSuggestions() hook, and turns each SearchSuggestion into a
 * MatrixCursor row through createRow(). getSuggestions() fetches suggestions from the
 * LIGHT_SEARCH_SUGGEST web service reached through AndroidLibToolkit, unless search suggest is
 * disabled in app preferences. Subclasses override getSuggestions() to filter that list. Insert,
 * delete and update are rejected.
 */
package com.dranotix.mobile.android.contentprovider;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.Html;

import com.obrenor.app.Action;
import com.obrenor.app.model.SearchSuggestion;
import com.obrenor.app.ws.ParameterKey;
import com.obrenor.app.ws.WSInterface;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.AndroidLibToolkit;

import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class LightSearchSuggestProvider extends SearchRecentSuggestionsProvider {
    public static final String AUTHORITY = "com.dranotix.mobile.android.uk.LightSearchSuggestProvider";
    /**
     * Both database mode flags are OR-ed into one int, which the constructor passes to
     * setupSuggestions together with AUTHORITY.
     */
    public static final int MODE = DATABASE_MODE_QUERIES | DATABASE_MODE_2LINES;

    private static final int MAGIC_NUMBER_THREE = 3;

    /**
     * The column order must match the array that createRow builds: id, title, subtitle, intent
     * action, intent extra data.
     */
    private static final String[] COLUMNS = {BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_TEXT_2, SearchManager.SUGGEST_COLUMN_INTENT_ACTION,
            SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA};

    public LightSearchSuggestProvider() {
        Timber.d("LightSearchSuggestProvider constructor..");
        setupSuggestions(AUTHORITY, MODE);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.app.SearchRecentSuggestionsProvider#query(android.net.Uri, java
     * .lang.String[], java.lang.String, java.lang.String[], java.lang.String)
     */
    @Override
    public Cursor query(final Uri uri, final String[] projection, final String sel, final String[] selArgs, final String sort) {
        // The typed text arrives as the first selection argument, and only that element is read.
        String query = selArgs[0];
        Timber.d("LightSearchSuggestProvider query(), query=" + query);
        // Null or one- and two-character input such as "ab" yields null, so nothing is shown and
        // no web call is made.
        if (query == null || query.length() < MAGIC_NUMBER_THREE) {
            return null;
        }

        MatrixCursor cursor = new MatrixCursor(COLUMNS);

        try {
            List<SearchSuggestion> suggestionList = getSuggestions(query);
            // Null means lookup was disabled or the call failed, and it is passed on as null
            // rather than as an empty cursor.
            if (suggestionList == null) {
                return null;
            }

            int index = 0;
            for (SearchSuggestion suggestion : suggestionList) {
                cursor.addRow(createRow(index++, suggestion));
            }
        } catch (Exception e) {
            // An exception from lookup or from row building is logged, and the cursor is still
            // returned with any rows added before the failure.
            Timber.e("Failed to lookup" + e);
        }
        return cursor;
    }

    /**
     * Returns null when suggest is disabled or the call throws. Otherwise it returns the list from
     * the web call's future, and get() blocks the calling thread until the call completes.
     */
    protected List<SearchSuggestion> getSuggestions(String query) {
        Timber.d("LightSearchSuggestProvider getSuggestions(), query=" + query);

        // 102 is the suggest web method
        WSInterface server = AndroidLibToolkit.getInstance().getDataManager()
                .getWebService(Action.LIGHT_SEARCH_SUGGEST);

        List<SearchSuggestion> suggestionList = null;
        boolean isDisabled = AppPreference.isSearchSuggestDisabled(SharedToolkit.getApplicationContext());
        if (!isDisabled) {
            HashMap<ParameterKey, Object> urlParams = new HashMap<>();
            urlParams.put(ParameterKey.SEARCH_FILTER, query);
            try {
                suggestionList = (List<SearchSuggestion>) server.makeAPICall(Action.LIGHT_SEARCH_SUGGEST,
                        urlParams).get();
            } catch (Exception e) {
                Timber.d("LightSearchSuggestProvider getSuggestions(), exception while getting suggestions from server:"
                        + e.getMessage());
            }
        } else {
            Timber.d("LightSearchSuggestProvider disabled through app settings");
        }
        return suggestionList;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        // The provider only answers queries, so every write operation throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    /**
     * The name becomes the intent extra data, so a chosen suggestion delivers it with ACTION_VIEW.
     * The title column holds the highlighted string rendered as styled text.
     */
    private Object[] createRow(final Integer id, SearchSuggestion suggestion) {
        Timber.d("LightSearchSuggestProvider createRow(), id=" + id);
        return new Object[]{id,
                Html.fromHtml(spannableStringFromHighlight(suggestion.getSuggestionString())),
                suggestion.getSuggestSubtitleString(), Intent.ACTION_VIEW,
                suggestion.getName()};
    }

    /**
     * Replaces every "strong" with "B", so "<strong>Ad</strong>ele" becomes "<B>Ad</B>ele", which
     * Html.fromHtml renders in bold.
     */
    private String spannableStringFromHighlight(String hightlightText) {
        return hightlightText.replaceAll("strong", "B");
    }


}
