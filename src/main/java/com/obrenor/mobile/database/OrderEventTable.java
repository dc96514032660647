/*
 * Links orders to events in "orderevent", keyed on the EVENT_ID and ORDER_ID pair, with a foreign
 * key on EVENT_ID alone. Both helpers take the order and the event together, reading each id from
 * its own object and placing it by column name.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;

import java.util.HashMap;
import java.util.Map;

public class OrderEventTable extends DatabaseTable {

	public OrderEventTable() {
		super("orderevent", 2);
		setColumn(0, "EVENT_ID", "INTEGER", false);
		setColumn(1, "ORDER_ID", "TEXT(25)", false);
		setPrimaryKeyFields(new String[]{
			"EVENT_ID", "ORDER_ID"
		});	
		addForeignKey("EVENT_ID", "events", "_id");
	}

	public Map getContentMap(Order order, Event event) {
		Map map = new HashMap(2);
		
		map.put("EVENT_ID", event.getId());
		map.put("ORDER_ID", order.getId());
		return map;
	}

	public String[] getInsertValues(Order order, Event event) {
		String[] cols = getInsertColumnNames();
		String[] args = new String[cols.length];
		String colName = null;
		for (int col = 0; col < cols.length; col++) {
			colName = cols[col];
			if ("ORDER_ID".equals(colName)) {
				args[col] = order.getId();
			} else if ("EVENT_ID".equals(colName)) {
				args[col] = event.getId();
			} 
		}
		return args;
	}

}
