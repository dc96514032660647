/*
 * Holds a ticket cart: its offers, total-level fees, cart-level fees, warnings, payments keyed by
 * name, and hold and quantity settings, and derives money totals from them. The totals list feeds
 * getGrandTotal, getUnpaidBalance and getCurrency, while each offer's own fee list feeds
 * getTicketTotal, getTotalFaceValue, getFeeTotal and getTotalTicketCt. The offers and totals lists
 * start as null, so setOffers and setTotalFees must run before addOffer, addTotalFee or the loops
 * that read them. addFee and addPayments instead create their containers on demand.
 */
package com.obrenor.app.model;

import com.obrenor.app.model.resale.CartOffer;
import com.obrenor.app.model.resale.Fee;
import com.obrenor.app.model.resale.FeeType;
import com.obrenor.app.model.resale.Payment;
import com.obrenor.app.model.resale.Warning;
import com.dranotix.common.TmUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Cart implements Serializable {

    private String id;
    private List<CartOffer> offers;
    private List<Fee> totals;
    private List<UpsellCartItem> upsells;

    private List<Warning> warnings;
    private List<Fee> fees;

    private Map<String, Payment> paymentMap;

    private int quantity;
    /**
     * -1 marks that no hold time has been received; update copies only positive values over it.
     */
    private int holdTime = -1;
    /**
     * -1 marks "not set yet", which lets the first setQuantity call copy the quantity in here.
     */
    private int availableQuantity = -1;

    private boolean containsVipTicket = false;
    private boolean isMixedInventory = false;

    private String edpType = "";
    private boolean isResaleEligibleEvent = false;
    /**
     * Starts as an empty list rather than null, so getEventPartners returns a usable list even if
     * setEventPartners is never called.
     */
    private List<String> eventPartners = new ArrayList<>(0);

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<CartOffer> getOffers() {
        return offers;
    }

    /**
     * Adds to the list passed to setOffers, since the setter keeps that reference; the offers list
     * must already be set.
     */
    public void addOffer(CartOffer offer) {
        offers.add(offer);
    }

    public void setOffers(List<CartOffer> offers) {
        this.offers = offers;
    }

    public List<Fee> getTotalFees() {
        return totals;
    }

    public void addTotalFee(Fee totalFees) {
        totals.add(totalFees);
    }

    public void setTotalFees(List<Fee> fee) {
        totals = fee;
    }

    public List<UpsellCartItem> getUpsells() {
        return upsells;
    }

    public void setUpsells(List<UpsellCartItem> upsells) {
        this.upsells = upsells;
    }

    public int getHoldTime() {
        return holdTime;
    }

    public void setHoldTime(int holdTime) {
        this.holdTime = holdTime;
    }

    //for now only cares about hold time
    public void update(Cart cart) {
        if (cart == null)
            return;

        int newHoldTime = cart.getHoldTime();
        if (newHoldTime > 0)
            setHoldTime(newHoldTime);

    }

    /**
     * Scans every totals entry and keeps the amount of the last TOTAL_CHARGES fee found, or 0 if
     * there is none; totals must be non-null.
     */
    public double getGrandTotal() {

        double amount = 0;

        for (Fee fee : getTotalFees()) {

            if (FeeType.TOTAL_CHARGES.equals(fee.getType())) {
                amount = fee.getAmount();
            }
        }

        return amount;
    }

    /**
     * Works like getGrandTotal but picks the last BALANCE_DUE fee, giving 0 when none exists.
     */
    public double getUnpaidBalance() {

        double amount = 0;

        for (Fee fee : getTotalFees()) {

            if (FeeType.BALANCE_DUE.equals(fee.getType())) {
                amount = fee.getAmount();
            }
        }

        return amount;
    }

    /**
     * Adds each PRICE fee once, without multiplying by the offer quantity. An offer of 2 tickets
     * with a PRICE fee of 50 adds 50 here but 100 in getTotalFaceValue. Offers and each offer's
     * fee list must be non-null.
     */
    public double getTicketTotal() {

        double ticketTotal = 0D;

        for (CartOffer offer : getOffers()) {

            for (Fee fee : offer.getFees()) {

                if (fee.getType() == FeeType.PRICE) {
                    ticketTotal += fee.getAmount();
                }
            }
        }

        return ticketTotal;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Only the first call fills availableQuantity, unless it was set explicitly before. On a fresh
     * cart, setQuantity(4) sets both values to 4; a later setQuantity(2) leaves availableQuantity
     * at 4.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
        if (availableQuantity < 0)
            availableQuantity = quantity;
    }

    public List<Warning> getWarnings() {
        return warnings;
    }

    public int getAvailableQuantity() {
        return availableQuantity;
    }

    public void setAvailableQuantity(int availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    public void setWarnings(List<Warning> warnings) {
        this.warnings = warnings;
    }

    public List<Fee> getFees() {
        return fees;
    }

    public void setFees(List<Fee> fees) {
        this.fees = fees;
    }

    /**
     * Replaces the list with a new ArrayList whenever TmUtil.isEmpty reports it empty, so the
     * first fee can be added without calling setFees first.
     */
    public void addFee(Fee fee) {
        if (TmUtil.isEmpty(fees))
            fees = new ArrayList<>();
        fees.add(fee);
    }

    public String getCurrency() {
        // Takes the currency of the first totals entry, falling back to "USD" when TmUtil.isEmpty
        // reports no totals.
        return TmUtil.isEmpty(totals) ? "USD" : totals.get(0).getCurrency();
    }

    public boolean containsVipTicket() {
        return containsVipTicket;
    }

    public void setContainsVipTicket(boolean containsVipTicket) {
        this.containsVipTicket = containsVipTicket;
    }

    public void setMixedInventory(boolean mixedInventory) {
        isMixedInventory = mixedInventory;
    }

    public boolean isMixedInventory() {
        return isMixedInventory;
    }

    /**
     * Multiplies each counted fee by the offer quantity and skips null fees and amounts of zero or
     * less. A fee of type PRICE, FACE_VALUE or TICKET_VALUE all count, so an offer of 2 with PRICE
     * 50 and FACE_VALUE 40 contributes 2*50 + 2*40 = 180.
     */
    public double getTotalFaceValue() {

        List<CartOffer> offerList = this.getOffers();

        if (TmUtil.isEmpty(offerList)) {
            return 0;
        }

        double totalFaceValue = 0;

        for (CartOffer offer : offerList) {
            List<Fee> priceList = offer.getFees();

            if (TmUtil.isEmpty(priceList)) {
                continue;
            }

            for (Fee price : priceList) {

                if (price == null || price.getAmount() <= 0) {
                    continue;

                }

                FeeType feeType = price.getType();

                if (FeeType.PRICE == feeType ||
                        FeeType.FACE_VALUE == feeType ||
                        FeeType.TICKET_VALUE == feeType) {
                    totalFaceValue += (price.getAmount() * offer.getQuantity());
                }
            }
        }

        return totalFaceValue;

    }

    /**
     * Applies the same null, non-positive and quantity rules as getTotalFaceValue, but matches one
     * caller-given fee type by identity.
     */
    public double getFeeTotal(FeeType type) {

        List<CartOffer> offerList = this.getOffers();

        if (TmUtil.isEmpty(offerList)) {
            return 0;
        }

        double totalFaceValue = 0;

        for (CartOffer offer : offerList) {
            List<Fee> priceList = offer.getFees();

            if (TmUtil.isEmpty(priceList)) {
                continue;
            }

            for (Fee price : priceList) {

                if (price == null || price.getAmount() <= 0) {
                    continue;
                }

                if (type == price.getType()) {
                    totalFaceValue += (price.getAmount() * offer.getQuantity());
                }
            }
        }

        return totalFaceValue;

    }


    /**
     * Sums offer quantities, leaving out any offer whose fee list TmUtil.isEmpty reports empty; an
     * offer of 3 with no fees adds nothing.
     */
    public int getTotalTicketCt() {
        List<CartOffer> offerList = this.getOffers();

        if (TmUtil.isEmpty(offerList)) {
            return 0;
        }

        int totalTicketCt = 0;

        for (CartOffer offer : offerList) {
            List<Fee> priceList = offer.getFees();

            if (TmUtil.isEmpty(priceList)) {
                continue;
            }

            totalTicketCt += offer.getQuantity();
        }
        return totalTicketCt;
    }

    public Map<String, Payment> getPaymentMap() {
        return paymentMap;
    }

    public void setPaymentMap(Map<String, Payment> paymentMap) {
        this.paymentMap = paymentMap;
    }

    /**
     * Creates the map on first use and keeps the first payment stored under a name; a later
     * payment with the same name is ignored rather than replacing it.
     */
    public void addPayments(String paymentName, Payment paymentInfo) {

        if (TmUtil.isEmpty(paymentMap))
            paymentMap = new HashMap<>();

        if (!paymentMap.containsKey(paymentName))
            paymentMap.put(paymentName, paymentInfo);
    }

    /**
     * Returns the edpType field, which is "" until setSourceEdp is called.
     */
    public String getSourceEdp() {
        return edpType;
    }

    public void setSourceEdp(String edpType) {
        this.edpType = edpType;
    }

    public void setEventPartners(List<String> eventPartners) {
        this.eventPartners = eventPartners;
    }

    public List<String> getEventPartners() {
        return eventPartners;
    }

    public boolean isResaleEligibleEvent() {
        return isResaleEligibleEvent;
    }

    public void setResaleEligibleEvent(boolean resaleEligibleEvent) {
        isResaleEligibleEvent = resaleEligibleEvent;
    }

}
