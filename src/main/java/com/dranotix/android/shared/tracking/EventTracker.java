/*
 * Declares the general event tracker, gated by the inherited ConditionalTracker switch.
 */
package com.dranotix.android.shared.tracking;

import java.util.Map;

public interface EventTracker extends ConditionalTracker {

    void setIsGoogleBot(boolean isGoogleBot);

    void discoverFilter(Map<String, String> params);

    void logEvent(ParamProvider params);
}
