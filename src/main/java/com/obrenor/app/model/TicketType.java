/*
 * Maps free-form type strings onto a fixed set of ticket and add-on categories. valueOfRaw trims
 * and upper-cases its input, then getValueOf looks the constant up by exact name and falls back to
 * NOT_SUPPORTED for unknown names. Two static sets split the constants into the lone TICKET entry
 * and all the rest.
 */
package com.obrenor.app.model;

import java.util.EnumSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum TicketType {
    TRANSPORTATION, PARKING, CAMPING,
    ROOM_PACKAGE, DINNER, SPECIAL_ENTRY, CLUB_ACCESS, LOCKERS, TICKET,
    AUDIO_TOUR, CONCESSION, CONCESSION_VOUCHERS, COMPACT_DISCS,
    MERCHANDISE_VOUCHER, DIGITAL_DOWNLOAD, CATALOG, ADDED_VALUE_VOUCHERS,
    MEMBERSHIP,
    MAGAZINE, SPECIAL_EVENT,
    WALMART,
    NONE,
    THIRD_PARTY_EVENT,
    NOT_SUPPORTED;
    private static Logger logger = LoggerFactory.getLogger(TicketType.class);
	/**
	 * Only actual tickets are in this EnumSet.
	 */
	public static final EnumSet<TicketType> TICKET_TYPES = EnumSet.of(TICKET);
	/**
	 * Built as the complement of TICKET, so every constant added to the enum, including NONE and
	 * NOT_SUPPORTED, lands here without further edits.
	 */
	public static final EnumSet<TicketType> UPSELL_TYPES = EnumSet.complementOf(EnumSet.of(TICKET));
	
	
    /**
     * A null input gives null, unlike getValueOf, which maps null to NOT_SUPPORTED; for example "
     * parking " becomes PARKING.
     */
    public static TicketType valueOfRaw(String type) {
        if (type == null) {
            return null;
        }
        return getValueOf(type.trim().toUpperCase());
    }

    public static TicketType getValueOf(String typeName) {
    	TicketType t = NOT_SUPPORTED;
    	try {
    		t = valueOf(typeName);
    	} catch (IllegalArgumentException ex) {
    		logger.debug("Exception in Ticket.Type.valueOfRaw(" + typeName + "):" + ex.getMessage());
    	} catch (NullPointerException ex) {
        	logger.debug("Exception in Ticket.Type.valueOfRaw(" + typeName + "):" + ex.getMessage());
    	}
    	return t;
    }
    
    public String getDisplayName(){
        // For example, ROOM_PACKAGE becomes "ROOM PACKAGE".
        return this.name().replace('_', ' ');
    }
}
