/*
 * Holds one event's coverage figures as plain fields with getters and setters: ids as strings,
 * money amounts as double, and the ticket count and currency id as int. Nothing here derives one
 * figure from another, so a unit price times the ticket count is never checked against the covered
 * amount.
 */
package com.obrenor.app.model;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CoverageDetail extends AbstractEntity implements Serializable {

	private static Logger logger = LoggerFactory.getLogger(CoverageDetail.class);

	private String eventId;
	private String productId;
	/**
	 * Amounts are stored as double exactly as set, with no rounding or range check, so zero,
	 * negative or NaN values pass through the setters unchanged.
	 */
	private double premiumPrice;
	private int numTickets;
	private double unitPrice;
	private double coveredAmount;
	private double insuranceTaxes;
	private double insuranceAdminFees;
	/**
	 * Like the other numeric fields it reads 0 until its setter is called.
	 */
	private int currencyId;

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public double getPremiumPrice() {
		return premiumPrice;
	}

	public void setPremiumPrice(double premiumPrice) {
		this.premiumPrice = premiumPrice;
	}

	public int getNumTickets() {
		return numTickets;
	}

	public void setNumTickets(int numTickets) {
		this.numTickets = numTickets;
	}

	public double getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public double getCoveredAmount() {
		return coveredAmount;
	}

	public void setCoveredAmount(double coveredAmount) {
		this.coveredAmount = coveredAmount;
	}

	public double getInsuranceTaxes() {
		return insuranceTaxes;
	}

	public void setInsuranceTaxes(double insuranceTaxes) {
		this.insuranceTaxes = insuranceTaxes;
	}

	public double getInsuranceAdminFees() {
		return insuranceAdminFees;
	}

	public void setInsuranceAdminFees(double insuranceAdminFees) {
		this.insuranceAdminFees = insuranceAdminFees;
	}

	public int getCurrencyId() {
		return currencyId;
	}

	public void setCurrencyId(int currencyId) {
		this.currencyId = currencyId;
	}
}
