/*
 * A state with an abbreviation and a name, whose numeric region code is kept as the inherited
 * entity id in string form.
 */
package com.obrenor.app.model;

import com.dranotix.common.TmUtil;

import java.io.Serializable;

public class State extends AbstractEntity implements Serializable {
	private String abbrev;
	private String stateName;
	
	public String getAbbrev() {
		return abbrev;
	}
	
	public void setAbbrev(String abbrev) {
		this.abbrev = abbrev;
	}
	
	public String getStateName() {
		return stateName;
	}
	
	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	/**
	 * Call this before getRegionCode, since that method parses the id and fails on an empty or
	 * non-numeric value.
	 */
	public boolean hasRegionCode() {
		return !TmUtil.isEmpty(getId());
	}
	
	/**
	 * Parses the id as a decimal integer, so an id such as "abc" throws NumberFormatException.
	 */
	public int getRegionCode() {
		return Integer.valueOf(getId());
	}
	
	/**
	 * Stores the code as its decimal string, so 6 becomes the id "6".
	 */
	public void setRegionCode(int code) {
		setId(String.valueOf(code));
	}
	
	@Override
	public String toString() {
		return abbrev + "-" + stateName;
	}

}
