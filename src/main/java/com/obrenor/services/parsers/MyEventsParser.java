/*
 * Reads the member's events by reusing EventListParser.parseEvent for each element, and wraps each
 * one in an AdapterItemEvent together with how many orders it has. Only the length of the orders
 * array is used, not the orders themselves. A missing events array gives an empty list, and a
 * malformed event fails the whole parse as a ParseException.
 */
package com.obrenor.services.parsers;

import com.obrenor.app.model.Event;
import com.obrenor.app.model.ui.AdapterItemEvent;
import com.obrenor.app.model.ui.AdapterListEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the member's events: the events of {@link EventListParser}, each with the member's orders
 * for it: {"events":[{...event..., "orders":[{"order_id":"..."}, ...]}, ...]}. The list keeps the
 * server's order, with no section headers.
 */
public class MyEventsParser extends DefaultJSONParser<AdapterListEvent> {

    @Override
    protected AdapterListEvent parse(JSONObject json) throws ParseException {
        AdapterListEvent list = new AdapterListEvent(false, AdapterListEvent.CATEGORY_TYPE_NONE);
        JSONArray items = json.optJSONArray(JsonTags.EVENTS);
        try {
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                Event event = EventListParser.parseEvent(item);
                JSONArray orders = item.optJSONArray(JsonTags.ORDERS);
                // An event with no orders key counts as 0 orders. The second argument is always
                // null here.
                list.addEvent(new AdapterItemEvent(event, null, orders == null ? 0 : orders.length()));
            }
        } catch (JSONException e) {
            throw new ParseException("MyEventsParser: " + e.getMessage(), e);
        }
        return list;
    }
}
