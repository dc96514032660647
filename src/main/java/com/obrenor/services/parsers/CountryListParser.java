/*
 * Streams a country list with Jackson instead of building a tree. parse requires the first token
 * to be an object and reads only the country-array field; every other field's value is skipped. It
 * closes the given parser in every case, so a parser can be passed in only once.
 */
package com.obrenor.services.parsers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.obrenor.app.model.Country;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a country list: {"countries":[{"id":840,"abbrev":"US","name":"United States"}, ...]}.
 * Unknown fields are skipped.
 */
public class CountryListParser {

    public List<Country> parse(JsonParser parser) throws IOException, ParseException {
        List<Country> countries = new ArrayList<>();
        try {
            if (parser.nextToken() != JsonToken.START_OBJECT) {
                throw new ParseException("Country list is not a JSON object");
            }
            // Each pass reads one field name of the top object; the loop ends at END_OBJECT.
            while (parser.nextToken() == JsonToken.FIELD_NAME) {
                String field = parser.getCurrentName();
                // This advances to the field's value, so the array check and skipChildren look at
                // the value and not at the name.
                parser.nextToken();
                if (JsonTags.COUNTRIES.equals(field) && parser.currentToken() == JsonToken.START_ARRAY) {
                    // Elements are read while they are objects; END_ARRAY ends the loop, and the
                    // outer loop then reads the next field name.
                    while (parser.nextToken() == JsonToken.START_OBJECT) {
                        countries.add(parseCountry(parser));
                    }
                } else {
                    // skipChildren jumps past a whole nested object or array; a scalar value is
                    // already consumed.
                    parser.skipChildren();
                }
            }
        } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
            // Only malformed JSON becomes a ParseException; other I/O errors propagate as
            // IOException.
            throw new ParseException("Malformed country list: " + e.getOriginalMessage(), e);
        } finally {
            parser.close();
        }
        return countries;
    }

    /**
     * The parser must stand on the element's START_OBJECT. Fields are read until END_OBJECT, so
     * the caller's next nextToken moves to the following element. Fields that are absent keep the
     * Country defaults.
     */
    private Country parseCountry(JsonParser parser) throws IOException {
        Country country = new Country();
        while (parser.nextToken() == JsonToken.FIELD_NAME) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if (JsonTags.ID.equals(field)) {
                // Jackson's getValueAsInt yields 0 for a value it cannot convert, such as text, so
                // a bad id reads as 0 and does not fail.
                country.setCountryCode(parser.getValueAsInt());
            } else if (JsonTags.ABBREV.equals(field)) {
                country.setAbbrev(parser.getValueAsString());
            } else if (JsonTags.NAME.equals(field)) {
                country.setCountryName(parser.getValueAsString());
            } else {
                parser.skipChildren();
            }
        }
        return country;
    }
}
