/*
 * Defines the calls between the fan wallet screen and its presenter: the presenter fetches a
 * token, runs the wallet script and hands results back through the view callbacks.
 */
package com.dranotix.presencesdk.resale;

import android.webkit.WebView;

import com.dranotix.presencesdk.eventlist.TmxEventListModel;
import com.dranotix.presencesdk.resale.fanwallet.FanWalletItem;

interface FanWalletContract {

    interface View {
        void loadFanWallet(String token, String accessToken, TmxEventListModel.EventInfo eventInfo);

        void showProgress(boolean show);

        void setCreditCardResult(FanWalletItem.FundingInfo creditCardResult);

        void setDepositCardResult(FanWalletItem.FundingInfo depositCardResult);

        void finishView();

        void setJustRemovedCardResult();

        void showErrorDialog();
    }

    interface Presenter {
        void fetchFanWalletToken();

        void executeGetSelectedJs(WebView webView);

        /**
         * Both arguments arrive as strings: a boolean flag and the selected item's JSON.
         */
        void handleResult(String storedWalletItem, String selectedWalletItem);
    }

}
