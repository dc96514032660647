/*
 * Shows one event's tickets in a ViewPager, built entirely in code, with a health-check row, a
 * disabled-actions label, a dynamic action bar, a progress bar and the send, sell and more-options
 * buttons. The presenter is made in onCreate from the arguments or the saved state. It decides
 * what is shown and calls back through the contract methods, while the buttons and page changes
 * call into it. Ticket lists travel between screens as files written by PresenceSdkFileUtils, with
 * only the file names in bundles and intents. Flow results go to a TmxEventTicketsView host, or
 * else the host is asked to reload.
 */
package com.dranotix.presencesdk.event_tickets;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.presencesdk.eventlist.TmxEventListModel;
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.mfa.MultiFactorAuthError;
import com.dranotix.presencesdk.mfa.MultiFactorAuthListener;
import com.dranotix.presencesdk.mfa.ValidatorApiImpl;
import com.dranotix.presencesdk.mfa.ValidatorModel;
import com.dranotix.presencesdk.mfa.VerifiedLocalStorageApiIml;
import com.dranotix.presencesdk.moreticketactions.MoreTicketActionsExtKt;
import com.dranotix.presencesdk.moreticketactions.MoreTicketActionsJSInterface;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.resale.TmxCancelResaleListener;
import com.dranotix.presencesdk.resale.TmxInitiateResaleListener;
import com.dranotix.presencesdk.resale.TmxResaleDialogView;
import com.dranotix.presencesdk.transfer.TmxCancelTransferListener;
import com.dranotix.presencesdk.transfer.TmxCancelTransferResponseBody;
import com.dranotix.presencesdk.transfer.TmxInitiateTransferListener;
import com.dranotix.presencesdk.transfer.TmxInitiateTransferPostBody;
import com.dranotix.presencesdk.transfer.TmxInitiateTransferResponseBody;
import com.dranotix.presencesdk.transfer.TmxTransferDialogView;
import com.dranotix.presencesdk.transfer.TmxTransferError;
import com.dranotix.presencesdk.util.PresenceSdkFileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of one event's tickets with the send, sell and more-options actions under it. The tickets
 * come in the arguments as file names (the keys TmxTicketsPagerPresenter restores from); the
 * transfer, resale and cancel dialogs report back here, and the hosting activity is asked to load
 * the tickets again.
 */
public class TmxTicketsPagerView extends Fragment implements TmxTicketsPagerContract.View,
        TmxInitiateTransferListener, TmxInitiateResaleListener, TmxCancelResaleListener, TmxCancelTransferListener {

    private static final String TAG = TmxTicketsPagerView.class.getSimpleName();
    /**
     * Each flow has one fixed file name, reused on every launch of that flow. Only the name is
     * passed along.
     */
    static final String BARCODE_TICKETS_FILE = "presence_sdk_tickets_for_barcode_view.ser";
    static final String TRANSFER_TICKETS_FILE = "presence_sdk_tickets_store_for_transfer_flow.ser";
    static final String RESALE_TICKETS_FILE = "presence_sdk_tickets_store_for_resell_flow.ser";

    /**
     * Implemented by the activity that shows the pager; a ticket page asks it to load the tickets
     * again after a web flow returns.
     */
    public interface RequestTickets {
        /**
         * Both the launcher result and a non-TmxEventTicketsView host's flow results reach the
         * host through this method.
         */
        void refreshTicketsView();
    }

    private TmxTicketsPagerPresenter mPresenter;
    private TmxTicketsPagerAdapter mAdapter;
    private TmxEventListModel.EventInfo mEventInfo;
    /**
     * Created at most once, in updateExperienceActionSheet. Non-null also means its view is
     * already in the module container.
     */
    private MoreTicketActionsModule moreTicketActionsModule;
    /**
     * Set when the seat upgrades module is added, so later action sheet updates don't add it
     * again.
     */
    private boolean seatUpgradesModuleAdded;
    /**
     * Kept so that it can be saved in onSaveInstanceState and given to the adapter when the
     * adapter is first created.
     */
    private boolean mIsLoading;

    private ViewPager mPager;
    private Button mSendButton;
    private Button mSellButton;
    private Button mMoreOptionsButton;
    private ProgressBar mProgress;
    private TextView mHealthCheckRow;
    private TextView mCannotTransferResaleLabel;
    private LinearLayout mTicketActions;

    /**
     * A field initializer registers the launcher before the fragment is started, as result
     * launchers require. Every returning activity makes the host reload the tickets, whatever its
     * result code.
     */
    private final ActivityResultLauncher<Intent> intentActivityResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> requestTickets());

    /**
     * @param args "selected_event" (EventInfo), the ticket list file names "event_tickets",
     *             "resellable_tickets", "transferrable_tickets", and optionally "ticket_to_select"
     *             and "is_loading".
     */
    public static TmxTicketsPagerView newInstance(Bundle args) {
        TmxTicketsPagerView view = new TmxTicketsPagerView();
        view.setArguments(args);
        return view;
    }

    /**
     * Stores the three ticket lists and returns the arguments for newInstance.
     */
    static Bundle buildArguments(Context context, TmxEventListModel.EventInfo eventInfo,
                                 List<TmxEventTicketsResponseBody.EventTicket> allTickets,
                                 List<TmxEventTicketsResponseBody.EventTicket> resellableTickets,
                                 List<TmxEventTicketsResponseBody.EventTicket> transferableTickets,
                                 TmxEventTicketsResponseBody.EventTicket ticketToSelect,
                                 boolean isLoading) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("selected_event", eventInfo);
        // Null lists are written as empty lists, so a null is never stored.
        PresenceSdkFileUtils.storeTicketList(context, orEmpty(allTickets), "presence_sdk_event_tickets.ser");
        PresenceSdkFileUtils.storeTicketList(context, orEmpty(resellableTickets), "presence_sdk_resellable_tickets.ser");
        PresenceSdkFileUtils.storeTicketList(context, orEmpty(transferableTickets), "presence_sdk_transferrable_tickets.ser");
        // Only the names go into the bundle. The presenter reads the lists back from these files.
        bundle.putString("event_tickets", "presence_sdk_event_tickets.ser");
        bundle.putString("resellable_tickets", "presence_sdk_resellable_tickets.ser");
        bundle.putString("transferrable_tickets", "presence_sdk_transferrable_tickets.ser");
        // Without a ticket to select the key is left out, and the presenter chooses the page.
        if (ticketToSelect != null) {
            bundle.putSerializable("ticket_to_select", ticketToSelect);
        }
        bundle.putBoolean("is_loading", isLoading);
        return bundle;
    }

    private static List<TmxEventTicketsResponseBody.EventTicket> orEmpty(List<TmxEventTicketsResponseBody.EventTicket> tickets) {
        return tickets != null ? tickets : new ArrayList<>();
    }

    public TmxTicketsPagerContract.Presenter getPresenter() {
        return mPresenter;
    }

    public MoreTicketActionsModule getMoreTicketActionsModule() {
        return moreTicketActionsModule;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments are read as an empty bundle, which gives a null event and a loading
        // flag of false.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        mEventInfo = args.getParcelable("selected_event");
        mIsLoading = args.getBoolean("is_loading", false);
        // The series flag is false when there is no event info.
        TmxTicketsPagerModel model = new TmxTicketsPagerModel(getContext(),
                PresenceSDK.getPresenceSDK(getContext()).getExperienceConfiguration(), mEventInfo,
                mEventInfo != null && mEventInfo.isSeriesChild());
        // A saved state wins over the arguments; both use the same keys.
        mPresenter = new TmxTicketsPagerPresenter(this, model, getContext(),
                savedInstanceState != null ? savedInstanceState : args, createValidatorModel());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        mHealthCheckRow = new TextView(context);
        mHealthCheckRow.setVisibility(View.GONE);
        // Every tap handler calls into mPresenter, which onCreate has already created before this
        // view is built.
        mHealthCheckRow.setOnClickListener(v -> mPresenter.onHealthCheckMoreInfoTapped());
        root.addView(mHealthCheckRow);

        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        // The presenter is told the selected page on every swipe, and populateEventList repeats it
        // after each list change.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPresenter.onPageChanged(position);
            }
        });
        // Weight 1 with a height of 0 gives the pager all the height left by the rows around it.
        root.addView(mPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        mCannotTransferResaleLabel = new TextView(context);
        mCannotTransferResaleLabel.setVisibility(View.GONE);
        mCannotTransferResaleLabel.setOnClickListener(v -> mPresenter.onTransferResaleDisabledLabelClicked());
        root.addView(mCannotTransferResaleLabel);

        mTicketActions = new LinearLayout(context);
        mTicketActions.setOrientation(LinearLayout.VERTICAL);
        // Hidden until showMoreOptionsButtonBar. showTicketActions fills it without changing its
        // visibility.
        mTicketActions.setVisibility(View.GONE);
        root.addView(mTicketActions);

        mProgress = new ProgressBar(context);
        mProgress.setVisibility(View.GONE);
        root.addView(mProgress);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mSendButton = addButton(buttons, getString(R.string.presence_sdk_send_tickets), v -> mPresenter.handleTransfer());
        mSellButton = addButton(buttons, getString(R.string.presence_sdk_sell_tickets), v -> mPresenter.handleSell());
        mMoreOptionsButton = addButton(buttons, getString(R.string.presence_sdk_more_tickets_actions), v -> mPresenter.onMoreOptionsTapped());
        // Hidden until displayMoreOptionsButton, or one of its aliases, shows it.
        mMoreOptionsButton.setVisibility(View.GONE);
        root.addView(buttons);
        return root;
    }

    private Button addButton(LinearLayout bar, String text, View.OnClickListener listener) {
        Button button = new Button(bar.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        // A width of 0 with weight 1 splits the bar evenly among the buttons.
        bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // start runs before the loading flag and the online state are applied. The connection
        // state at this moment sets the first action button state.
        mPresenter.start();
        mPresenter.setTicketsLoading(mIsLoading);
        mPresenter.updateActionButtonsState(com.dranotix.presencesdk.network.TmxNetworkUtil.isDeviceConnected(getContext()));
        updateExperienceActionSheet(mPresenter.isSportsXR(), mPresenter.isSeatUpgradesModuleDisabled(), mPresenter.isMoreTicketActionsModuleDisabled());
        MoreTicketActionsExtKt.subscribeMoreTicketActions(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The original arguments, holding the event and the file names, are copied into the saved
        // state. That way onCreate hands the presenter one bundle either way, and is_loading is
        // then overwritten with the current flag.
        Bundle args = getArguments();
        if (args != null) {
            outState.putAll(args);
        }
        outState.putBoolean("is_loading", mIsLoading);
    }

    private ValidatorModel createValidatorModel() {
        // Without a context no validator is built, and the presenter receives null.
        if (getContext() == null) {
            return null;
        }
        ConfigManager configManager = ConfigManager.getInstance(getContext());
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("mfa_shared_preferences", Context.MODE_PRIVATE);
        ValidatorApiImpl validator = new ValidatorApiImpl(getContext(),
                TmxNetworkRequestQueue.getInstance(getContext()), new VerifiedLocalStorageApiIml(sharedPreferences));
        return new ValidatorModel(configManager.mMfaHostEnabled, configManager.mMfaArchticsEnabled, validator);
    }

    private void requestTickets() {
        // A host that doesn't implement RequestTickets gets no reload request.
        if (getActivity() instanceof RequestTickets) {
            ((RequestTickets) getActivity()).refreshTicketsView();
        }
    }

    private String storeTickets(List<TmxEventTicketsResponseBody.EventTicket> tickets, String fileName) {
        // Returns the name so that callers can put it straight into an extra.
        PresenceSdkFileUtils.storeTicketList(getContext(), tickets, fileName);
        return fileName;
    }

    // MARK: TmxTicketsPagerContract.View

    @Override
    public void populateEventList(List<TmxEventTicketsResponseBody.EventTicket> pTicketsInfo) {
        // A null list is shown as an empty pager.
        List<TmxEventTicketsResponseBody.EventTicket> tickets = pTicketsInfo != null ? pTicketsInfo : new ArrayList<>();
        // The adapter is made once, with the loading flag of that moment. Later lists only swap
        // its data.
        if (mAdapter == null) {
            mAdapter = new TmxTicketsPagerAdapter(getChildFragmentManager(), tickets, mEventInfo, mIsLoading);
            mPager.setAdapter(mAdapter);
        } else {
            mAdapter.swapData(tickets);
        }
        // With tickets present, the current index is reported again so that the presenter reads
        // the ticket now at that position. An empty list reports no page.
        if (!tickets.isEmpty()) {
            mPresenter.onPageChanged(mPager.getCurrentItem());
        }
    }

    @Override
    public void setCurrentPageItem(int position) {
        // false jumps without animation, while navigateTo below animates.
        mPager.setCurrentItem(position, false);
    }

    @Override
    public void navigateTo(int position) {
        mPager.setCurrentItem(position, true);
    }

    @Override
    public void setSellButtonState(boolean isEnabled) {
        mSellButton.setEnabled(isEnabled);
    }

    @Override
    public void setSendButtonState(boolean isEnabled) {
        mSendButton.setEnabled(isEnabled);
    }

    @Override
    public void setResaleActionButtonProgress(boolean isLoading) {
        // The three progress setters share one progress bar, and whichever is called last decides
        // whether it is visible.
        mMoreOptionsButton.setEnabled(!isLoading);
        mProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setResaleButtonProgress(boolean isLoading) {
        mSellButton.setEnabled(!isLoading);
        mProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTransferButtonProgress(boolean isLoading) {
        mSendButton.setEnabled(!isLoading);
        mProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTicketsLoading(boolean isLoading) {
        // The flag is stored even before the adapter exists, so an adapter created later starts in
        // the same state.
        mIsLoading = isLoading;
        if (mAdapter != null && getContext() != null) {
            mAdapter.setTicketsLoading(isLoading, getContext());
        }
        mPresenter.setTicketsLoading(isLoading);
    }

    @Override
    public void displayTransferResaleDisabledPopup(boolean resaleDisabled, boolean transferDisabled) {
        // The message is the text last set on the cannot-transfer label.
        if (getContext() == null) return;
        new AlertDialog.Builder(getContext())
                .setMessage(mCannotTransferResaleLabel.getText())
                .setPositiveButton(R.string.presence_sdk_okay, null)
                .show();
    }

    /**
     * Opens the entry view of the shown tickets at the tapped one; the flag asks it to show only
     * the tickets of the big game.
     */
    @Override
    public void barcodeSelected(int currentPos, boolean filterForSuperbowlOnly) {
        // Without a context the tap does nothing.
        if (getContext() == null) return;
        Intent intent = new Intent(getContext(), TmxTicketAccessPagerView.class);
        // All tickets are written to the barcode file, and only its name travels in the intent,
        // next to the tapped position.
        intent.putExtra("event_tickets", storeTickets(mPresenter.getAllTickets(), BARCODE_TICKETS_FILE));
        intent.putExtra("ticket_position", currentPos);
        intent.putExtra("filter_for_superbowl_only", filterForSuperbowlOnly);
        startActivity(intent);
    }

    @Override
    public void sendTransferInitiateAnalyticEvent(@Nullable List<TmxEventTicketsResponseBody.EventTicket> pTransferableTickets, Context pContext) {
        // A null list is tracked as zero tickets.
        TmxProxyAnalyticsApi.getInstance(pContext).trackTransferInit(pTransferableTickets != null ? pTransferableTickets.size() : 0);
    }

    @Override
    public void updateExperienceActionSheet(boolean isSportsXR, boolean isSeatUpgradesDisabled, boolean isMoreTicketActionsModuleDisabled) {
        if (getActivity() == null) return;
        // The container is looked up in the hosting activity's layout. When it is not there,
        // neither module is added.
        ViewGroup container = getActivity().findViewById(R.id.presence_sdk_tickets_external_module_container);
        // Seat upgrades are added at most once per fragment instance, even when this runs again.
        if (!isSeatUpgradesDisabled && container != null && !seatUpgradesModuleAdded) {
            seatUpgradesModuleAdded = true;
            container.addView(new SeatUpgradesModule(getActivity(), new NAMWebPageSettings(requireContext()), mPresenter.getEventId()).build());
        }
        // The more-actions module is also built only once. A later call with the module disabled
        // leaves an already added module in place.
        if (isMoreTicketActionsModuleDisabled || container == null || moreTicketActionsModule != null) return;
        moreTicketActionsModule = new MoreTicketActionsModule(mPresenter.getEventId());
        // The module gets the result launcher, so its flows also reload tickets when they return.
        container.addView(moreTicketActionsModule.build(this, intentActivityResultLauncher));
    }

    @Override
    public void setExperienceButtonState(boolean isEnabled) {
        // Nothing changes until the more-actions module exists. The enabled state is then applied
        // to the whole container, which also holds the seat upgrades module.
        if (moreTicketActionsModule != null && getActivity() != null) {
            getActivity().findViewById(R.id.presence_sdk_tickets_external_module_container).setEnabled(isEnabled);
        }
    }

    @Override
    public void setMoreOptionsButtonState(boolean isEnabled) {
        mMoreOptionsButton.setEnabled(isEnabled);
    }

    @Override
    public void sendTickets() {
        // The analytics event and the dialog both use the presenter's current transferable list.
        sendTransferInitiateAnalyticEvent(mPresenter.getTransferableTickets(), getContext());
        Bundle bundle = new Bundle();
        bundle.putString("event_tickets", storeTickets(mPresenter.getTransferableTickets(), TRANSFER_TICKETS_FILE));
        bundle.putParcelable("selected_event", mPresenter.getEventInfo());
        TmxTransferDialogView dialog = TmxTransferDialogView.newInstance(bundle);
        dialog.show(getChildFragmentManager(), TmxTransferDialogView.class.getSimpleName());
    }

    @Override
    public void showError(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void displayHealthCheckRow(boolean showRow, TmxEventListResponseBody.HealthCheck healthCheck) {
        // The row appears only when it is asked for and a health check exists. Its text is the
        // summary, and a tap asks the presenter for more info.
        mHealthCheckRow.setVisibility(showRow && healthCheck != null ? View.VISIBLE : View.GONE);
        if (showRow && healthCheck != null) {
            mHealthCheckRow.setText(healthCheck.mSummary);
        }
    }

    @Override
    public void displaySeriesDialog() {
        if (getContext() == null) return;
        // OK lets the presenter continue the series transfer. Back or a tap outside is reported as
        // a dismissal.
        new AlertDialog.Builder(getContext())
                .setTitle(mPresenter.getEventName())
                .setMessage(R.string.presence_sdk_select_specific_seats_transfer)
                .setPositiveButton(R.string.presence_sdk_okay, (dialog, which) -> mPresenter.onTransferForSeriesOkay())
                .setOnCancelListener(dialog -> mPresenter.onTransferDismissed())
                .show();
    }

    @Override
    public void showHealthCheckDialog(TmxEventListResponseBody.HealthCheck healthCheck) {
        if (getContext() == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(healthCheck.mProvider)
                .setMessage(healthCheck.mDescription)
                .setPositiveButton(R.string.presence_sdk_okay, null);
        // The extra button appears only for a non-empty url, and the url itself is its label.
        if (!TextUtils.isEmpty(healthCheck.mLearnMoreUrl)) {
            builder.setNeutralButton(healthCheck.mLearnMoreUrl, (dialog, which) -> openUrl(healthCheck.mLearnMoreUrl));
        }
        builder.show();
    }

    private void openUrl(String url) {
        // A missing context or an empty url opens nothing.
        if (getContext() == null || TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(getContext(), TransferSellOrdersWebView.class);
        intent.putExtra(TransferSellOrdersWebView.PARAM_URL, url);
        // Opening through the result launcher means that returning from the page reloads the
        // tickets.
        intentActivityResultLauncher.launch(intent);
    }

    private TransferSellHandler namHandler() {
        // A new handler is made per call. Its intents go through the same launcher as openUrl.
        return new TransferSellNAMHandler(new NAMWebPageSettings(requireContext()));
    }

    @Override
    public void startNAMResale(String eventId) {
        intentActivityResultLauncher.launch(namHandler().sell(eventId));
    }

    @Override
    public void startNAMTransfer(String eventId) {
        intentActivityResultLauncher.launch(namHandler().transfer(eventId));
    }

    @Override
    public void showMoreOptionsButtonBar() {
        mTicketActions.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMoreOptionsButtonBar() {
        mTicketActions.setVisibility(View.GONE);
    }

    @Override
    public void launchResaleWebView(String eventId) {
        // Launches the same sell intent as startNAMResale.
        intentActivityResultLauncher.launch(namHandler().sell(eventId));
    }

    @Override
    public void displaySellActionButton(boolean sellTmFlag) {
        mSellButton.setVisibility(sellTmFlag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void displayMoreOptionsButton(boolean displayMoreOptions) {
        mMoreOptionsButton.setVisibility(displayMoreOptions ? View.VISIBLE : View.GONE);
    }

    @Override
    public void displayMfaForTransfer() {
        // MFA needs an AppCompatActivity host. Otherwise validation isn't started and the
        // presenter gets neither callback.
        if (!(getActivity() instanceof AppCompatActivity)) return;
        PresenceSDK.getPresenceSDK(getActivity()).startMfaValidation((AppCompatActivity) getActivity(), null, false,
                new MultiFactorAuthListener() {
                    @Override
                    public void onSuccess(String dvt) {
                        mPresenter.onMfaForTransferSuccess();
                    }

                    @Override
                    public void onFailure(MultiFactorAuthError error) {
                        mPresenter.onMfaForTransferError(error);
                    }
                });
    }

    @Override
    public void displayMfaForResale() {
        if (!(getActivity() instanceof AppCompatActivity)) return;
        PresenceSDK.getPresenceSDK(getActivity()).startMfaValidation((AppCompatActivity) getActivity(), null, false,
                new MultiFactorAuthListener() {
                    @Override
                    public void onSuccess(String dvt) {
                        // Only the resale path passes the returned value on. The transfer success
                        // callback drops it.
                        mPresenter.onMfaForResaleSuccess(dvt);
                    }

                    @Override
                    public void onFailure(MultiFactorAuthError error) {
                        mPresenter.onMfaForResaleError(error);
                    }
                });
    }

    @Override
    public void swapAdapterData(@NonNull List<TmxEventTicketsResponseBody.EventTicket> allTickets,
                                @NonNull List<TmxEventTicketsResponseBody.EventTicket> saleableTickets,
                                @NonNull List<TmxEventTicketsResponseBody.EventTicket> transferableTickets,
                                TmxEventTicketsResponseBody.EventTicket selectedTicket) {
        // The sale and transfer lists are handed to the presenter before the adapter update.
        mPresenter.setSaleableTickets(saleableTickets);
        mPresenter.setTransferableTickets(transferableTickets);
        // Example: a selected ticket at index 2 gives 2. A selected ticket not in the list gives
        // max(-1, 0) = 0. Without a selection the current page is kept.
        int position = selectedTicket != null ? Math.max(allTickets.indexOf(selectedTicket), 0) : mPager.getCurrentItem();
        mPresenter.updateAdapter(allTickets, position, selectedTicket);
    }

    @Override
    public void startSendTextSMS(MoreTicketActionsJSInterface.SmsData smsData) {
        if (smsData == null) return;
        // A null phone number gives an smsto uri with no recipient.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (smsData.getPhoneNumber() != null ? smsData.getPhoneNumber() : "")));
        // sms_body is the extra that messaging apps read for prefilled text.
        intent.putExtra("sms_body", smsData.getMessage());
        startActivity(intent);
    }

    @Override
    @Deprecated
    public void showExperienceButtonBar() {
        // Both deprecated names delegate to the more-options bar methods.
        showMoreOptionsButtonBar();
    }

    @Override
    @Deprecated
    public void hideExperienceButtonBar() {
        hideMoreOptionsButtonBar();
    }

    @Override
    public void showTicketActions(List<TmxEventTicketsResponseBody.TicketAction> ticketActions) {
        // Old buttons are removed first so that repeated calls don't stack them. Each new button
        // passes its own action to the presenter.
        mTicketActions.removeAllViews();
        for (TmxEventTicketsResponseBody.TicketAction action : ticketActions) {
            Button button = new Button(mTicketActions.getContext());
            button.setText(action.buttonLabel);
            button.setOnClickListener(v -> mPresenter.onDynamicActionTapped(action));
            mTicketActions.addView(button);
        }
    }

    @Override
    public void hideTicketActions() {
        mTicketActions.removeAllViews();
        mTicketActions.setVisibility(View.GONE);
    }

    @Override
    public void displayExperienceActionButton(boolean displayExperienceBtn) {
        // The button and menu variants both control the same more-options button.
        displayMoreOptionsButton(displayExperienceBtn);
    }

    @Override
    public void displayExperienceMenuItem(boolean displayMenuExperienceBtn) {
        displayMoreOptionsButton(displayMenuExperienceBtn);
    }

    @Override
    public void showCannotTransferResaleLabel(boolean isF2FTicketOnTheList, boolean hasTransferableTickets, boolean hasSaleableTickets) {
        // Example: an F2F ticket with transferable but no saleable tickets shows the label. An F2F
        // ticket with both hides it, and no F2F ticket always hides it.
        boolean show = isF2FTicketOnTheList && !(hasTransferableTickets && hasSaleableTickets);
        mCannotTransferResaleLabel.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            mCannotTransferResaleLabel.setText(R.string.presence_sdk_cannot_transfer_resale);
        }
    }

    @Override
    public void displayResaleDialog(List<TmxEventTicketsResponseBody.EventTicket> saleableTickets, TmxEventListModel.EventInfo eventInfo) {
        Bundle bundle = new Bundle();
        // Saleable tickets go to the resale file, whose name is put under both keys.
        bundle.putString("event_tickets", storeTickets(saleableTickets, RESALE_TICKETS_FILE));
        bundle.putString("resale_tickets", RESALE_TICKETS_FILE);
        bundle.putParcelable("selected_event", eventInfo);
        TmxResaleDialogView dialog = TmxResaleDialogView.newInstance(bundle);
        // This fragment becomes the resale listener, so the initiate callbacks below are called
        // for this dialog.
        dialog.setResaleListener(this);
        dialog.show(getChildFragmentManager(), TmxResaleDialogView.class.getSimpleName());
    }

    @Override
    public void displayF2FInformationActivity(String url) {
        openUrl(url);
    }

    @Override
    public void displayF2FResaleDialog() {
        if (getContext() == null) return;
        new AlertDialog.Builder(getContext())
                .setMessage(mPresenter.getManageTicketsUrl())
                .setPositiveButton(R.string.presence_sdk_okay, (dialog, which) -> mPresenter.onF2FDialogResult(mPresenter.getManageTicketsUrl()))
                .setOnCancelListener(dialog -> mPresenter.onF2FDialogDismissed())
                .show();
    }

    @Override
    public void displayPopup() {
        // Both flags are negated: no saleable tickets means resale is disabled, and transfer not
        // enabled means transfer is disabled.
        displayTransferResaleDisabledPopup(!mPresenter.hasSaleableTickets(), !mPresenter.isTransferEnabledForTickets());
    }

    @Override
    public void displayTicketActionActivity(String value) {
        openUrl(value);
    }

    // MARK: TmxInitiateTransferListener

    @Override
    public void onTransferInitiateStarted(TmxInitiateTransferPostBody requestBody) {
        // Starting a transfer only disables the send button and shows the progress bar.
        setTransferButtonProgress(true);
    }

    @Override
    public void onTransferInitiateCompleted(List<TmxEventTicketsResponseBody.EventTicket> tickets) {
        setTransferButtonProgress(false);
        // Every completed flow follows the same pattern: a TmxEventTicketsView host updates its
        // local tickets through its presenter, and any other host is asked to reload.
        if (getActivity() instanceof TmxEventTicketsView) {
            ((TmxEventTicketsView) getActivity()).onTransferInitiated(tickets);
        } else {
            requestTickets();
        }
    }

    @Override
    public void onTransferInitiateResponse(ArrayList<TmxEventTicketsResponseBody.EventTicket> initiatedTransferTickets, TmxInitiateTransferResponseBody initiateTransferResponseBody) {
        // Only the tickets reach the completion path. The response body stops here.
        onTransferInitiateCompleted(initiatedTransferTickets);
    }

    @Override
    public void onTransferInitiateError(TmxTransferError error) {
        setTransferButtonProgress(false);
        // The detailed error only goes to the log, and the user sees the generic message.
        Log.e(TAG, "Transfer failed: " + error);
        showError(getString(R.string.presence_sdk_error_dialog_generic_message));
    }

    @Override
    public void onTransferDismissed() {
        setTransferButtonProgress(false);
        // Progress is cleared before the presenter learns of the dismissal.
        mPresenter.onTransferDismissed();
    }

    // MARK: TmxInitiateResaleListener

    @Override
    public void onResaleInitiateResponse(List<TmxEventTicketsResponseBody.EventTicket> postedTickets, String salePrice) {
        if (getActivity() instanceof TmxEventTicketsView) {
            ((TmxEventTicketsView) getActivity()).onResaleInitiated(postedTickets, salePrice);
        } else {
            requestTickets();
        }
    }

    @Override
    public void onResaleInitiateError(int errorCode) {
        Log.e(TAG, "Resale failed: " + errorCode);
        showError(getString(R.string.presence_sdk_error_dialog_generic_message));
    }

    // MARK: TmxCancelResaleListener

    @Override
    public void onResaleDeleteStarted() {
        // Starting a cancel puts the whole pager into loading. Only a failure clears it here.
        setTicketsLoading(true);
    }

    @Override
    public void onResaleDeleteSuccess(String postingId) {
        if (getActivity() instanceof TmxEventTicketsView) {
            ((TmxEventTicketsView) getActivity()).onPostingCancelled(postingId);
        } else {
            requestTickets();
        }
    }

    @Override
    public void onResaleDeleteFailed() {
        setTicketsLoading(false);
        showError(getString(R.string.presence_sdk_error_dialog_generic_message));
    }

    // MARK: TmxCancelTransferListener

    @Override
    public void onTransferCancelResponse(TmxCancelTransferResponseBody response, String transferId) {
        if (getActivity() instanceof TmxEventTicketsView) {
            ((TmxEventTicketsView) getActivity()).onTransferCancelled(transferId);
        } else {
            requestTickets();
        }
    }

    @Override
    public void onTransferCancelError(int errorCode, String errorMessage) {
        setTicketsLoading(false);
        // A server message is preferred. A null or empty one falls back to the generic text.
        showError(!TextUtils.isEmpty(errorMessage) ? errorMessage : getString(R.string.presence_sdk_error_dialog_generic_message));
    }

    @Override
    public void onTransferCancelStarted(String transferId) {
        setTicketsLoading(true);
    }
}
