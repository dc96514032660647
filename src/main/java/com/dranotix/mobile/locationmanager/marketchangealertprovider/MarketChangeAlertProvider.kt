/*
 * Shows a Dialog that the caller has already built; no content, buttons or listeners are added
 * here.
 */
package com.dranotix.mobile.locationmanager.marketchangealertprovider

import android.app.Dialog

class MarketChangeAlertProvider {

    /* Dialog Action Handlers */

    fun marketIDChangeAlertDialog(locChangeAlertDialog: Dialog) {
        locChangeAlertDialog.show()
    }
}
