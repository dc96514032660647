/*
 * Connects the fan wallet view to its model: it fetches a wallet token to load the wallet page,
 * runs the wallet script, and turns the script's result into a card result for the screen. For a
 * refund, a card that is not yet clawback is first updated on the server through the model. Every
 * path ends by finishing the view. Network callbacks check for a detached view before using it.
 */
package com.dranotix.presencesdk.resale;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.dranotix.presencesdk.base.BasePresenter;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.resale.fanwallet.FanWalletItem;
import com.dranotix.presencesdk.resale.fanwallet.FanWalletToken;
import com.dranotix.presencesdk.util.Log;

class FanWalletPresenter extends BasePresenter<FanWalletContract.View> implements FanWalletContract.Presenter {
    private static final String TAG = FanWalletPresenter.class.getSimpleName();

    private FanWalletModel mModel;

    FanWalletPresenter(FanWalletModel fanWalletModel) {
        mModel = fanWalletModel;
    }

    @Override
    public void fetchFanWalletToken() {
        // On success the JSON is parsed with Gson, and the token is passed to the view together
        // with the host access token and event info.
        mModel.fetchFanWalletToken(new TmxNetworkRequestListener() {
            @Override
            public void onResponse(String response) {
                if (getView() != null) {
                    Gson gson = new Gson();
                    FanWalletToken token = gson.fromJson(response, FanWalletToken.class);
                    getView().loadFanWallet(
                            token.getToken(),
                            mModel.getHostAccessToken(),
                            mModel.getEventInfo());
                }
            }

            @Override
            public void onError(int errorType, String details) {
                if (getView() != null) {
                    getView().showErrorDialog();
                }
            }
        });
    }

    @Override
    public void executeGetSelectedJs(WebView webView) {
        // Outside stored-items mode the script only switches the mode and reports nothing, so it
        // must run again to get a result. In that mode it calls Android.onGettingResult with the
        // stored flag and the selected item's JSON.
        String fullJavaScript =
                "var mode = FanWallet.getMode();\n" +
                        "if(mode != 'STORED_WALLET_ITEMS_MODE') { \n" +
                        "FanWallet.setMode('STORED_WALLET_ITEMS_MODE');\n" +
                        "} else {" +
                        "var hasStored = FanWallet.hasStoredWalletItems();\n" +
                        "var selectedItem = FanWallet.getSelectedWalletItem();\n" +
                        "Android.onGettingResult(hasStored, JSON.stringify(selectedItem));\n" +
                        "}";
        // The evaluation result is only logged; the data arrives through the Android bridge.
        webView.evaluateJavascript(fullJavaScript, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String data) {
                Log.d(TAG, "Javascript evaluated: " + data);
            }
        });
    }

    @Override
    public void handleResult(String storedWalletItem, String selectedWalletItem) {
        // Boolean.valueOf yields true only for "true" in any case, so null or other text counts as
        // no stored item.
        boolean hasStoredWalletItem = Boolean.valueOf(storedWalletItem);
        FanWalletItem.FundingInfo fundingInfo = FanWalletItem.parseFanWalletCard(selectedWalletItem);
        // Refund mode needs a clawback card, while deposit mode returns the selection as it is. In
        // both, no stored item or an unparsable selection is reported as a removed card.
        if (mModel.isRefund()) {
            if (!hasStoredWalletItem || fundingInfo == null) {
                getView().setJustRemovedCardResult();
                getView().finishView();
            } else {
                // A card already marked clawback is returned without a server call.
                if (fundingInfo.getClawback()) {
                    getView().setCreditCardResult(fundingInfo);
                    getView().finishView();
                } else {
                    updateClawbackAndFinish(fundingInfo);
                }
            }
        } else {
            if (!hasStoredWalletItem || fundingInfo == null) {
                getView().setJustRemovedCardResult();
                getView().finishView();
            } else {
                getView().setDepositCardResult(fundingInfo);
                getView().finishView();
            }
        }
    }

    private void updateClawbackAndFinish(FanWalletItem.FundingInfo fundingInfo) {
        // Set before the update, and the model keeps this same object, so the success result
        // reports the card as clawback.
        fundingInfo.setClawback(true);
        if (getView() != null) {
            getView().showProgress(true);
        }
        mModel.updateDefaultClawbackCard(fundingInfo, new TmxNetworkRequestListener() {
            @Override
            public void onResponse(String response) {
                // The cached policy is updated even when the view has gone. getCard is set here,
                // because the model sends the request only after a match.
                mModel.setClawbackFlagInPolicy(mModel.getCard().mId);
                if (getView() == null) {
                    return;
                }
                getView().showProgress(false);
                getView().setCreditCardResult(mModel.getFundingInfo());
                getView().finishView();
            }

            @Override
            public void onError(int errorType, String details) {
                if (getView() == null) {
                    return;
                }
                getView().showProgress(false);
                // A failed update is reported as a removed card, not as an error.
                getView().setJustRemovedCardResult();
                getView().finishView();
            }
        });
    }


}
