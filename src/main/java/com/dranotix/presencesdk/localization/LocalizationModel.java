/*
 * Holds the remote localisation file as parsed by Gson; because the model is Serializable, it is
 * also what gets stored on disk. getStrings picks one locale's overrides from it.
 */
package com.dranotix.presencesdk.localization;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * The remote localisation file: for each locale tag (e.g. "en-gb"), string overrides by resource
 * name.
 */
public class LocalizationModel implements Serializable {
    /**
     * The fixed serialVersionUID keeps earlier stored files readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("localizations")
    Map<String, Map<String, String>> mLocalizations;

    /**
     * @return the model, or null for an empty or malformed file
     */
    public static LocalizationModel fromJson(String json) {
        try {
            // Only JsonSyntaxException is caught here; any other Gson exception reaches the
            // caller.
            return new Gson().fromJson(json, LocalizationModel.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    Map<String, String> getStrings(String localeTag) {
        if (mLocalizations == null || localeTag == null) {
            return null;
        }
        for (Map.Entry<String, Map<String, String>> entry : mLocalizations.entrySet()) {
            // Tags match case-insensitively, so "EN-GB" finds an "en-gb" entry, and the first
            // match in the map's iteration order wins.
            if (entry.getKey().equalsIgnoreCase(localeTag)) {
                return entry.getValue();
            }
        }
        return null;
    }
}
