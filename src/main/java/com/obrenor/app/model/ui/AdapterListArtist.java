package com.obrenor.app.model.ui;

import com.obrenor.app.model.Artist;
import com.dranotix.common.TmUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list that takes a set of artist items and sorts them into a format that can be fed to a listview (ex: section headers) based on a categorization
 * ***There can be duplicates
 * 
 * Wrapper for the Artist list takes the data and makes it conform to the AdapterItemArtist data structure, this ensures
 * that the list is returned ordered by section
 */
public class AdapterListArtist {

	/**
	 * The only categorization getSection knows; any other type gives a null section.
	 */
	public static final int CATEGORY_TYPE_NAME = 4;

	List<AdapterItemArtist> list;
	private int categoryType;
	
	long totalparsetime = 0l;

	/**
	 * @return a list of all the artist items, including section headers
	 */
	public List<AdapterItemArtist> getList() {
		return list;
	}

	
	
	public AdapterListArtist(int categoryType) {
		this.categoryType = categoryType;
		list = new ArrayList<AdapterItemArtist>();
	}

	/**
	 * A header is added only when the item sorts after the last one and its section differs; an
	 * out-of-order item is appended and the whole list re-sorted, headers included.
	 */
	public void addArtist(AdapterItemArtist artist) {
		AdapterItemArtist last = null;

		//first item gets a section header
		if (list.size() < 1) {
			addSectionHeader(artist);
		} else {
			//see if we need a new header
			last = list.get(list.size() - 1);
			boolean isAfter = last.compareTo(artist) < 0;
			if (isAfter && !last.isSectionSame(artist.getSection())) {
				addSectionHeader(artist);
			}
		}

		
		list.add(artist);
		
		// last is still null for the first item, so the first add never sorts.
		if (last != null && last.compareTo(artist) > 0) {
			sortList();
		}
		
	}

	
	private void addSectionHeader(AdapterItemArtist ref) {
		String section = ref.getSection();
		AdapterItemArtist sectionItem = new AdapterItemArtist(section, ref.getSection());
		list.add(sectionItem);
	}

	

	public int getCategoryType() {
		return categoryType;
	}

	
	private List<AdapterItemArtist> sortList() {
		Collections.sort(list);
		return list;
	}
	
	/**
	 * @param artist The artist
	 * @return section that this artist falls into
	 */
	public String getSection(Artist artist) {
		int catType = this.getCategoryType();
		String section = null;

		if (catType == CATEGORY_TYPE_NAME) {
			String name = artist.getArtistName();
			if (!TmUtil.isEmpty(name)) {
				// Takes the first character as is, so "abba" and "ABBA" land in different
				// sections.
				section = name.substring(0, 1);
			}
		}
		return section;
	}

	/**
	 * Headers at the same position count as equal whatever their text; element items are compared
	 * by artist id.
	 */
	public boolean compareListIds(List<AdapterItemArtist> newList) {

		boolean same = true;


		if (getList() == null && newList == null) return same;
		
		
		// Throws if only one of the two lists is null.
		if (getList().size() == 0 && getList().size() != newList.size()) {
			same = false;
			return false;
		}
		
		if (getList().size() != newList.size()) {
			same = false;
		} else {
			for (int i = 0 ; i < getList().size(); i++) {
				if (getList().get(i).isSectionHeader() && newList.get(i).isSectionHeader()) {
					continue;
				} else if (getList().get(i).isSectionHeader() != newList.get(i).isSectionHeader()) {
					same = false;
					break;
				}
				Artist artist = getList().get(i).getArtist();
				Artist newArtist = newList.get(i).getArtist();
				if (artist != null && newArtist != null) {
					if (!artist.getId().equals(newArtist.getId())) {
						same = false;
						break;
					}
				}

			}
		}
		
		return same;
	}
}
