/*
 * Turns venues into one flat display list in which each run of venues from the same section is
 * preceded by a header item. The venue constructor works out each venue's section with getSection
 * and passes the item to addVenue. addVenue inserts a header when the section changes and re-sorts
 * the whole list when an item arrives out of order. Headers and venues share the list, so its size
 * differs from listSize.
 */
package com.obrenor.app.model.ui;

import com.obrenor.app.model.Venue;
import com.dranotix.common.TmUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdapterListVenue {
	public static final int CATEGORY_TYPE_NAME = 4;
	private static Logger logger = LoggerFactory.getLogger(AdapterListVenue.class);

	private int categoryType;
	private List<AdapterItemVenue> list;
	private long totalparsetime = 0;
	/**
	 * Counts only the venues given to the constructor, not the headers, and stays 0 after the
	 * one-argument constructor unless setListSize is called.
	 */
	private int listSize;

	public AdapterListVenue(int categoryType) {
		this.categoryType = categoryType;
		list = new ArrayList<AdapterItemVenue>();
	}

	public AdapterListVenue(int categoryType, List<Venue> venues) {
		this(categoryType);
		if (venues != null) {
			setListSize(venues.size());
			for (Venue venue : venues) {
				addVenue(new AdapterItemVenue(venue, getSection(venue)));
			}
		}
	}

	public void addVenue(AdapterItemVenue venue) {
		// get previous item in the list
		AdapterItemVenue previousVenue = null;
		if (list.size() < 1) {
			addSectionHeader(venue);
		} else {
			previousVenue = list.get(list.size() - 1);
			// A header is considered only when the new item sorts after the previous one; an item
			// that sorts before it gets no header here and is placed by the sort below.
			if (previousVenue.compareTo(venue) < 0) {
				// if we are changing sections,
				// create a header with the new section and add it to the list.
				if (!previousVenue.isSectionSame(venue.getSection())) {
					// We are in a new section, add the new headers.
					addSectionHeader(venue);
				}
			}
		}
		list.add(venue);

		// SORT LIST
		if (previousVenue != null) {
			// previousVenue is still the item before the new one, so a descending pair means the
			// list is no longer sorted.
			if (previousVenue.compareTo(venue) > 0) {
				sortList();
			}
		}
	}

	private void addSectionHeader(AdapterItemVenue venue) {
		String title = venue.getSection();
		// The section string is both the header's title and its section, e.g. "A" for a run of
		// names starting with A.
		AdapterItemVenue header = new AdapterItemVenue(title, venue.getSection());
		list.add(header);
	}

	public void setListSize(int listSize) {
		this.listSize = listSize;
	}

	public int getListSize() {
		return listSize;
	}

	public int getCategoryType() {
		return categoryType;
	}

	public List<AdapterItemVenue> getList() {
		return list;
	}


	private List<AdapterItemVenue> sortList() {
		long t = System.currentTimeMillis();
		Collections.sort(list);
		long t2 = System.currentTimeMillis();
		totalparsetime += t2 - t;
		return list;
	}

	/**
	 * Return what section this venue falls in
	 */
	public String getSection(Venue venue) {
		String section;
		if (getCategoryType() == CATEGORY_TYPE_NAME) {
			if (TmUtil.isEmpty(venue.getSortingAndFilteringName())) {
				section = "";
			} else {
				// Only the name category gets lettered sections: "Arena" gives "A", an empty name
				// gives "", and any other category type gives null.
				section = venue.getSortingAndFilteringName().substring(0, 1);
			}
		}
		else {
			section = null;
		}
		return section;
	}

	public AdapterItemVenue getVenue(int location) {
		return list.get(location);
	}

	/**
	 * Returns true when both lists have the same length and each position holds either two headers
	 * or two non-header items with equal venue ids; a position where either venue is null is
	 * skipped, and two empty lists compare equal.
	 */
	public boolean compareListIds(List<AdapterItemVenue> oldList) {
		List<AdapterItemVenue> a = getList();
		List<AdapterItemVenue> b = oldList;
		if ((a != null || b != null) && (this.getList().size() != 0 || this.getList().size() != b.size())) {
			if (this.getList().size() == b.size()) {
				for (int i = 0; i < this.getList().size(); i++) {
					if (this.getList().get(i).isSectionHeader() && b.get(i).isSectionHeader()) {
						continue;
					}
					else if (this.getList().get(i).isSectionHeader() != b.get(i).isSectionHeader()) {
						return false;
					}
					Venue venueA = this.getList().get(i).getVenue();
					Venue venueB = b.get(i).getVenue();
					if (venueA != null && venueB != null) {
						if (!venueA.getId().equals(venueB.getId())) {

							return false;
						}
					}
				}
			}
			else {
				return false;
			}
		}
		return true;
	}
}
