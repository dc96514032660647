package com.dranotix.mobile.android.library.iccp.details;

/**
 * Listener and callback methods invoked by the view
 */
public interface ICCPEventDetailsViewListener {
}
