/*
 * Declares no fields or methods of its own.
 */
package com.dranotix.mobile.android.library.checkout.deeplink;

public class CheckoutDeepLinkModule {
}
