/*
 * Parses a top-level JSON array into BoundingBox objects, one per element, in array order. The
 * stream entry point inherited from DefaultJSONParser calls parse(String), which dispatches to the
 * override here. This means the object-based path is never taken through it.
 */
package com.obrenor.services.parsers;

import com.obrenor.app.model.BoundingBox;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the market bounding boxes, a JSON array of boxes named like the model:
 * [{"city":"Boston","marketId":11,"southEastLatitude":..,"southEastLongitude":..,
 *   "northWestLatitude":..,"northWestLongitude":..}, ...]
 */
public class BoundingBoxesParser extends DefaultJSONParser<List<BoundingBox>> {

    @Override
    public List<BoundingBox> parse(String raw) throws ParseException {
        // A null string becomes a ParseException rather than a JSON library error.
        if (raw == null) {
            throw new ParseException("No JSON to parse in " + getClass().getSimpleName());
        }
        try {
            // Text that is not a JSON array, such as an object, throws JSONException, which is
            // rethrown as a ParseException.
            JSONArray boxes = new JSONArray(raw);
            List<BoundingBox> result = new ArrayList<>(boxes.length());
            for (int i = 0; i < boxes.length(); i++) {
                JSONObject item = boxes.getJSONObject(i);
                BoundingBox box = new BoundingBox();
                // id and city are optional and stay null when absent. The market id and the four
                // coordinates are required: one element missing northWestLongitude fails the whole
                // list, with no partial result.
                box.setId(item.optString(JsonTags.ID, null));
                box.setCity(item.optString(JsonTags.CITY, null));
                box.setMarketId(item.getInt("marketId"));
                box.setSouthEastLatitude(item.getDouble("southEastLatitude"));
                box.setSouthEastLongitude(item.getDouble("southEastLongitude"));
                box.setNorthWestLatitude(item.getDouble("northWestLatitude"));
                box.setNorthWestLongitude(item.getDouble("northWestLongitude"));
                result.add(box);
            }
            return result;
        } catch (JSONException e) {
            throw new ParseException(getClass().getSimpleName() + ".parse(String) " + e.getMessage(), e);
        }
    }

    /** The boxes come as an array, never as an object. */
    @Override
    protected List<BoundingBox> parse(JSONObject json) throws ParseException {
        // Reached only when a caller passes a JSONObject directly; an object is never a valid box
        // list.
        throw new ParseException(getClass().getSimpleName() + " expects a JSON array of bounding boxes");
    }
}
