package com.obrenor.app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data object to hold information about if marketing is enabled for the routed event partners.
 * 
 *
 */
public class EventPartnerMarketing {
	/**
	 * Holds partner names without duplicates, in first-added order.
	 */
	private List<String> eventPartners = new ArrayList<String>();
	private boolean marketing = false;
	
	public boolean isMarketingEnabled() {
		return marketing;
	}
	public void setMarketingEnabled(boolean marketing) {
		this.marketing = marketing;
	}
	public List<String> getEventPartners() {
		// Provide an unmodifiable view of the list
		return Collections.unmodifiableList(eventPartners);
	}
	/**
	 * Null or empty input is ignored; names already present are skipped.
	 */
	public void addEventPartners(List<String> values) {
		if (values != null && !values.isEmpty()) {
			for (String s : values) {
				if (!eventPartners.contains(s))
					eventPartners.add(s);
			}
		}
	}
	public void removeAllEventPartners() {
		eventPartners.clear();
	}
	
}
