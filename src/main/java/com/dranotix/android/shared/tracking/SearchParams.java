/*
 * Holds the params for the "Search" event: the term, whether it was typed or auto-selected, and
 * the location type as a decimal string. The term is also sent as the Google.Category custom flag.
 */
package com.dranotix.android.shared.tracking;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.mparticle.MParticle;

import java.util.Map;

public class SearchParams implements ParamProvider {

    private static final String EVENT_NAME = "Search";
    private static final String SEARCH_TERM = "Search Term";
    private static final String SEARCH_TYPE = "Search Type";
    private static final String SEARCH_LOCATION = "Search Location";

    /**
     * Both maps are static, so every SearchParams instance shares them. Each constructor call
     * overwrites the three keys and the flag; for example, a second search for a new term replaces
     * the first one's values in every instance.
     */
    private final static Map<String, String> params = new ArrayMap<>();
    private final static Map<String, String> customFlags = new ArrayMap<>();

    private static final String USER_SELECTED = "User Inputted";
    private static final String AUTO_SELECTED = "Auto-selected";

    public SearchParams(String searchTerm, int searchLocationType, boolean isAutoSelected) {
        
        this.params.put(SEARCH_TERM, searchTerm);
        this.params.put(SEARCH_TYPE, isAutoSelected ? AUTO_SELECTED : USER_SELECTED);
        this.params.put(SEARCH_LOCATION, String.valueOf(searchLocationType));
        
        this.customFlags.put("Google.Category", searchTerm);
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getCustomFlags() {
        return customFlags;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @NonNull
    @Override
    public MParticle.EventType getEventType() {
        return MParticle.EventType.Search;
    }
}
