/*
 * Gson adapter that reads any JSON value as text and turns it into an Integer, mapping JSON null
 * and blank text to 0; writing passes the Number through unchanged.
 */
package com.dranotix.mobile.android.library.iccp;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Parses int values as strings and converts them to integers.
 */
public class IntgrTypeAdapter extends TypeAdapter<Number> {
    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        out.value(value);
    }

    @Override
    public Number read(JsonReader in) throws IOException {
        // A JSON null must be consumed with nextNull before returning, or the reader would stay on
        // that token.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0;
        }
        try {
            String result = in.nextString();
            // Whitespace-only text such as "  " counts as blank and yields 0 rather than a parse
            // error.
            if (result.trim().length() == 0) {
                return 0;
            }
            return Integer.parseInt(result);
        } catch (NumberFormatException e) {
            // Text like "12.5" or "abc" fails parseInt and comes out as Gson's syntax exception.
            throw new JsonSyntaxException(e);
        }
    }
}
