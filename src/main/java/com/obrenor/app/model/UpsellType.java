/*
 * Turns a raw type string into one of two upsell categories, PARKING or the NOT_SUPPORTED
 * fallback. valueOfRaw trims and upper-cases its input first and returns null for null input;
 * getValueOf maps unknown or null names to NOT_SUPPORTED.
 */
package com.obrenor.app.model;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum UpsellType {
	PARKING, NOT_SUPPORTED;
	private static Logger logger = LoggerFactory.getLogger(UpsellCartItem.class);

	public static UpsellType valueOfRaw(String type) {
		if (type == null) {
			return null;
		}
		return getValueOf(type.trim().toUpperCase());
	}

	public static UpsellType getValueOf(String typeName) {
		UpsellType t;
		try {
			t = valueOf(typeName);
		} catch (IllegalArgumentException ex) {
			t = NOT_SUPPORTED;
			logger.debug("Exception in Upsell.Type.valueOfRaw(" + typeName + "):" + ex.getMessage());
		} catch (NullPointerException ex) {
			t = NOT_SUPPORTED;
			logger.debug("Exception in Upsell.Type.valueOfRaw(" + typeName + "):" + ex.getMessage());
		}
		return t;
	}
}
