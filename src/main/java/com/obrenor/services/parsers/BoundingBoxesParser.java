package com.obrenor.services.parsers;

import com.obrenor.app.model.BoundingBox;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the market bounding boxes:
 * {"boundingBoxes":[{"id":"1","city":"Boston","market_id":11,
 *   "southEast":{"latitude":..,"longitude":..},"northWest":{"latitude":..,"longitude":..}}]}
 */
public class BoundingBoxesParser extends DefaultJSONParser<List<BoundingBox>> {

    static final String BOUNDING_BOXES = "boundingBoxes";
    static final String SOUTH_EAST = "southEast";
    static final String NORTH_WEST = "northWest";

    @Override
    protected List<BoundingBox> parse(JSONObject json) throws ParseException {
        try {
            JSONArray boxes = json.getJSONArray(BOUNDING_BOXES);
            List<BoundingBox> result = new ArrayList<>(boxes.length());
            for (int i = 0; i < boxes.length(); i++) {
                JSONObject item = boxes.getJSONObject(i);
                BoundingBox box = new BoundingBox();
                box.setId(item.optString(JsonTags.ID, null));
                box.setCity(item.optString(JsonTags.CITY, null));
                box.setMarketId(item.getInt(JsonTags.MARKET_ID));
                JSONObject southEast = item.getJSONObject(SOUTH_EAST);
                box.setSouthEastLatitude(southEast.getDouble(JsonTags.LATITUDE));
                box.setSouthEastLongitude(southEast.getDouble(JsonTags.LONGITUDE));
                JSONObject northWest = item.getJSONObject(NORTH_WEST);
                box.setNorthWestLatitude(northWest.getDouble(JsonTags.LATITUDE));
                box.setNorthWestLongitude(northWest.getDouble(JsonTags.LONGITUDE));
                result.add(box);
            }
            return result;
        } catch (JSONException e) {
            throw new ParseException(getClass().getSimpleName() + ".parse(JSONObject) " + e.getMessage(), e);
        }
    }
}
