/*
 * Runs a bottom-sheet dialog that takes the user through a ticket transfer in three steps: picking
 * seats, picking a recipient, then confirming and sending. onCreateView builds the model and
 * presenter and wires the shared back, forward and send buttons, and onViewCreated attaches this
 * view to the presenter and starts it. The show* methods implement the view side of the contract:
 * each swaps the single child fragment in the container, reconfigures the shared buttons and
 * records the current step in page. The public setters relay seat, contact and note details to the
 * presenter, and a static flag records whether a transfer dialog is on screen.
 */
package com.dranotix.presencesdk.transfer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.base.TmxBaseBottomSheetFragment;
import com.dranotix.presencesdk.common.TmxSpecificSeatSelectionView;
import com.dranotix.presencesdk.event_tickets.EventTicketsInterface;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.login.UserInfoManager;
import com.dranotix.presencesdk.mfa.ValidatorApiImpl;
import com.dranotix.presencesdk.mfa.VerifiedLocalStorageApiIml;
import com.dranotix.presencesdk.moreticketactions.MoreTicketActionsExtKt;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkUtil;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.DialogUtils;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkFileUtils;
import com.dranotix.presencesdk.util.TmxToast;
import com.dranotix.presencesdk.util.TypeFaceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class TmxTransferDialogView extends TmxBaseBottomSheetFragment implements TmxTransferDialogContract.View, TmxSendToView.Callback {
    private static final String TAG = "TmxTransferDialogView";
    /**
     * Fixed sheet height handed to setHeight once the views are found in onCreateView.
     */
    private static final float HIGH_DIALOG = 480;
    /**
     * Static, so it is shared by every instance: set true in onViewCreated and false in onDismiss,
     * it reflects whichever dialog changed it last.
     */
    public static boolean isTransferDialogShown = false;
    /**
     * The fragment currently placed in the container; the send listener casts it to
     * TmxSendTicketsView to read form validity.
     */
    private Fragment childFragment;
    private TmxInitiateTransferListener mInitiateTransferListener;
    private TmxTransferDialogPresenter mPresenter;
    private FrameLayout progressBar;
    private View overlay;
    private Button initiateTransferButton;
    private AppCompatButton backButton;
    private AppCompatButton forwardButton;
    private TextView sendTicketsMessage;
    /**
     * Null until the first show* call; the back-key handler reads it to decide which step to
     * return to.
     */
    private TransferPage page;
    /**
     * Used by the back button on the send-to step and by the back key on that step, both leading
     * back to seat selection.
     */
    private final View.OnClickListener goToSeatSelectionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPresenter.backToSeatsTapped();
        }
    };
    /**
     * Also reused as the back action on the send-tickets step, since asking the presenter for the
     * send-to step is how that step is left.
     */
    private final View.OnClickListener goToSendToScreenListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            nextScreen();
        }
    };
    private final View.OnClickListener transferListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // If the send button is tapped while the child is not a send-tickets view, the cast
            // fails, nothing is sent and the error is only logged.
            try {
                TmxSendTicketsView tmxSendTicketsView = (TmxSendTicketsView) childFragment;
                // Connectivity and form validity are computed here and handed over, so the
                // presenter decides whether to send, warn offline or reject the form.
                mPresenter.onTransferClicked(TmxNetworkUtil.isDeviceConnected(v.getContext()),
                        tmxSendTicketsView.isFormInputValid(),
                        mInitiateTransferListener);
            } catch (ClassCastException e){
                Log.e(TAG, "The parent view is not a TmxSendTicketsView", e);
            }
        }
    };

    /**
     * Arguments are set only for a non-null bundle, and onCreateView reads an "event_tickets" key
     * from them, so callers must pass one.
     */
    public static TmxTransferDialogView newInstance(Bundle bundle) {
        TmxTransferDialogView transferDialogView = new TmxTransferDialogView();
        if (bundle != null) {
            transferDialogView.setArguments(bundle);
        }
        return transferDialogView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.presence_sdk_fragment_base_bottom_sheet, container, false);

        try {
            // When the parent fragment does not implement the listener, the listener stays null
            // and the null checks in showError and onDismiss skip those callbacks.
            mInitiateTransferListener = (TmxInitiateTransferListener) getParentFragment();
        } catch (ClassCastException e) {
            Log.e(TAG, "TmxTicketsPagerView must implement TmxInitiateTransferListener", e);
        }

        // The argument is a key naming a ticket list saved to storage, which is read back here
        // instead of being passed in the bundle.
        String key = getArguments().getString("event_tickets");
        List<TmxEventTicketsResponseBody.EventTicket> eventTickets = PresenceSdkFileUtils.retrieveTicketList(getContext(), key);

        TmxTransferDetailsRepoImpl transferRepo = new TmxTransferDetailsRepoImpl(getContext());

        TmxNetworkRequestQueue networkRequestQueue = TmxNetworkRequestQueue.getInstance(getContext());
        String regex = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";
        Pattern emailPattern = Pattern.compile(regex);

        // Private MFA preferences back the verified-storage object the validator uses.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("mfa_shared_preferences", Context.MODE_PRIVATE);
        VerifiedLocalStorageApiIml verifiedLocalStorage = new VerifiedLocalStorageApiIml(sharedPreferences);

        ValidatorApiImpl validatorApi = new ValidatorApiImpl(getContext(), TmxNetworkRequestQueue.getInstance(getContext()), verifiedLocalStorage);

        UserInfoManager userInfoManager = UserInfoManager.getInstance(getContext());
        TmxTransferDialogModel transferDialogModel = new TmxTransferDialogModel(getContext(), emailPattern, networkRequestQueue, eventTickets, transferRepo, validatorApi, userInfoManager);
        mPresenter = new TmxTransferDialogPresenter(transferDialogModel);

        progressBar = rootView.findViewById(R.id.presence_sdk_fl_progress);
        overlay = rootView.findViewById(R.id.presence_sdk_resell_overlay_main);

        initiateTransferButton = rootView.findViewById(R.id.presence_sdk_btn_initiate_transfer);
        // The send button is wired to the transfer listener and given brand colours before the nav
        // buttons are set up.
        setHeight(HIGH_DIALOG);
        initiateTransferButton.setOnClickListener(transferListener);
        CommonUtils.changeButtonsToBranding(getContext(), initiateTransferButton);

        backButton = rootView.findViewById(R.id.presence_sdk_tv_back);
        backButton.setOnClickListener(goToSeatSelectionListener);

        forwardButton = rootView.findViewById(R.id.presence_sdk_tv_forward);
        forwardButton.setText(R.string.presence_sdk_transfer_send_to);
        forwardButton.setOnClickListener(goToSendToScreenListener);

        sendTicketsMessage = rootView.findViewById(R.id.presence_sdk_tv_message_send);

        // Handle back button press (fragment is still loaded just draw hidden)
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one press moves back one step; returning false
                // on the seat step, or while page is still null, leaves the dialog's own back
                // handling in place.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (page == TransferPage.PAGE_SEAT_SELECTION) {
                        return false;
                    } else if (page == TransferPage.PAGE_SEND_TO) {
                        // Passing null is fine because neither navigation listener reads its View
                        // argument.
                        goToSeatSelectionListener.onClick(null);
                        return true;
                    } else if (page == TransferPage.PAGE_SEND_TICKETS) {
                        goToSendToScreenListener.onClick(null);
                        return true;
                    }
                }
                return false;
            } // End onKey
        });

        // Applies the shared typeface to the four views this fragment owns directly.
        List<View> views = new ArrayList<>();
        views.add(initiateTransferButton);
        views.add(backButton);
        views.add(forwardButton);
        views.add(sendTicketsMessage);
        TypeFaceUtil.setTypeFace(views);

        return rootView;
    } // End onCreateView()

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created in onCreateView, so these calls rely on that having run first;
        // it receives its view before start is called.
        isTransferDialogShown = true;

        mPresenter.setView(this);
        mPresenter.start();
        MoreTicketActionsExtKt.subscribeMoreTicketActions(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears the shown flag and tells the parent the transfer closed, if the listener is still
        // attached.
        super.onDismiss(dialog);
        isTransferDialogShown = false;
        if (mInitiateTransferListener != null) {
            mInitiateTransferListener.onTransferDismissed();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the listener here means later errors or a dismissal no longer reach the parent.
        mInitiateTransferListener = null;
    }

    @Override
    public void showSeatSelectionFragment(List<TmxEventTicketsResponseBody.EventTicket> selectedTickets) {
        // Forward starts disabled and is enabled only when setSelectedTickets reports at least one
        // ticket; its listener is reattached because the step may be re-entered.
        enableDragging();
        page = TransferPage.PAGE_SEAT_SELECTION;
        backButton.setVisibility(View.GONE);
        forwardButton.setVisibility(View.VISIBLE);
        forwardButton.setEnabled(false);
        forwardButton.setOnClickListener(goToSendToScreenListener);
        // The seat view reads the tickets back by this fixed file name, so each call overwrites
        // the previous list.
        PresenceSdkFileUtils.storeTicketList(getContext(), selectedTickets, "presence_sdk_tickets_for_barcode_view.ser");
        showFragment(TmxSpecificSeatSelectionView.newInstanceWithoutPreselectedSeats("presence_sdk_tickets_for_barcode_view.ser", TmxSpecificSeatSelectionView.TicketOperation.TRANSFER));
    }

    @Override
    public void showSeatSelectionFragmentWithPreselectedSeats(List<TmxEventTicketsResponseBody.EventTicket> selectedTickets,
                                                              List<TmxEventTicketsResponseBody.EventTicket> preselectedTickets,
                                                              String groupKey) {
        // Same setup as the plain seat step, but the seat view also receives the preselected
        // tickets as ticket ids plus the group key.
        enableDragging();
        page = TransferPage.PAGE_SEAT_SELECTION;
        backButton.setVisibility(View.GONE);
        forwardButton.setVisibility(View.VISIBLE);
        forwardButton.setEnabled(false);
        forwardButton.setOnClickListener(goToSendToScreenListener);
        PresenceSdkFileUtils.storeTicketList(getContext(), selectedTickets, "presence_sdk_tickets_for_barcode_view.ser");
        showFragment(TmxSpecificSeatSelectionView.newInstanceWithPreselectedSeats(
                "presence_sdk_tickets_for_barcode_view.ser",
                TmxSpecificSeatSelectionView.TicketOperation.TRANSFER,
                MoreTicketActionsExtKt.getTicketIdsFromEventTickets(preselectedTickets),
                groupKey
        ));
    }

    @Override
    public void showProgress(final boolean showProgress) {
        // Locks the dialog and makes the overlay clickable while busy so taps do not reach the
        // controls underneath.
        setDialogLocked(showProgress);
        progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        overlay.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        overlay.setClickable(showProgress);
    }

    @Override
    public void showErrorMessageToRetry() {
        initiateTransferButton.setText(R.string.presence_sdk_transfer_initiate_retry);
    }

    @Override
    public void showOfflineError() {
        TmxToast.showLong(getContext(), R.string.presence_sdk_tmx_error_view_offline_error);
    }

    @Override
    public void dismissWithStateLoss() {
        // Allows dismissal even after the host has saved its state, where a plain dismiss would
        // fail.
        dismissAllowingStateLoss();
    }

    @Override
    public void showError(TmxTransferError error) {
        // Errors are not shown here but forwarded to the parent; with no listener they are
        // dropped.
        if (mInitiateTransferListener != null) {
            mInitiateTransferListener.onTransferInitiateError(error);
        }
    }

    @Override
    public void showSendToFragment() {
        // On the send-to step the forward button is hidden, as moving on comes from choices made
        // in the child view, and back returns to seat selection.
        enableDragging();
        page = TransferPage.PAGE_SEND_TO;
        sendTicketsMessage.setVisibility(View.GONE);
        initiateTransferButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(goToSeatSelectionListener);
        forwardButton.setVisibility(View.GONE);
        forwardButton.announceForAccessibility(getString(R.string.presence_sdk_transfer_send_to));
        showFragment(TmxSendToView.newInstance());
    }

    @Override
    public void showSendTicketsFragment(String firstName, String lastName, String email, String phone, List<TmxEventTicketsResponseBody.EventTicket> selectedTickets) {
        // Dragging is disabled on the final step, and back now leads to the send-to step instead
        // of seat selection.
        disableDragging();
        page = TransferPage.PAGE_SEND_TICKETS;
        initiateTransferButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(goToSendToScreenListener);
        forwardButton.setVisibility(View.GONE);
        forwardButton.announceForAccessibility(getString(R.string.presence_sdk_transfer_send_tickets));
        showFragment(TmxSendTicketsView.getInstance(firstName, lastName, email, phone, selectedTickets));
    }

    /**
     * childFragment is updated at once even though commit runs asynchronously, so the send
     * listener sees the new fragment immediately.
     */
    private void showFragment(Fragment fragment) {
        childFragment = fragment;
        getChildFragmentManager().beginTransaction().replace(R.id.presence_sdk_fragments_container, childFragment).commit();
    }

    @Override
    public void showNeedDifferentRecipientDialog() {
        // Context is null once detached, in which case no dialog is shown.
        if (getContext() == null) {
            return;
        }
        DialogUtils.showNeedDifferentRecipientDialog(getContext(), null);
    }

    /**
     * With 3 tickets both plurals use quantity 3, the message shows and forward is enabled; with
     * an empty list the message is hidden and forward disabled, though a count-zero announcement
     * is still made.
     */
    public void setSelectedTickets(List<TmxEventTicketsResponseBody.EventTicket> selectedTickets, String groupKey) {
        int selectedTicketsCount = selectedTickets.size();
        initiateTransferButton.setText(getResources().getQuantityString(
                R.plurals.presence_sdk_button_text_send_tickets_plural, selectedTicketsCount, selectedTicketsCount));
        sendTicketsMessage.setText(getResources().getQuantityString(
                R.plurals.presence_sdk_transfer_quantity_selected_plural, selectedTicketsCount, selectedTicketsCount));
        sendTicketsMessage.announceForAccessibility(getString(R.string.presence_sdk_transfer_quantity_selected_to_transfer, selectedTicketsCount));
        sendTicketsMessage.setVisibility(selectedTicketsCount > 0 ? View.VISIBLE : View.GONE);
        forwardButton.setEnabled(selectedTicketsCount > 0);
        mPresenter.setSelectedTickets(selectedTickets);
        mPresenter.setSelectedGroupKey(groupKey);
    }

    @Override
    public void setContactName(String firstName, String lastName) {
        mPresenter.setContactName(firstName, lastName);
    }

    @Override
    public void setContactEmailOrPhone(String emailOrPhone) {
        mPresenter.setContactEmailOrPhone(emailOrPhone);
    }

    /**
     * Package-private so only classes in this package can pass a note.
     */
    void setNote(String note) {
        mPresenter.setNote(note);
    }

    @Override
    public void resetContactDetails() {
        mPresenter.resetContactDetails();
    }

    @Override
    public void onEnterRecipientSelected() {
        mPresenter.enterRecipientTapped();
    }


    /**
     * Skips quietly if the activity, dialog, window or view is gone.
     */
    void scrollToBottomWithKeyboardOn(boolean keyboardOn) {
        if (getActivity() == null || getDialog() == null) {
            return;
        }
        Window sheet = getDialog().getWindow();

        if (sheet == null || getView() == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams;
        // The parent's params must be CoordinatorLayout params, and margins are reset to 0 first
        // so a closed keyboard restores the position.
        ViewGroup view = (ViewGroup) getView().getParent();
        layoutParams = view.getLayoutParams();
        ((CoordinatorLayout.LayoutParams) layoutParams).topMargin = 0;
        ((CoordinatorLayout.LayoutParams) layoutParams).bottomMargin = 0;
        if (keyboardOn) {
            int keyboardHeight = 0;
            try {
                // If the activity is not an EventTicketsInterface or the call throws, the height
                // stays 0 and the sheet does not move.
                keyboardHeight = ((EventTicketsInterface) getActivity()).calcSoftKeyboardSize();
            } catch (Exception e) {
            }
            ((CoordinatorLayout.LayoutParams) layoutParams).topMargin = -keyboardHeight;
            ((CoordinatorLayout.LayoutParams) layoutParams).bottomMargin = keyboardHeight;
            // For a 600 px keyboard the top margin becomes -600 and the bottom 600, moving the
            // sheet up 600; ADJUST_NOTHING stops the window from also resizing.
            sheet.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        } else {
            sheet.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Public entry to the send-to step, also used by the forward button and the back key on the
     * last step.
     */
    public void nextScreen() {
        mPresenter.sendToTapped();
    }

    /**
     * The three steps the dialog moves between; page holds the current one.
     */
    enum TransferPage {
        PAGE_SEAT_SELECTION,
        PAGE_SEND_TO,
        PAGE_SEND_TICKETS
    }
}
