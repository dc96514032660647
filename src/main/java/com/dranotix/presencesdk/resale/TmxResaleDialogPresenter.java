/*
 * Provides the shared base for presenters of a paged resale dialog, whose subclasses implement
 * start, Next and Previous. The base keeps the flow state: selected tickets, sale and listed
 * prices, host flag, current page and the PaymentOptionsResult from the confirmation step. It
 * turns model and policy responses into ViewModel objects pushed to consumers. Changing the ticket
 * selection or destroying the view marks the shared PostingPolicyCache dirty. ViewModelShowPage
 * carries the fragment to show, the stored ticket selection and whether the Previous button is
 * visible.
 */
package com.dranotix.presencesdk.resale;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import com.dranotix.presencesdk.common.ErrorResponse;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.eventlist.TmxEventListModel;
import com.dranotix.presencesdk.resale.posting.PostingPolicyCache;
import com.dranotix.presencesdk.resale.posting.PostingPolicyRepo;

import java.util.List;

abstract class TmxResaleDialogPresenter {

    enum ResaleFlowPage {

        SEAT_SELECTION_PAGE,
        PRICE_PAGE,
        CONFIRMATION_PAGE
    }

    enum ResellFlowTypes {

        RESALECREATE,
        PRICEUPDATE
    }

    /**
     * Has the same shape that the confirmation presenter's makeResult fills in.
     */
    static class PaymentOptionsResult {
        String chosenPayoutMethod;
        String depositAccountLastDigits;
        TmxSetupPaymentAccountView.PaymentType depositAccountType;
        String refundAccountLastDigits;
    }

    /**
     * Each constructor sets only its own fields and leaves the rest null. Every getter can
     * therefore return null as well as a value, and consumers must allow for that.
     */
    static class ViewModel {
        private final Boolean dismiss;
        private final Boolean showProgress;
        private final Boolean showError;
        private final Integer resaleInitiateError;
        private final List<TmxEventTicketsResponseBody.EventTicket> resaleTickets;
        private final String salePrice;
        private final Boolean linkAccount;

        ViewModel(Boolean dismiss, Boolean showProgress, Boolean showError, Integer resaleInitiateError, List<TmxEventTicketsResponseBody.EventTicket> resaleTickets, String salePrice) {
            this.dismiss = dismiss;
            this.showProgress = showProgress;
            this.showError = showError;
            this.resaleInitiateError = resaleInitiateError;
            this.resaleTickets = resaleTickets;
            this.salePrice = salePrice;
            this.linkAccount = null;
        }

        ViewModel(Boolean dismiss, Boolean showProgress, Boolean showError, Integer resaleInitiateError) {
            this.dismiss = dismiss;
            this.showProgress = showProgress;
            this.showError = showError;
            this.resaleInitiateError = resaleInitiateError;
            this.resaleTickets = null;
            this.salePrice = null;
            this.linkAccount = null;
        }

        ViewModel(Boolean showProgress, Boolean showError) {
            this.showProgress = showProgress;
            this.showError = showError;
            this.dismiss = null;
            this.resaleInitiateError = null;
            this.resaleTickets = null;
            this.salePrice = null;
            this.linkAccount = null;
        }

        /**
         * Used on its own to signal account linking, as handleArchticsPolicyError does.
         */
        ViewModel(Boolean linkAccount) {
            this.linkAccount = linkAccount;
            this.showProgress = null;
            this.showError = null;
            this.dismiss = null;
            this.resaleInitiateError = null;
            this.resaleTickets = null;
            this.salePrice = null;
        }

        Boolean isDismiss() {
            return dismiss;
        }

        Boolean isShowProgress() {
            return showProgress;
        }

        Boolean isShowError() {
            return showError;
        }

        Integer getResaleInitiateError() {
            return resaleInitiateError;
        }

        List<TmxEventTicketsResponseBody.EventTicket> getResaleTickets() {
            return resaleTickets;
        }

        String getSalePrice() {
            return salePrice;
        }

        public Boolean getLinkAccount() {
            return linkAccount;
        }
    }

    static class ViewModelShowPage {
        private final Boolean btnPreviousVis;
        private final Fragment fragment;
        private final List<TmxEventTicketsResponseBody.EventTicket> storeSelectedTickets;

        ViewModelShowPage(Fragment fragment, List<TmxEventTicketsResponseBody.EventTicket> storeSelectedTickets, Boolean btnPreviousVis) {
            this.fragment = fragment;
            this.storeSelectedTickets = storeSelectedTickets;
            this.btnPreviousVis = btnPreviousVis;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public List<TmxEventTicketsResponseBody.EventTicket> getStoreSelectedTickets() {
            return storeSelectedTickets;
        }

        public Boolean isBtnPreviousVis() {
            return btnPreviousVis;
        }
    }

    TmxResaleDialogModel mModel;
    TmxResaleDialogView.Parameters mParameters;
    int mCurrentPage;
    boolean mIsHost;

    PaymentOptionsResult paymentOptionsResult;

    TmxEventListModel.EventInfo mEventInfo;
    String mSalePrice;
    String mListedPrice;
    Consumer<ViewModel> mViewModelConsumer;
    Consumer<ViewModelShowPage> mShowPageConsumer;
    List<TmxEventTicketsResponseBody.EventTicket> mSelectedTickets;
    /**
     * Kept for subclasses; this base class uses only the cache singleton directly.
     */
    PostingPolicyRepo mPostingPolicyRepo;

    TmxResaleDialogPresenter(TmxResaleDialogModel model,
                             PostingPolicyRepo postingPolicyRepo,
                             TmxResaleDialogView.Parameters parameters,
                             Consumer<ViewModel> viewModelConsumer,
                             Consumer<ViewModelShowPage> showPageConsumer) {
        // Starts with an empty result so paymentOptionsResult is non-null before any confirmation
        // data arrives.
        this.paymentOptionsResult = new PaymentOptionsResult();
        this.mModel = model;
        this.mPostingPolicyRepo = postingPolicyRepo;
        this.mEventInfo = parameters.getEventInfo();
        this.mParameters = parameters;
        this.mViewModelConsumer = viewModelConsumer;
        this.mShowPageConsumer = showPageConsumer;
    }

    void onDestroyView() {
        PostingPolicyCache postingPolicyCache = PostingPolicyCache.getInstance();
        // Marks the shared cache dirty so its policy data is not reused after the dialog's view
        // goes away.
        postingPolicyCache.setIsDirty(true);
    }

    void setSelectedTickets(List<TmxEventTicketsResponseBody.EventTicket> selectedTickets) {
        mSelectedTickets = selectedTickets;
        PostingPolicyCache postingPolicyCache = PostingPolicyCache.getInstance();
        // A new selection makes cached policy stale, because the repository fetches policy for a
        // specific ticket list.
        postingPolicyCache.setIsDirty(true);
    }

    void setSalePrice(String salePrice) {
        mSalePrice = salePrice;
    }

    void setListedPrice(String listedPrice) {
        mListedPrice = listedPrice;
    }

    void setPaymentOptionsResult(PaymentOptionsResult paymentOptionsResult) {
        this.paymentOptionsResult = paymentOptionsResult;
    }

    void handleModelResponse(TmxResaleDialogModel.ModelResponse response, Consumer<ViewModel> viewModelConsumer) {
        // Success is judged only by a non-null ticket list. On success it dismisses with progress
        // off and passes the tickets and sale price on. Otherwise progress stops and the error
        // flag and the model's error code are sent, with dismiss left null.
        if (response.getResaleTickets() != null) {
            viewModelConsumer.accept(new ViewModel(true, false, null, null, response.getResaleTickets(), response.getSalePrice()));
        } else {
            viewModelConsumer.accept(new ViewModel(null, false, true, response.getErrorCode()));
        }
    }

    void handleArchticsPolicyError(String errorBody) {
        // Always emits progress off with error on first. Then, if the body parses and any error
        // has code 5001, one extra link-account ViewModel follows, and later matches are ignored.
        mViewModelConsumer.accept(new ViewModel(false, true));
        if (!mModel.isEmpty(errorBody)) {
            ErrorResponse errorResponse = ErrorResponse.errorFromJson(errorBody);
            if (errorResponse != null && errorResponse.errors != null) {
                for (ErrorResponse.Error error : errorResponse.errors) {
                    if (error.errorCode == 5001) {
                        mViewModelConsumer.accept(new ViewModel(true));
                        break;
                    }
                }
            }
        }
    }

 
    abstract void start(final List<TmxEventTicketsResponseBody.EventTicket> storeSelectedTickets, final Consumer<ViewModelShowPage> showPage);

    abstract void onNextBtnClicked(final Consumer<ViewModel> viewModelConsumer, final Consumer<ViewModelShowPage> showPage);

    abstract void onPreviousBtnClicked(final Consumer<ViewModelShowPage> showPage);
}
