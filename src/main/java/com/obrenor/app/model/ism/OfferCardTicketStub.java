package com.obrenor.app.model.ism;

import com.obrenor.app.model.TicketPromo;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains the ISM related data about the offer card ticket.
 */
public class OfferCardTicketStub {
    /**
     * Every field here is mutable and none is checked; the constructor supplies the defaults.
     */
    private String description;
    private double ticketPrice;
    private double ticketFees;
    private String ticketPriceId;        //unique id for that ticket type and price
    private int maxTicketCount;                  //maximum number of tickets that user can buy
    private int minTicketCount;                  //minimum number of tickets that user can buy
    /**
     * Meant to index sellableQuanities, but nothing ties it to that list's size, so it can point
     * past the end.
     */
    private int currentIndexInSellableQuantities;  // keeps current index in sellableQuanities list
    /**
     * Gets the selected ticket count to buy
     *
     * @return
     */
    public String getSelectedTicketCount() {
        return selectedTicketCount;
    }

    /**
     * Sets the selected ticket count to buy
     *
     * @param selectedTicketCount
     */
    public void setSelectedTicketCount(String selectedTicketCount) {
        this.selectedTicketCount = selectedTicketCount;
    }

    /**
     * Stored as a string, separate from the index field; the two are never kept in step here.
     */
    private String selectedTicketCount; //currently selected ticket count stored as a string
    /**
     * The getter and setter share this reference, so changes by callers show up in this object.
     */
    private List<Integer> sellableQuanities; // list that contains the ticket counts user can select from to buy
    private String ticketTypeId;

    public TicketPromo getTicketPromo() {
        return promo;
    }

    public void setTicketPromo(TicketPromo promo) {
        this.promo = promo;
    }

    private TicketPromo promo;

    /**
     * Gets the roll up ticket type id
     *
     * @return
     */
    public String getRollupTicketTypeId() {
        return rollupTicketTypeId;
    }

    /**
     * Sets the roll up ticket type id
     *
     * @param rollupTicketTypeId
     */
    public void setRollupTicketTypeId(String rollupTicketTypeId) {
        this.rollupTicketTypeId = rollupTicketTypeId;
    }

    /**
     * Roll up ticket type id
     */
    private String rollupTicketTypeId;

    /**
     * Defaults give empty strings rather than null, zero price and fees, a count range of 2 to 50,
     * and an empty mutable quantity list. ticketTypeId, promo and rollupTicketTypeId stay null.
     */
    public OfferCardTicketStub() {
        description = "";
        ticketPrice = 0.0;
        ticketFees = 0.0;
        ticketPriceId = "";
        // Default upper bound on the ticket count until a setter replaces it.
        maxTicketCount = 50;    // 50 is the default max number of tickets public can buy
        // Default lower bound; nothing checks it against the maximum.
        minTicketCount = 2;     // 2 is the default min number of tickets public can buy
        currentIndexInSellableQuantities = 0;
        sellableQuanities = new ArrayList<>();
        selectedTicketCount = "";
    }
    /**
     * Gets the ticket type id
     *
     * @return
     */
    public String getTicketTypeId() {
        return ticketTypeId;
    }

    /**
     * Sets the ticket type id
     *
     * @param ticketTypeId
     */
    public void setTicketTypeId(String ticketTypeId) {
        this.ticketTypeId = ticketTypeId;
    }

    /**
     * Gets the description
     *
     * @return
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the description
     *
     * @param description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Gets the ticket price
     *
     * @return
     */
    public double getTicketPrice() {
        return ticketPrice;
    }

    /**
     * Sets the ticket price
     *
     * @param ticketPrice
     */
    public void setTicketPrice(double ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    /**
     * Gets the ticket fees
     *
     * @return
     */
    public double getTicketFees() {
        return ticketFees;
    }

    /**
     * Sets the ticket fees
     *
     * @param ticketFees
     */
    public void setTicketFees(double ticketFees) {
        this.ticketFees = ticketFees;
    }

    /**
     * Gets the ticket price id
     *
     * @return
     */
    public String getTicketPriceId() {
        return ticketPriceId;
    }

    /**
     * Sets the ticket price id
     *
     * @param ticketPriceId
     */
    public void setTicketPriceId(String ticketPriceId) {
        this.ticketPriceId = ticketPriceId;
    }

    /**
     * Gets the maximum number of tickets public can buy
     *
     * @return
     */
    public int getMaxTicketCount() {
        return maxTicketCount;
    }

    /**
     * Sets the maximum number of tickets public can buy
     *
     * @param maxTicketCount
     */
    public void setMaxTicketCount(int maxTicketCount) {
        this.maxTicketCount = maxTicketCount;
    }

    /**
     * Gets the minimum number of tickets public can buy
     *
     * @return
     */
    public int getMinTicketCount() {
        return minTicketCount;
    }

    /**
     * Sets the minimum number of tickets public can buy
     *
     * @param minTicketCount
     */
    public void setMinTicketCount(int minTicketCount) {
        this.minTicketCount = minTicketCount;
    }

    /**
     * Get the index of the currently selected ticket in the array sellable quantities
     *
     * @return
     */
    public int getCurrentIndexInSellableQuantities() {
        return currentIndexInSellableQuantities;
    }

    /**
     * Sets the index of the currently selected ticket in the array sellable quantities
     * like set current value of spinner
     *
     * @param currentIndexInSellableQuantities
     */
    public void setCurrentIndexInSellableQuantities(int currentIndexInSellableQuantities) {
        // Not range-checked against the sellable quantity list.
        this.currentIndexInSellableQuantities = currentIndexInSellableQuantities;
    }


    /**
     * Gets the sellable quantities array
     *
     * @return
     */
    public List<Integer> getSellableQuanities() {
        return sellableQuanities;
    }

    /**
     * Sets the sellable quantities array.
     * The array contains the list of numbers from which the user can select ticket counts
     *
     * @param sellableQuanities
     */
    public void setSellableQuanities(List<Integer> sellableQuanities) {
        // Stores the caller's list itself, not a copy; a null list is accepted.
        this.sellableQuanities = sellableQuanities;
    }
}
