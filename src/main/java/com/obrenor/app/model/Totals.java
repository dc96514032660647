/*
 * Holds a cart's money amounts as plain mutable doubles, all starting at 0.0, plus a currency
 * code. Callers either set fields one at a time or merge a newer Totals through update. The merge
 * copies only the values the incoming object marks as present: a non-empty currency code, and
 * amounts the shared shouldUpdate test accepts.
 */
package com.obrenor.app.model;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stores totals for the Cart
 */
public class Totals implements Serializable {
    private static Logger logger = LoggerFactory.getLogger(Totals.class);

    /**
     * Starts null, and update can replace it but never clear it, because it ignores null and empty
     * incoming codes.
     */
    private String currencyCode;
    private double deliveryCharges = 0.0;
    private double upsell = 0.0;
    private double taxes = 0.0;
    private double grandTotal = 0.0;
    private double fees = 0.0;
    private double unpaid = 0.0;
    private double merchandise = 0.0;
    
    public double getDeliveryCharges() {
        return deliveryCharges;
    }

    public void setDeliveryCharges(double deliveryCharges) {
        this.deliveryCharges = deliveryCharges;
    }

    public double getTaxes() {
        return taxes;
    }

    public void setTaxes(double taxes) {
        this.taxes = taxes;
    }

    public double getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(double grandTotal) {
    	logger.debug("setGrandTotal(" + grandTotal + ")");
        this.grandTotal = grandTotal;
    }

    public double getFees() {
        return fees;
    }

    public void setFees(double fees) {
        this.fees = fees;
    }

    public double getUppaid() {
        return unpaid;
    }

    public void setUnpaid(double unpaid) {
        this.unpaid = unpaid;
    }

    public double getUpsell() {
        return upsell;
    }

    public void setUpsell(double upsell) {
        this.upsell = upsell;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
    
    public double getMerchandise() {
    	return merchandise;
    }
    
    public void setMerchandise(double amount) {
    	merchandise = amount;
    }
    
    /**
     * Update totals with the incoming data.  Fields with a value of -1 or
     * less, and an empty currency code, are left unchanged.
     *
     * @param incoming newer totals
     */
    public void update(Totals incoming) {
        // A null incoming Totals leaves every field unchanged.
        if (incoming == null) {
            return;
        }
        if (incoming.getCurrencyCode() != null && incoming.getCurrencyCode().length() > 0) {
            currencyCode = incoming.getCurrencyCode();
        }
        // A freshly constructed Totals carries 0.0 in every amount, which passes the test, so
        // merging one resets every amount here to zero; an amount is skipped only when it is -1 or
        // lower.
        if (shouldUpdate(incoming.getDeliveryCharges())) {
            deliveryCharges = incoming.getDeliveryCharges();
        }
        if (shouldUpdate(incoming.getTaxes())) {
            taxes = incoming.getTaxes();
        }
        if (shouldUpdate(incoming.getUppaid())) {
            unpaid = incoming.getUppaid();
        }
        if (shouldUpdate(incoming.getFees())) {
            fees = incoming.getFees();
        }
        if (shouldUpdate(incoming.getGrandTotal())) {
            grandTotal = incoming.getGrandTotal();
        }
        if (shouldUpdate(incoming.getUpsell())) {
            upsell = incoming.getUpsell();
        }
        if (shouldUpdate(incoming.getMerchandise())) {
        	merchandise = incoming.merchandise;
        }
    }

    /**
     * Single rule shared by all seven amount fields in update.
     */
    private static boolean shouldUpdate(double incoming) {
        // Strictly greater than -1.0, so -1.0 and -2.5 are skipped, while -0.5 and 0.0 are copied;
        // NaN also compares false and is skipped.
        return incoming > -1.0;
    }

}
