/*
 * Holds a list of event id strings; the setter stores the given list and the getter returns it.
 */
package com.obrenor.app.model;

import java.util.ArrayList;

public class OpeEventWhiteList {

	private ArrayList<String> eventWhiteListIds;

	public ArrayList<String> getEventWhiteListIds() {
		return eventWhiteListIds;
	}

	public void setEventWhiteListIds(ArrayList<String> eventWhiteListIds) {
		this.eventWhiteListIds = eventWhiteListIds;
	}
}
