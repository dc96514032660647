package com.obrenor.app.model.ui;

import com.obrenor.app.model.Venue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Adapter Item for Venue list to be used by the ListView. An item is either a section header or a regular venue.
 * The venue is referenced by AdapterItemVenue.getVenue()
 */
public class AdapterItemVenue implements Comparable<AdapterItemVenue>{

	private static Logger logger = LoggerFactory.getLogger(AdapterItemVenue.class);

	private int type = TYPE_SECTION_ELEMENT;


	private Venue venue;
	private String section;
	private String label;

	public static final int TYPE_SECTION_HEADER = 0;
	public static final int TYPE_SECTION_ELEMENT = 1;

	public AdapterItemVenue(Venue venue, String section) {
		this.venue = venue;
		this.section = section;
		setType(TYPE_SECTION_ELEMENT);
	}

	public AdapterItemVenue(String label, String section) {
		this.label = label;
		this.section = section;
		setType(TYPE_SECTION_HEADER);
	}

	private void setType(int type) {
		this.type = type;
	}

	/**
	 * @return type of this item
	 */
	public int getType() {
		return type;
	}

	/**
	 * @return venue reference for this wrapper
	 */
	public Venue getVenue() {
		return venue;
	}

	public boolean isSectionHeader() {
		return getType() != TYPE_SECTION_ELEMENT;
	}

	/**
	 * @return The uppercase section string that has been passed into the object
	 */
	public String getSection() {
		// Sections are compared and sorted in upper case, so "a" and "A" share one header.
		return section.toUpperCase();
	}

	@Override
	public int compareTo(AdapterItemVenue another) {
		return this.getSection().compareTo(another.getSection());
	}


	public boolean isSectionSame(String section) {
		// Throws if either section is null.
		return this.section.toUpperCase().equals(section.toUpperCase());
	}

}
