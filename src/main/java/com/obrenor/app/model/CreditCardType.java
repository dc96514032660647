/*
 * Lists card type codes as String constants only, with no instances, methods or lookup. Some cards
 * appear under more than one spelling, such as CREDIT_CARD_CODE_MASTERCARD and
 * CREDIT_CARD_CODE_MC, so code comparing a received type must test each variant.
 */
package com.obrenor.app.model;

public class CreditCardType {

	/**
	 * Known creditcard codes for cardtype.
	 */
	public static final String CREDIT_CARD_CODE_SEARS = "SEARS";
	public static final String CREDIT_CARD_CODE_TMGC = "TMGC";
	public static final String CREDIT_CARD_CODE_EATONS = "EATONS";
	public static final String CREDIT_CARD_CODE_DINERS = "DINERS";
	public static final String CREDIT_CARD_CODE_AMEX = "AMEX";
	public static final String CREDIT_CARD_CODE_DISCOVER = "DISCOVER";
	public static final String CREDIT_CARD_CODE_DISCOVER_NETWORK = "DISCOVER_NETWORK";
	/**
	 * Same words as the line above with a space instead of an underscore; String.equals treats the
	 * two as different codes.
	 */
	public static final String CREDIT_CARD_CODE_DISCOVER_NETWORK_2 = "DISCOVER NETWORK";
	public static final String CREDIT_CARD_CODE_VISA = "VISA";
	public static final String CREDIT_CARD_CODE_MASTERCARD = "MASTERCARD";
	public static final String CREDIT_CARD_CODE_MC = "MC";
	public static final String CREDIT_CARD_CODE_MAESTRO = "MAESTRO";
	public static final String CREDIT_CARD_CODE_AMERICAN_EXPRESS = "AMERICAN EXPRESS";
	public static final String CREDIT_CARD_CODE_CITIAMEX = "CITIAMEX";
	public static final String CREDIT_CARD_CODE_CITIMC = "CITIMC";
	public static final String CREDIT_CARD_CODE_CITIVISA = "CITIVISA";
	/**
	 * Contains a space, like CREDIT_CARD_CODE_AMERICAN_EXPRESS, so it cannot be split on spaces
	 * without breaking the code.
	 */
	public static final String CREDIT_CARD_CODE_ANDROID_PAY = "ANDROID PAY";

	public static final String CREDIT_CARD_CODE_SEARSMCCA = "SEARSMCCA";

}
