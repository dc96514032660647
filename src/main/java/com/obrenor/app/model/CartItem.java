/*
 * Describes one cart item, typed by the nested Type enum, with its event id, tickets, transfers,
 * seating areas, totals, seat range, section, row, general-admission flag, seat count, upsell and
 * coverage details. Apart from Type.valueOfRaw and getArea, its methods only store and return
 * fields, and the list setters keep the caller's list reference.
 */
package com.obrenor.app.model;

import java.util.List;

public class CartItem extends AbstractEntity {

    public enum Type {
        PROCESSING,
        TICKET,
        TRANSFER,
        DELIVERY,
        UPSELL,
        INSURANCE;

        /**
         * Trims and upper-cases the raw text before matching a constant, so " ticket " gives
         * TICKET. A null input gives null, while any other unknown text makes Enum.valueOf throw
         * IllegalArgumentException.
         */
        public static Type valueOfRaw(String raw) {
            return raw == null ? null : Type.valueOf(raw.trim().toUpperCase());
        }
    }

    /**
     * Defaults to "" rather than null, so callers can compare it without a null check until
     * setEventId stores something else.
     */
    private String eventId = "";
    private Type type;
    private List<Ticket> tickets;
    private List<PurchasedTicket> transfers;
    private List<Area> areas;
    private Totals total;
    private String startSeat;
    private String endSeat;
    private String section;
    private String row;
    private boolean isGA;
    /**
     * Holds whatever setTotalSeat stores; nothing here derives it from startSeat, endSeat or the
     * tickets list.
     */
    private int totalSeat = 0;
    private UpsellCartItem upsell;
    private List<CoverageDetail> coverageDetails;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public List<Ticket> getTickets() {
        return tickets;
    }

    public void setTickets(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    public List<PurchasedTicket> getTransfers() {
        return transfers;
    }

    public void setTransfers(List<PurchasedTicket> transfers) {
        this.transfers = transfers;
    }

    public List<Area> getAreas() {
        return areas;
    }
    
    /**
     * Linear search that returns the first area whose id equals areaId, or null when areas is null
     * or nothing matches. Each area's id must be non-null, because equals is called on it.
     */
    public Area getArea(String areaId) {
        if (getAreas() != null) {
            for (Area area: getAreas()) {
                if (area.getId().equals(areaId)) {
                    return area;
                }
            }
        }
        
        return null;
    }

    public void setAreas(List<Area> areaList) {
        this.areas = areaList;
    }

    public Totals getTotal() {
        return total;
    }

    public void setTotal(Totals total) {
        this.total = total;
    }

    public void setStartSeat(String startSeat) {
        this.startSeat = startSeat;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setEndSeat(String endSeat) {
        this.endSeat = endSeat;
    }

    public boolean isGA() {
        return isGA;
    }

    public void setGA(boolean GA) {
        isGA = GA;
    }

    public void setTotalSeat(int totalSeats) {
        totalSeat = totalSeats;
    }

    public String getStartSeat() {
        return startSeat;
    }

    public String getEndSeat() {
        return endSeat;
    }

    public int getTotalSeat() {
        return totalSeat;
    }

    public String getSection() {
        return section;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getRow() {
        return row;
    }

    public UpsellCartItem getUpsell() {
        return upsell;
    }

    public void setUpsell(UpsellCartItem upsell) {
        this.upsell = upsell;
    }

    public List<CoverageDetail> getCoverageDetails() {
        return coverageDetails;
    }

    public void setCoverageDetails(List<CoverageDetail> coverageDetails) {
        this.coverageDetails = coverageDetails;
    }
}
