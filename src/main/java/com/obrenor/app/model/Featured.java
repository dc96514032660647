package com.obrenor.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * Object representation holding an ordered list of featured event IDs of the given market.
 *  
 *
 */
public class Featured implements Serializable {
	/**
	 * Kept by reference; order is as supplied.
	 */
	List<String> featuredList;
	
	/**
	 * Setter name differs from the getter getFeaturedList.
	 */
	public void setFeatured(List<String> featuredList) {
		this.featuredList = featuredList;
	}
	
	public List<String> getFeaturedList() {
		return featuredList;
	}
}
