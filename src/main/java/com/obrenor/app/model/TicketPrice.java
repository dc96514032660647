/*
 * A price carrying the areas it applies to, ordered by its amount.
 */
package com.obrenor.app.model;

import java.io.Serializable;
import java.util.List;

public class TicketPrice extends Price implements Serializable, Comparable<TicketPrice> {

	private List<Area> areas;

	public void setAreas(List<Area> areas) {
	    this.areas = areas;
	}
	
	public List<Area> getAreas(List<Area> areas) {
		return this.areas;
	}

	/**
	 * Orders ascending by getAmount, and equal amounts give 0. For example, 10 compared with 12
	 * gives -1.
	 */
	@Override
	public int compareTo(TicketPrice ticketPrice) {
		if(this.getAmount() == ticketPrice.getAmount()) {
			return 0;
		}
		
		return this.getAmount() < ticketPrice.getAmount() ? -1 : 1;
	}
}
