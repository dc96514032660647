package com.dranotix.mobile.android.library.iccp.general;

/**
 * Closes the web content screen.
 */
public interface GeneralWebContentNavigator {
    /**
     * Called to close the current view.
     */
    void close();
}
