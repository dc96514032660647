/*
 * A serializable, cloneable record of one ticket transfer: its recipient, request ids, two tokens
 * and an optional expiry date. It can be compared to another transfer by recipient and copied
 * shallowly.
 */
package com.obrenor.app.model;

import java.io.Serializable;
import java.util.Date;

public class TicketTransfer implements Serializable, Cloneable {

	private Recipient recipient;
	private String requestId;
	private String requestTicketId;
	private String ticketTransferToken;
	private String requestTransferToken;
	private Date expireDate;

	public Recipient getRecipient() {
		return recipient;
	}

	public void setRecipient(Recipient recipient) {
		this.recipient = recipient;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getRequestTicketId() {
		return requestTicketId;
	}

	public void setRequestTicketId(String requestTicketId) {
		this.requestTicketId = requestTicketId;
	}

	public String getTicketTransferToken() {
		return ticketTransferToken;
	}

	public void setTicketTransferToken(String ticketTransferToken) {
		this.ticketTransferToken = ticketTransferToken;
	}

	public String getRequestTransferToken() {
		return requestTransferToken;
	}

	public void setRequestTransferToken(String requestTransferToken) {
		this.requestTransferToken = requestTransferToken;
	}

	public Date getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(Date expireDate) {
		this.expireDate = expireDate;
	}

	/**
	 * The token printed under the label transferToken is requestTransferToken; ticketTransferToken
	 * is not printed. The expiry date appears only when it is set.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("<");
		sb.append("requestId=");
		sb.append(getRequestId());
		sb.append(", requestTicketId=");
		sb.append(getRequestTicketId());
		sb.append(", transferToken=");
		sb.append(getRequestTransferToken());
		sb.append(", recipient=");
		sb.append(getRecipient());
		if(getExpireDate()!=null) {
			sb.append(", expireDate=");
			sb.append(getExpireDate());
		}
		sb.append('>');
		return sb.toString();
	}

	/**
	 * This function will take in a transfer and comparing the recipents and see if they are
	 * the same.
	 * @param theComparisonObject
	 * @return true if the recipents match, false for any other result
	 */
	public boolean recipientMatches(TicketTransfer theComparisonObject) {
		if (theComparisonObject==null) {
			return false;
		}
		Recipient theComparisonRecipient = theComparisonObject.getRecipient();
		Recipient thisRecipient = this.getRecipient();
		
		if(theComparisonRecipient==null && thisRecipient!=null) {
			return false;
		}
		if(theComparisonRecipient!=null && thisRecipient==null) {
			return false;
		}
		if(theComparisonRecipient==null && thisRecipient==null) {
			return true;
		}
		return theComparisonRecipient.matches(thisRecipient);
	}
	
	/**
	 * Do a shallow copy of this object.
	 * @return a shallow copy of this object
	 */
	public TicketTransfer copy() {
		TicketTransfer theCopy = null;
		try {
			theCopy = (TicketTransfer) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return theCopy;
	}
}
