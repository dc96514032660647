/*
 * Sizes one buffer by available(), reads once, and decodes what was read as UTF-8; the stream
 * closes with the try.
 */
package com.dranotix.presencesdk.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a JSON file of the SDK's raw resources.
 */
public class JsonReader {
    private static final String TAG = "JsonReader";
    private final Context mContext;

    public JsonReader(Context context) {
        mContext = context;
    }

    /**
     * @return the file's text, or null when it can't be read
     */
    public String loadJSONFromAsset(int rawResId) {
        // An unknown id throws Resources.NotFoundException, which is no IOException and reaches
        // the caller.
        try (InputStream is = mContext.getResources().openRawResource(rawResId)) {
            byte[] buffer = new byte[is.available()];
            int read = is.read(buffer);
            // An empty file reads -1, which Math.max turns into zero and so into an empty string.
            return new String(buffer, 0, Math.max(read, 0), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "Failed to read raw resource " + rawResId);
            return null;
        }
    }
}
