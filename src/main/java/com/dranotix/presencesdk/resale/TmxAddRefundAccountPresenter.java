/*
 * Connects the refund-account screen to the model. start fills the card list from the first cached
 * host posting policy. changeClawback sends a card edit; on success it updates the cache and calls
 * start again, so the list shows the new clawback card. Progress is shown before the request and
 * hidden on both success and error.
 */
package com.dranotix.presencesdk.resale;

import android.content.Context;
import android.util.Log;

import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.resale.posting.PostingPolicyCache;

import java.util.List;

class TmxAddRefundAccountPresenter {
    private static final String TAG = TmxAddRefundAccountPresenter.class.getSimpleName();

    private TmxAddRefundAccountView mView;
    private TmxAddRefundAccountModel mModel;

    TmxAddRefundAccountPresenter(TmxAddRefundAccountView refundAccountView, TmxAddRefundAccountModel model) {
        Log.d(TAG, "TmxAddRefundAccountPresenter() called with: refundAccountView = [" + refundAccountView + "], model = [" + model + "]");
        mView = refundAccountView;
        mModel = model;
    }

    void start() {
        Log.d(TAG, "start() called");

        if (null != mView) {
            List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy> policies
                    = PostingPolicyCache.getInstance().getPostingPolicyHost();

            // With no cached policies the view is left as it is and keeps whatever cards it
            // already shows.
            if (policies != null && !policies.isEmpty()) {
                List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard> creditCards
                        = policies.get(0).mCreditCards;
                mView.showCards(creditCards);
            }
        }
    }

    void changeClawback(Context context, final TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard creditCard) {
        Log.d(TAG, "changeClawback() called with: context = [" + context + "], creditCard = [" + creditCard + "]");
        if (null != mView) {
            mView.showProgress(true);
        }
        mModel.editCreditCard(mModel.prepareCardAccountRequestBody(context,creditCard), creditCard.mId, new TmxNetworkRequestListener() {
            @Override
            public void onResponse(String response) {

                // The cache is updated before start runs, because start reloads the list from it.
                mModel.onUpdateClawbackSuccess(creditCard.mId);
                mView.showProgress(false);
                start();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

                mView.showProgress(false);
            }
        });
    }



}
