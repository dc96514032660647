/*
 * Notified with the new preferred location string when it changes.
 */
package com.dranotix.android.shared.listeners;

public interface UserLocationPreferenceListener {

    void onPreferredLocationChanged(String location);
}
