/*
 * Drives the two-page flow for updating an existing resale posting: a price page, then a
 * confirmation page. start shows the selected tickets, asks the policy repo for posting policy
 * with this presenter as listener, and then shows the fragment for the current page. Next moves
 * from price to confirmation, and on confirmation sends the new price to the model. Policy
 * callbacks switch the loading state through mViewModelConsumer. Within this class mCurrentPage
 * only moves between indexes 0 and 1 of UPDATE_PAGES_ARRAY.
 */
package com.dranotix.presencesdk.resale;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.resale.posting.PostingPolicyRepo;
import com.dranotix.presencesdk.util.Log;

import java.util.List;

class TmxUpdateResaleDialogPresenter extends TmxResaleDialogPresenter implements
        PostingPolicyRepo.PostingPolicyListener {
    private static final String TAG = TmxUpdateResaleDialogPresenter.class.getSimpleName();
    /**
     * Page order for this flow; mCurrentPage indexes it.
     */
    private static final ResaleFlowPage[] UPDATE_PAGES_ARRAY = new ResaleFlowPage[]{
            ResaleFlowPage.PRICE_PAGE,
            ResaleFlowPage.CONFIRMATION_PAGE
    };

    TmxUpdateResaleDialogPresenter(TmxResaleDialogModel model, PostingPolicyRepo policyRepo,
            TmxResaleDialogView.Parameters parameters, Consumer<ViewModel> viewModelConsumer,
            Consumer<ViewModelShowPage> showViewPageConsumer) {
        super(model, policyRepo, parameters, viewModelConsumer, showViewPageConsumer);
    }

    /**
     * mIsHost comes from the first ticket only when the list is non-empty; otherwise it keeps its
     * prior value. setSelectedTickets runs before the page is built because getFragmentForPage
     * reads mSelectedTickets.
     */
    @Override
    void start(List<TmxEventTicketsResponseBody.EventTicket> selectedTickets,
            Consumer<ViewModelShowPage> showViewPageConsumer) {
        if (!selectedTickets.isEmpty()) {
            mIsHost = selectedTickets.get(0).mIsHostTicket;
        }
        showViewPageConsumer.accept(new ViewModelShowPage(
                null, selectedTickets, null));

        setSelectedTickets(selectedTickets);
        mPostingPolicyRepo.getPostingPolicy(mIsHost, mSelectedTickets, this);

        final ResaleFlowPage page = UPDATE_PAGES_ARRAY[mCurrentPage];
        showViewPageConsumer.accept(new ViewModelShowPage(getFragmentForPage(page,
                showViewPageConsumer), null, null));
    }

    /**
     * Page 0 advances to confirmation, page 1 submits the update, and other indexes do nothing.
     */
    @Override
    void onNextBtnClicked(Consumer<ViewModel> viewModelConsumer,
            Consumer<ViewModelShowPage> showViewPageConsumer) {
        switch (mCurrentPage) {
            case 0:
                changePage(showViewPageConsumer);
                break;
            case 1:
                priceUpdate(viewModelConsumer);
                break;
            default:
                break;
        }
    }

    /**
     * Only called from page 0, so the back flag passed to the view is always true here.
     */
    private void changePage(Consumer<ViewModelShowPage> showViewPageConsumer) {
        mCurrentPage++;
        ResaleFlowPage nextPage = UPDATE_PAGES_ARRAY[mCurrentPage];
        final Fragment nextFragment = getFragmentForPage(nextPage, showViewPageConsumer);
        showViewPageConsumer.accept(new ViewModelShowPage(nextFragment, null, mCurrentPage > 0));
    }

    void handleOnReceivedPolicy() {
        mViewModelConsumer.accept(new ViewModel(false, /*error=*/null));
    }

    /**
     * Loading is shown first. If the ticket has no posting, loading is cleared with an error and
     * the model is not called. Otherwise the posting's split setting and seat descriptions are
     * kept, and only mSalePrice and the chosen payout method change; handleModelResponse gets the
     * same consumer for the result.
     */
    void priceUpdate(Consumer<ViewModel> viewModelConsumer) {
        viewModelConsumer.accept(new ViewModel(true, /*error=*/null));
        TmxEventTicketsResponseBody.EventTicket ticketInfo = mParameters.getEventTicket();
        if (ticketInfo.mPosting == null) {
            Log.e(TAG, "createOrUpdatePosting: ticketInfo.mPosting is NULL!");
            boolean loading = false;
            viewModelConsumer.accept(new ViewModel(loading, /*error=*/true));
        } else {
            final boolean allowSplits = ticketInfo.mPosting.allowSplits();
            final List<TmxPostingDetailsResponseBody.TmxPostingItem.SeatDescription> seatDescriptions = ticketInfo.mPosting.getSeatDescriptions();
            mModel.updateResalePostingPrice(mSelectedTickets, mIsHost,
                    mParameters.getPostingId(), mSalePrice, paymentOptionsResult.chosenPayoutMethod,
                    allowSplits, seatDescriptions, result ->
                            handleModelResponse(result, viewModelConsumer));
        }
    }

    /**
     * Each page first pushes the selected tickets to the view. The price page uses the fixed-price
     * view when the first selected ticket has mIsF2FExchangeEnabled, so it needs at least one
     * selected ticket. Both pages read the same tickets store file, and any other page gives null.
     */
    Fragment getFragmentForPage(ResaleFlowPage currentPage,
            Consumer<ViewModelShowPage> showViewPageConsumer) {
        switch (currentPage) {
            case PRICE_PAGE:
                showViewPageConsumer.accept(new ViewModelShowPage(
                        null, mSelectedTickets, null));
                if (mSelectedTickets.get(0).mIsF2FExchangeEnabled) {
                    return TmxResaleFixedPriceView.newInstance("presence_sdk_tickets_store_for_selected_ticket_in_resell_flow.ser");
                } else {
                    return TmxResalePriceView.newInstance("presence_sdk_tickets_store_for_selected_ticket_in_resell_flow.ser",
                            true, null);
                }
            case CONFIRMATION_PAGE:
                showViewPageConsumer.accept(new ViewModelShowPage(
                        null, mSelectedTickets, null));
                return TmxResaleConfirmationView
                        .newInstance(mEventInfo, mIsHost, true, "presence_sdk_tickets_store_for_selected_ticket_in_resell_flow.ser", mListedPrice, mSalePrice);
            // Not used pages:
            default:
                return null;
        }
    }

    /**
     * Does nothing on the first page; otherwise it steps back one page and rebuilds that page's
     * fragment.
     */
    @Override
    void onPreviousBtnClicked(Consumer<ViewModelShowPage> showViewPageConsumer) {
        if (mCurrentPage > 0) {
            mCurrentPage--;
            ResaleFlowPage prevPage = UPDATE_PAGES_ARRAY[mCurrentPage];
            final Fragment prevFragment = getFragmentForPage(prevPage, showViewPageConsumer);
            showViewPageConsumer.accept(
                    new ViewModelShowPage(prevFragment, null, mCurrentPage > 0));
        }
    }

    @Override
    public void onPostingPolicyRequested() {
        mViewModelConsumer.accept(new ViewModel(true, /*error=*/null));
    }

    @Override
    public void onHostPolicyReceived() {
        handleOnReceivedPolicy();
    }

    /**
     * The server code and message are ignored; only loading off with an error reaches the view,
     * unlike the Archtics error, which passes the message on.
     */
    @Override
    public void onHostPolicyError(int serverErrorCode, String errorMessage) {
        mViewModelConsumer.accept(new ViewModel(false, /*error=*/true));
    }

    @Override
    public void onArchticsPolicyReceived() {
        handleOnReceivedPolicy();
    }

    @Override
    public void onArchticsPolicyError(int serverErrorCode, String errorMessage) {
        handleArchticsPolicyError(errorMessage);
    }
}
