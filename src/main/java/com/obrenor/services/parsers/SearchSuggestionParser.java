/*
 * Reads the suggestion objects of the results array into SearchSuggestion models, keeping the
 * server's order. A missing results array gives an empty list. A malformed element, a missing
 * name, or an IllegalArgumentException while filling a suggestion fails the whole parse as a
 * ParseException.
 */
package com.obrenor.services.parsers;

import com.obrenor.app.model.SearchSuggestion;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the search suggestions:
 * {"results":[{"id":"A1","name":"Coldplay","text":"<strong>Col</strong>dplay",
 *   "description":"Rock","type":"ARTIST"}, ...]}
 * text is the suggestion with the typed part highlighted, description its subtitle, type ARTIST
 * or VENUE.
 */
public class SearchSuggestionParser extends DefaultJSONParser<List<SearchSuggestion>> {

    @Override
    protected List<SearchSuggestion> parse(JSONObject json) throws ParseException {
        List<SearchSuggestion> suggestions = new ArrayList<>();
        JSONArray items = json.optJSONArray(JsonTags.RESULTS);
        try {
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                SearchSuggestion suggestion = new SearchSuggestion();
                suggestion.setId(item.optString(JsonTags.ID, null));
                // The name is the only required field; getString throws without it. The id above
                // may be absent and then stays null.
                suggestion.setName(item.getString(JsonTags.NAME));
                // The fallback is read through getName() after setName above, so these two lines
                // must stay in this order.
                suggestion.setSuggestionString(item.optString(JsonTags.TEXT, suggestion.getName()));
                suggestion.setSuggestSubtitleString(item.optString(JsonTags.DESCRIPTION, null));
                // The type is set only when the key is present. An IllegalArgumentException raised
                // while setting it is caught below and becomes a ParseException.
                if (item.has(JsonTags.TYPE)) {
                    suggestion.setSearchSuggestionType(item.getString(JsonTags.TYPE));
                }
                suggestions.add(suggestion);
            }
        } catch (JSONException | IllegalArgumentException e) {
            throw new ParseException("SearchSuggestionParser: " + e.getMessage(), e);
        }
        return suggestions;
    }
}
