/*
 * ConditionalTracker that also logs toggle status changes and takes a bot flag.
 */
package com.dranotix.android.shared.tracking;

public interface ToggleTracker extends ConditionalTracker {

    void logToggleStatus(ToggleStatusParams toggleStatusParams);

    void setIsGoogleBot(boolean isGoogleBot);

}
