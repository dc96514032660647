/*
 * Narrows the parent provider's search suggestions to artists only. It takes the list from the
 * inherited server lookup and keeps the entries whose type equals ARTIST.
 */
package com.dranotix.mobile.android.contentprovider;

import com.obrenor.app.model.SearchSuggestion;

import java.util.ArrayList;
import java.util.List;

public class LightSearchSuggestArtistProvider extends LightSearchSuggestProvider {


    @Override
    protected List<SearchSuggestion> getSuggestions(final String query) {
        List<SearchSuggestion> searchSuggestionList;
        List<SearchSuggestion> defaultServerSearchResult = super.getSuggestions(query);
        searchSuggestionList = new ArrayList<>();
        for (SearchSuggestion suggestion : defaultServerSearchResult) {
            // Kept suggestions stay in server order, so the row ids that query() assigns count up
            // from 0 over artists alone.
            if (suggestion.getSearchSuggestionType().equals(SearchSuggestion.SearchSuggestionType.ARTIST)) {
                searchSuggestionList.add(suggestion);
            }
        }
        return searchSuggestionList;
    }
}
