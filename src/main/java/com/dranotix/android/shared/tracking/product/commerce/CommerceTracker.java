/*
 * Extends ConditionalTracker to log product impressions, commerce events and payment method edits
 * from parameter objects, and takes a bot flag through setIsGoogleBot.
 */
package com.dranotix.android.shared.tracking.product.commerce;

import com.dranotix.android.shared.tracking.ConditionalTracker;
import com.dranotix.android.shared.tracking.EditPaymentInformationParams;

public interface CommerceTracker extends ConditionalTracker {

    void logImpression(final CommerceParamProvider params);

    void logCommerceEvent(final CommerceParamProvider params);

    void logPaymentMethodEdit(final EditPaymentInformationParams params);

    void setIsGoogleBot(boolean isGoogleBot);

}
