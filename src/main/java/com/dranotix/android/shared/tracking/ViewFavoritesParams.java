/*
 * Reports which favorites category was viewed, as a user-preference event. build(category) stores
 * the category under the "Category" key and keeps it for the custom flag.
 */
package com.dranotix.android.shared.tracking;

import com.mparticle.MParticle;

import java.util.HashMap;
import java.util.Map;

public class ViewFavoritesParams implements ParamProvider {
    public final String EVENT_NAME = "View Favorites";
    public final String CATEGORY = "Category";
    public final String ARTISTS = "Artists";
    public final String EVENTS = "Events";
    public final String VENUES = "Venues";
    private Map<String, String> paramMap = new HashMap<>();
    private String chosenCategory;

    /**
     * Call this before reading the maps; until then they hold no category.
     */
    public ViewFavoritesParams build(String category){
        paramMap.put(CATEGORY, category);
        chosenCategory = category;
        return this;
    }

    @Override public Map<String, String> getParams() {
        return paramMap;
    }

    @Override public Map<String, String> getCustomFlags() {
        paramMap.put("Google.Category", chosenCategory);
        return paramMap;
    }

    @Override public MParticle.EventType getEventType() {
        return MParticle.EventType.UserPreference;
    }

    @Override public String getEventName() {
        return EVENT_NAME;
    }
}
