/*
 * Reads numbers for Gson by taking each token as a string, so 12.5 and "12.5" both become 12.5.
 * Text such as "abc" turns the NumberFormatException into a JsonSyntaxException, and writing
 * passes the Number on unchanged.
 */
package com.dranotix.mobile.android.library.iccp;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Allows gson to deserialize null or blank values into a Double value of 0.0
 */
public class DblTypeAdapter extends TypeAdapter<Number> {

    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        out.value(value);
    }

    @Override
    public Number read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            // The null token must be consumed, or the reader stays on it.
            in.nextNull();
            return 0d;
        }

        try {
            String result = in.nextString();
            if (result.trim().length() == 0) {
                return 0d;
            }
            return Double.parseDouble(result);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }
}
