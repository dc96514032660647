/*
 * Holds the texts, service level type and rank for one e-ticket delivery service level;
 * DeliveryOption keeps a list of these. Each setter stores its value unchanged, with no
 * validation.
 */
package com.obrenor.app.model;

import java.io.Serializable;

/******
 *  This is a generic class that hold the properties for the E-TICKET delivery method
 * 
 */
public class ETicketDeliveryMethod extends AbstractEntity implements Serializable {
	private String serviceLevelType;
    private String longDescription;
    private String shortDescription;
    private String barcodeDisplayDateDescription;
    private String etaDescription;
    
    /**
     * Starts at 0 until setRank is called; nothing in this class sorts by it.
     */
    private int rank = 0;
    
    /**
     * @return the long description
     */
    public String getLongDescription() {
		return longDescription;
	}
	/**
	 * @param longDescription the long description to set
	 */
	public void setLongDescription(String longDescription) {
		this.longDescription = longDescription;
	}
	/**
	 * @param shortDescription the shortDescription to set
	 */
	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}
	public String getShortDescription() {
     	return shortDescription;
    }

    /**
     * Its value is read back through getEtaDescription.
     */
    public void setETADescription(final String desc) {
     	this.etaDescription = desc;
    }
    
    public String getEtaDescription() {
        return etaDescription;
    }
    
    public void setBarcodeDisplayDateDescription(final String barcodeDisplayDateDescription) {
        this.barcodeDisplayDateDescription = barcodeDisplayDateDescription;
    }
    
	public String getBarcodeDisplayDateDescription() {
		return barcodeDisplayDateDescription;
	}
	public String getServiceLevelType() {
		return serviceLevelType;
	}
	/**
	 * Writes the serviceLevelType field, which getServiceLevelType returns.
	 */
	public void setServiceLevel(String serviceLevel) {
		this.serviceLevelType = serviceLevel;
	}
	public int getRank() {
		return rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
    
}
