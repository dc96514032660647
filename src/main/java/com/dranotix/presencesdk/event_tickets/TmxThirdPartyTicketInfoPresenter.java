/*
 * Passes the activity's intent extras to the view so it shows the third-party order-state
 * fragment; this happens once, from the constructor, and nothing is loaded when there are no
 * extras.
 */
package com.dranotix.presencesdk.event_tickets;

import android.os.Bundle;

public class TmxThirdPartyTicketInfoPresenter {

    private static final String TAG = TmxThirdPartyTicketInfoPresenter.class.getSimpleName();

    TmxThirdPartyTicketInfoView mView;

    TmxThirdPartyTicketInfoPresenter(TmxThirdPartyTicketInfoView view) {
        mView = view;
        refreshView();
    }


    private void refreshView() {
        if (mView != null) {
            Bundle bundle = mView.getIntent().getExtras();
            if (bundle != null) {
                mView.loadThirdPartyTicketInfoView(bundle,TmxThirdPartyTicketInfoView.FRAG_THIRD_PARTY_ORDER_STATE);
            }
        }

    }

}
