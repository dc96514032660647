package com.obrenor.app.model.pwProtectedOffer;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ticket object
 * <p/>
 * Object containing information about a ticket. Contains information such
 * as price, description, name, quantities, etc...
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UnlockedPasswordProtectedTicket implements Serializable {

    /**
     * Starts empty so a missing prices key reads as an empty list.
     */
    @JsonProperty("prices")
    private List<Price> prices = new ArrayList<Price>();

    @JsonProperty("sponsorships")
    private List<Object> sponsorships = new ArrayList<Object>();

    /**
     * Leading underscore because protected is a Java keyword; the JSON key is protected.
     */
    @JsonProperty("protected")
    private Boolean _protected;

    @JsonProperty("faceValue")
    private Double faceValue;

    @JsonProperty("combinedFees")
    private Double combinedFees;

    @JsonProperty("rolledUpPrice")
    private Double rolledUpPrice;

    /**
     * JSON key is_qa, while the accessors use IsQa.
     */
    @JsonProperty("is_qa")
    private Boolean isQa;

    @JsonProperty("id")
    private String id;

    @JsonProperty("description")
    private String description;

    /**
     * JSON key discount_number.
     */
    @JsonProperty("discount_number")
    private Integer discountNumber;

    @JsonProperty("name")
    private String name;

    /**
     * Typed as Object, so whatever JSON value arrives is kept without conversion.
     */
    @JsonProperty("text")
    private Object text;

    @JsonProperty("linkUrl")
    private Object linkUrl;

    @JsonProperty("linkText")
    private Object linkText;

    @JsonProperty("quantities")
    private Quantities quantities;

    @JsonProperty("rollup")
    private Boolean rollup;

    /**
     * A separate JSON key from protected, with its own field and accessors; the two may disagree.
     */
    @JsonProperty("isProtected")
    private Boolean isProtected;

    @JsonProperty("isCascade")
    private Boolean isCascade;

    /**
     * Object, so the JSON value type is kept as it comes.
     */
    @JsonProperty("cascadeId")
    private Object cascadeId;

    /**
     * Ignored by Jackson and untouched by any method shown. The class annotation drops unknown
     * keys instead of failing.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();


    /**
     * @return The isProtected for unlocked ticket
     */
    public Boolean getProtected() {
        // Returns the value mapped from the JSON key protected, not from isProtected.
        return _protected;
    }

    /**
     * @param isProtected The protected
     */
    public void setProtected(Boolean isProtected) {
        // Writes _protected, the JSON protected field, despite the parameter's name.
        this._protected = isProtected;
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
     * @return The is_qa
     */
    public Boolean getIsQa() {
        return isQa;
    }

    /**
     * @param isQa The is_qa
     */
    public void setIsQa(Boolean isQa) {
        this.isQa = isQa;
    }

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
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return The discountNumber
     */
    public Integer getDiscountNumber() {
        return discountNumber;
    }

    /**
     * @param discountNumber The discount_number
     */
    public void setDiscountNumber(Integer discountNumber) {
        this.discountNumber = discountNumber;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The text
     */
    public Object getText() {
        return text;
    }

    /**
     * @param text The text
     */
    public void setText(Object text) {
        this.text = text;
    }

    /**
     * @return The linkUrl
     */
    public Object getLinkUrl() {
        return linkUrl;
    }

    /**
     * @param linkUrl The linkUrl
     */
    public void setLinkUrl(Object linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * @return The linkText
     */
    public Object getLinkText() {
        return linkText;
    }

    /**
     * @param linkText The linkText
     */
    public void setLinkText(Object linkText) {
        this.linkText = linkText;
    }

    /**
     * @return The quantities
     */
    public Quantities getQuantities() {
        return quantities;
    }

    /**
     * @param quantities The quantities
     */
    public void setQuantities(Quantities quantities) {
        this.quantities = quantities;
    }

    /**
     * @return The prices
     */
    public List<Price> getPrices() {
        return prices;
    }

    /**
     * @param prices The prices
     */
    public void setPrices(List<Price> prices) {
        this.prices = prices;
    }

    /**
     * @return The rollup
     */
    public Boolean getRollup() {
        return rollup;
    }

    /**
     * @param rollup The rollup
     */
    public void setRollup(Boolean rollup) {
        this.rollup = rollup;
    }

    /**
     * @return The isProtected
     */
    public Boolean getIsProtected() {
        return isProtected;
    }

    /**
     * @param isProtected The isProtected
     */
    public void setIsProtected(Boolean isProtected) {
        this.isProtected = isProtected;
    }

    /**
     * @return The isCascade
     */
    public Boolean getIsCascade() {
        return isCascade;
    }

    /**
     * @param isCascade The isCascade
     */
    public void setIsCascade(Boolean isCascade) {
        this.isCascade = isCascade;
    }

    /**
     * @return The cascadeId
     */
    public Object getCascadeId() {
        return cascadeId;
    }

    /**
     * @param cascadeId The cascadeId
     */
    public void setCascadeId(Object cascadeId) {
        this.cascadeId = cascadeId;
    }

    /**
     * @return The sponsorships
     */
    public List<Object> getSponsorships() {
        return sponsorships;
    }

    /**
     * @param sponsorships The sponsorships
     */
    public void setSponsorships(List<Object> sponsorships) {
        this.sponsorships = sponsorships;
    }
}
