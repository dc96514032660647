package com.obrenor.app.model.ui;

import com.obrenor.app.model.Artist;

/**
 * Adapter Item for Artist list to be used by the ListView. An item is either a section header or a regular artist.
 * The artist is referenced by AdapterItemArtist.getArtist(), which is null for section headers.
 */
public class AdapterItemArtist  implements Comparable<AdapterItemArtist>{

	/**
	 * Each constructor overrides this default, so the type always matches the constructor used.
	 */
	private int type = TYPE_SECTION_ELEMENT;

	private Artist artist;
	private String section;
	private String label;

	public static final int TYPE_SECTION_HEADER = 0;
	public static final int TYPE_SECTION_ELEMENT = 1;

	public interface EntityInterface {
	}

	/**
	 * Constructor for an artist item in the given section.
	 * 
	 * @param artist The Artist to be rendered
	 * @param section Section name
	 */
	public AdapterItemArtist(Artist artist, String section) {
		this.artist = artist;
		this.section = section;
		setType(TYPE_SECTION_ELEMENT);
	}

	/**
	 * Header constructor: the artist stays null and the label holds the header text.
	 */
	public AdapterItemArtist(String label, String section) {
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
	 * @return artist reference for this wrapper
	 */
	public Artist getArtist() {
		return artist;
	}

	/**
	 * Anything not marked as an element counts as a header.
	 */
	public boolean isSectionHeader() {
		return getType() != TYPE_SECTION_ELEMENT;
	}
	
	/**
	 * @return The section string that has been passed into the object
	 */
	public String getSection() {
		return section;
	}

	/**
	 * Orders by section text only, case-sensitive; a null section throws here.
	 */
	@Override
	public int compareTo(AdapterItemArtist another) {
		return this.getSection().compareTo(another.getSection());
	}


	/**
	 * Throws if this item was built with a null section.
	 */
	public boolean isSectionSame(String section) {
		return this.section.equals(section);
	}


	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
}
