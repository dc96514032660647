/*
 * Fragment that shows one event ticket. It reads a serialized ticket from its arguments, wraps it
 * in a model together with the barcode-v2 flag from ConfigManager, and hands both to a presenter.
 * The presenter then calls back the display methods here to fill gate, seat, customer and
 * restriction data, add a secure-entry, delivery, delayed or special ticket view to the barcode
 * wrapper, and show wallet buttons. The presenter must exist before onCreate's analytics call, and
 * it gets its view and starts in onViewCreated, after onCreateView has bound the widget fields
 * those callbacks use. Branding colors arrive as strings and are parsed, with -1 marking a string
 * that didn't parse.
 */
package com.dranotix.presencesdk.event_tickets;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.dranotix.presence.SecureEntryView;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.common.ContextExtKt;
import com.dranotix.presencesdk.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.network.TmxNetworkUtil;
import com.dranotix.presencesdk.safetix.GoogleSignInClient;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PersistDataKt;

import java.util.List;

/**
 * Detail view for each ticket's information
 */
public final class TmxTicketBarcodeView extends Fragment
        implements TmxTicketBarcodeContract.View
{
    static final String TAG = "TmxTicketBarcodeView";

    /**
     * Created in setupPresenter only when the fragment has arguments; the lifecycle steps,
     * listeners and most callbacks below dereference it.
     */
    private TmxTicketBarcodePresenter mPresenter;

    /**
     * Cleared in onStop, so a resume reports a repeat render only after the fragment has been
     * stopped at least once.
     */
    private boolean firstTimeOpen = true;

    private AppCompatTextView mTvEntry;

    private AppCompatTextView mTvRow;

    private AppCompatTextView mTvSection;

    private AppCompatTextView mTvSeat;

    private ConstraintLayout mGeneralInfoWrapper;

    private ConstraintLayout mBackground;

    private TextView mTvSeatTitle;

    private TextView mTvRowTitle;

    private TextView mTvSectionTitle;

    private TextView mTvCustomerNumber;

    private AppCompatTextView mTvSeatType;

    /**
     * Sentinel returned by getBrandingColorParsed when a string can't be parsed; callers skip any
     * color equal to it.
     */
    private static final int INVALID_BRANDING_COLOR = -1;

    private ProgressBar mProgressBar;

    private LinearLayout mLayoutSeatData;

    private AppCompatTextView mTvVipText;

    private TextView mTvGeneralAdmissionLabel;

    /**
     * Null arguments leave the fragment without arguments, and then setupPresenter creates no
     * presenter.
     */
    public static TmxTicketBarcodeView newInstance(@Nullable final Bundle arguments) {
        TmxTicketBarcodeView view = new TmxTicketBarcodeView();
        if (arguments != null) {
            view.setArguments(arguments);
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the analytics call reads the ticket and event ids from the presenter, so
        // the presenter has to be built first.
        setupPresenter();
        sendRenderBarcodeToAnalytics(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState)
    {
        // Binds every widget field that the presenter callbacks use; all these ids must exist in
        // this layout.
        View view = inflater.inflate(R.layout.presence_sdk_fragment_ticket_with_delivery_option, container, false);
        mBackground = view.findViewById(R.id.presence_sdk_cl_barcode);
        mGeneralInfoWrapper = view.findViewById(R.id.presence_sdk_cl_ticket_info_wrapper);
        mTvVipText = view.findViewById(R.id.presence_sdk_tv_vip_text);
        mTvEntry = view.findViewById(R.id.presence_sdk_tv_ticket_barcode_gate);
        mTvSection = view.findViewById(R.id.presence_sdk_tv_value_section_barcode);
        mTvRow = view.findViewById(R.id.presence_sdk_tv_value_row_barcode);
        mTvSeat = view.findViewById(R.id.presence_sdk_tv_value_seat_barcode);
        mProgressBar = view.findViewById(R.id.presence_sdk_progress_bar);
        mTvCustomerNumber = view.findViewById(R.id.presence_sdk_tv_customer_reference_number);
        mLayoutSeatData = view.findViewById(R.id.presence_sdk_seat_data);
        mTvSeatType = view.findViewById(R.id.presence_sdk_tv_seat_type);
        mTvSectionTitle = view.findViewById(R.id.presence_sdk_title_left_bar);
        mTvRowTitle = view.findViewById(R.id.presence_sdk_title_center_bar);
        mTvSeatTitle = view.findViewById(R.id.presence_sdk_title_right_bar);
        mTvGeneralAdmissionLabel = view.findViewById(R.id.presence_sdk_general_admission_label);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the fields are bound before the presenter starts calling
        // display methods; start gets the current connectivity state.
        mPresenter.setView(this);
        mPresenter.start(TmxNetworkUtil.isDeviceConnected(this.getContext()));
        mPresenter.handleObreNorColorization();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because onCreate already sent the first-render event.
        if (!firstTimeOpen) {
            sendRenderBarcodeToAnalytics(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        firstTimeOpen = false;
    }

    private void setupPresenter() {
        Bundle args = this.getArguments();
        if (args != null) {
            // The ticket is read as a Serializable under this key; if the key is missing, a null
            // ticket goes to the model.
            TmxEventTicketsResponseBody.EventTicket ticketInfo
                    = (TmxEventTicketsResponseBody.EventTicket) args.getSerializable("ticket_info_object_key");
            // The same ConfigManager singleton supplies the barcode-v2 flag for the model and is
            // also passed to the presenter.
            boolean isBarCodeV2Enabled = ConfigManager.getInstance(getContext()).mBarcodeV2Enabled;
            TmxTicketBarcodeModel model = new TmxTicketBarcodeModel(ticketInfo, isBarCodeV2Enabled);
            mPresenter = new TmxTicketBarcodePresenter(model, ConfigManager.getInstance(getContext()));
        }
    }

    @Override
    public void updateTickets(TmxEventTicketsResponseBody.EventTicket ticket) {
        // The presenter holds the ticket state, so the view only forwards the update.
        mPresenter.updateTickets(ticket);
    }

    @Override
    public void displaySaveToPhoneButton(boolean visible) {
        // Without a view, before creation or after destruction, the call does nothing.
        if (null == getView()) {
            return;
        }
        Button saveToPhoneBtn = getView().findViewById(R.id.presence_sdk_btn_save_to_android_pay);
        saveToPhoneBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The listener is attached only when the button is shown; hiding it leaves any earlier
        // listener in place.
        if (visible) {
            saveToPhoneBtn.setOnClickListener(saveToAndroidPayListener);
        }
    }

    @Override
    public void displayGoogleWalletButton(boolean visible) {
        if (null == getView()) {
            return;
        }
        Button saveToGoogleWalletButton = getView().findViewById(R.id.presence_sdk_btn_save_to_google_wallet);
        saveToGoogleWalletButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            saveToGoogleWalletButton.setOnClickListener(saveToGoogleWalletListener);
        }
    }

    @Override
    public void displayTicketHeading(String ticketName) {
        if (!TextUtils.isEmpty(ticketName)) {
            mTvVipText.setText(ticketName);
            mTvVipText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the heading's space in the layout.
            mTvVipText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Connectivity is checked at click time; when offline the dialog is shown and the presenter is
     * not called.
     */
    private View.OnClickListener saveToAndroidPayListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!TmxNetworkUtil.isDeviceConnected(getActivity())) {
                showNoInternetDialog();
            } else {
                mPresenter.saveToAndroidPayClicked();
            }
        }
    };

    /**
     * Same offline guard as the pay listener, routed to the Google Wallet flow.
     */
    private View.OnClickListener saveToGoogleWalletListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!TmxNetworkUtil.isDeviceConnected(getActivity())) {
                showNoInternetDialog();
            } else {
                mPresenter.saveToGoogleWalletClicked();
            }
        }
    };

    @Override
    public void displayGeneralTicketInfo(
            final String gate,
            final String section,
            final String row,
            final String seat,
            String seatType)
    {
        if (null == getContext()) {
            return;
        }
        // A null or empty gate leaves the entry text as it already was.
        if (gate != null && !gate.isEmpty()) {
            mTvEntry.setText(gate);
        }
        mTvSection.setText(section);
        mTvRow.setText(row);
        mTvSeat.setText(seat);
        // The general admission label shows, and the section, row and seat captions hide, only
        // when isNotNA is true and the seat type is exactly "GA". The match is case-sensitive, so
        // "ga" takes the else branch, which hides the seat type and shows the captions.
        if (ConfigManager.getInstance(requireContext()).isNotNA() && "GA".equals(seatType)) {
            String generalAdmissionLabel = getResources().getString(R.string.presence_sdk_general_admission_label);
            mTvSeatType.setText(generalAdmissionLabel);
            mTvSeatType.setTag(generalAdmissionLabel);
            mTvSeatType.setVisibility(View.VISIBLE);
            toggleTitleLabels(false);
        } else {
            mTvSeatType.setVisibility(View.GONE);
            toggleTitleLabels(true);
        }
    }

    @Override
    public void displaySecuredEntryView(String secureEntryToken) {
        if (null == getContext() || null == getView()) {
            return;
        }
        FrameLayout barcodeWrapper = getView().findViewById(R.id.presence_sdk_fl_barcode_wrapper);
        // The view is inflated with the wrapper as parent for layout params but not attached, then
        // added explicitly; the wrapper is not cleared, so each call adds another child.
        View secureEntryContainerView = LayoutInflater.from(getContext())
                .inflate(R.layout.presence_sdk_view_secure_entry, barcodeWrapper, false);
        SecureEntryView secureEntryView = secureEntryContainerView.findViewById(R.id.presence_sdk_secure_entry_view);
        secureEntryView.setContentDescription(getString(R.string.presence_sdk_screenshot_subtitle_text));
        secureEntryView.setPdf417Subtitle(getString(R.string.presence_sdk_screenshot_subtitle_text));
        barcodeWrapper.addView(secureEntryContainerView);
        secureEntryView.setToken(secureEntryToken);
        secureEntryView.enableAnimation();
    }

    @Override
    public void displayDeliverableTicket(String deliveryType, boolean hasSoftTicketAttribute) {
        // A null type adds nothing. An unknown type still adds the delivery view with its layout
        // defaults, because none of the four branches below sets its text or icon.
        if (deliveryType == null) {
            return;
        }
        if (null == this.getContext() || null == getView()) {
            Log.e(TAG, "Null context.");
            return;
        }
        FrameLayout barcodeWrapper = this.getView().findViewById(R.id.presence_sdk_fl_barcode_wrapper);
        View deliveryTypeView = LayoutInflater.from(this.getContext())
                .inflate(R.layout.presence_sdk_view_barcode_delivery_option, barcodeWrapper, false);
        AppCompatTextView typeName = deliveryTypeView.findViewById(R.id.presence_sdk_tv_non_mobile_delivery_name);
        AppCompatTextView typeDescription = deliveryTypeView.findViewById(R.id.presence_sdk_tv_non_mobile_delivery_description);
        AppCompatImageView typeIcon = deliveryTypeView.findViewById(R.id.presence_sdk_iv_non_mobile_delivery);

        // Matching ignores case, so "mail" and "MAIL" both pick the mail texts; each branch also
        // stores the icon's drawable id as its tag.
        if ("CREDITCARD".equalsIgnoreCase(deliveryType)) {
            typeName.setText(R.string.presence_sdk_delivery_type_name_credit_card);
            typeDescription.setText(R.string.presence_sdk_delivery_type_description_credit_card);
            typeIcon.setImageResource(R.drawable.presence_sdk_credit_card_delivery_page);
            typeIcon.setTag(R.drawable.presence_sdk_credit_card_delivery_page);
        } else if ("BOXOFFICE".equalsIgnoreCase(deliveryType)) {
            typeName.setText(R.string.presence_sdk_delivery_type_name_pickup_info);
            typeDescription.setText(R.string.presence_sdk_delivery_type_description_pickup_info);
            typeIcon.setImageResource(R.drawable.presence_sdk_pickup_info_delivery_page);
            typeIcon.setTag(R.drawable.presence_sdk_pickup_info_delivery_page);
        } else if ("PRINTER".equalsIgnoreCase(deliveryType)) {
            typeName.setText(R.string.presence_sdk_delivery_type_name_print_at_home);
            typeDescription.setText(R.string.presence_sdk_delivery_type_description_print_at_home);
            typeIcon.setImageResource(R.drawable.presence_sdk_print_at_home_delivery_page);
            typeIcon.setTag(R.drawable.presence_sdk_print_at_home_delivery_page);
        } else if ("MAIL".equalsIgnoreCase(deliveryType)) {
            typeName.setText(R.string.presence_sdk_delivery_type_name_mail);
            typeDescription.setText(R.string.presence_sdk_delivery_type_description_mail);
            typeIcon.setImageResource(R.drawable.presence_sdk_sent_by_mail_icon);
            typeIcon.setTag(R.drawable.presence_sdk_sent_by_mail_icon);
        }

        barcodeWrapper.addView(deliveryTypeView);
    }

    @Override
    public void displayDelayedTicket() {
        // Adds the delayed-ticket layout to the same barcode wrapper that holds the other ticket
        // views.
        FrameLayout barcodeWrapper = this.getView().findViewById(R.id.presence_sdk_fl_barcode_wrapper);
        barcodeWrapper.addView(LayoutInflater.from(this.getContext())
                .inflate(R.layout.presence_sdk_view_ticket_delayed, barcodeWrapper, false));
    }

    @Override
    public void displaySuperBowlTicket(String section, String row, String seat, TmxEventTicketsResponseBody.Delivery delivery)
    {
        // The general info block is hidden before the null check, so it stays hidden even when the
        // special view is not added.
        mGeneralInfoWrapper.setVisibility(View.GONE);

        if (null == getContext() || null == getView()) {
            Log.e(TAG, "Null context.");
            return;
        }
        FrameLayout barcodeWrapper = getView().findViewById(R.id.presence_sdk_fl_barcode_wrapper);
        View superBowlTicketView = LayoutInflater
                .from(getContext())
                .inflate(R.layout.presence_sdk_view_superbowl_ticket, barcodeWrapper, false);
        AppCompatTextView superBowlTicketSection = superBowlTicketView.findViewById(R.id.presence_sdk_desc_right_bar_section);
        AppCompatTextView superBowlTicketRow = superBowlTicketView.findViewById(R.id.presence_sdk_desc_center_bar_row);
        AppCompatTextView superBowlTicketSeat = superBowlTicketView.findViewById(R.id.presence_sdk_desc_left_bar_seat);
        AppCompatTextView superBowlTicketSeatType = superBowlTicketView.findViewById(R.id.presence_sdk_seat_type);

        superBowlTicketSection.setText(section);
        superBowlTicketRow.setText(row);
        superBowlTicketSeat.setText(seat);
        // The special layout's seat-type field is always hidden here.
        superBowlTicketSeatType.setVisibility(View.GONE);

        AppCompatTextView superBowlLocationLabel = superBowlTicketView.findViewById(R.id.presence_sdk_ticket_view_superbowl_location_label);
        AppCompatTextView superBowlLocation = superBowlTicketView.findViewById(R.id.presence_sdk_ticket_view_superbowl_location);

        // With a null delivery the two location texts keep the layout's defaults; an empty or null
        // description line is set to "".
        if (null != delivery) {
            superBowlLocationLabel.setText(!TextUtils.isEmpty(delivery.descriptionLine1) ? delivery.descriptionLine1 : "");
            superBowlLocation.setText(!TextUtils.isEmpty(delivery.descriptionLine2) ? delivery.descriptionLine2 : "");
        }

        barcodeWrapper.addView(superBowlTicketView);
    }

    @Override
    public void showProgress(boolean shouldShowProgress) {
        // Null until onCreateView binds it, so earlier calls are ignored.
        if (null == mProgressBar) {
            return;
        }
        mProgressBar.setVisibility(shouldShowProgress ? View.VISIBLE : View.GONE);
    }

    @Override
    public void displayAndroidPay(String saveToWalletUrl, String eventId) {
        if (null == getContext()) {
            return;
        }
        // Opens the wallet URL with ACTION_VIEW, then records a wallet event for the given event
        // id.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(saveToWalletUrl));
        startActivity(browserIntent);
        TmxProxyAnalyticsApi.getInstance(getContext()).trackWallet(eventId);
    }

    @Override
    public void displayGoogleWallet(String saveToWalletUrl, TmxEventTicketsResponseBody.EventTicket ticket)
    {
        // The activity is resolved from the context; a null activity or ticket returns before
        // anything is stored or tracked.
        Activity activity = ContextExtKt.getActivity(requireContext());
        if (null == activity) {
            return;
        }
        if (null == ticket) {
            return;
        }
        // The ticket id is stored before the sign-in tab opens, presumably so the flow can pick it
        // up later. A null id is stored as "". The saveToWalletUrl parameter is not used here.
        PersistDataKt.persistTicketId(activity, ticket.mTicketId != null ? ticket.mTicketId : "");
        // Opens the sign-in tab on the hosting activity; the wallet event is tracked as soon as
        // the tab has been opened.
        GoogleSignInClient googleSignInClient = new GoogleSignInClient();
        googleSignInClient.openTab(requireActivity());
        TmxProxyAnalyticsApi.getInstance(getContext()).trackWallet(ticket.mEventId);
    }

    @Override
    public void showNoInternetDialog() {
        if (getActivity() != null) {
            // An activity is needed to build the dialog, so without one nothing is shown; the
            // single neutral button only dismisses it.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.PresenceSdkBrandingColorDialogStyle);
            dialogBuilder
                    .setMessage(R.string.presence_sdk_tmx_error_view_offline_error_single_line)
                    .setNeutralButton(R.string.presence_sdk_okay, (dialog, whichButton) -> dialog.dismiss()).show();
        }
    }

    @Override
    public void disableScreenCapture() {
        // FLAG_SECURE blocks screenshots and screen recording of the whole activity window;
        // debuggable builds skip it, so captures stay possible there.
        if (!CommonUtils.isDebuggable(getContext())) {
            Window window = getActivity() != null ? getActivity().getWindow() : null;
            if (window != null) {
                window.setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE
                );
            }
        }
    }

    @Override
    public void displayCustomerReferenceNumber(String customerReferenceNumber) {
        // Each call makes the number visible; nothing in this class hides it again.
        mTvCustomerNumber.setVisibility(View.VISIBLE);
        mTvCustomerNumber.setText(customerReferenceNumber);
    }

    @Override
    public void displayCustomerName(String customerName) {
        // Rows are appended to mLayoutSeatData, so each call adds another row.
        mLayoutSeatData.setVisibility(View.VISIBLE);

        // The placeholder format string receives the ticket-holder caption as its argument; the
        // padding below comes from dimension resources with zero on the right.
        View result = composeSeatDataView(String.format(getResources().getString(R.string.presence_sdk_seat_label_placeholder),
                getResources().getString(R.string.presence_sdk_seat_ticket_holder)),
                customerName);
        result.setPadding(
                getResources().getDimensionPixelSize(R.dimen.presence_sdk_text_margin),
                getResources().getDimensionPixelSize(R.dimen.presence_sdk_seat_value_height),
                0,
                getResources().getDimensionPixelSize(R.dimen.presence_sdk_seat_value_height));

        mLayoutSeatData.addView(result);
    }

    @Override
    public void displaySeatRestrictions(List<TMXSeatData.SeatRestriction> restrictions) {
        mLayoutSeatData.setVisibility(View.VISIBLE);

        // One row per restriction, with labels upper-cased in the default locale, e.g. "Age limit"
        // becomes "AGE LIMIT"; an empty list only makes the block visible.
        for (TMXSeatData.SeatRestriction restriction : restrictions) {
            View result = composeSeatDataView(String.format(getResources().getString(R.string.presence_sdk_seat_label_placeholder),
                    restriction.getLabel().toUpperCase()),
                    restriction.getValue());
            mLayoutSeatData.addView(result);
        }
    }

    @Override
    public void setupSection(@NonNull SeatLocationStateType state) {
        // Each setup method builds a SeatLocationView over its caption, its value, its label text
        // and the shared general admission label, then applies the state.
        new SeatLocationView(mTvSectionTitle, mTvSection,
                getString(R.string.presence_sdk_section_label), mTvGeneralAdmissionLabel).invoke(state);
    }

    @Override
    public void setupRow(@NonNull SeatLocationStateType state) {
        new SeatLocationView(mTvRowTitle, mTvRow,
                getString(R.string.presence_sdk_row_label), mTvGeneralAdmissionLabel).invoke(state);
    }

    @Override
    public void setupSeat(@NonNull SeatLocationStateType state) {
        new SeatLocationView(mTvSeatTitle, mTvSeat,
                getString(R.string.presence_sdk_seat_label), mTvGeneralAdmissionLabel).invoke(state);
    }

    @Override
    public boolean isAppSupportingColorization() {
        // True when either of the two host-app checks in CommonUtils passes.
        return CommonUtils.checkIfLnApp(getContext()) || CommonUtils.checkIfTmApp(getContext());
    }

    @Override
    public void applyObreNorColorization(String backgroundColor, String labelColor, String foregroundColor) {
        // The foreground color colors the values, the label color colors the captions, and the
        // background color sets the background.
        int foregroundColorParsed = getBrandingColorParsed(foregroundColor),
                labelColorParsed = getBrandingColorParsed(labelColor),
                backgroundColorParsed = getBrandingColorParsed(backgroundColor);

        // Update the background color of the ticket.
        if (INVALID_BRANDING_COLOR != backgroundColorParsed) {
            mBackground.setBackgroundColor(backgroundColorParsed);
        }

        // Update the text colors for the primary fields.
        if (INVALID_BRANDING_COLOR != foregroundColorParsed) {
            mTvEntry.setTextColor(foregroundColorParsed);
            mTvSection.setTextColor(foregroundColorParsed);
            mTvRow.setTextColor(foregroundColorParsed);
            mTvSeat.setTextColor(foregroundColorParsed);
        }

        // Update the text colors for the caption texts for each field.
        if (INVALID_BRANDING_COLOR != labelColorParsed) {
            // The seat type, heading and general admission label also take the label color, not
            // the foreground color.
            mTvSectionTitle.setTextColor(labelColorParsed);
            mTvRowTitle.setTextColor(labelColorParsed);
            mTvSeatTitle.setTextColor(labelColorParsed);
            mTvSeatType.setTextColor(labelColorParsed);
            mTvVipText.setTextColor(labelColorParsed);
            mTvGeneralAdmissionLabel.setTextColor(labelColorParsed);
        }
    }

    /**
     * Builds a top-to-bottom gradient from the brand color to that color blended half with black,
     * with square corners, e.g. #FF0000 runs to #7F0000 since 255 × 0.5 is truncated to 127;
     * returns null when the string doesn't parse.
     */
    @Nullable
    private GradientDrawable getGradientDrawable(@Nullable String brandColor) {
        final int brandColorBgParsed = getBrandingColorParsed(brandColor);
        if (brandColorBgParsed == INVALID_BRANDING_COLOR) {
            return null;
        }
        final @ColorInt int brandColorBgComputed = ColorUtils.blendARGB(brandColorBgParsed, Color.BLACK, 0.5f);
        GradientDrawable theGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{ brandColorBgParsed, brandColorBgComputed });
        theGradient.setCornerRadius(0f);
        return theGradient;
    }

    /**
     * Color.parseColor accepts #RRGGBB, #AARRGGBB and some color names; any other string, or null,
     * throws and maps to the sentinel. For example "#00FF00" and "green" parse, while "00FF00"
     * without the # gives -1.
     */
    private int getBrandingColorParsed(@Nullable String strColor) {
        try {
            return Color.parseColor(strColor);
        } catch (Exception error) {
            return INVALID_BRANDING_COLOR;
        }
    }

    /**
     * Toggles the labels caption fields under the sections, row and seat.
     *
     * @param isVisible whether the captions are shown.
     */
    private void toggleTitleLabels(boolean isVisible) {
        int captionStatus = isVisible ? View.VISIBLE : View.GONE;
        mTvSectionTitle.setVisibility(captionStatus);
        mTvRowTitle.setVisibility(captionStatus);
        mTvSeatTitle.setVisibility(captionStatus);
    }

    @NonNull
    private View composeSeatDataView(String label, String value) {
        // Inflated with no parent, so root layout attributes from the XML are not applied; the
        // container's default params are used once it is added.
        View result = getLayoutInflater().inflate(R.layout.presence_sdk_view_barcode_seat_data, null);

        TextView tvLabel = result.findViewById(R.id.presence_sdk_seat_data_label);
        tvLabel.setText(label);

        TextView tvValue = result.findViewById(R.id.presence_sdk_seat_data_value);
        tvValue.setText(value);
        return result;
    }

    private void sendRenderBarcodeToAnalytics(boolean isFirstRender) {
        // Uses requireContext, so this must run while attached; the ticket and event ids come from
        // the presenter.
        TmxProxyAnalyticsApi.getInstance(requireContext())
                .renderBarcode(isFirstRender, mPresenter.getTicketId(), mPresenter.getEventId());
    }
}
