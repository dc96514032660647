package com.rallelio.sdk.checkout;

/**
 * The checkout a card belongs to while it is in that checkout's card list.
 */
public interface CheckoutInterface {
}
