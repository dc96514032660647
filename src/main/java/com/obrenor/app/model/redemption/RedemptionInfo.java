/*
 * Read-only model of a redemption record that Jackson fills from JSON. Each field is bound through
 * its @JsonProperty name, so no setters are needed, and properties not listed here are dropped
 * instead of failing the parse.
 */
package com.obrenor.app.model.redemption;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RedemptionInfo implements Serializable{

	@JsonProperty("source_name")
	private String sourceName;

	@JsonProperty("source_id")
	private String sourceId;

	@JsonProperty("email_address")
	private String emailAddress;

	/**
	 * The grand total is kept as text exactly as received, not parsed into a number.
	 */
	@JsonProperty("grand_total")
	private String grandTotal;

	@JsonProperty("currency_code")
	private String currencyCode;

	/**
	 * The JSON key "status" lands in the field spelled redemtionStatus, and its getter keeps that
	 * spelling.
	 */
	@JsonProperty("status")
	private String redemtionStatus;

    @JsonProperty("images")
	private RedemptionImages redemptionImages;

    public String getCurrencyCode() {
		return currencyCode;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public String getGrandTotal() {
		return grandTotal;
	}

	public String getSourceId() {
		return sourceId;
	}

	public String getSourceName() {
		return sourceName;
	}

	public String getRedemtionStatus() {
		return redemtionStatus;
	}

	public RedemptionImages getRedemptionImages() {
		return redemptionImages;
	}
}
