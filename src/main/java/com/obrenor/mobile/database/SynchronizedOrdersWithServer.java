package com.obrenor.mobile.database;

import com.obrenor.app.db.EventDAO;
import com.obrenor.app.db.VenueDAO;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.dranotix.common.TmUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Works out which stored orders to delete, update and insert so that they match the orders from the server.
 */
public class SynchronizedOrdersWithServer {

	private static Logger logger = LoggerFactory.getLogger(SynchronizedOrdersWithServer.class);
	private static final OrderTable orderTable = new OrderTable();

	private final EventDAO eventDAO;
	private final VenueDAO venueDAO;

	/**
	 * 
	 * @param eventDAO The DAO used to retrive and store events and orders.
	 * @param venueDAO The DAO used to update venues.
	 */
	public SynchronizedOrdersWithServer( EventDAO eventDAO, VenueDAO venueDAO) {
		this.eventDAO = eventDAO;
		this.venueDAO = venueDAO;
	}

	/**
	 * Finds the orders to delete from the database and the orders to insert.
	 * 
	 * @param username The user the orders belong to.
	 * @param events The events with their orders from the server.
	 * @return The batch values, or null if there are no events.
	 * @throws SQLException
	 */
	public BatchValues synchronizeOrders(final String username, Collection<Event> events) throws SQLException {
		logger.debug("SynchronizedOrdersWithServer : username "+username);
		// A null result means there was nothing to synchronize, which is different from an empty
		// batch.
		if (events == null || events.size() == 0) {
			return null;
		}

		// Orders from the server keyed by id; an id seen twice is kept once.
		final Map<String, Order> serverOnlyOrders = new HashMap<String, Order>();
		final Map<String, Order> ordersToInsert = new HashMap<String, Order>();
		for (Event curEvent : events) {
			logger.debug("SynchronizedOrdersWithServer : current event: "+curEvent.getTapId());

			// An event without an id is matched by tap id to a stored event, or inserted, so it
			// always leaves this block with an id.
			if (TmUtil.isEmpty(curEvent.getId())) {
				Event existingEvent = this.eventDAO.getEventIdByTapId(curEvent.getTapId());
				if (existingEvent != null) {
					// The stored event's id is reused, and only non-empty server fields are copied
					// onto the stored row.
					curEvent.setId(existingEvent.getId());
					if (!TmUtil.isEmpty(curEvent.getImageURL())) {
						logger.debug("SynchronizedOrdersWithServer : updateLiteEvent:"+curEvent.getTapId());
						existingEvent.setImageURL(curEvent.getImageURL());
						this.eventDAO.updateLiteEvent(existingEvent);
					}
					if (existingEvent.getVenue() != null && curEvent.getVenue() != null) {
						String tz = curEvent.getVenue().getTimeZone();
						if ( !TmUtil.isEmpty(tz)) {
							existingEvent.getVenue().setTimeZone(tz);
							this.venueDAO.updateLiteVenue(existingEvent.getVenue());
						}
					}
					if( curEvent.getStartDate() != null ) {
						existingEvent.setStartDate(curEvent.getStartDate());
						this.eventDAO.updateEventStartDate( existingEvent );
					}
					if( curEvent.getEndDate() != null ) {
						existingEvent.setEndDate(curEvent.getEndDate());
						this.eventDAO.updateEventEndDate( existingEvent );
					}
					
				}
				else {
					logger.debug("SynchronizedOrdersWithServer : insertEvent"+curEvent.getTapId());
					curEvent.setId(Long.toString(this.eventDAO.insertEvent(curEvent)));
				}
			}

			List<Order> orders = curEvent.getOrders();
			List<Order> ordersToKeep = new ArrayList<Order>(); // orders to keep
			// Events with no orders keep their original order list and add nothing to the maps.
			if (TmUtil.isEmpty(orders)) {
				continue;
			}
			for (Order o : orders) {
				// The user id is set on every order, including the repeats that the maps skip.
				o.setUserId(username);
				// Orders are keyed by id across all events, so when an id appears under two
				// events, only the first Order object goes into the insert and lookup maps.
				Order existingOrder = serverOnlyOrders.get(o.getId());
				if(existingOrder == null){
					serverOnlyOrders.put(o.getId(), o);
					ordersToInsert.put(o.getId(), o);
				}
				// Every order stays on its event, duplicates included; only the maps drop repeats.
				ordersToKeep.add(o);
			}
			curEvent.setOrders(ordersToKeep);
		}

		BatchValues returnValue = new BatchValues();

		// Order ids that are in the db, but not returned from the server should be deleted.
		try {
			Map<String, List<Order>> dbOrdersPerEvent = eventDAO.getAllOrderEventMap();
			if (!TmUtil.isEmpty(dbOrdersPerEvent)) {
				// Every stored order is checked, not just those under the events passed in, so a
				// stored order whose id the server did not return is deleted even if its event was
				// absent from this call.
				for (String eventKey : dbOrdersPerEvent.keySet()) {
					logger.debug("SynchronizedOrdersWithServer.dbOrdersPerEvent.keySet() : eventId "+eventKey);
					List<Order> dbOrders = dbOrdersPerEvent.get(eventKey);
					for (Order dbOrder : dbOrders) {
						// See if order exists in the orders sent from the server
						logger.debug("SynchronizedOrdersWithServer.dbOrders.keySet() : eventId "+dbOrder.getId());
						Order serverOrder = serverOnlyOrders.get(dbOrder.getId());
						if (serverOrder == null) {
							logger.debug("SynchronizedOrdersWithServer.dbOrders.keySet() : order not exist "+dbOrder.getId());
							returnValue.addDeleteOrderValues(orderTable.getDeleteValues(dbOrder));
						}
						else {
							logger.debug("SynchronizedOrdersWithServer.dbOrders.keySet() : order exist "+dbOrder.getId());
							// If its in both lists it should be updated but not inserted.
							returnValue.addUpsertOrderValues(orderTable.getUpdateValues(serverOrder));
							// Remove from insert list
							ordersToInsert.remove(dbOrder.getId());
						}
					}
				}
			}

			// The map is passed on as is, without copying, so later changes to it show up in the
			// batch.
			returnValue.setInsertOrderValues(ordersToInsert);
			for(Order order : returnValue.getInsertOrderValues()) {
				logger.debug("SynchronizedOrdersWithServer.dbOrders.keySet() : insert "+order.getId());  
			}
		}
		catch (NullPointerException e) {
			logger.debug("SynchronizedOrdersWithServer exception:",e);  
			throw new SQLException("Failed to synchronize orders", e);
		}

		return returnValue;
	}

	
	public class BatchValues{

		private Map<String, Order> insertOrderValues;
		private List<String[]> deleteOrdervalues = new ArrayList<String[]>();
		private List<String[]> upsertOrdervalues = new ArrayList<String[]>();

		/**
		 * @return The two dimensional String array of delete values. or an empty array if it is empty
		 */
		public String[][] getDeleteOrdervalues() {
			// Sizing the array from the list gives a zero-length array when there are no deletes,
			// never null.
			return deleteOrdervalues.toArray(new String[deleteOrdervalues.size()][orderTable.getDeleteColumnNames().length]);
		}
		
		public void addDeleteOrderValues( String[] values) {
			deleteOrdervalues.add(values);
		}
		
		public void setDeleteOrdervalues(List<String[]> deleteOrdervalues) {
			this.deleteOrdervalues = deleteOrdervalues;
		}

		public String[][] getUpsertOrdervalues() {
			return upsertOrdervalues.toArray(new String[upsertOrdervalues.size()][orderTable.getUpdateColumnNames().length]);
		}
		
		public void addUpsertOrderValues(String[] values) {
			upsertOrdervalues.add(values);
		}

		public void setUpsertOrdervalues(List<String[]> insertOrdervalues) {
			this.upsertOrdervalues = insertOrdervalues;
		}

		/**
		 * @return All orders that should be inserted.
		 */
		public Collection<Order> getInsertOrderValues() {
			// This returns a live view of the map's values, so removing an order from it also
			// removes that order from the map.
			return insertOrderValues.values();
		}

		public void setInsertOrderValues(Map<String, Order> insertOrderValues) {
			logger.debug("SynchronizedOrdersWithServer : insertOrderValues"+insertOrderValues.size());
			this.insertOrderValues = insertOrderValues;
		}

	}
}
