/*
 * Holds one price entry of a password-protected offer, filled from and written to JSON by Jackson.
 * Each field is bound to a JSON key through its @JsonProperty annotation, and each has a matching
 * getter and setter. Numbers and flags use boxed types, so a key missing from the payload leaves
 * null rather than zero or false. The three lists start out empty instead of null. Because the
 * class is Serializable, PriceDetail values must also be Serializable for a Price holding them to
 * be serialized.
 */
package com.obrenor.app.model.pwProtectedOffer;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Price implements Serializable {

    /**
     * The annotations here name the JSON keys. Apart from price_details, each key matches its Java
     * field name.
     */
    @JsonProperty("id")
    private String id;
    @JsonProperty("amount")
    private Double amount;
    @JsonProperty("displayAmount")
    private Double displayAmount;
    @JsonProperty("displayAmountWithFeesTaxes")
    private Double displayAmountWithFeesTaxes;
    @JsonProperty("faceValue")
    private Double faceValue;
    @JsonProperty("combinedFees")
    private Double combinedFees;
    @JsonProperty("rolledUpPrice")
    private Double rolledUpPrice;
    @JsonProperty("suppressTaxFeeDisplay")
    private Boolean suppressTaxFeeDisplay;
    @JsonProperty("priceLevelSecname")
    private String priceLevelSecname;
    /**
     * Starting as an empty list means a payload without this key still yields a usable list. An
     * explicit null in the JSON or a null passed to the setter replaces it.
     */
    @JsonProperty("rolledUpPriceLevelSecnames")
    private List<String> rolledUpPriceLevelSecnames = new ArrayList<String>();
    @JsonProperty("rolledUpProviderIds")
    private List<String> rolledUpProviderIds = new ArrayList<String>();
    /**
     * The JSON key price_details differs from the Java name priceDetails. The field annotation
     * renames the property for the getter and setter too.
     */
    @JsonProperty("price_details")
    private List<PriceDetail> priceDetails = new ArrayList<PriceDetail>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The amount
     */
    public Double getAmount() {
        // Returns null when the payload had no amount, and unboxing that null into a double throws
        // NullPointerException. The same holds for every Double getter here.
        return amount;
    }

    /**
     * @param amount The amount
     */
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    /**
     * @return The displayAmount
     */
    public Double getDisplayAmount() {
        return displayAmount;
    }

    /**
     * @param displayAmount The displayAmount
     */
    public void setDisplayAmount(Double displayAmount) {
        this.displayAmount = displayAmount;
    }

    /**
     * @return The displayAmountWithFeesTaxes
     */
    public Double getDisplayAmountWithFeesTaxes() {
        return displayAmountWithFeesTaxes;
    }

    /**
     * @param displayAmountWithFeesTaxes The displayAmountWithFeesTaxes
     */
    public void setDisplayAmountWithFeesTaxes(Double displayAmountWithFeesTaxes) {
        this.displayAmountWithFeesTaxes = displayAmountWithFeesTaxes;
    }


    /**
     * @return The priceLevelSecname
     */
    public String getPriceLevelSecname() {
        return priceLevelSecname;
    }

    /**
     * @param priceLevelSecname The priceLevelSecname
     */
    public void setPriceLevelSecname(String priceLevelSecname) {
        this.priceLevelSecname = priceLevelSecname;
    }

    /**
     * @return The rolledUpPriceLevelSecnames
     */
    public List<String> getRolledUpPriceLevelSecnames() {
        // Returns the stored list itself, not a copy, so a caller that adds to it changes this
        // Price.
        return rolledUpPriceLevelSecnames;
    }

    /**
     * @param rolledUpPriceLevelSecnames The rolledUpPriceLevelSecnames
     */
    public void setRolledUpPriceLevelSecnames(List<String> rolledUpPriceLevelSecnames) {
        // Stores the given reference. Passing null replaces the empty default, and later getters
        // then return null.
        this.rolledUpPriceLevelSecnames = rolledUpPriceLevelSecnames;
    }

    /**
     * @return The rolledUpProviderIds
     */
    public List<String> getRolledUpProviderIds() {
        return rolledUpProviderIds;
    }

    /**
     * @param rolledUpProviderIds The rolledUpProviderIds
     */
    public void setRolledUpProviderIds(List<String> rolledUpProviderIds) {
        this.rolledUpProviderIds = rolledUpProviderIds;
    }


    /**
     * @return The faceValue
     */
    public Double getFaceValue() {
        return faceValue;
    }

    /**
     * @param faceValue The faceValue
     */
    public void setFaceValue(Double faceValue) {
        this.faceValue = faceValue;
    }

    /**
     * @return The combinedFees
     */
    public Double getCombinedFees() {
        return combinedFees;
    }

    /**
     * @param combinedFees The combinedFees
     */
    public void setCombinedFees(Double combinedFees) {
        this.combinedFees = combinedFees;
    }

    /**
     * @return The rolledUpPrice
     */
    public Double getRolledUpPrice() {
        return rolledUpPrice;
    }

    /**
     * @param rolledUpPrice The rolledUpPrice
     */
    public void setRolledUpPrice(Double rolledUpPrice) {
        this.rolledUpPrice = rolledUpPrice;
    }

    /**
     * @return The suppressTaxFeeDisplay
     */
    public Boolean getSuppressTaxFeeDisplay() {
        // Null when the key was absent, so testing it directly in a condition throws
        // NullPointerException. Check for null first or compare with Boolean.TRUE.
        return suppressTaxFeeDisplay;
    }

    /**
     * @param suppressTaxFeeDisplay The suppressTaxFeeDisplay
     */
    public void setSuppressTaxFeeDisplay(Boolean suppressTaxFeeDisplay) {
        this.suppressTaxFeeDisplay = suppressTaxFeeDisplay;
    }

    /**
     * @return The priceDetails
     */
    public List<PriceDetail> getPriceDetails() {
        // As with the other lists, this is the live list held by this object.
        return priceDetails;
    }

    /**
     * @param priceDetails The price_details
     */
    public void setPriceDetails(List<PriceDetail> priceDetails) {
        this.priceDetails = priceDetails;
    }


}
