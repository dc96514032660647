/*
 * Builds a content frame above a module container in code and swaps one of three fragments into
 * the frame by tag: loading, error or pager. The presenter is created in onCreate and asked for
 * data at once. It then drives the screen through the package-private methods, which either
 * replace the fragment or, when the pager is already present, update it in place. Between onResume
 * and onPause the activity marks tickets as shown and listens for local failure broadcasts. The
 * presenter's own pause and destroy follow the activity's.
 */
package com.dranotix.presencesdk.event_tickets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dranotix.presencesdk.MainView;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.SDKState;
import com.dranotix.presencesdk.common.TmxNotificationInfoView;
import com.dranotix.presencesdk.customui.ErrorBannerHelper;
import com.dranotix.presencesdk.customui.TmxSnackbar;
import com.dranotix.presencesdk.entrance.VerificationCodeActivity;
import com.dranotix.presencesdk.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.presencesdk.eventlist.TmxEventListModel;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TmxSessionExpiredAlert;
import com.dranotix.presencesdk.safetix.GoogleSignInClient;
import com.dranotix.presencesdk.util.PersistDataKt;

import java.util.List;

/**
 * Tickets screen of one event, loaded through TmxEventTicketsPresenter and its model: a loading
 * page first, then the ticket pager. Transfers, resales and cancels reported by the pager are
 * handed to the presenter, which reloads the tickets. A ticket page takes its wallet and reload
 * callbacks from this host (TmxSingleTicketView.onAttach).
 */
public class TmxEventTicketsView extends AppCompatActivity implements TmxTicketsPagerView.RequestTickets,
        TmxSingleTicketView.AndroidPayCallback, TmxSingleTicketView.GoogleWalletCallback {

    /**
     * getPagerView looks the pager up by FRAG_TICKETS, so the pager has to be added under that tag
     * to be found again.
     */
    private static final String FRAG_TICKETS = "TmxTicketsPagerView";
    private static final String FRAG_LOADING = "TmxTicketsLoadingView";
    private static final String FRAG_ERROR = "TmxNotificationInfoView";

    private TmxEventTicketsPresenter mPresenter;
    private FrameLayout mContent;
    /**
     * Holds only the banner shown last. displayErrorBanner dismisses the previous one before
     * making a new one.
     */
    private TmxSnackbar mErrorBanner;

    /**
     * Shows the session expired alert that MainView asks for while the tickets are shown.
     */
    private final BroadcastReceiver failureDialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String backend = intent.getStringExtra(MainView.FAILURE_DIALOG_PARAM_BACKEND);
            String state = intent.getStringExtra(MainView.FAILURE_DIALOG_PARAM_STATE);
            TMLoginApi.BackendName backendName = null;
            SDKState sdkState = SDKState.Tickets;
            // A missing extra reaches valueOf as null and throws NullPointerException, hence the
            // second catch type. If the backend parses but the state does not, backendName stays
            // set and sdkState keeps the Tickets default.
            try {
                backendName = TMLoginApi.BackendName.valueOf(backend);
                sdkState = SDKState.valueOf(state);
            } catch (IllegalArgumentException | NullPointerException ignored) {
                // "null" or an unknown name: the alert shows without them
            }
            TmxSessionExpiredAlert.showFailureAlertDialog(TmxEventTicketsView.this, backendName, sdkState);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mContent = new FrameLayout(this);
        // The frame needs an id because fragment transactions replace by container id.
        mContent.setId(android.view.View.generateViewId());
        // A height of 0 with weight 1 lets the frame take all the height that the module container
        // below leaves.
        root.addView(mContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout modules = new LinearLayout(this);
        modules.setOrientation(LinearLayout.VERTICAL);
        // The pager finds this container by this fixed id to add its seat upgrades and
        // more-actions modules.
        modules.setId(R.id.presence_sdk_tickets_external_module_container);
        root.addView(modules, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        // mContent has to exist before this point, because getData can lead straight to
        // showFragment through showLoadingView.
        mPresenter = new TmxEventTicketsPresenter(this);
        mPresenter.getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTicketsView.Companion.setTicketsShown(true);
        // Registration is paired with the unregister in onPause, so the alert only appears while
        // this activity is resumed.
        LocalBroadcastManager.getInstance(this).registerReceiver(failureDialogReceiver,
                new IntentFilter(MainView.FAILURE_DIALOG_BROADCAST));
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTicketsView.Companion.setTicketsShown(false);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(failureDialogReceiver);
        mPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    private void showFragment(Fragment fragment, String tag) {
        // A replace after the state is saved is skipped. The loss-allowing commit also covers a
        // save that happens between this check and the commit.
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(mContent.getId(), fragment, tag)
                .commitAllowingStateLoss();
    }

    private TmxTicketsPagerView getPagerView() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAG_TICKETS);
        // Returns null while the frame holds the loading or error fragment.
        return fragment instanceof TmxTicketsPagerView ? (TmxTicketsPagerView) fragment : null;
    }

    // MARK: calls from TmxEventTicketsPresenter and TmxEventTicketsModel

    void showLoadingView() {
        // With the pager already shown, only its loading state changes, so the ticket pages stay
        // in place instead of being replaced by the loading page.
        if (getPagerView() != null) {
            getPagerView().setTicketsLoading(true);
        } else {
            showFragment(TmxTicketsLoadingView.newInstance(), FRAG_LOADING);
        }
    }

    void loadError(TmxNotificationInfoView.NotificationInfoState state) {
        Bundle args = new Bundle();
        args.putString(TmxNotificationInfoView.ERROR_TYPE, TmxNotificationInfoView.ERROR_TICKETS_LIST);
        args.putSerializable(TmxNotificationInfoView.NOTIFICATION_INFO_STATE, state);
        TmxNotificationInfoView fragment = TmxNotificationInfoView.newInstance(args);
        // Retry goes through the presenter's refreshTicketsView, the same path that a ticket
        // page's reload request takes.
        fragment.setRetryCallback(retryState -> refreshTicketsView());
        showFragment(fragment, FRAG_ERROR);
    }

    void showVerificationCodeActivity() {
        startActivity(new Intent(this, VerificationCodeActivity.class));
    }

    void loadTicketDetails(TmxEventListModel.EventInfo eventInfo,
                           List<TmxEventTicketsResponseBody.EventTicket> ticketList,
                           List<TmxEventTicketsResponseBody.EventTicket> resellableTickets,
                           List<TmxEventTicketsResponseBody.EventTicket> transferableTickets,
                           TmxEventTicketsResponseBody.EventTicket defaultTicket,
                           boolean isOnline) {
        // A null event gives an empty title. The pager is always created with its loading flag
        // false.
        setTitle(eventInfo != null ? eventInfo.mEventName : "");
        Bundle args = TmxTicketsPagerView.buildArguments(this, eventInfo, ticketList, resellableTickets,
                transferableTickets, defaultTicket, false);
        showFragment(TmxTicketsPagerView.newInstance(args), FRAG_TICKETS);
    }

    void reloadData(List<TmxEventTicketsResponseBody.EventTicket> ticketList,
                    List<TmxEventTicketsResponseBody.EventTicket> resellableTickets,
                    List<TmxEventTicketsResponseBody.EventTicket> transferableTickets,
                    TmxEventTicketsResponseBody.EventTicket defaultTicket,
                    boolean isOnline) {
        TmxTicketsPagerView pagerView = getPagerView();
        // With no pager, or no pager presenter yet, the new lists are dropped, so the first
        // display has to come through loadTicketDetails.
        if (pagerView == null || pagerView.getPresenter() == null) {
            return;
        }
        pagerView.swapAdapterData(ticketList, resellableTickets, transferableTickets, defaultTicket);
        pagerView.getPresenter().updateActionButtonsState(isOnline);
    }

    void setTicketsLoading(boolean isLoading) {
        if (getPagerView() != null) {
            getPagerView().setTicketsLoading(isLoading);
        }
    }

    void displayAddToPhoneBanner(String message, boolean isStreamEvent) {
        // A new banner object is built on each call and attached to the content frame.
        new AddToPhoneBanner(mContent).display(message, isStreamEvent);
    }

    /**
     * "Save to phone": the wallet's save link opens, as on the barcode page.
     */
    @Override
    public void onSaveToPhoneTapped(TmxEventTicketsResponseBody.EventTicket eventTicket, String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        // The tracked event id is null when no ticket is passed.
        TmxProxyAnalyticsApi.getInstance(this).trackWallet(eventTicket != null ? eventTicket.mEventId : null);
    }

    /**
     * A ticket that needs binding: the ticket is remembered and the wallet sign-in opens, as on the
     * barcode page.
     */
    @Override
    public void launchSignInWithGoogle(String accountType, String orderId) {
        // A null order id is stored as an empty string, so persistTicketId never receives null.
        PersistDataKt.persistTicketId(this, orderId != null ? orderId : "");
        new GoogleSignInClient().openTab(this);
    }

    void displayErrorBanner(ErrorBannerHelper.ErrorType type, long millis, boolean hasTimeout, TmxSnackbar.TmxSnackbarCallback callback) {
        // Hiding first means at most one banner from this screen is left on screen.
        hideErrorBanner();
        mErrorBanner = ErrorBannerHelper.makeErrorBanner(mContent, type, millis, hasTimeout, callback, 0);
        // When makeErrorBanner returns null, nothing is shown and the field stays null.
        if (mErrorBanner != null) {
            mErrorBanner.show(mContent);
        }
    }

    void hideErrorBanner() {
        ErrorBannerHelper.dismissErrorBanner(mErrorBanner);
        mErrorBanner = null;
    }

    // MARK: results reported by the ticket pager

    void onTransferInitiated(List<TmxEventTicketsResponseBody.EventTicket> tickets) {
        // Each result from the pager is forwarded to the presenter, which updates its local
        // tickets for that change.
        mPresenter.updateLocalTicketsInitiateTransfer(tickets);
    }

    void onTransferCancelled(String transferId) {
        mPresenter.updateLocalTicketsCancelTransferStarted(transferId);
    }

    void onResaleInitiated(List<TmxEventTicketsResponseBody.EventTicket> postedTickets, String defaultTicketId) {
        mPresenter.updateLocalTicketsInitiatePosting(postedTickets, defaultTicketId);
    }

    void onPostingCancelled(String postingId) {
        mPresenter.updateLocalTicketsCancelPosting(postingId);
    }

    // MARK: TmxTicketsPagerView.RequestTickets

    @Override
    public void refreshTicketsView() {
        // Called by the pager after web or module activities return, and by the error view's
        // retry.
        mPresenter.refreshTicketsView();
    }
}
