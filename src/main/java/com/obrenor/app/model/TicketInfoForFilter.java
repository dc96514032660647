/*
 * A serializable summary of a ticket for filter display: its title, minimum quantity, VIP details,
 * a promo string and a protected flag.
 */
package com.obrenor.app.model;

import com.dranotix.common.TmUtil;

import java.io.Serializable;

public class TicketInfoForFilter implements Serializable {
	private String title;
	private int quantityMin;
	private boolean isVIP = false;
	private boolean isProtected = false;
	private String promoInfo;
	private String vipTitle;
	private String vipText;
	private String vipLinkText;
	private String vipFullWebLink;
	
	
	public TicketInfoForFilter() {
	}

	/**
	 * isVIP is true whenever the ticket has a non-empty VIP link URL, and vipTitle reuses the
	 * ticket title. promoInfo stores the promoName passed in, not a value taken from the ticket's
	 * own promos, and isProtected stays false unless set afterwards.
	 */
	public TicketInfoForFilter(Ticket ticket, String promoName) {
		super();
		this.title = ticket.getTitle();
		this.quantityMin = ticket.getMinQuantity();
		this.isVIP=!TmUtil.isEmpty(ticket.getVipLinkUrl());
		
		this.vipTitle=ticket.getTitle();
		this.vipText=ticket.getVipTicketOfferInfo();
		this.vipLinkText=ticket.getVipLinkText();
		this.vipFullWebLink=ticket.getVipLinkUrl();
		
		this.promoInfo = promoName;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getQuantityMin() {
		return quantityMin;
	}
	public void setQuantityMin(int quantityMin) {
		this.quantityMin = quantityMin;
	}
	public boolean isVIP() {
		return isVIP;
	}
	public void setIsVIP(boolean isVIP) {
		this.isVIP = isVIP;
	}

	public String getPromoInfo() {
		return promoInfo;
	}

	public String getVipTitle() {
		return vipTitle;
	}

	public String getVipText() {
		return vipText;
	}

	public String getVipLinkText() {
		return vipLinkText;
	}

	public String getVipFullWebLink() {
		return vipFullWebLink;
	}

	public boolean isProtected() {
		return isProtected;
	}

	public void setProtected(boolean isProtected) {
		this.isProtected = isProtected;
	}

	
}
