/*
 * Fragment that draws one ticket page and serves as the passive view for TmxSingleTicketPresenter.
 * onCreate builds the model from the fragment arguments and an MFA validator model, then hands
 * both to the presenter. From then on, the presenter drives the screen through the display, set,
 * show and launch methods of TmxSingleTicketContract.View. onCreateView binds the header and seat
 * labels and wraps the ticket-state frame in a TmxSingleTicketVariantView, which the presenter
 * also takes; onViewCreated starts the presenter with the current connectivity and registers
 * loading and connectivity receivers, which onDestroyView unregisters. The host activity is cast
 * to the save-to-phone, wallet and refresh callbacks, and the parent fragment is cast to the
 * pager, resale and cancel listener types where dialogs or barcodes are shown.
 */
package com.dranotix.presencesdk.event_tickets;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.RequestQueue;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.common.TmxNotificationInfoView.NotificationInfoState;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.presencesdk.event_tickets.details.TmxTicketDetailsView;
import com.dranotix.presencesdk.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.presencesdk.eventlist.TmxEventListModel.EventInfo;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.mfa.MultiFactorAuthError;
import com.dranotix.presencesdk.mfa.MultiFactorAuthListener;
import com.dranotix.presencesdk.mfa.ValidatorApiImpl;
import com.dranotix.presencesdk.mfa.ValidatorModel;
import com.dranotix.presencesdk.mfa.VerifiedLocalStorageApiIml;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkUtil;
import com.dranotix.presencesdk.resale.TmxCancelResaleListener;
import com.dranotix.presencesdk.resale.TmxCancelResaleView;
import com.dranotix.presencesdk.resale.TmxInitiateResaleListener;
import com.dranotix.presencesdk.resale.TmxResaleDialogView;
import com.dranotix.presencesdk.transfer.TmxCancelTransferListener;
import com.dranotix.presencesdk.transfer.TmxCancelTransferView;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkBrandingColor;
import com.dranotix.presencesdk.util.PresenceSdkFileUtils;
import com.dranotix.presencesdk.util.PresenceSdkThemeUtil;
import com.dranotix.presencesdk.util.TmxToast;
import com.dranotix.presencesdk.util.TypeFaceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing CountDownExpiredListener means an expiring countdown makes the presenter reload the
 * available ticket with the current connectivity state.
 */
public class TmxSingleTicketView extends Fragment implements TmxSingleTicketContract.View, CountdownTimerView.CountDownExpiredListener {

    private static final String TAG = TmxSingleTicketView.class.getSimpleName();

    /**
     * Created in onCreate and used by almost every view callback; onResume is the one caller that
     * checks it for null.
     */
    TmxSingleTicketPresenter mPresenter;

    /**
     * Built once in onCreate from the arguments; the presenter holds this same instance, and
     * displayTicketInfo reads it back through mPresenter.getModel().
     */
    TmxSingleTicketModel model;

    /**
     * Host-activity callbacks assigned in onAttach; each stays null when the cast does not happen,
     * and showUrl and launchAddToGoogleWallet check for null before use.
     */
    private AndroidPayCallback s2ApCallback;
    private GoogleWalletCallback mGoogleWalletCallback;
    private TmxTicketsPagerView.RequestTickets ticketsListener;
    /**
     * Created in onCreateView over the ticket-state frame; its entryType is sent to analytics
     * whenever a barcode or the special-event ticket view is opened.
     */
    private TmxSingleTicketVariantView viewVariant;

    /**
     * Its region checks decide whether the posting and transfer buttons are hidden outright or
     * only enabled and disabled.
     */
    ConfigManager configManager;

    private TextView mTvTicketType,
            mTvSection,
            mTvRow,
            mTvSeat,
            mTvSectionTitle,
            mTvRowTitle,
            mTvSeatTitle,
            mTvSeatType,
            mTvGeneralAdmission;

    private ConstraintLayout mClSeatInfo;
    private ImageView mIvTicketmasterVerifiedLogo;
    private ImageButton mIbThirdPartyTicketInfo;
    private FrameLayout mFlBottomView;

    /**
     * Collects every text widget that should get the SDK typeface; each add site reapplies
     * TypeFaceUtil to the whole list, and entries are appended but never removed.
     */
    List<View> widgetsWithText = new ArrayList<>();

    /**
     * Set through setAvailableTicket by the presenter; once true it stays true for this instance,
     * and every onResume then asks the presenter to reload the ticket.
     */
    private boolean isAvailableTicket = false;
    /**
     * Written by displayInfoIcon; displayTicketInfo opens the third-party info screen when it is
     * true and SeatRangeActivity when it is false.
     */
    private boolean showThirdPartyInfo = true;

    /**
     * Null until onCreateView has run.
     */
    public TmxSingleTicketVariantView getViewVariant() {
        return viewVariant;
    }

    /**
     * A null bundle leaves the fragment without arguments, but onCreate reads getArguments()
     * without a null check, so callers must pass a bundle with the keys read there.
     */
    public static TmxSingleTicketView newInstance(Bundle bundle) {
        TmxSingleTicketView fragment = new TmxSingleTicketView();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        // Missing page_position and is_loading fall back to 0 and false; the ticket and event
        // objects come back as null if their keys are absent.
        EventTicket eventTicket = (EventTicket) bundle.getSerializable("ticket_info_object_key");
        EventInfo selectedEventInfo = (EventInfo) bundle.getParcelable("selected_event");
        int ticketPosition = bundle.getInt("page_position");
        boolean isLoading = bundle.getBoolean("is_loading");

        // The model receives the app's private files directory; displayIntentChooser resolves file
        // paths against that same directory.
        File directory = getContext().getFilesDir();
        RequestQueue requestQueue = TmxNetworkUtil.initializeRequestQueue(getContext());
        model = new TmxSingleTicketModel(directory, requestQueue, ticketPosition, isLoading, eventTicket);
        model.setEventInfo(selectedEventInfo);
        // onCreate runs after onAttach, so a context exists here and createValidatorModel returns
        // a real model rather than its null fallback.
        ValidatorModel validatorModel = createValidatorModel();
        configManager = ConfigManager.getInstance(requireContext());
        mPresenter = new TmxSingleTicketPresenter(model, validatorModel, configManager);
        // Linking the view here, before onCreateView and onViewCreated, lets the variant view and
        // start() calls made later reach this fragment.
        mPresenter.setView(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A failed cast throws ClassCastException, and the rest of the block is skipped. For
        // example, a host that implements AndroidPayCallback but not GoogleWalletCallback keeps
        // s2ApCallback but leaves the wallet and refresh callbacks null.
        try {
            s2ApCallback = (AndroidPayCallback) context;
            mGoogleWalletCallback = (GoogleWalletCallback) context;
            ticketsListener = (TmxTicketsPagerView.RequestTickets) context;
        } catch (ClassCastException ex) {
            Log.d(TAG, "Parent has not implemented AndroidPayCallback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.presence_sdk_fragment_ticket, container, false);
        // Tags the root view with this ticket's page position as reported by the presenter.
        root.setTag(mPresenter.getPosition());
        // for branding
        mTvTicketType = root.findViewById(R.id.presence_sdk_tv_gate);
        // Section, row and seat labels are looked up inside the seat-info wrapper. Each field is
        // matched by its id suffix (section, row, seat), not by the left, center or right part of
        // the id.
        ConstraintLayout seatInfoView = root.findViewById(R.id.presence_sdk_cl_ticket_info_wrapper);
        mTvSectionTitle = seatInfoView.findViewById(R.id.presence_sdk_title_left_bar);
        mTvSection = seatInfoView.findViewById(R.id.presence_sdk_desc_right_bar_section);
        mTvRowTitle = seatInfoView.findViewById(R.id.presence_sdk_title_center_bar);
        mTvRow = seatInfoView.findViewById(R.id.presence_sdk_desc_center_bar_row);
        mTvSeatTitle = seatInfoView.findViewById(R.id.presence_sdk_title_right_bar);
        mTvSeat = seatInfoView.findViewById(R.id.presence_sdk_desc_left_bar_seat);
        mIbThirdPartyTicketInfo = seatInfoView.findViewById(R.id.presence_sdk_ib_info_icon);
        mIvTicketmasterVerifiedLogo = root.findViewById(R.id.presence_sdk_iv_ticketmaster_verified_logo);

        // General Admission Layout
        mTvSeatType = seatInfoView.findViewById(R.id.presence_sdk_seat_type);
        mTvGeneralAdmission = seatInfoView.findViewById(R.id.presence_sdk_general_admission_label);

        FrameLayout flTicketState = root.findViewById(R.id.presence_sdk_fl_ticket_state);
        mFlBottomView = root.findViewById(R.id.presence_sdk_view_bottom_small);
        mClSeatInfo = root.findViewById(R.id.presence_sdk_rl_seat_info);

        // The presenter receives the variant view here, before start() is called in onViewCreated.
        viewVariant = new TmxSingleTicketVariantView(this, flTicketState);
        mPresenter.takeVariantView(viewVariant);

        widgetsWithText.add(mTvSectionTitle);
        widgetsWithText.add(mTvSection);
        widgetsWithText.add(mTvRowTitle);
        widgetsWithText.add(mTvRow);
        widgetsWithText.add(mTvSeatTitle);
        widgetsWithText.add(mTvSeat);
        widgetsWithText.add(mTvTicketType);
        // Applies the SDK typeface to the seven header and seat labels gathered so far.
        TypeFaceUtil.setTypeFace(widgetsWithText);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null) {
            // Pairs with the registrations in onViewCreated, so neither receiver calls the
            // presenter once the view is gone.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onLoadingChangedListener);
            getActivity().unregisterReceiver(connectionChangeReceiver);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the presenter with the connectivity state at the moment the view exists; later
        // changes arrive through connectionChangeReceiver.
        mPresenter.start(TmxNetworkUtil.isDeviceConnected(getContext()));
        if (getActivity() != null) {
            // The loading signal is a local (in-process) broadcast, while connectivity is a system
            // broadcast registered on the activity.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onLoadingChangedListener,
                    new IntentFilter("is_loading_action"));
            getActivity().registerReceiver(connectionChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * Handles the is_loading_action broadcast; a missing is_loading extra counts as false, and
     * current connectivity is passed along so the presenter can decide both at once.
     */
    private BroadcastReceiver onLoadingChangedListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isLoading = intent.getBooleanExtra("is_loading", false);
            mPresenter.onLoadingChanged(isLoading, TmxNetworkUtil.isDeviceConnected(getContext()));
        }
    };

    /**
     * Reacts to system connectivity broadcasts by reading the state again from TmxNetworkUtil
     * instead of from the intent extras.
     */
    private BroadcastReceiver connectionChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A broadcast with no action is ignored; otherwise only CONNECTIVITY_ACTION reaches
            // the presenter.
            if (intent.getAction() != null) {
                //Check Intent Action is Either Available or Not
                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    mPresenter.onConnectionChanged(TmxNetworkUtil.isDeviceConnected(getContext()));
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after the presenter has flagged the ticket as available. All three action
        // buttons are then refreshed against current connectivity, whether or not a reload took
        // place.
        if (isAvailableTicket && mPresenter != null) {
            mPresenter.loadAvailableTicket(TmxNetworkUtil.isDeviceConnected(getContext()));
        }
        setCancelTransferButtonState(TmxNetworkUtil.isDeviceConnected(getContext()));
        setCancelPostingButtonState(TmxNetworkUtil.isDeviceConnected(getContext()));
        setEditPostingButtonState(TmxNetworkUtil.isDeviceConnected(getContext()));
    }

    @Override
    public void onCountDownExpired() {
        // Reloads the ticket when the countdown ends, regardless of isAvailableTicket.
        mPresenter.loadAvailableTicket(TmxNetworkUtil.isDeviceConnected(getContext()));
    }

    /**
     * Tints the header and seat labels, the verified logo and the info icon with the theme colour.
     * MULTIPLY multiplies each icon pixel by that colour, so the shapes stay the same.
     */
    private void setBrandingColors() {
        int textColor = PresenceSdkThemeUtil.getTheme(getContext()).getColor();
        mTvTicketType.setTextColor(textColor);
        mTvSectionTitle.setTextColor(textColor);
        mTvRowTitle.setTextColor(textColor);
        mTvSeatTitle.setTextColor(textColor);
        mTvSection.setTextColor(textColor);
        mTvRow.setTextColor(textColor);
        mTvSeat.setTextColor(textColor);
        mIvTicketmasterVerifiedLogo.setColorFilter(textColor, PorterDuff.Mode.MULTIPLY);
        mIbThirdPartyTicketInfo.setColorFilter(textColor, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Paints the seat block with the raw colour. The top and bottom drawables get that colour with
     * the overlay colour composited over it, so header and footer show a shaded variant of the
     * same colour.
     */
    private void changeHeaderAndFooterColor(int color) {
        if (getContext() == null) {
            return;
        }
        final Resources res = getResources();
        final Drawable topDrawable = res.getDrawable(R.drawable.presence_sdk_bg_ticket_top);
        final Drawable bottomDrawable = res.getDrawable(R.drawable.presence_sdk_bg_ticket_bottom);

        // The overlay is the foreground and the given colour the background, so a translucent
        // overlay darkens or lightens the colour rather than replacing it.
        final int colorTop = ColorUtils.compositeColors(ContextCompat.getColor(getContext(), R.color.presence_sdk_ticket_overlay), color);
        ((GradientDrawable) topDrawable).setColor(colorTop);
        ((GradientDrawable) bottomDrawable).setColor(colorTop);
        // The casts above require both drawable resources to be GradientDrawables; any other
        // drawable type would throw ClassCastException.
        mTvTicketType.setBackground(topDrawable);

        mClSeatInfo.setBackgroundColor(color);
        mFlBottomView.setBackground(bottomDrawable);
    }

    @Override
    public void applyBranding(EventTicket eventTicket) {
        if (eventTicket == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // The SDK ticket colour is the default. Streaming events with a promoter branding colour
        // use that colour instead, and Color.parseColor throws IllegalArgumentException for a
        // string it cannot parse.
        int color = PresenceSdkBrandingColor.getTicketColor(getContext());

        if (eventTicket.mStreamingEvent &&
                eventTicket.mPromoterBranding != null &&
                eventTicket.mPromoterBranding.color != null) {
            color = Color.parseColor(eventTicket.mPromoterBranding.color);
        }

        // Neutral colour for tickets whose posting or transfer state rules out branded colours.
        int colorTop = ContextCompat.getColor(getActivity(), R.color.presence_sdk_ticket_top_default_color);

        // Branded colours need both posting and transfer status to be AVAILABLE or NOT AVAILABLE,
        // ignoring case; a null status fails every equalsIgnoreCase check and falls to the default
        // colour.
        if (("AVAILABLE".equalsIgnoreCase(eventTicket.mPostingStatus) ||
                        "NOT AVAILABLE".equalsIgnoreCase(eventTicket.mPostingStatus)) &&
                ("AVAILABLE".equalsIgnoreCase(eventTicket.mTransferStatus) ||
                        "NOT AVAILABLE".equalsIgnoreCase(eventTicket.mTransferStatus))) {
            // Order of precedence: a VIP colour (anything but -1) comes first; after that,
            // non-third-party tickets and COMPLETED third-party orders get the branding colour
            // plus tinted text, and other third-party tickets get the neutral colour. The VIP path
            // skips setBrandingColors, so the labels keep their current colour.
            if (eventTicket.getVipColor() != -1) {
                changeHeaderAndFooterColor(eventTicket.getVipColor());
            } else if (!eventTicket.mThirdPartyResale) {
                changeHeaderAndFooterColor(color);
                setBrandingColors();
            } else if ("COMPLETED".equalsIgnoreCase(eventTicket.mOrderStatus)) {
                changeHeaderAndFooterColor(color);
                setBrandingColors();
            } else {
                changeHeaderAndFooterColor(colorTop);
            }
        } else {
            changeHeaderAndFooterColor(colorTop);
        }

        // Non-voided third-party tickets show a pluralised seat count as the header and stop here.
        // For example, a quantity of 3 picks the plural form with 3 filled in. A CONFIRMED order
        // also repaints with the neutral colour, overriding any colour chosen above.
        if (eventTicket.mThirdPartyResale && !eventTicket.isVoidedOrder) {
            mTvTicketType.setText(
                    getResources().getQuantityString(
                            R.plurals.presence_sdk_third_part_ticket_count,
                            eventTicket.mThirdPartySeatQty,
                            eventTicket.mThirdPartySeatQty
                    )
            );
            if (eventTicket.mOrderStatus != null) {
                if (eventTicket.mOrderStatus.equalsIgnoreCase("CONFIRMED")) {
                    changeHeaderAndFooterColor(colorTop);
                }
            }
            return;
        }

        // VIP text is shown only under the same status rule as the branded colours.
        String vipText = eventTicket.getVipText();
        if (!TextUtils.isEmpty(vipText) && ("AVAILABLE".equalsIgnoreCase(eventTicket.mPostingStatus) ||
                "NOT AVAILABLE".equalsIgnoreCase(eventTicket.mPostingStatus)) &&
                ("AVAILABLE".equalsIgnoreCase(eventTicket.mTransferStatus) ||
                        "NOT AVAILABLE".equalsIgnoreCase(eventTicket.mTransferStatus))) {
            mTvTicketType.setText(vipText);
        } else {
            // Otherwise the type description wins over the raw ticket type. With neither present,
            // the header is set to an empty string and so clears any earlier text.
            String ticketType = "";

            if (!TextUtils.isEmpty(eventTicket.mTicketTypeDescription)) {
                ticketType = getString(R.string.presence_sdk_ticket_type, eventTicket.mTicketTypeDescription);
            } else if (!TextUtils.isEmpty(eventTicket.mTicketType)) {
                ticketType = getString(R.string.presence_sdk_ticket_type, eventTicket.mTicketType);
            }
            mTvTicketType.setText(ticketType);
        }
    }

    @Override
    public void displayTicketImageData(TicketImageData data) {
        if (getView() == null) {
            return;
        }
        BaseTicketImage ticketImage;
        if (data.isBrandingTicket()) {
            ticketImage = new BrandingTicketImage(getContext(), data);
        } else {
            ticketImage = new TicketImage(getContext(), data);
        }
        FrameLayout ticketImageContainer = getView().findViewById(R.id.presence_sdk_include_ticket_image);
        ticketImageContainer.removeAllViews();
        ticketImageContainer.addView(ticketImage);

        // A promoter logo is loaded asynchronously into the verified-logo view. That view's
        // visibility still follows showTMVerifiedLogo(), so a loaded logo stays hidden when that
        // returns false.
        if (data.isStreamingEvent() && data.getPromoterBrandingLogo() != null) {
            Picasso.get().load(data.getPromoterBrandingLogo()).into(mIvTicketmasterVerifiedLogo);
        }

        mIvTicketmasterVerifiedLogo.setVisibility(data.showTMVerifiedLogo() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void displaySectionAndRow(String section, String row) {
        mTvSection.setText(section);
        mTvRow.setText(row);
    }

    @Override
    public void displaySeatInfo(String seatString) {
        mTvSeat.setText(seatString);
        // The tag holds the full seat string, even when the visible text ends up ellipsized by
        // checkIfSeatRangeFits' layout check.
        mTvSeat.setTag(seatString);
    }

    @Override
    public void displayGATitle() {
        String gaTitle = getResources().getString(R.string.presence_sdk_general_admission_label);
        mTvSeatType.setText(gaTitle);
        mTvSeatType.setTag(gaTitle);
        mTvSeatType.setVisibility(View.VISIBLE);
        toggleTitleLabels(false);
    }

    @Override
    public void hideGATitle() {
        mTvSeatType.setVisibility(View.GONE);
        toggleTitleLabels(true);
    }

    /**
     * Only the three title labels change; the section, row and seat values keep their visibility.
     */
    private void toggleTitleLabels(boolean show) {
        int visibility;
        if (show) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        mTvSectionTitle.setVisibility(visibility);
        mTvRowTitle.setVisibility(visibility);
        mTvSeatTitle.setVisibility(visibility);
    }

    @Override
    public void checkIfSeatRangeFits() {
        final ViewTreeObserver viewTreeObserver = mTvSeat.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = mTvSeat.getLayout();
                if (layout != null) {
                    int ellipsisCount = layout.getEllipsisCount(0);
                    if (ellipsisCount > 0) {
                        // seat range is ellipsized, so switch to seat range mode
                        displayInfoIcon(false);
                    }
                }
                // Removes itself after the first pass, even when no layout was available, so each
                // call checks the layout once.
                viewTreeObserver.removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void displayInfoIcon(boolean showThird) {
        showThirdPartyInfo = showThird;
        if (showThird) {
            mTvSeat.setVisibility(View.GONE);
            mIbThirdPartyTicketInfo.setVisibility(View.VISIBLE);
            mIbThirdPartyTicketInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.ticketInfoIconTapped();
                }
            });
        } else {
            mTvSeat.setVisibility(View.VISIBLE);
            mIbThirdPartyTicketInfo.setVisibility(View.GONE);
            mIbThirdPartyTicketInfo.setOnClickListener(null);
        }
    }

    @Override
    public void setAvailableTicket() {
        // Nothing in this class resets the flag; onResume reads it.
        isAvailableTicket = true;
    }

    @Override
    public void displayNoInfoTicketHeader() {
        mTvTicketType.setText(R.string.presence_sdk_no_info);
    }

    @Override
    public void displayVerifiedLogo(boolean show) {
        mIvTicketmasterVerifiedLogo.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void displayDownloadError() {
        if (!TmxNetworkUtil.isDeviceConnected(getContext())) {
            TmxToast.showLong(getContext(), R.string.presence_sdk_download_error_offline);
        } else {
            TmxToast.showLong(getContext(), R.string.presence_sdk_download_error);
        }
    }

    @Override
    public void setCancelPostingButtonState(boolean enabled) {
        if (getView() == null) {
            return;
        }


        Button btnCancelResale = getView().findViewById(R.id.presence_sdk_btn_cancel_posting);
        if (btnCancelResale != null) {

            if (configManager.isUKEnvironment() || configManager.isNewZealand() || configManager.isAustralia()) {
                btnCancelResale.setVisibility(View.GONE);
            } else {
                btnCancelResale.setEnabled(enabled);
            }

        }
    }

    @Override
    public void setEditPostingButtonState(boolean enabled) {
        if (getView() == null) {
            return;
        }

        Button btnEditResale = getView().findViewById(R.id.presence_sdk_btn_edit_posting);
        if (btnEditResale != null) {
            if (configManager.isUKEnvironment() || configManager.isNewZealand() || configManager.isAustralia()) {
                btnEditResale.setVisibility(View.GONE);
            } else {
                mPresenter.setupEditPostingAvailability();
                btnEditResale.setEnabled(enabled);
            }

        }
    }

    @Override
    public void setCancelTransferButtonState(boolean enabled) {
        if (getView() == null) {
            return;
        }
        AppCompatButton btnCancelTransfer = getView().findViewById(R.id.presence_sdk_btn_cancel_transfer);
        if (btnCancelTransfer != null) {
            if (configManager.isUKEnvironment() || configManager.isAustralia() || configManager.isNewZealand() || configManager.isMx()) {
                btnCancelTransfer.setVisibility(View.GONE);
            } else {
                btnCancelTransfer.setVisibility(View.VISIBLE);
                btnCancelTransfer.setEnabled(enabled);
            }
        }
    }

    @Override
    public void showDownloadingProgress(boolean show) {
        if (getView() == null) {
            return;
        }

        ProgressBar pb_pdf = getView().findViewById(R.id.presence_sdk_pb_downloading_pdf);
        AppCompatImageView btnDeliveryImage = getView().findViewById(R.id.presence_sdk_btn_combined_view_delivery_image);
        AppCompatTextView tvPdfTitle = getView().findViewById(R.id.presence_sdk_tv_downloading_pdf);
        AppCompatTextView tvMobileDeliveryTextScanBarcode = getView().findViewById(R.id.presence_sdk_btn_combined_view_mobile_delivery_text_scan_barcode);
        LinearLayout viewPdfButton = getView().findViewById(R.id.presence_sdk_btn_view_pdf);
        AppCompatTextView viewPdfTitle = getView().findViewById(R.id.presence_sdk_view_pdf_title);
        AppCompatTextView viewPdfSubtitle = getView().findViewById(R.id.presence_sdk_view_pdf_subtitle);

        // These four widgets are appended on every call, so the typeface pass grows each time the
        // progress state changes.
        widgetsWithText.add(viewPdfTitle);
        widgetsWithText.add(viewPdfSubtitle);
        widgetsWithText.add(tvPdfTitle);
        widgetsWithText.add(tvMobileDeliveryTextScanBarcode);
        TypeFaceUtil.setTypeFace(widgetsWithText);

        if (pb_pdf != null && tvPdfTitle != null && btnDeliveryImage != null && tvMobileDeliveryTextScanBarcode != null) {
            pb_pdf.setVisibility(show ? View.VISIBLE : View.GONE);
            tvPdfTitle.setVisibility(show ? View.VISIBLE : View.GONE);

            btnDeliveryImage.setVisibility(show ? View.GONE : View.VISIBLE);
            if (viewPdfButton != null) {
                viewPdfButton.setVisibility(show ? View.GONE : View.VISIBLE);
            }
            tvMobileDeliveryTextScanBarcode.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void displayTmxToast() {
        TmxToast.showLong(getContext(), R.string.presence_sdk_error_invalid_url);
    }

    @Override
    public void onAndroidPayPresenceError() {
        if (getView() == null) {
            return;
        }

        Snackbar snackbar = Snackbar.make(getView(), R.string.presence_sdk_error_android_pay_failed, Snackbar.LENGTH_LONG);
        widgetsWithText.add(snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text));
        TypeFaceUtil.setTypeFace(widgetsWithText);
        snackbar.show();
        View downloadRl = getView().findViewById(R.id.presence_sdk_btn_download_pdf);
        ((RelativeLayout) downloadRl).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.presence_sdk_tm_black));
        getView().findViewById(R.id.presence_sdk_btn_save_to_android_pay).setVisibility(View.GONE);
        getView().findViewById(R.id.presence_sdk_btn_combined_view_delivery_image).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.presence_sdk_btn_combined_view_mobile_delivery_text_scan_barcode).setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoInternetDialog() {
        if (getActivity() != null) {
            AlertDialog errorDialog =
                    new AlertDialog.Builder(getActivity(), R.style.PresenceSdkBrandingColorDialogStyle)
                            .setMessage(R.string.presence_sdk_tmx_error_view_offline_error_single_line)
                            .setNeutralButton(R.string.presence_sdk_okay, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();

            widgetsWithText.add(errorDialog.findViewById(android.R.id.message));
            widgetsWithText.add(errorDialog.findViewById(android.R.id.button3));

            TypeFaceUtil.setTypeFace(widgetsWithText);
        }
    }

    @Override
    public void showUrl(EventTicket eventTicket, String url) {
        if (s2ApCallback != null) {
            s2ApCallback.onSaveToPhoneTapped(eventTicket, url);
        }
    }

    @Override
    public void displayIntentChooser(String filePath) {
        if (getContext() == null) {
            return;
        }
        Intent openIntent = new Intent(Intent.ACTION_VIEW);
        String fullFilePath = String.format("content://%s.%s/%s",
                getContext().getPackageName(),
                "TmxProvider",
                new File(getContext().getFilesDir().getAbsolutePath(),
                        filePath).toString());
        openIntent.setDataAndType(Uri.parse(fullFilePath), "application/pdf");
        startActivity(Intent.createChooser(openIntent, getString(R.string.presence_sdk_title_choose_application)));
    }

    @Override
    public void displayTicketDetails(EventTicket eventTicket, int ticketPosition) {
        if (getActivity() == null) {
            return;
        }
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("ticket_details_dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        DialogFragment dialogFragment = TmxTicketDetailsView.newInstance(1, eventTicket, ticketPosition);
        dialogFragment.show(ft, "ticket_details_dialog");
        TmxProxyAnalyticsApi.getInstance(getContext()).trackTicketDetails(eventTicket.mEventId);
    }

    @Override
    public void displayEditPosting(EventTicket eventTicket) {
        final Bundle bundle = getArguments();
        if (bundle == null) {
            Log.e(TAG, "displayEditPosting - no Arguments");
            return;
        }

        displayResaleDialogView(bundle, eventTicket);
    }

    /**
     * The ticket reaches the resale dialog through a stored file, not the bundle. A one-ticket
     * list is written under a fixed file name and only that name goes in the bundle, with
     * is_resale_edit marking edit mode. The parent fragment must implement
     * TmxInitiateResaleListener, or the cast throws.
     */
    private void displayResaleDialogView(Bundle bundle, EventTicket eventTicket) {


        bundle.putString("posting_id", eventTicket.mPostingId);
        List<EventTicket> ticketList = new ArrayList<>();
        ticketList.add(eventTicket);
        PresenceSdkFileUtils.storeTicketList(getContext(), ticketList, "presence_sdk_tickets_store_for_resell_flow.ser");
        bundle.putString("resale_tickets", "presence_sdk_tickets_store_for_resell_flow.ser");
        bundle.putBoolean("is_resale_edit", true);

        TmxResaleDialogView fragment = TmxResaleDialogView.newInstance(bundle);
        fragment.setResaleListener((TmxInitiateResaleListener) getParentFragment());
        fragment.show(getChildFragmentManager(), fragment.getTag());

    }

    @Override
    public void displayCancelPostedTicket(EventTicket eventTicket) {
        final Bundle bundle = new Bundle();
        List<EventTicket> ticketList = new ArrayList<>();
        ticketList.add(eventTicket);
        PresenceSdkFileUtils.storeTicketList(getContext(), ticketList, "presence_sdk_tickets_store_for_resell_flow.ser");
        bundle.putString("cancelled_event_ticket", "presence_sdk_tickets_store_for_resell_flow.ser");
        bundle.putString("host_access_token", TokenManager.getInstance(getContext()).getAccessToken(TMLoginApi.BackendName.HOST));
        bundle.putString("archtics_access_token", TokenManager.getInstance(getContext()).getAccessToken(TMLoginApi.BackendName.ARCHTICS));
        TmxCancelResaleView fragment = TmxCancelResaleView.newInstance(bundle);
        fragment.setListener((TmxCancelResaleListener) getParentFragment());
        fragment.show(getChildFragmentManager(), fragment.getTag());
    }

    @Override
    public void displayCancelTransferForTicket(EventTicket eventTicket) {
        final Bundle bundle = new Bundle();
        bundle.putString("host_access_token", TokenManager.getInstance(getContext()).getAccessToken(TMLoginApi.BackendName.HOST));
        bundle.putString("archtics_access_token", TokenManager.getInstance(getContext()).getAccessToken(TMLoginApi.BackendName.ARCHTICS));
        bundle.putString("transfer_id", eventTicket.mTransferId);
        setOrderId(bundle, eventTicket);
        bundle.putBoolean("is_host_ticket", eventTicket.mIsHostTicket);
        bundle.putBoolean("is_streaming_event", eventTicket.mStreamingEvent);
        bundle.putInt("transfer_quantity", eventTicket.mTransferSentCount);

        TmxCancelTransferView fragment = TmxCancelTransferView.newInstance(bundle);
        fragment.setListener((TmxCancelTransferListener) getParentFragment());
        fragment.show(getChildFragmentManager(), fragment.getTag());
    }

    /**
     * Streaming or Tmtt tickets use mRefOrderId and others use mOrderId; if that id is null or
     * empty, mEventId is used. Example: a streaming ticket with an empty mRefOrderId and mEventId
     * E1 gets order_id E1 even when mOrderId is set.
     */
    private void setOrderId(Bundle bundle, EventTicket eventTicket) {
        if (eventTicket.mStreamingEvent || eventTicket.mUseTmtt) {
            if (!TextUtils.isEmpty(eventTicket.mRefOrderId)) {
                bundle.putString("order_id", eventTicket.mRefOrderId);
            } else {
                bundle.putString("order_id", eventTicket.mEventId);
            }
        } else {
            if (!TextUtils.isEmpty(eventTicket.mOrderId)) {
                bundle.putString("order_id", eventTicket.mOrderId);
            } else {
                bundle.putString("order_id", eventTicket.mEventId);
            }
        }
    }

    @Override
    public void displayTicketInfo(EventTicket eventTicket) {
        final Bundle bundle = new Bundle();
        Intent intent;
        if (showThirdPartyInfo) {
            intent = new Intent(getContext(), TmxThirdPartyTicketInfoView.class);

            if (eventTicket != null) {
                // Status Title
                if ("COMPLETED".equalsIgnoreCase(eventTicket.mOrderStatus)) {
                    bundle.putSerializable("notification_info_state_key",
                            NotificationInfoState.THIRD_PARTY_TICKET_STATE_COMPLETED);
                } else if ("CONFIRMED".equalsIgnoreCase(eventTicket.mOrderStatus)) {
                    bundle.putSerializable("notification_info_state_key",
                            NotificationInfoState.THIRD_PARTY_TICKET_STATE_CONFIRMED);
                } else if ("TICKET_NOTIFICATION".equalsIgnoreCase(eventTicket.mOrderStatus)) {
                    bundle.putSerializable("notification_info_state_key",
                            NotificationInfoState.THIRD_PARTY_TICKET_STATE_TICKET_NOTIFICATION);
                }

                // Flash Seats
                bundle.putBoolean("notification_info_3pe_is_flash_seat",
                        mPresenter.getModel().isFlashSeats());

                // UPS Delivery
                bundle.putBoolean("notification_info_3pe_is_ups",
                        mPresenter.getModel().isUPS());

                bundle.putBoolean("notification_info_is_host", eventTicket.mIsHostTicket);
                bundle.putBoolean("notification_info_3pe_is_mobile_transfer",
                        mPresenter.getModel().isMobileTransfer());

                if (mPresenter.getModel().isUPS()) {
                    bundle.putString("notification_info_3pe_ups_tracking_number",
                            mPresenter.getModel().getDeliveryTrackingNumber());

                    String upsDeliveryUrl = mPresenter.getModel().getDeliveryUrl();
                    // An empty delivery URL from the model is replaced with a fixed default
                    // tracking page.
                    if (TextUtils.isEmpty(upsDeliveryUrl)) {
                        upsDeliveryUrl = "http://wwwapps.ups.com/";
                    }
                    bundle.putString("notification_info_3pe_ups_tracking_url",
                            upsDeliveryUrl);
                }

                if (mPresenter.getModel().isMobileTransfer()) {
                    if (eventTicket.mDelivery != null) {
                        bundle.putString("notification_info_details_text", eventTicket.mDelivery.displayMessage);
                    }
                }
            }

            // Set in the third-party branch even when eventTicket is null.
            bundle.putString("error_type_key", "tickets_list_error");

        } else {
            intent = new Intent(getContext(), SeatRangeActivity.class);
            if (eventTicket != null) {
                bundle.putString("presence_sdk_extra_section_label", eventTicket.mSectionLabel);
                bundle.putString("presence_sdk_extra_row_label", eventTicket.mRowLabel);
                // mBundledSeatLabelList must be non-null whenever a ticket is given; toArray(new
                // String[0]) returns an array sized to the list.
                bundle.putStringArray("presence_sdk_extra_seats_array", eventTicket.mBundledSeatLabelList.toArray(new String[0]));
            }
        }

        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void displayBarcodedTicket(int position, EventTicket eventTicket) {
        if (getParentFragment() != null) {
            ((TmxTicketsPagerView)getParentFragment()).barcodeSelected(position, false);
        }
        if (viewVariant != null) {
            TmxProxyAnalyticsApi.getInstance(getContext()).trackEntryMethod(eventTicket.mEventId,
                    viewVariant.entryType);
        }
    }

    @Override
    public void displayTicketsForSuperbowl(int position, EventTicket eventTicket) {
        if (getParentFragment() != null) {
            ((TmxTicketsPagerView)getParentFragment()).barcodeSelected(position, true);
        }
        if (viewVariant != null) {
            TmxProxyAnalyticsApi.getInstance(getContext()).trackEntryMethod(eventTicket.mEventId,
                    viewVariant.entryType);
        }
    }

    @Override
    public void displayFlashSeatsTickets(EventTicket eventTicket) {
        if (getContext() == null) {
            return;
        }

        if (CommonUtils.isAppInstalled(getContext(), "com.flashseats.v2")) {
            CommonUtils.launchApplication(getContext(), "com.flashseats.v2");
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.flashseats.v2")));
            } catch (ActivityNotFoundException anf) {
                Log.e(TAG, "Launching PlayMarket in browser... Error " + anf.getMessage());
            }
        }
    }

    @Override
    public void displayUPSTrackPackage(EventTicket eventTicket) {
        if (getContext() == null) {
            return;
        }

        String upsTrackingUrl = "http://wwwapps.ups.com/";
        if (eventTicket != null) {
            if (eventTicket.mDelivery != null) {
                if (!TextUtils.isEmpty(eventTicket.mDelivery.mThirdPartyUrl)) {
                    upsTrackingUrl = eventTicket.mDelivery.mThirdPartyUrl;
                }
            }
        }

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(upsTrackingUrl)));
        } catch (ActivityNotFoundException anf) {
            Log.e(TAG, "Launching UPS Delivery trackingUrl in browser... Error " + anf.getMessage());
        }

    }

    @Override
    public void showMfaForEditListing() {
        if (getActivity() == null) {
            return;
        }
        PresenceSDK.getPresenceSDK(getActivity()).startMfaValidation((AppCompatActivity) getActivity(),
                null,
                false,
                new MultiFactorAuthListener() {
                    @Override
                    public void onSuccess(String tmGuid) {
                        if (TextUtils.isEmpty(tmGuid)) {
                            mPresenter.onMfaFailure(MultiFactorAuthError.GENERIC);
                        } else {
                            mPresenter.onMfaSuccess();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull MultiFactorAuthError e) {
                        mPresenter.onMfaFailure(e);
                    }
                });
    }

    @Override
    public void showProgressBarOnEditListingBtn() {
        if (getView() == null) {
            return;
        }

        Button btnEditPosting = getView().findViewById(R.id.presence_sdk_btn_edit_posting);
        if (btnEditPosting != null) {
            btnEditPosting.setVisibility(View.GONE);
        }

        ProgressBar pbEditPosting = getView().findViewById(R.id.presence_sdk_progressbar_for_edit_posting);
        if (pbEditPosting != null) {
            pbEditPosting.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideProgressBarOnEditListingBtn() {
        if (getView() == null) {
            return;
        }

        Button btnEditPosting = getView().findViewById(R.id.presence_sdk_btn_edit_posting);
        if (btnEditPosting != null) {
            btnEditPosting.setVisibility(View.VISIBLE);
        }

        ProgressBar pbEditPosting = getView().findViewById(R.id.presence_sdk_progressbar_for_edit_posting);
        if (pbEditPosting != null) {
            pbEditPosting.setVisibility(View.GONE);
        }

    }

    /**
     * Reads the host and archtics MFA flags and backs local verification storage with the private
     * mfa_shared_preferences file. Returns null when there is no context, and the presenter then
     * gets null.
     */
    private ValidatorModel createValidatorModel() {
        if (getContext() == null) {
            return null;
        }
        boolean isPresenceMfaEnabled = ConfigManager.getInstance(getContext()).mMfaHostEnabled;
        boolean isArchticsMfaEnabled = ConfigManager.getInstance(getContext()).mMfaArchticsEnabled;
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("mfa_shared_preferences", Context.MODE_PRIVATE);
        VerifiedLocalStorageApiIml verifiedLocalStorage = new VerifiedLocalStorageApiIml(sharedPreferences);
        ValidatorApiImpl validator = new ValidatorApiImpl(getContext(),
                TmxNetworkRequestQueue.getInstance(getContext()), verifiedLocalStorage);

        return new ValidatorModel(isPresenceMfaEnabled, isArchticsMfaEnabled, validator);
    }

    /**
     * Intent to launch Parkwhiz Activity Page
     */
    @Override
    public void displayParkwhizTickets(EventTicket eventTicket) {
        // The deep link is read from mSectionLabel; if no app can open it, the failure is logged
        // and not shown to the user.
        if (getContext() == null) {
            return;
        }
        try {
            String deeplinkUri = eventTicket.mSectionLabel;
            startActivity(new Intent(Intent.ACTION_VIEW,  Uri.parse(deeplinkUri)));
        } catch (ActivityNotFoundException anf) {
            Log.e(TAG, "Launching PlayMarket in browser... Error " + anf.getMessage());
        }
    }

    @Override
    public void launchLiveStream(String liveStreamURL) {
        if (getContext() == null) {
            return;
        }
        Uri uri = Uri.parse(liveStreamURL);
        Intent liveStreamIntent = new Intent(Intent.ACTION_VIEW, uri);

        int apps = getContext().getPackageManager()
                .queryIntentActivities(liveStreamIntent, PackageManager.MATCH_DEFAULT_ONLY).size();

        if (apps > 0) {
            startActivity(liveStreamIntent);
        } else {
            Log.i(TAG, "You don't have apps that can handle the intent");
        }
    }

    @Override
    public void showEditPostingButton() {
        getView().findViewById(R.id.presence_sdk_fl_edit_listing).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEditPostingButton() {
        getView().findViewById(R.id.presence_sdk_fl_edit_listing).setVisibility(View.GONE);
    }


    @Override
    public void setupSection(SeatLocationStateType stateType) {
        SeatLocationView containerSection = new SeatLocationView(
                mTvSectionTitle,
                mTvSection,
                getString(R.string.presence_sdk_section_label),
                mTvGeneralAdmission
        );
        containerSection.invoke(stateType);
    }

    @Override
    public void setupRow(SeatLocationStateType stateType) {
        SeatLocationView containerRow = new SeatLocationView(
                mTvRowTitle,
                mTvRow,
                getString(R.string.presence_sdk_row_label),
                mTvGeneralAdmission
        );
        containerRow.invoke(stateType);
    }

    @Override
    public void setupSeat(SeatLocationStateType stateType) {
        SeatLocationView containerSeat = new SeatLocationView(
                mTvSeatTitle,
                mTvSeat,
                getString(R.string.presence_sdk_seat_label),
                mTvGeneralAdmission
        );
        containerSeat.invoke(stateType);
    }

    @Override
    public void showMFAForBarcode() {
        if (getActivity() == null) {
            return;
        }
        PresenceSDK.getPresenceSDK(getActivity()).startMfaValidation(
                (AppCompatActivity) getActivity(),
                null,
                false,
                new MultiFactorAuthListener() {
                    @Override
                    public void onSuccess(String tmGuid) {
                        if (TextUtils.isEmpty(tmGuid)) {
                            mPresenter.onMFAFailureForBarcode(MultiFactorAuthError.GENERIC);
                        } else {
                            mPresenter.onMFASuccessForBarcode();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull MultiFactorAuthError e) {
                        mPresenter.onMFAFailureForBarcode(e);
                    }
                });
    }

    @Override
    public void showMFAForSaveToPhone() {
        if (getActivity() == null) {
            return;
        }
        PresenceSDK.getPresenceSDK(getActivity()).startMfaValidation(
                (AppCompatActivity) getActivity(),
                null,
                false,
                new MultiFactorAuthListener() {
                    @Override
                    public void onSuccess(String tmGuid) {
                        if (TextUtils.isEmpty(tmGuid)) {
                            mPresenter.onMFAFailureForSaveToPhone(MultiFactorAuthError.GENERIC);
                        } else {
                            mPresenter.onMFASuccessForSaveToPhone();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull MultiFactorAuthError e) {
                        mPresenter.onMFAFailureForSaveToPhone(e);
                    }
                });
    }

    @Override
    public void launchAddToGoogleWallet(String accountType, String orderId) {
        if (mGoogleWalletCallback != null) {
            mGoogleWalletCallback.launchSignInWithGoogle(accountType, orderId);
        }
    }

    @Override
    public void launchEditListingWebView(String eventId, String postingId) {
        TransferSellNAMHandler namHandler =
                new TransferSellNAMHandler(
                        new NAMWebPageSettings(requireContext()));

        final Intent intent = namHandler.editListing(eventId, postingId);
        intentActivityResultLauncher.launch(intent);
    }

    @Override
    public void launchCancelPostingWebView(String eventId, String postingId) {
        TransferSellNAMHandler namHandler =
                new TransferSellNAMHandler(
                        new NAMWebPageSettings(requireContext()));

        final Intent intent = namHandler.cancelPosting(eventId, postingId);
        intentActivityResultLauncher.launch(intent);
    }

    /**
     * Implemented by the host activity to handle save-to-phone for a ticket and its URL.
     */
    public interface AndroidPayCallback {
        void onSaveToPhoneTapped(EventTicket eventTicket, String url);
    }

    /**
     * Implemented by the host activity to start the wallet sign-in for an account type and order.
     */
    public interface GoogleWalletCallback {
        void launchSignInWithGoogle(String accountType, String orderId);
    }

    /**
     * Registered as a field initializer, during construction, which meets the rule that
     * registerForActivityResult be called before the fragment is created. RESULT_OK and
     * RESULT_CANCELED both ask the host to refresh; any other result code does not.
     */
    private final ActivityResultLauncher<Intent> intentActivityResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                int resultCode = result.getResultCode();
                if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                    if (ticketsListener != null) {
                        ticketsListener.refreshTicketsView();
                    }
                }
            });
}
