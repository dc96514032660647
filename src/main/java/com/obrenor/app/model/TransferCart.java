/*
 * Extends Cart with the data a transfer carries: a list of already purchased tickets, a transfer
 * token and a free-text cart type. All three fields start null, and the setters store what they
 * are given with no checks, so later changes to the list reference show through.
 */
package com.obrenor.app.model;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransferCart extends Cart {
    private static Logger logger = LoggerFactory.getLogger(TransferCart.class);
    
	private List<PurchasedTicket> purchasedTickets;

	private String transferToken;
    
	private String cartType;

    public List<PurchasedTicket> getPurchasedTickets() {
		return purchasedTickets;
	}

	public void setPurchasedTickets(List<PurchasedTicket> purchasedTickets) {
		this.purchasedTickets = purchasedTickets;
	}

	public String getTransferToken() {
		return transferToken;
	}

	public void setTransferToken(String transferToken) {
		this.transferToken = transferToken;
	}

	public String getCartType() {
		return cartType;
	}

	public void setCartType(String cartType) {
		this.cartType = cartType;
	}

}
