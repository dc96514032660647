/*
 * Callbacks a bottom-sheet filter uses to reach its host. The host applies the chosen filter,
 * saves and reloads filter settings in a Bundle, shows offer-code and VIP dialogs, registers the
 * offer-validation listener, and toggles drawer swipe.
 */
package com.dranotix.mobile.android.library.listener;

import android.os.Bundle;

import com.obrenor.app.model.TicketInfoForFilter;

import java.util.Map;

public interface BottomSheetFilterListener {
    void onFilterApply(String cap, String filterKey, Map formattedFacets);

    void saveFilterSettings(Bundle bundle);

    Bundle loadFilterSettings();

    void displayOfferCodeDialogFromFilter(String title, String message);

    void displayVIPInfoDialog(TicketInfoForFilter ticketInfoForFilter);

    void setValidatedOfferListener(PWProtectedOfferValidationListener listener);

    void setNavigationDrawerEnableSwipe(boolean enable);

}
