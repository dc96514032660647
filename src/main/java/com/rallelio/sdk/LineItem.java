/*
 * Holds one order line and turns it into the JSON object that ButtonApi.reportOrder puts in its
 * "line_items" array. The four core values are fixed at construction. Only the attribute map
 * changes afterwards, through setAttribute, and getData reads whatever attributes are set at the
 * moment it is called.
 */
package com.rallelio.sdk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One line of an order: what was bought (identifier and description), the total in cents, how
 * many, and free-form string attributes.
 */
public class LineItem {

    private final String identifier;
    private final int total;
    private final int quantity;
    private final String description;
    /**
     * Setting the same key twice keeps the last value.
     */
    private final Map<String, String> attributes = new HashMap<>();

    public LineItem(String identifier, int total, int quantity, String description) {
        this.identifier = identifier;
        this.total = total;
        this.quantity = quantity;
        this.description = description;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    /**
     * The line item as it is sent, e.g. {"identifier":"E1","total":4000,"quantity":3,
     * "description":"Show","attributes":{"primary":"YES"}}.
     */
    public JSONObject getData() {
        try {
            JSONObject data = new JSONObject();
            // On org.json, putting a null value removes the key, so a null identifier or
            // description leaves that field out of the object instead of sending it as null.
            data.put("identifier", identifier);
            data.put("total", total);
            data.put("quantity", quantity);
            data.put("description", description);
            data.put("attributes", new JSONObject(attributes));
            return data;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
