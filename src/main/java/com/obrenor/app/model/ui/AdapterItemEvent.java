package com.obrenor.app.model.ui;

import com.obrenor.app.model.Event;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Adapter Item for Events list to be used by the ListView. An item is either a section header or a regular event.
 * The event is referenced by AdapterItemEvent.getEvent(), which is null for section headers.
 */
public class AdapterItemEvent implements Comparable<AdapterItemEvent>{

	/**
	 * Each constructor sets the type explicitly, so this default is always overwritten.
	 */
	private int type = TYPE_SECTION_ELEMENT;

	private Event event;
	private String section = "";
	private int orderCount;
	private long date;
	private Map<String, OrderQuantity> orderQuantityMap = new HashMap<String, OrderQuantity>();

	public static final int TYPE_SECTION_HEADER = 0;
	public static final int TYPE_SECTION_ELEMENT = 1;

	/**
	 * Constructor for a section header.
	 * 
	 * @param date The date of the section
	 * @param section Section name
	 */
	public AdapterItemEvent(long date, String section) {
		this.section = section;
		this.date = date;
		setType(TYPE_SECTION_HEADER);
	}

	/**
	 * Constructor for an event item in the given section.
	 * 
	 * @param evt The Event to be rendered
	 * @param section Section name
	 */
	public AdapterItemEvent(Event evt, String section) {
		this.event = evt;
		this.section = section;
		this.orderQuantityMap = new HashMap<String, OrderQuantity>();
		setType(TYPE_SECTION_ELEMENT);
	}
	
	
	/**
	 * Constructor for an event item with an order count
	 * @param evt
	 * @param section
	 * @param orderCount
	 */
	public AdapterItemEvent(Event evt, String section,int orderCount) {
		// Runs the element constructor first, so the item is typed as an element.
		this(evt,section);
		this.orderCount = orderCount;
		this.orderQuantityMap = new HashMap<String, OrderQuantity>();
	}
	
	/**
	 * A second call for the same event id replaces the earlier totals and does not add to them.
	 */
	public void putOrderQuantity(String eventId, int ticketTotal, int upsellTotal) {
		OrderQuantity orderQuantity = new OrderQuantity(upsellTotal, ticketTotal);
		orderQuantityMap.put(eventId, orderQuantity);
	}
	
	private void setType(int type) {
		this.type = type;
	}

	/**
	 * @return type of event
	 */
	public int getType() {
		return type;
	}

    /**
     * @return event reference for this wrapper
     */
    public Event getEvent() {
        return event;
    }

	
	/**
	 * @return The section string that has been passed into the object
	 */
	public String getSection() {
		return section;
	}
	
	
	public boolean isSectionSame(String section) {
		return this.section.equals(section);
	}
	
	public boolean isSectionHeader() {
		return getType() != TYPE_SECTION_ELEMENT;
	}
	

	/**
	 * Headers use their stored day start; elements use the event start. Either falls back to
	 * Event.getLaterDate() when missing or not positive, so undated items sort last.
	 */
	public long getDate() {
        // if date has been specified use that....
        if ( this.isSectionHeader() ) {
            // Replaces a non-positive header date in place, so later calls return the same value.
            if ( date <= 0 ) {
                date = Event.getLaterDate().getTime();
            }
            return date;
        }

        // Throws if an element item has no event.
        Date dateObj = event.getStartDate();
        if ( dateObj != null ) {
            long dateTime = dateObj.getTime();
            if ( dateTime <= 0 ) {
                dateObj = Event.getLaterDate();
            }
        }
        else {
            dateObj = Event.getLaterDate();
        }

        return dateObj.getTime();


	}

	/**
	 * Comparing only by date keeps headers, which carry the day start, before that day's events.
	 */
	@Override
	public int compareTo(AdapterItemEvent ref) {
        if ( this.getDate() > ref.getDate() ) return 1;
        if ( this.getDate() < ref.getDate() ) return -1;
        return 0;
	}


	public int getOrderCount() {
		return orderCount;
	}


	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		if (type == TYPE_SECTION_ELEMENT) {
			builder.append("event:" + getEvent()+", section=" + section+", orderCount="+orderCount);
		
		} else if (type == TYPE_SECTION_HEADER) {
			builder.append("header:section="+section);
			
		}
		
		builder.append("]");
		return builder.toString();
	}
	
	private class OrderQuantity {
		int upsell;
		int ticket;
		public OrderQuantity(int upsellTotal, int ticketTotal) {
			this.upsell = upsellTotal;
			this.ticket = ticketTotal;
		}
	}
	
	/**
	 * Returns 0 for an event id with no stored totals.
	 */
	public int getNumberOfTickets(String eventId) {
		OrderQuantity orderTotal = orderQuantityMap.get(eventId);
		if (orderTotal == null) {
			return 0;
		}
		return orderTotal.ticket;
	}
	
	public int getNumberOfUpsells(String eventId) {
		OrderQuantity orderTotal = orderQuantityMap.get(eventId);
		if (orderTotal == null) {
			return 0;
		}
		return orderTotal.upsell;
	}
	
	

}
