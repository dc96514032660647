/*
 * One selectable insurance option: default and declined flags, a display rank, description UI
 * elements, and price figures. Nothing here ties the totals to perPersonPrice or stops both flags
 * from being true.
 */
package com.obrenor.app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class InsuranceChoice extends AbstractEntity implements Serializable {

    private boolean isDefault;
    private boolean isDeclined;
    /**
     * Defaults to 0 until set.
     */
    private int displayRank;
    /**
     * Holds the caller's list reference; it is null until setDescriptions is called.
     */
    private ArrayList<UIElement> descriptions;
    /**
     * Stored as float, so decimal amounts such as 0.1 are not held exactly, and sums built from
     * these values can drift by small fractions.
     */
    private float perPersonPrice;
    private float totalPrice;
    private float totalTaxes;
    private float totalAdminFees;

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(final boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isDeclined() {
        return isDeclined;
    }

    public void setDeclined(final boolean isDeclined) {
        this.isDeclined = isDeclined;
    }

    public int getDisplayRank() {
        return displayRank;
    }

    public void setDisplayRank(final int displayRank) {
        this.displayRank = displayRank;
    }

    public ArrayList<UIElement> getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(final ArrayList<UIElement> descriptions) {
        this.descriptions = descriptions;
    }

    public float getPerPersonPrice() {
        return perPersonPrice;
    }

    public void setPerPersonPrice(final float perPersonPrice) {
        this.perPersonPrice = perPersonPrice;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(final float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public float getTotalTaxes() {
        return totalTaxes;
    }

    public void setTotalTaxes(final float totalTaxes) {
        this.totalTaxes = totalTaxes;
    }

    public float getTotalAdminFees() {
        return totalAdminFees;
    }

    public void setTotalAdminFees(final float totalAdminFees) {
        this.totalAdminFees = totalAdminFees;
    }
}
