/*
 * Hides how the event page presenter is assembled; ICCPEventDetailsFactoryImpl does the
 * assembling.
 */
package com.dranotix.mobile.android.library.iccp.details;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Builds a fully wired event page presenter for the given activity.
 */
public interface ICCPEventDetailsFactory {
    ICCPEventDetailsPresenter createPresenter(AppCompatActivity activity);
}
