/*
 * Saves a string-to-string map of localized copy to SharedPreferences as one Jackson JSON string
 * under a fixed key, and reads it back into a map. The constructor takes the preferences and the
 * ObjectMapper, and save and get use both.
 */
package com.dranotix.mobile.android.library.util;

import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class VerifiedFanSharedPreferencesCopyHolder {

    private SharedPreferences sharedPreferences;
    private ObjectMapper objectMapper;

    public VerifiedFanSharedPreferencesCopyHolder(SharedPreferences sharedPreferences, ObjectMapper objectMapper) {
        this.sharedPreferences = sharedPreferences;
        this.objectMapper=objectMapper;
    }

    /**
     * Replaces the whole stored map; apply writes to disk asynchronously.
     */
    public void save(Map<String, String> copies) {
        String mapInString = convertMapToString(copies);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("fanPassLocalizedCopies", mapInString);
        editor.apply();
    }

    public Map<String, String> get() {
        // When nothing has been saved, the empty-string default goes to the parser.
        String jsonCopies = sharedPreferences.getString("fanPassLocalizedCopies", "");
        return convertToMap(jsonCopies);
    }

    private Map<String, String> convertToMap(String jsonCopies) {
        // Starts as an empty map, so any IOException from parsing returns an empty map rather than
        // null.
        Map<String, String> parsedCopies = new HashMap<>();
        TypeReference<HashMap<String, String>> typeReference = new TypeReference<HashMap<String, String>>() {
        };
        try {
            parsedCopies = objectMapper.readValue(jsonCopies, typeReference);
        } catch (IOException e) {
            Timber.e("FanPassCopyHolder/CannotConvertJsonStringToMap" + e);
        }
        Timber.i("FanPassLocalizedCopyHolderParsed: " + parsedCopies.toString());

        return parsedCopies;
    }

    private String convertMapToString(Map<String, String> copies) {
        try {
            return objectMapper.writeValueAsString(copies);
        } catch (JsonProcessingException e) {
            Timber.e("FanPassCopyHolder/CannotConvertMapToJsonString" + e);
            // This empty string is what save stores, so the next get parses an empty string.
            return "";
        }
    }

}
