/*
 * Lists the payment types, each tied to a short code string that PaymentMethod writes to and reads
 * from a Parcel.
 */
package com.obrenor.app.model;

import java.io.Serializable;

public enum PaymentType implements Serializable {
	CREDIT_CARD("CC"),
	ACH_ACCOUNT("ACH"),
	CASH("Cash"),
	COMP("Comp"),
	DEBIT("Debit"),
	PAY_LATER("Pay-Later"),
	GIFT_CARD("GC"),
	GOOGLE_WALLET("GoogleWallet");
	
	private String typeString;
	private PaymentType(String typeString) {
		this.typeString = typeString;
	}
	/**
	 * Needs an exact, case-sensitive match: "ACH" gives ACH_ACCOUNT, while "ach" or null gives
	 * null.
	 */
	public static PaymentType getValue(String paymentCode) {
		PaymentType[] values = PaymentType.values();
		for( PaymentType pt : values ) {
			if(paymentCode != null && paymentCode.equals( pt.typeString ) ) {
				return pt;
			}
		}
		return null;
	}
	public String getPaymentCode() {
		return this.typeString;
	}
	
	/**
	 * Returns the code instead of the constant's name, so CREDIT_CARD prints as "CC".
	 */
	@Override
	public String toString(){
		return typeString;
	}

}
