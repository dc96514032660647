package com.dranotix.presencesdk.resale;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import com.dranotix.presencesdk.common.TmxSpecificSeatSelectionView;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.resale.posting.PostingPolicyRepo;

import java.util.List;

class TmxCreateResaleDialogPresenter extends TmxResaleDialogPresenter implements
        PostingPolicyRepo.PostingPolicyListener {

    /**
     * Page indexes map to pages by enum declaration order, so mCurrentPage 0 is the first
     * constant, 1 the second and 2 the third; reordering ResaleFlowPage changes which page each
     * index and each case in onNextBtnClicked means.
     */
    private static final ResaleFlowPage[] CREATE_PAGES_ARRAY = ResaleFlowPage.values();

    TmxCreateResaleDialogPresenter(TmxResaleDialogModel resaleDialogModel,
            PostingPolicyRepo policyRepo,
            TmxResaleDialogView.Parameters parameters,
            Consumer<ViewModel> viewModelConsumer,
            Consumer<ViewModelShowPage> showPageConsumer) {
        super(resaleDialogModel, policyRepo, parameters, viewModelConsumer, showPageConsumer);
    }

    @Override
    void start(List<TmxEventTicketsResponseBody.EventTicket> selectedTickets,
            Consumer<ViewModelShowPage> showPageConsumer) {
        // With an empty list mIsHost keeps its previous value rather than being reset.
        if (!selectedTickets.isEmpty()) {
            //choose the creation options according to the first element in the tickets list
            mIsHost = selectedTickets.get(0).mIsHostTicket;
        }

        // mCurrentPage indexes the enum values directly, so a value outside 0 to length-1 throws
        // ArrayIndexOutOfBoundsException.
        ResaleFlowPage currentPage = CREATE_PAGES_ARRAY[mCurrentPage];
        Fragment fragment = getFragmentForPage(currentPage, showPageConsumer);

        showPageConsumer.accept(new ViewModelShowPage(fragment, null, null));
    }

    @Override
    void onNextBtnClicked(Consumer<ViewModel> viewModelConsumer,
            Consumer<ViewModelShowPage> showPageConsumer) {
        switch (mCurrentPage) {
            // Page 0 advances here only when the policy is already loaded; otherwise the advance
            // happens in handleOnReceivedPolicy once the repo reports the policy loaded.
            case 0:
                //Confirm selected tickets and get policy
                if (!mPostingPolicyRepo.isPostingPolicyLoaded()) {
                    mPostingPolicyRepo.getPostingPolicy(mIsHost, mSelectedTickets, this);
                } else {
                    changePage(showPageConsumer);
                }
                break;
            case 1:
                //changes page from the price page to the confirmation page
                changePage(showPageConsumer);
                break;
            case 2:
                //creates the resale from the confirmation page
                createResale(viewModelConsumer);
                break;
            default:
                break;
        }
    }

    /**
     * Handles requesting the next fragment from {@link #getFragmentForPage(ResaleFlowPage,
     * Consumer)}
     *
     * @param showPageConsumer the consumer which handles displaying a new fragment
     */
    private void changePage(Consumer<ViewModelShowPage> showPageConsumer) {
        // There is no upper bound check; calling this on the last page indexes past the end of
        // CREATE_PAGES_ARRAY.
        mCurrentPage++;

        ResaleFlowPage currentResaleFlowPage = CREATE_PAGES_ARRAY[mCurrentPage];
        Fragment fragment = getFragmentForPage(currentResaleFlowPage, showPageConsumer);

        // The third argument is true on every page after the first, presumably so the view can
        // offer a back action.
        showPageConsumer
                .accept(new ViewModelShowPage(fragment, null, mCurrentPage > 0));
    }

    /**
     * After a {@link PostingPolicyRepo} response, updates the {@link ViewModel} and advances to
     * the next page if the policy was loaded
     */
    void handleOnReceivedPolicy() {
        // Both successful policy callbacks land here, so a failed load shows the error state
        // instead of advancing.
        if (mPostingPolicyRepo.isPostingPolicyLoaded()) {
            mViewModelConsumer
                    .accept(new ViewModel(false, null));
            // Advances using the consumers stored at construction, since this runs from a repo
            // callback without caller-supplied consumers.
            changePage(mShowPageConsumer);
        } else {
            mViewModelConsumer
                    .accept(new ViewModel(false, true));
        }
    }

    /**
     * Instructs {@link TmxResaleDialogModel} to create a resale with the current {@link
     * #mSalePrice} and {@link #mIsHost}. Creates a response handler on the {@link #mModel} {@link
     * Consumer} which passes the response to {@link #handleModelResponse(ModelResponse, Consumer)}
     *
     * @param viewModelConsumer the consumer to signal loading and error events externally
     */
    void createResale(Consumer<ViewModel> viewModelConsumer) {
        // Signals loading before the request; handleModelResponse receives the same consumer to
        // report the outcome.
        viewModelConsumer
                .accept(new ViewModel(true, null));
        // paymentOptionsResult must be set before reaching the confirmation page, otherwise this
        // dereference throws.
        mModel.initiateResale(mSelectedTickets, mIsHost, mSalePrice, paymentOptionsResult.chosenPayoutMethod, response -> {
            handleModelResponse(response, viewModelConsumer);
        });
    }

    /**
     * Depending on the provided {@link ResaleFlowPage} creates and returns the associated {@link
     * Fragment} for this resale flow
     *
     * @param resaleFlowPage current Resale Flow page
     * @return Fragment for the current page. May be null for if the {@link ResaleFlowPage} is not
     * handled
     */
    Fragment getFragmentForPage(ResaleFlowPage resaleFlowPage,
            Consumer<ViewModelShowPage> showPageConsumer) {
        switch (resaleFlowPage) {
            case SEAT_SELECTION_PAGE:
                return TmxSpecificSeatSelectionView.newInstanceWithoutPreselectedSeats(mParameters.getEventTicketsFileName(),
                        TmxSpecificSeatSelectionView.TicketOperation.RESELL);
            case PRICE_PAGE:
                // The price and confirmation pages push the selected tickets to the view before
                // their fragment is returned.
                showPageConsumer
                        .accept(new ViewModelShowPage(null, mSelectedTickets, null));
                // Only the first selected ticket decides between the fixed-price and the editable
                // price page; an empty selection throws here.
                if (mSelectedTickets.get(0).mIsF2FExchangeEnabled) {
                    return TmxResaleFixedPriceView
                            .newInstance("presence_sdk_tickets_store_for_selected_ticket_in_resell_flow.ser");
                }
                return TmxResalePriceView
                        .newInstance("presence_sdk_tickets_store_for_selected_ticket_in_resell_flow.ser", false, null);
            case CONFIRMATION_PAGE:
                showPageConsumer
                        .accept(new ViewModelShowPage(null, mSelectedTickets, null));
                return TmxResaleConfirmationView
                        .newInstance(mEventInfo, mIsHost, false,
                                "presence_sdk_tickets_store_for_selected_ticket_in_resell_flow.ser", mListedPrice, mSalePrice);

            default:
                return null;
        }
    }

    /**
     * Handles going back to the previous page of the resale flow
     */
    @Override
    void onPreviousBtnClicked(Consumer<ViewModelShowPage> showPageConsumer) {
        // On the first page the click is ignored.
        if (mCurrentPage > 0) {
            mCurrentPage--;
            Fragment fragment =
                    getFragmentForPage(CREATE_PAGES_ARRAY[mCurrentPage], showPageConsumer);
            showPageConsumer
                    .accept(new ViewModelShowPage(fragment, null, mCurrentPage > 0));
        }
    }

    @Override
    public void onPostingPolicyRequested() {
        mViewModelConsumer
                .accept(new ViewModel(true, null));
    }

    @Override
    public void onHostPolicyReceived() {
        handleOnReceivedPolicy();
    }

    @Override
    public void onHostPolicyError(int errorCode, String reason) {
        // Host errors only show the error state, while Archtics errors go through
        // handleArchticsPolicyError with the reason.
        mViewModelConsumer
                .accept(new ViewModel(false, true));
    }

    @Override
    public void onArchticsPolicyReceived() {
        handleOnReceivedPolicy();
    }

    @Override
    public void onArchticsPolicyError(int errorCode, String reason) {
        handleArchticsPolicyError(reason);
    }
}
