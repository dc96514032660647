/*
 * Gives each action bar menu type a fixed integer id, which ActionbarHelper uses as the menu item
 * id, and maps an id back to its type.
 */
package com.dranotix.mobile.library.redesign.actionbar;

/**
 * Different menu types for actionbar.
 * 
 */

public enum MenuType {

	TYPE_SEARCH(1001),
	TYPE_CALENDAR(1002),
	TYPE_SHARE(1003),
	TYPE_FILTER(1004),
	TYPE_MY_ACCOUNT(1005),
	TYPE_SETTINGS(1006),
	TYPE_INFO(1007),
	TYPE_SIGN_IN(1008),
	TYPE_SIGN_OUT(1009),
	TYPE_ORDERS(1010),
	TYPE_FAVORITES(1011),
	TYPE_LOCATION(1012),
	TYPE_NOTICATION(1013),
	TYPE_CONTACT_US(1014),
	TYPE_HELP(1015),
	TYPE_ABOUT_US(1016),
	TYPE_UNKNOWN(1017);    
	
	private int id;

	private MenuType(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	/**
	 * Scans every constant in declaration order. An id matching none, such as 0 or 2000, yields
	 * TYPE_UNKNOWN rather than null.
	 */
	public static MenuType findEnumById(int id) {

		for (MenuType type : values()) {

			if (type.getId() == id) {

				return type;
			}
		}

		return TYPE_UNKNOWN;
	}
}
