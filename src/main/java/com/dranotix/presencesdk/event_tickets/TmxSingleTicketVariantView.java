/*
 * Draws the state panel of a single ticket. Each setup or display method inflates the layout for
 * one ticket state, such as available, timed, voided, transferred, resold, third-party delivery or
 * streaming. It puts that layout into the shared mflTicketState container in place of whatever was
 * there, fills its texts from the arguments or the presenter's model, and sends every button to
 * the common ButtonListener. Text widgets are gathered in mView.widgetsWithText, and
 * TypeFaceUtil.setTypeFace is run over that list; some methods also set entryType for analytics.
 * Three fields keep the last posted-resale, completed-resale and pending-transfer layouts, so the
 * follow-up methods that adjust their buttons and descriptions work only after the matching setup
 * has run.
 */
package com.dranotix.presencesdk.event_tickets;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.eventanalytic.AnalyticsConstants;
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody;
import com.dranotix.presencesdk.resale.TmxPostingDetailsResponseBody;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.ContextKt;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkBrandingColor;
import com.dranotix.presencesdk.util.PresenceSdkThemeUtil;
import com.dranotix.presencesdk.util.TypeFaceUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TmxSingleTicketVariantView extends SingleTicketVariantBase implements TmxSingleTicketContract.ViewVariant {

    /**
     * Layout last inflated by setupPostedTicket. showEditCancelActionsForPostedTicket looks up its
     * cancel and edit buttons here, so that method must not run before the setup, or this field is
     * still null.
     */
    View postedTicketView;
    /**
     * Layout last inflated by setupResoldTicket. Both showSoldDescription methods write into the
     * description view inside it, so they depend on that setup having run first.
     */
    View completedResaleView;
    /**
     * Layout last inflated by setupPendingTransfer. Both cancel-action methods find their button
     * inside it and would dereference null if called before that setup.
     */
    View transferPendingView;
    /**
     * Shared formatter for the delivery date in displayThirdPartyTicketInProgressUPS: abbreviated
     * weekday, abbreviated month, unpadded day and four-digit year. The locale is read once when
     * the class loads, so a later change of device locale is not reflected. SimpleDateFormat keeps
     * mutable state, so this single static instance must be used from one thread at a time.
     */
    private static final SimpleDateFormat MONTH_AND_DAY_FORMAT =
            new SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault());

    /**
     * Hands the root ticket view and the frame that will hold each state's layout to the base
     * class. Members used throughout but not declared here, such as mView, mflTicketState,
     * ButtonListener, entryType and the date formats, come from that base.
     */
    TmxSingleTicketVariantView(TmxSingleTicketView rootView, FrameLayout ticketContainer) {
        super(rootView, ticketContainer);
    }

    /**
     * Uses the same layout as setupAvailableTicket, but without the wallet buttons, the borderless
     * barcode button or any change to entryType.
     */
    @Override
    public void setupUnavailableTicket(String ticketSectionText) {
        // Inflating with the container as parent but attachToRoot false gives the view layout
        // params resolved against mflTicketState without adding it. The old content can then be
        // cleared, and after addView the container holds exactly this one child. Every state
        // method below repeats this inflate, clear and add sequence.
        View ticketAvailableView = LayoutInflater.from(mView.getContext()).inflate(R.layout.presence_sdk_view_ticket_available, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(ticketAvailableView);

        AppCompatTextView entryDescriptionView = ticketAvailableView.findViewById(R.id.presence_sdk_tv_entry_description);
        // Joins the shared list so the typeface call at the end of the method styles it together
        // with every widget already collected.
        mView.widgetsWithText.add(entryDescriptionView);

        // The layout's default description stays when the section text is null or empty; only a
        // non-empty value replaces it.
        if (!TextUtils.isEmpty(ticketSectionText)) {
            entryDescriptionView.setText(ticketSectionText);
        }

        AppCompatButton captionButton = ticketAvailableView.findViewById(R.id.presence_sdk_view_caption_bar);
        mView.widgetsWithText.add(captionButton);
        captionButton.setOnClickListener(ButtonListener);
        TypeFaceUtil.setTypeFace(mView.widgetsWithText);
    }

    /**
     * Shows the barcode-ready state. entryType starts as BARCODE and becomes PRESENCE only when
     * the delivery's segment type names one of the two NFC variants. Without a delivery, the
     * wallet buttons keep their layout defaults, get no click listener, and entryType stays
     * BARCODE.
     */
    @Override
    public void setupAvailableTicket(String ticketSectionText, TmxEventTicketsResponseBody.Delivery delivery) {
        View ticketAvailableView = LayoutInflater.from(mView.getContext()).inflate(R.layout.presence_sdk_view_ticket_available, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(ticketAvailableView);
        TextView textViewDescription = ticketAvailableView.findViewById(R.id.presence_sdk_tv_entry_description);
        mView.widgetsWithText.add(textViewDescription);
        if (!TextUtils.isEmpty(ticketSectionText))
            textViewDescription.setText(ticketSectionText);
        // The caption button is collected for styling and wired to the shared listener before its
        // layout params are replaced further down.
        Button captionButton = ticketAvailableView.findViewById(R.id.presence_sdk_view_caption_bar);
        mView.widgetsWithText.add(captionButton);
        captionButton.setOnClickListener(ButtonListener);
        entryType = AnalyticsConstants.EntryType.BARCODE;
        if (delivery != null) {
            Button androidPayBtn = ticketAvailableView.findViewById(R.id.presence_sdk_btn_save_to_android_pay);
            androidPayBtn.setOnClickListener(ButtonListener);

            Button googleWallet = ticketAvailableView.findViewById(R.id
                    .presence_sdk_btn_save_to_google_wallet);
            googleWallet.setOnClickListener(ButtonListener);
            // The wallet buttons change only when a wallet token is present. With bindingRequired
            // the googleWallet button shows and androidPayBtn is removed, otherwise the reverse.
            // An empty token leaves both as the layout defines them, and only the button made
            // visible joins the typeface list.
            if (!TextUtils.isEmpty(delivery.getAndroidWalletJwt())) {
                if (delivery.getBindingRequired()) {
                    mView.widgetsWithText.add(googleWallet);
                    googleWallet.setVisibility(View.VISIBLE);
                    androidPayBtn.setVisibility(View.GONE);
                } else {
                    mView.widgetsWithText.add(androidPayBtn);
                    androidPayBtn.setVisibility(View.VISIBLE);
                    googleWallet.setVisibility(View.GONE);
                }
            }

            // Compared case-insensitively against the enum constant names, so a segmentType
            // written as nfc or NFC switches entryType alike. The null check comes first because
            // equalsIgnoreCase is called on segmentType itself.
            if (delivery.segmentType != null
                    && (delivery.segmentType.equalsIgnoreCase(TmxTicketBarcodeModel.SegmentType.NFC.name())
                            || delivery.segmentType.equalsIgnoreCase(TmxTicketBarcodeModel.SegmentType.NFC_ROTATING_SYMBOLOGY.name()))) {
                entryType = AnalyticsConstants.EntryType.PRESENCE;
            }
        }
        // The borderless barcode button is forced visible in this state and shares the same click
        // listener as every other button.
        Button btnBorderless = ticketAvailableView.findViewById(R.id.presence_sdk_view_barcode_btn_borderless);
        mView.widgetsWithText.add(btnBorderless);
        btnBorderless.setVisibility(View.VISIBLE);
        btnBorderless.setOnClickListener(ButtonListener);
        // The caption bar takes the borderless button's layout params, so it is measured and
        // placed by the same size and rules as that button.
        captionButton.setLayoutParams(btnBorderless.getLayoutParams());

        TypeFaceUtil.setTypeFace(mView.widgetsWithText);
    }

    /**
     * Shows the not-yet-available state with a countdown. The container is cleared before
     * inflation, and the view is added only after the timer is configured. mView is registered as
     * the expiry listener, so it is told when the duration runs out. The eventTicket argument is
     * not read.
     */
    @Override
    public void setupAvailableTicketWithTimer(TmxEventTicketsResponseBody.EventTicket eventTicket, long countDownDuration) {
        mflTicketState.removeAllViews();
        View ticketAvailableBarcodeView = LayoutInflater.from(mView.getContext()).inflate(R.layout.presence_sdk_view_ticket_available_soon, mflTicketState, false);
        AppCompatButton captionButton = ticketAvailableBarcodeView.findViewById(R.id.presence_sdk_view_caption_bar);
        mView.widgetsWithText.add(captionButton);
        captionButton.setOnClickListener(ButtonListener);
        CountdownTimerView barcodeTimer;
        barcodeTimer = ticketAvailableBarcodeView.findViewById(R.id.presence_sdk_barcode_timer);
        barcodeTimer.setCountDownDuration(countDownDuration);
        barcodeTimer.setCountDownExpiredListener(mView);
        barcodeTimer.setVisibility(View.VISIBLE);
        mflTicketState.addView(ticketAvailableBarcodeView);
        TypeFaceUtil.setTypeFace(mView.widgetsWithText);
    }

    /**
     * Shows an available ticket together with a delivery-method panel, chosen by a
     * case-insensitive match of deliveryType against CREDITCARD, PRINTER, BOXOFFICE, MAIL and
     * NONE.
     */
    @Override
    public void setupAvailableTicketForDeliveryType(String ticketSectionText, String deliveryType) {
        View combinedView = LayoutInflater.from(mView.getContext()).inflate(R.layout.presence_sdk_view_ticket_available_with_delivery, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(combinedView);

        AppCompatTextView textViewDescription = combinedView.findViewById(R.id.presence_sdk_tv_entry_description);
        if (!TextUtils.isEmpty(ticketSectionText))
            textViewDescription.setText(ticketSectionText);
        mView.widgetsWithText.add(textViewDescription);

        // The caption button is wired here but is not added to the typeface list in this method.
        AppCompatButton captionButton = combinedView.findViewById(R.id.presence_sdk_view_caption_bar);
        captionButton.setOnClickListener(ButtonListener);

        // With an empty deliveryType the panel keeps its layout defaults and entryType is not
        // changed. The delivery texts are then not collected, and setTypeFace is not called in
        // this method.
        if (!TextUtils.isEmpty(deliveryType)) {
            RelativeLayout combinedViewDelivery = combinedView.findViewById(R.id.presence_sdk_btn_combined_view_delivery_button);
            combinedViewDelivery.setOnClickListener(ButtonListener);

            AppCompatImageView combinedViewDeliveryIcon = combinedView.findViewById(R.id
                    .presence_sdk_btn_combined_view_delivery_image);

            AppCompatTextView textViewDeliveryType = combinedView
                    .findViewById(R.id.presence_sdk_btn_combined_view_non_mobile_delivery_text_type);

            AppCompatTextView textViewDeliveryDisclosure = combinedView
                    .findViewById(R.id.presence_sdk_btn_combined_view_non_mobile_delivery_text_disclosure);
            // Each known type sets an icon, stores the same drawable id as the icon's tag so the
            // shown resource can be identified from the view, and fills the name text, a shared
            // disclosure text and entryType. For example, deliveryType printer matches PRINTER,
            // shows the printer icon and sets PRINT_AT_HOME.
            if ("CREDITCARD".equalsIgnoreCase(deliveryType)) {
                combinedViewDeliveryIcon.setImageResource(R.drawable.presence_sdk_icon_credit_card_btn);
                combinedViewDeliveryIcon.setTag(R.drawable.presence_sdk_icon_credit_card_btn);

                textViewDeliveryType.setText(R.string.presence_sdk_ticket_view_delivery_type_name_credit_card_entry);
                textViewDeliveryDisclosure.setText(R.string.presence_sdk_ticket_view_delivery_type_disclosure_not_ticket);
                entryType = AnalyticsConstants.EntryType.CREDIT_CARD;
            } else if ("PRINTER".equalsIgnoreCase(deliveryType)) {
                combinedViewDeliveryIcon.setImageResource(R.drawable.presence_sdk_icon_printer_on_btn);
                combinedViewDeliveryIcon.setTag(R.drawable.presence_sdk_icon_printer_on_btn);

                textViewDeliveryType.setText(R.string.presence_sdk_ticket_view_delivery_type_name_print_at_home);
                textViewDeliveryDisclosure.setText(R.string.presence_sdk_ticket_view_delivery_type_disclosure_not_ticket);
                entryType = AnalyticsConstants.EntryType.PRINT_AT_HOME;
            } else if ("BOXOFFICE".equalsIgnoreCase(deliveryType)) {
                combinedViewDeliveryIcon.setImageResource(R.drawable.presence_sdk_icon_will_call_btn);
                combinedViewDeliveryIcon.setTag(R.drawable.presence_sdk_icon_will_call_btn);

                textViewDeliveryType.setText(R.string.presence_sdk_ticket_view_delivery_type_name_pickup_info);
                textViewDeliveryDisclosure.setText(R.string.presence_sdk_ticket_view_delivery_type_disclosure_not_ticket);
                entryType = AnalyticsConstants.EntryType.PICK_UP_INFO;
            } else if ("MAIL".equalsIgnoreCase(deliveryType)) {
                combinedViewDeliveryIcon.setImageResource(R.drawable.presence_sdk_envelope);
                combinedViewDeliveryIcon.setTag(R.drawable.presence_sdk_envelope);
                textViewDeliveryType.setText(R.string.presence_sdk_ticket_view_delivery_type_name_mail);
                textViewDeliveryDisclosure.setText(R.string.presence_sdk_ticket_view_delivery_type_disclosure_not_ticket);
                entryType = AnalyticsConstants.EntryType.SENT_BY_MAIL;
            } else if ("NONE".equalsIgnoreCase(deliveryType)) {
                combinedViewDelivery.setVisibility(View.INVISIBLE);
                combinedViewDeliveryIcon.setVisibility(View.INVISIBLE);
                textViewDeliveryType.setVisibility(View.INVISIBLE);
                textViewDeliveryDisclosure.setVisibility(View.INVISIBLE);
            }
            // Both delivery texts are collected in every branch, including NONE, so they are
            // styled even when invisible.
            mView.widgetsWithText.add(textViewDeliveryType);
            mView.widgetsWithText.add(textViewDeliveryDisclosure);
            TypeFaceUtil.setTypeFace(mView.widgetsWithText);
        }
    }

    /**
     * Lists voided order numbers one per line with the cop-order- prefix removed. For example,
     * cop-order-11 and cop-order-12 become 11, newline, 12, newline, so the text ends with a
     * trailing line break. The list and each entry must be non-null, since neither is checked
     * here.
     */
    @Override
    public void setupVoidedOrder(List<String> voidedOrder) {
        View voidedView = LayoutInflater.from(mView.getContext()).inflate(R.layout.presence_sdk_view_ticket_voided, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(voidedView);
        TextView voidedTicketOrderNumberTextView = voidedView.findViewById(R.id.presence_sdk_tv_voided_order_number);
        mView.widgetsWithText.add(voidedTicketOrderNumberTextView);

        StringBuilder builder = new StringBuilder();
        // Each entry is stripped with replace, which removes every occurrence of the prefix, not
        // only a leading one.
        for (String orderItem : voidedOrder) {
            builder.append(orderItem.replace("cop-order-", ""));
            builder.append('\n');
        }

        voidedTicketOrderNumberTextView.setText(builder);

        TypeFaceUtil.setTypeFace(mView.widgetsWithText);
    }

    @Override
    public void setupFakeTicket(List<String> fakeOrders) {
        View fakeTicketView = LayoutInflater.from(mView.getContext()).inflate(R.layout.presence_sdk_view_ticket_fake, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(fakeTicketView);
        TextView fakeTicketOrderNumberTextView = fakeTicketView.findViewById(R.id.presence_sdk_tv_fake_ticket_order_number);
        mView.widgetsWithText.add(fakeTicketOrderNumberTextView);

        StringBuilder builder = new StringBuilder();
        for (String orderItem : fakeOrders) {
            if (orderItem == null)
                continue;
            builder.append(orderItem.replace("cop-order-", ""));
            builder.append('\n');
        }

        fakeTicketOrderNumberTextView.setText(builder);
        TypeFaceUtil.setTypeFace(mView.widgetsWithText);
    }

    /**
     * Shows the delayed-delivery layout and wires its barcode and details buttons to the shared
     * listener. Neither button is added to the typeface list, and setTypeFace is not called.
     */
    @Override
    public void setupDelayedTicket() {
        mflTicketState.removeAllViews();
        View deliveryDelayedView = LayoutInflater.from(mView.getContext()).inflate(R.layout.presence_sdk_tickets_delayed, mflTicketState, false);
        mflTicketState.addView(deliveryDelayedView);
        ((AppCompatButton) deliveryDelayedView.findViewById(R.id.presence_sdk_ticket_not_ready_button_barcode))
                .setOnClickListener(ButtonListener);
        ((AppCompatButton) deliveryDelayedView.findViewById(R.id.presence_sdk_ticket_not_ready_button_details))
                .setOnClickListener(ButtonListener);
    }

    /**
     * Unlike the other section-text setups, the text is set without an empty check, so an empty or
     * null value blanks the description instead of keeping the layout's default. Nothing here is
     * added to the typeface list.
     */
    @Override
    public void setupThirdPartyTicket(String ticketSectionText) {
        View thirdPartyTicketAvailableView = LayoutInflater.from(mView.getContext()).inflate(R.layout.presence_sdk_view_ticket_third_party, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(thirdPartyTicketAvailableView);

        AppCompatTextView thirdPartyTicketDescriptionTextView = thirdPartyTicketAvailableView.findViewById(R.id.presence_sdk_tv_entry_description);
        thirdPartyTicketDescriptionTextView.setText(ticketSectionText);
        AppCompatButton thirdPartyCaptionButton = thirdPartyTicketAvailableView.findViewById(R.id.presence_sdk_view_caption_bar);
        thirdPartyCaptionButton.setOnClickListener(ButtonListener);
    }

    /**
     * Shows a finished transfer. The title switches to its by-recipient plural when a name exists,
     * the order number drops the cop-order- prefix, and the date line falls back to a plain
     * claimed text when the date cannot be read.
     */
    @Override
    public void setupCompletedTransfer(String orderString, String transferDate, String recipientFirst, String recipientLast,
                                       int quantity) {
        View completedTransferView = LayoutInflater.from(mView.getContext()).inflate(R.layout.presence_sdk_view_ticket_transfer_completed, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(completedTransferView);

        AppCompatTextView completedTransferTicketTitle = completedTransferView.findViewById(R.id.presence_sdk_tv_claimed_ticket_title);
        AppCompatTextView recipient = completedTransferView.findViewById(R.id.presence_sdk_tv_claimed_recipient);

        int template = R.plurals.presence_sdk_claimed_ticket;
        String recipientString = CommonUtils.getNameString(recipientFirst, recipientLast);
        // CommonUtils.getNameString builds the recipient name from the two parts. When it comes
        // back empty, the recipient row is removed with GONE and the plain plural stays selected.
        if(!TextUtils.isEmpty(recipientString)) {
            recipient.setText(recipientString);
            recipient.setVisibility(View.VISIBLE);
            template = R.plurals.presence_sdk_claimed_ticket_by;
        } else {
            recipient.setVisibility(View.GONE);
        }

        // The first quantity picks the plural form and the second fills the format argument. In
        // English, quantity 1 selects the one form and quantity 3 the other form, each inserting
        // its number.
        completedTransferTicketTitle.setText(mView.getResources().getQuantityString(template, quantity, quantity));

        AppCompatTextView orderNumber = completedTransferView.findViewById(R.id.presence_sdk_tv_order_number_completed_transfer);
        // The order number keeps the layout's default when orderString is empty. Otherwise,
        // cop-order-9876 becomes 9876 inside the order-number string.
        if (!TextUtils.isEmpty(orderString))
            orderNumber.setText(mView.getString(R.string.presence_sdk_tmx_order_number, orderString.replace("cop-order-", "")));

        AppCompatTextView soldOnDate = completedTransferView.findViewById(R.id.presence_sdk_tv_claimed_date);
        // ORIGINAL_FORMAT.parse throws NullPointerException on a null date and ParseException on
        // text it cannot read. Both fall back to the undated claimed text, and the error is logged
        // at debug level. A successful parse is reformatted with dateFormat for display.
        try {
            Date date = ORIGINAL_FORMAT.parse(transferDate);

            soldOnDate.setText(mView.getString(R.string.presence_sdk_claimed_on_date, dateFormat.format(date)));
        } catch (NullPointerException | ParseException e) {
            Log.d(TAG, "setupCompletedTransfer: Error parsing date", e);
            soldOnDate.setText(R.string.presence_sdk_claimed);
        }

        // All four texts are collected, including the recipient row even when it is GONE, and are
        // styled together by the call that follows.
        mView.widgetsWithText.add(completedTransferTicketTitle);
        mView.widgetsWithText.add(recipient);
        mView.widgetsWithText.add(orderNumber);
        mView.widgetsWithText.add(soldOnDate);

        TypeFaceUtil.setTypeFace(mView.widgetsWithText);
    }

    /**
     * Shows a transfer that is waiting for the recipient. Title, recipient and order number follow
     * the same rules as setupCompletedTransfer, using the sent plurals instead of the claimed
     * ones. isMonetized and cancellationPolicy are not read in this method.
     */
    @Override
    public void setupPendingTransfer(String orderString, boolean isMonetized, String cancellationPolicy,
                                     String transferDate, String recipientFirst, String recipientLast, int quantity) {
        transferPendingView = LayoutInflater.from(mView.getContext()).inflate(R.layout.presence_sdk_view_ticket_transfer_pending, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(transferPendingView);

        // Runs only after transferPendingView is assigned and attached, so any call the presenter
        // makes back into the cancel-action methods finds the cancel button in this new layout.
        mView.mPresenter.onPendingTransferManageCancelButton();

        AppCompatTextView pendingTransferTicketTitle = transferPendingView.findViewById(R.id.presence_sdk_tv_transferred_ticket_title);
        AppCompatTextView recipient = transferPendingView.findViewById(R.id.presence_sdk_tv_transferred_ticket_recipient);
        int template = R.plurals.presence_sdk_sent_ticket;
        String recipientString = CommonUtils.getNameString(recipientFirst, recipientLast);
        if(!TextUtils.isEmpty(recipientString)) {
            recipient.setText(recipientString);
            recipient.setVisibility(View.VISIBLE);
            template = R.plurals.presence_sdk_sent_ticket_to;
        } else {
            recipient.setVisibility(View.GONE);
        }

        pendingTransferTicketTitle.setText(mView.getResources().getQuantityString(template, quantity, quantity));
        AppCompatTextView pendingTransferTicketDescription = transferPendingView.findViewById(R.id.presence_sdk_tv_transferred_ticket_desc);
        // The description is always the waiting-for-recipient text, whatever the arguments are.
        pendingTransferTicketDescription.setText(mView.getString(R.string.presence_sdk_waiting_for_recipient));
        AppCompatTextView orderNumber = transferPendingView.findViewById(R.id.presence_sdk_tv_order_number);
        if (!TextUtils.isEmpty(orderString))
            orderNumber.setText(mView.getString(R.string.presence_sdk_tmx_order_number, orderString.replace("cop-order-", "")));

        AppCompatTextView transferredOnDate = transferPendingView.findViewById(R.id.presence_sdk_tv_transfer_date);
        // The date badge takes the branding color as its background and the theme's color for its
        // text, both read from the activity each time this runs.
        transferredOnDate.setBackgroundColor(PresenceSdkBrandingColor.getBrandingColor(mView.getActivity()));
        transferredOnDate.setTextColor(PresenceSdkThemeUtil.getTheme(mView.getActivity()).getColor());
        // Uses the same parse-and-fallback scheme as the completed transfer: a null or unreadable
        // date shows the plain sent text, and the error is logged.
        try {
            Date date = ORIGINAL_FORMAT.parse(transferDate);
            transferredOnDate.setText(mView.getString(R.string.presence_sdk_sent_on_date, dateFormat.format(date)));
        } catch (NullPointerException | ParseException e) {
            Log.d(TAG, "setupPendingTransfer: Error parsing date", e);
            transferredOnDate.setText(R.string.presence_sdk_sent);
        }

        mView.widgetsWithText.add(pendingTransferTicketTitle);
        mView.widgetsWithText.add(recipient);
        mView.widgetsWithText.add(pendingTransferTicketDescription);
        mView.widgetsWithText.add(orderNumber);
        mView.widgetsWithText.add(transferredOnDate);

        TypeFaceUtil.setTypeFace(mView.widgetsWithText);
    }

    /**
     * Requires setupPendingTransfer to have run. A non-null url shows the button and enables it
     * only when the transfer is not monetized; for example, a url with isMonetized true gives a
     * visible but disabled button. A null url only disables the button and leaves its visibility
     * as the layout set it.
     */
    @Override
    public void setupCancelActionForPendingTransfer(String url, boolean isMonetized) {
        AppCompatButton cancelButton = transferPendingView.findViewById(R.id.presence_sdk_btn_cancel_transfer);
        if (url != null) {
            cancelButton.setEnabled(!isMonetized);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(ButtonListener);
            return;
        }
        cancelButton.setEnabled(false);
    }

    @Override
    public void disableCancelActionForPendingTransfer() {
        // Removes the cancel button entirely with GONE. This also needs transferPendingView to
        // have been set by setupPendingTransfer.
        AppCompatButton cancelButton = transferPendingView.findViewById(R.id.presence_sdk_btn_cancel_transfer);
        cancelButton.setVisibility(View.GONE);
    }

    /**
     * Shows a ticket listed for resale. postedTicketView is stored and attached before the
     * presenter is notified, so the edit and cancel handling can find its buttons. showDate and
     * isPayoutPriceAvailable are not read.
     */
    @Override
    public void setupPostedTicket(TmxPostingDetailsResponseBody.TmxPostingItem tmxResaleListing, String orderString, boolean isHardPosting, boolean showDate,
                                  int quantity, String postingDate, boolean isPayoutPriceAvailable) {
        postedTicketView = LayoutInflater.from(mView.getContext()).inflate(R.layout.presence_sdk_view_ticket_resale_posted, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(postedTicketView);

        mView.mPresenter.onPostedTicketManageCancelEditActions();

        AppCompatTextView title = postedTicketView.findViewById(R.id.presence_sdk_tv_posted_ticket_title);
        mView.widgetsWithText.add(title);
        // tryParseDate returns either an empty string or a leading space followed by the on-date
        // text. The title is therefore the quantity plural, optionally followed directly by that
        // date phrase.
        String postingDateString = tryParseDate(postingDate);
        String titleString = mView.getResources().getQuantityString(R.plurals.presence_sdk_resale_pending_title, quantity, quantity) + postingDateString;
        title.setText(titleString);

        AppCompatTextView orderNumber = postedTicketView.findViewById(R.id.presence_sdk_tv_posted_ticket_order_number);
        if (!TextUtils.isEmpty(orderString))
            orderNumber.setText(mView.getString(R.string.presence_sdk_tmx_order_number, orderString.replace("cop-order-", "")));
        mView.widgetsWithText.add(orderNumber);

        AppCompatTextView pendingOrListed = postedTicketView.findViewById(R.id.presence_sdk_tv_posted_ticket_date);
        // The status badge uses the same branding background and theme text color as the
        // pending-transfer date badge.
        pendingOrListed.setBackgroundColor(PresenceSdkBrandingColor.getBrandingColor(mView.getActivity()));
        pendingOrListed.setTextColor(PresenceSdkThemeUtil.getTheme(mView.getActivity()).getColor());
        mView.widgetsWithText.add(pendingOrListed);
        // A hard posting always shows the pending text. Otherwise the badge shows the listing's
        // ticket price when there is one, or the plain listed text when the listing or its price
        // is null.
        if (isHardPosting) {
            pendingOrListed.setText(mView.getString(R.string.presence_sdk_listing_pending));
        } else {
            // The NullPointerException catch covers failures while formatting the price and falls
            // back to the same plain listed text, logged at debug level.
            try {
                if (tmxResaleListing != null && tmxResaleListing.getTicketPrice() != null) {
                    pendingOrListed.setText(mView.getString(R.string.presence_sdk_listed_at_price, CommonUtils.makePriceWithCurrency(tmxResaleListing.getTicketPrice())));
                } else {
                    pendingOrListed.setText(mView.getString(R.string.presence_sdk_listed));
                }
            } catch (NullPointerException e) {
                Log.d(TAG, "setupPostedTicket: Error parsing date", e);
                pendingOrListed.setText(mView.getString(R.string.presence_sdk_listed));
            }
        }

        AppCompatTextView payoutMessage = postedTicketView.findViewById(R.id.presence_sdk_tv_posted_ticket_descr);
        mView.widgetsWithText.add(payoutMessage);
        // The payout line appears only when the listing has a payout price; otherwise it is
        // removed with GONE so it takes no space.
        if (tmxResaleListing != null && tmxResaleListing.getPayoutPrice() != null) {
            payoutMessage.setText(mView.getResources().getString(R.string.presence_sdk_posted_ticket_description,
                    CommonUtils.makePriceWithCurrency(tmxResaleListing.getPayoutPrice())));
            payoutMessage.setVisibility(View.VISIBLE);
        } else {
            payoutMessage.setVisibility(View.GONE);
        }

        TypeFaceUtil.setTypeFace(mView.widgetsWithText);
    }

    /**
     * Requires setupPostedTicket to have run. Cancel is always wired, and enabled only when the
     * ticket is not monetized. When disableEditing is true, the whole edit frame is hidden, and
     * the edit button is neither wired, styled nor given a visibility.
     */
    @Override
    public void showEditCancelActionsForPostedTicket(boolean disableActions, boolean isMonetized, boolean disableEditing) {
        // Cancel visibility comes from setButtonVisibility, so it can be INVISIBLE while still
        // enabled or disabled independently.
        Button cancelButton = postedTicketView.findViewById(R.id.presence_sdk_btn_cancel_posting);
        setButtonVisibility(cancelButton, disableActions);
        cancelButton.setEnabled(!isMonetized);
        cancelButton.setOnClickListener(ButtonListener);
        mView.widgetsWithText.add(cancelButton);

        Button editButton = postedTicketView.findViewById(R.id.presence_sdk_btn_edit_posting);
        FrameLayout editLabel = postedTicketView.findViewById(R.id.presence_sdk_fl_edit_listing);
        if (disableEditing) {
            editLabel.setVisibility(View.GONE);
        } else {
            setButtonVisibility(editButton, disableActions);
            editButton.setEnabled(!isMonetized);
            editButton.setOnClickListener(ButtonListener);
            mView.widgetsWithText.add(editButton);
        }
    }

    /**
     * Makes a button INVISIBLE, keeping its space, when actions are disabled or when
     * ContextKt.isAustraliaOrNewZeland reports true for the activity; otherwise it is VISIBLE. For
     * example, disableActions false in that region still hides the button.
     */
    private void setButtonVisibility(final Button button, final boolean disableActions) {
        button.setVisibility(disableActions || ContextKt.isAustraliaOrNewZeland(mView.getActivity())
                ? View.INVISIBLE
                : View.VISIBLE);
    }

    /**
     * Tries ORIGINAL_FORMAT and then ADDITIONAL_FORMAT on a non-empty posting date. The first
     * success yields a space followed by the on-date string, built from dateFormat. An empty
     * input, or one that neither format accepts, yields the empty string, and each failed attempt
     * is logged as an error.
     */
    private String tryParseDate(String postingDate) {
        String postingDateString = "";
        if (!TextUtils.isEmpty(postingDate)) {
            try {
                Date parsedDate = ORIGINAL_FORMAT.parse(postingDate);
                postingDateString = " " + mView.getResources().getString(R.string.presence_sdk_on_date,
                        dateFormat.format(parsedDate));
            } catch (Exception e) {
                Log.e(TAG, "the posting Date field does not comply format " + ORIGINAL_FORMAT);
                try {
                    Date parsedDate = ADDITIONAL_FORMAT.parse(postingDate);
                    postingDateString = " " + mView.getResources().getString(R.string.presence_sdk_on_date,
                            dateFormat.format(parsedDate));
                } catch (Exception e1) {
                    Log.e(TAG, "the posting Date field does not comply format " + ADDITIONAL_FORMAT);
                }
            }
        }
        return postingDateString;
    }

    /**
     * Shows a resold ticket. The title is set only for a positive quantity, so a quantity of zero
     * or less keeps the layout's title. The date phrase is added only when ORIGINAL_FORMAT accepts
     * postingDate; unlike tryParseDate, no second format is tried here. showDate is not read.
     */
    @Override
    public void setupResoldTicket(TmxPostingDetailsResponseBody.TmxPostingItem tmxResaleListing, String orderString, boolean showDate, int quantity,
                                  String postingDate) {
        completedResaleView = LayoutInflater.from(mView.getContext()).inflate(R.layout.presence_sdk_view_ticket_resale_completed, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(completedResaleView);

        AppCompatTextView title = completedResaleView.findViewById(R.id.presence_sdk_tv_sold_ticket_title);
        AppCompatTextView description = completedResaleView.findViewById(R.id.presence_sdk_tv_sold_ticket_desc);
        mView.widgetsWithText.add(title);
        mView.widgetsWithText.add(description);
        if (quantity > 0) {
            String postingDateString = "";
            try {
                if (!TextUtils.isEmpty(postingDate)) {
                    Date parsedDate = ORIGINAL_FORMAT.parse(postingDate);
                    postingDateString = " " + mView.getResources().getString(R.string.presence_sdk_on_date,
                            dateFormat.format(parsedDate));
                }
            } catch (Exception e) {
                Log.e(TAG, "the posting Date field is wrong or empty");
            }
            String titleString = mView.getResources().getQuantityString(R.plurals.presence_sdk_resale_complete_title, quantity, quantity) + postingDateString;
            title.setText(titleString);
        }
        // completedResaleView is assigned and its description collected before this call, so the
        // presenter's choice can land in one of the showSoldDescription methods, which write into
        // that view.
        mView.mPresenter.onResoldTicketManageSoldDescription(tmxResaleListing);

        AppCompatTextView orderNumber = completedResaleView.findViewById(R.id.presence_sdk_tv_sold_ticket_order_number);
        mView.widgetsWithText.add(orderNumber);
        if (!TextUtils.isEmpty(orderString))
            orderNumber.setText(mView.getString(R.string.presence_sdk_tmx_order_number, orderString.replace("cop-order-", "")));

        AppCompatTextView completedOrSold = completedResaleView.findViewById(R.id.presence_sdk_tv_sold_date);
        mView.widgetsWithText.add(completedOrSold);
        // Shows the buyer price when the listing has one, else the plain sold text. A
        // NullPointerException while formatting falls back to the same plain text and is logged.
        try {
            if (tmxResaleListing != null && tmxResaleListing.getBuyerPrice() != null) {
                completedOrSold.setText(mView.getString(R.string.presence_sdk_sold_at_price, CommonUtils.makePriceWithCurrency(tmxResaleListing.getBuyerPrice())));
            } else {
                completedOrSold.setText(mView.getString(R.string.presence_sdk_sold));
            }
        } catch (NullPointerException e) {
            Log.d(TAG, "setupResoldTicket: Error parsing date", e);
            completedOrSold.setText(mView.getString(R.string.presence_sdk_sold));
        }

        TypeFaceUtil.setTypeFace(mView.widgetsWithText);
    }

    /**
     * With a payout price, the description includes it, formatted by
     * CommonUtils.makePriceWithCurrency. With no listing or no payout price, the generic sold
     * description is used. Requires setupResoldTicket to have run.
     */
    @Override
    public void showSoldDescriptionForResoldTicketWithBusinessDays(TmxPostingDetailsResponseBody.TmxPostingItem tmxResaleListing) {
        AppCompatTextView description = completedResaleView.
                findViewById(R.id.presence_sdk_tv_sold_ticket_desc);
        if (tmxResaleListing != null && tmxResaleListing.getPayoutPrice() != null) {
            description.setText(mView.getResources().getString(R.string.presence_sdk_sold_ticket_description_with_price,
                    CommonUtils.makePriceWithCurrency(tmxResaleListing.getPayoutPrice())));
        } else {
            description.setText(mView.getString(R.string.presence_sdk_sold_ticket_description));
        }
    }

    @Override
    public void showSoldDescriptionForResoldTicketWithPayoutTiming() {
        AppCompatTextView description = completedResaleView.
                findViewById(R.id.presence_sdk_tv_sold_ticket_desc);
        description.setText(mView.getString(R.string.presence_sdk_sold_ticket_description_payout_timing_orders));
    }

    /**
     * Shows a third-party ticket with a ready-by calendar. Month and day are displayed exactly as
     * given, and both must be non-empty. For example, a month with an empty day hides the whole
     * calendar block rather than showing half of it, and the confirmed title is then left unset.
     */
    @Override
    public void displayThirdPartyTicketReadyBy(int quantity, String month, String day) {
        View thirdPartyTicketAvailableView = LayoutInflater.from(mView.getContext())
                .inflate(R.layout.presence_sdk_view_ticket_third_party_ready_by, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(thirdPartyTicketAvailableView);

        AppCompatTextView businessName = thirdPartyTicketAvailableView.findViewById
                (R.id.presence_sdk_tv_third_party_ticket_state);
        mView.widgetsWithText.add(businessName);

        AppCompatButton thirdPartyCaptionButton = thirdPartyTicketAvailableView.
                findViewById(R.id.presence_sdk_view_caption_bar);
        // The caption button is wired in both branches, so it works whether or not the calendar is
        // shown.
        thirdPartyCaptionButton.setOnClickListener(ButtonListener);

        if (!TextUtils.isEmpty(month) && !TextUtils.isEmpty(day)) {
            AppCompatTextView textViewConfirmedTitle = thirdPartyTicketAvailableView
                    .findViewById(R.id.presence_sdk_tv_third_party_confirmed_state_message);
            // The plural is chosen by quantity, and quantity is also the number inserted into the
            // text.
            textViewConfirmedTitle.setText(mView.getResources().getQuantityString(
                    R.plurals.presence_sdk_third_party_confirmed_title, quantity, quantity));


            AppCompatTextView buttonMonth = thirdPartyTicketAvailableView
                    .findViewById(R.id.presence_sdk_tv_month);
            buttonMonth.setText(month);

            AppCompatTextView buttonDate = thirdPartyTicketAvailableView
                    .findViewById(R.id.presence_sdk_tv_day);
            buttonDate.setText(day);
            mView.widgetsWithText.add(textViewConfirmedTitle);
            mView.widgetsWithText.add(buttonMonth);
            mView.widgetsWithText.add(buttonDate);

            TypeFaceUtil.setTypeFace(mView.widgetsWithText);
        } else {
            RelativeLayout calendarLayout = thirdPartyTicketAvailableView
                    .findViewById(R.id.presence_sdk_rlCalendar);
            calendarLayout.setVisibility(View.GONE);
        }
        TypeFaceUtil.setTypeFace(mView.widgetsWithText);
    }

    @Override
    public void displayThirdPartyTicketInProgress() {
        View thirdPartyTicketAvailableView = LayoutInflater.
                from(mView.getContext()).inflate(R.layout.presence_sdk_view_ticket_third_party_in_progress,
                mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(thirdPartyTicketAvailableView);

        AppCompatButton thirdPartyCaptionButton = thirdPartyTicketAvailableView.
                findViewById(R.id.presence_sdk_view_caption_bar);
        thirdPartyCaptionButton.setOnClickListener(ButtonListener);

        TextView businessName = thirdPartyTicketAvailableView.
                findViewById(R.id.presence_sdk_tv_third_party_ticket_state);
        mView.widgetsWithText.add(businessName);
        TypeFaceUtil.setTypeFace(mView.widgetsWithText);
    }

    /**
     * Shows a third-party ticket whose delivery is still in progress. The date for the message
     * comes from the presenter's model rather than from eventTicket, which is not read.
     */
    @Override
    public void displayThirdPartyTicketInProgressFlashSeats(TmxEventTicketsResponseBody.EventTicket eventTicket) {
        View thirdPartyTicketView = LayoutInflater.
                from(mView.getContext()).inflate(R.layout.presence_sdk_view_ticket_third_party_general,
                mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(thirdPartyTicketView);

        AppCompatTextView textThirdPartyTicketInProgress = thirdPartyTicketView.
                findViewById(R.id.presence_sdk_tv_third_party_broken_state_message);
        mView.widgetsWithText.add(textThirdPartyTicketInProgress);

        Date userDeliveryDate = mView.mPresenter.getModel().getDeliveryDate();
        Date eventDate = mView.mPresenter.getModel().getEventDate();
        String message;
        // Picks the delivery date when both dates exist and the event comes after delivery, else
        // the event date when it exists, else a no-date text. With delivery on day 5 and the event
        // on day 9, the delivery date is shown. With delivery on day 9 and the event on day 5, the
        // event date is shown. The Date object itself is passed as the format argument.
        if (userDeliveryDate != null && eventDate != null && eventDate.after(userDeliveryDate)) {
            message = mView.getResources().getString(
                    R.string.presence_sdk_view_ticket_third_party_in_progress_flash_seats_date,
                    userDeliveryDate);
        } else if (eventDate != null) {
            message = mView.getResources()
                    .getString(R.string.presence_sdk_view_ticket_third_party_in_progress_flash_seats_date,
                            eventDate);
        } else {
            message = mView.getResources().getString(R.string.presence_sdk_view_ticket_third_party_in_progress_flash_seats_text_no_date);
        }

        textThirdPartyTicketInProgress.setText(message);

        AppCompatButton thirdPartyCaptionButton = thirdPartyTicketView.
                findViewById(R.id.presence_sdk_view_caption_bar);
        thirdPartyCaptionButton.setOnClickListener(ButtonListener);

        AppCompatButton btnMoreInfo = thirdPartyTicketView.
                findViewById(R.id.presence_sdk_view_more_info);
        // The more-info button is switched to VISIBLE explicitly here, rather than relying on the
        // layout's default visibility.
        btnMoreInfo.setVisibility(View.VISIBLE);
        btnMoreInfo.setOnClickListener(ButtonListener);

        TextView textViewThirdPartyState = thirdPartyTicketView.
                findViewById(R.id.presence_sdk_tv_third_party_ticket_state);
        // The state label is overwritten with the not-ready text and collected for styling.
        textViewThirdPartyState.setText(R.string.presence_sdk_tickets_are_not_ready_yet);
        mView.widgetsWithText.add(textViewThirdPartyState);

        TypeFaceUtil.setTypeFace(mView.widgetsWithText);
    }

    /**
     * Shows delivery in progress with the model's delivery date, formatted by MONTH_AND_DAY_FORMAT
     * and inserted into the message text. With no delivery date the message is set to an empty
     * string, clearing the layout's default. eventTicket is not read.
     */
    @Override
    public void displayThirdPartyTicketInProgressUPS(TmxEventTicketsResponseBody.EventTicket eventTicket) {
        View thirdPartyTicketView = LayoutInflater.
                from(mView.getContext()).inflate(R.layout.presence_sdk_view_ticket_third_party_general,
                mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(thirdPartyTicketView);

        AppCompatTextView textThirdPartyTicketInProgress = thirdPartyTicketView.
                findViewById(R.id.presence_sdk_tv_third_party_broken_state_message);
        mView.widgetsWithText.add(textThirdPartyTicketInProgress);

        Date userDeliveryDate = mView.mPresenter.getModel().getDeliveryDate();
        String message = "";
        if (userDeliveryDate != null) {
            message = MONTH_AND_DAY_FORMAT.format(userDeliveryDate);
            message = mView.getResources()
                    .getString(R.string.presence_sdk_view_ticket_third_party_in_progress_ups_text, message);
        }

        textThirdPartyTicketInProgress.setText(message);

        AppCompatButton thirdPartyCaptionButton = thirdPartyTicketView.
                findViewById(R.id.presence_sdk_view_caption_bar);
        thirdPartyCaptionButton.setOnClickListener(ButtonListener);

        TextView textViewThirdPartyState = thirdPartyTicketView.
                findViewById(R.id.presence_sdk_tv_third_party_ticket_state);
        textViewThirdPartyState.setText(R.string.presence_sdk_tickets_are_not_ready_yet);
        mView.widgetsWithText.add(textViewThirdPartyState);

        TypeFaceUtil.setTypeFace(mView.widgetsWithText);
    }

    /**
     * Shows a fixed in-progress message and the more-info button. The state label is collected for
     * styling, but its text is left as the layout defines it.
     */
    @Override
    public void displayThirdPartyTicketInProgressSuperbowl(TmxEventTicketsResponseBody.EventTicket
                                                                   eventTicket) {
        View thirdPartyTicketView = LayoutInflater.
                from(mView.getContext()).inflate(R.layout.presence_sdk_view_ticket_third_party_general,
                mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(thirdPartyTicketView);

        AppCompatTextView textThirdPartyTicketInProgress = thirdPartyTicketView.
                findViewById(R.id.presence_sdk_tv_third_party_broken_state_message);
        textThirdPartyTicketInProgress.setText(R.string.presence_sdk_view_ticket_third_party_in_progress_superbowl_text);
        mView.widgetsWithText.add(textThirdPartyTicketInProgress);

        AppCompatButton thirdPartyCaptionButton = thirdPartyTicketView.
                findViewById(R.id.presence_sdk_view_caption_bar);
        thirdPartyCaptionButton.setOnClickListener(ButtonListener);

        AppCompatButton btnMoreInfo = thirdPartyTicketView.
                findViewById(R.id.presence_sdk_view_more_info);
        btnMoreInfo.setVisibility(View.VISIBLE);
        btnMoreInfo.setOnClickListener(ButtonListener);

        TextView textViewThirdPartyState = thirdPartyTicketView.
                findViewById(R.id.presence_sdk_tv_third_party_ticket_state);
        mView.widgetsWithText.add(textViewThirdPartyState);

        TypeFaceUtil.setTypeFace(mView.widgetsWithText);
    }

    /**
     * Completed delivery: wires the caption, tracking-info and track-package buttons to the shared
     * listener. No widget is added to the text list here, so setTypeFace styles only what earlier
     * calls collected.
     */
    @Override
    public void displayThirdPartyTicketCompletedUPS(TmxEventTicketsResponseBody.EventTicket eventTicket) {
        View thirdPartyTicketView = LayoutInflater.
                from(mView.getContext()).inflate(R.layout.presence_sdk_view_ticket_third_party_ups_completed,
                mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(thirdPartyTicketView);

        AppCompatButton thirdPartyCaptionButton = thirdPartyTicketView.
                findViewById(R.id.presence_sdk_view_caption_bar);
        thirdPartyCaptionButton.setOnClickListener(ButtonListener);

        AppCompatButton thirdPartyTrackingInfoButton = thirdPartyTicketView.findViewById(R.id.presence_sdk_view_tracking_info);
        thirdPartyTrackingInfoButton.setOnClickListener(ButtonListener);

        AppCompatButton thirdPartyTrackPackageButton = thirdPartyTicketView.findViewById(R.id.presence_sdk_ticket_track_package_btn);
        thirdPartyTrackPackageButton.setOnClickListener(ButtonListener);

        TypeFaceUtil.setTypeFace(mView.widgetsWithText);
    }

    /**
     * Delayed delivery reuses the general third-party layout with the more-info button shown and a
     * fixed notification message. The state label keeps its layout text and is collected for
     * styling.
     */
    @Override
    public void displayThirdPartyTicketDelayedUPS(TmxEventTicketsResponseBody.EventTicket eventTicket) {
        View thirdPartyDelayedTicketView = LayoutInflater.
                from(mView.getContext()).inflate(R.layout.presence_sdk_view_ticket_third_party_general,
                mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(thirdPartyDelayedTicketView);

        AppCompatTextView thirdPartyNotificationState = thirdPartyDelayedTicketView.
                findViewById(R.id.presence_sdk_tv_third_party_ticket_state);
        mView.widgetsWithText.add(thirdPartyNotificationState);

        AppCompatButton thirdPartyCaptionButton = thirdPartyDelayedTicketView.
                findViewById(R.id.presence_sdk_view_caption_bar);
        thirdPartyCaptionButton.setOnClickListener(ButtonListener);

        AppCompatButton btnMoreInfo = thirdPartyDelayedTicketView.
                findViewById(R.id.presence_sdk_view_more_info);
        btnMoreInfo.setVisibility(View.VISIBLE);
        btnMoreInfo.setOnClickListener(ButtonListener);

        AppCompatTextView textViewThirdPartyNotificationStateMessage = thirdPartyDelayedTicketView.findViewById(R.id.presence_sdk_tv_third_party_broken_state_message);
        textViewThirdPartyNotificationStateMessage.
                setText(mView.getString(R.string.presence_sdk_third_party_ticket_notification_state_message_flash_seats));
        mView.widgetsWithText.add(textViewThirdPartyNotificationStateMessage);

        TypeFaceUtil.setTypeFace(mView.widgetsWithText);
    }

    /**
     * Builds a message whose second part is a tappable link. The second-part string is inserted
     * into the first-part format, located in the result with indexOf, and covered by a URLSpan.
     */
    @Override
    public void setupThirdPartyNotificationTicket(TmxEventTicketsResponseBody.EventTicket eventTicket) {
        View thirdPartyNotificationTicketView = LayoutInflater.
                from(mView.getContext()).inflate(R.layout.presence_sdk_view_ticket_third_party_notification,
                mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(thirdPartyNotificationTicketView);

        AppCompatButton thirdPartyCaptionButton = thirdPartyNotificationTicketView.
                findViewById(R.id.presence_sdk_view_caption_bar);
        thirdPartyCaptionButton.setOnClickListener(ButtonListener);

        AppCompatTextView textViewThirdPartyState = thirdPartyNotificationTicketView.
                findViewById(R.id.presence_sdk_tv_third_party_ticket_state);
        mView.widgetsWithText.add(textViewThirdPartyState);

        AppCompatTextView textViewThirdPartyNotificationStateMessage = thirdPartyNotificationTicketView.
                findViewById(R.id.presence_sdk_tv_third_party_broken_state_message);

        String ticketNotificationStateMessageSecondPart = mView.getString(R.string.
                presence_sdk_third_party_ticket_notification_state_message_second_part);
        String ticketNotificationStateMessage = mView.getString(R.string.
                presence_sdk_third_party_ticket_notification_state_message_first_part, ticketNotificationStateMessageSecondPart);

        SpannableStringBuilder strBuilder = new SpannableStringBuilder(ticketNotificationStateMessage);

        // The formatted text must contain the second part verbatim; otherwise indexOf returns -1
        // and setSpan throws. With the part found at index 30 and 12 characters long, the span
        // covers positions 30 up to 42.
        int urlPosition = ticketNotificationStateMessage.indexOf(ticketNotificationStateMessageSecondPart);

        // Subclassed only to drop the underline after the default link styling is applied; taps
        // still open the span's address.
        URLSpan span = new URLSpan("http://www.help-desk.example/h/customer-service.html?tm_link=help_nav_4_contact") {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range out of the link.
        strBuilder.setSpan(span, urlPosition, urlPosition + ticketNotificationStateMessageSecondPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would draw the span but ignore taps on it.
        textViewThirdPartyNotificationStateMessage.setMovementMethod(LinkMovementMethod.getInstance());

        textViewThirdPartyNotificationStateMessage.setText(strBuilder);
        // The link color is taken from a fixed color resource, not from the branding color used
        // elsewhere.
        textViewThirdPartyNotificationStateMessage.setLinkTextColor(ContextCompat.getColor(mView.getActivity(), R.color.presence_sdk_tm_brand_blue));
        mView.widgetsWithText.add(textViewThirdPartyNotificationStateMessage);
        TypeFaceUtil.setTypeFace(mView.widgetsWithText);
    }

    /**
     * Notification state on the general layout: the more-info button is shown and the message is
     * the same fixed notification text used by the delayed-delivery state.
     */
    @Override
    public void setupThirdPartyNotificationFlashSeatsTicket(TmxEventTicketsResponseBody.EventTicket eventTicket) {

        View thirdPartyNotificationTicketView = LayoutInflater.
                from(mView.getContext()).inflate(R.layout.presence_sdk_view_ticket_third_party_general,
                mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(thirdPartyNotificationTicketView);

        AppCompatTextView textViewThirdPartyState = thirdPartyNotificationTicketView.
                findViewById(R.id.presence_sdk_tv_third_party_ticket_state);
        mView.widgetsWithText.add(textViewThirdPartyState);

        AppCompatButton thirdPartyCaptionButton = thirdPartyNotificationTicketView.
                findViewById(R.id.presence_sdk_view_caption_bar);
        thirdPartyCaptionButton.setOnClickListener(ButtonListener);

        AppCompatButton btnMoreInfo = thirdPartyNotificationTicketView.
                findViewById(R.id.presence_sdk_view_more_info);
        btnMoreInfo.setVisibility(View.VISIBLE);
        btnMoreInfo.setOnClickListener(ButtonListener);

        AppCompatTextView textViewThirdPartyNotificationStateMessage = thirdPartyNotificationTicketView.findViewById(R.id.presence_sdk_tv_third_party_broken_state_message);
        String ticketNotificationStateMessage = mView.getString(R.string.presence_sdk_third_party_ticket_notification_state_message_flash_seats);
        textViewThirdPartyNotificationStateMessage.setText(ticketNotificationStateMessage);
        mView.widgetsWithText.add(textViewThirdPartyNotificationStateMessage);
        TypeFaceUtil.setTypeFace(mView.widgetsWithText);
    }

    /**
     * Completed third-party entry: shows the ticket's entry gate, or a no-info text when it is
     * empty. eventTicket must be non-null, because getEntryGate is called on it directly.
     */
    @Override
    public void displayThirdPartyTicketCompletedFlashSeats(TmxEventTicketsResponseBody.EventTicket eventTicket) {

        View thirdPartyCompletedTicketView = LayoutInflater.
                from(mView.getContext()).inflate(R.layout.presence_sdk_view_ticket_third_party_completed_flash_seats,
                mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(thirdPartyCompletedTicketView);

        AppCompatTextView textViewThirdPartyGate = thirdPartyCompletedTicketView.
                findViewById(R.id.presence_sdk_tv_third_party_gate);

        Button btnViewFlashSeats = thirdPartyCompletedTicketView.findViewById(R.id.presence_sdk_ticket_view_flash_seats_btn);
        btnViewFlashSeats.setOnClickListener(ButtonListener);

        if (!TextUtils.isEmpty(eventTicket.getEntryGate())) {
            textViewThirdPartyGate.setText(eventTicket.getEntryGate());
        } else {
            textViewThirdPartyGate.setText(R.string.presence_sdk_no_info);
        }

        AppCompatButton thirdPartyCaptionButton = thirdPartyCompletedTicketView.
                findViewById(R.id.presence_sdk_view_caption_bar);
        thirdPartyCaptionButton.setOnClickListener(ButtonListener);

        AppCompatButton btnMoreInfo = thirdPartyCompletedTicketView.
                findViewById(R.id.presence_sdk_view_more_info);
        btnMoreInfo.setVisibility(View.VISIBLE);
        btnMoreInfo.setOnClickListener(ButtonListener);

        mView.widgetsWithText.add(textViewThirdPartyGate);
        TypeFaceUtil.setTypeFace(mView.widgetsWithText);
    }

    /**
     * Offers a PDF download. The branding color tints the download button and the indeterminate
     * progress bar, the title is forced white, the subtitle is removed, and entryType becomes PDF.
     * Nothing is added to the typeface list, and setTypeFace is not called.
     */
    @Override
    public void displayThirdPartyTicketPDF() {
        View thirdPartyCompletedTicketPdfView = LayoutInflater.
                from(mView.getContext()).inflate(R.layout.presence_sdk_view_ticket_third_party_pdf,
                mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(thirdPartyCompletedTicketPdfView);

        RelativeLayout btnDownloadPdf = thirdPartyCompletedTicketPdfView.findViewById(R.id.presence_sdk_btn_download_pdf);
        btnDownloadPdf.setOnClickListener(ButtonListener);
        // SRC_ATOP draws the tint over the button's existing background, so only its opaque pixels
        // take the branding color.
        btnDownloadPdf.setBackgroundTintMode(PorterDuff.Mode.SRC_ATOP);
        btnDownloadPdf.setBackgroundTintList(ColorStateList.valueOf(PresenceSdkBrandingColor.getBrandingColor(mView.getContext())));

        AppCompatTextView viewPdfTitle = thirdPartyCompletedTicketPdfView.findViewById(R.id.presence_sdk_view_pdf_title);
        viewPdfTitle.setTextColor(mView.getContext().getResources().getColor(R.color.presence_sdk_white));
        viewPdfTitle.setText(R.string.presence_sdk_view_pdf_tickets_only);
        View viewPdfSubtitle = thirdPartyCompletedTicketPdfView.findViewById(R.id.presence_sdk_view_pdf_subtitle);
        viewPdfSubtitle.setVisibility(View.GONE);

        AppCompatButton btnCaption = thirdPartyCompletedTicketPdfView.findViewById(R.id.presence_sdk_view_caption_bar);
        btnCaption.setOnClickListener(ButtonListener);

        ProgressBar pb = thirdPartyCompletedTicketPdfView.findViewById(R.id.presence_sdk_pb_downloading_pdf);
        // MULTIPLY blends the branding color with the spinner drawable's own colors instead of
        // replacing them.
        pb.getIndeterminateDrawable()
                .setColorFilter(PresenceSdkBrandingColor.getBrandingColor(mView.getContext()), PorterDuff.Mode.MULTIPLY);

        entryType = AnalyticsConstants.EntryType.PDF;
    }

    /**
     * Shows the ticket's raw mOrderStatus as the state label on the general third-party layout;
     * eventTicket must be non-null.
     */
    @Override
    public void setupUnknownTicketPlaceholder(TmxEventTicketsResponseBody.EventTicket eventTicket) {
        View thirdPartyPlaceholderTicketView = LayoutInflater.
                from(mView.getContext()).inflate(R.layout.presence_sdk_view_ticket_third_party_general,
                mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(thirdPartyPlaceholderTicketView);

        AppCompatTextView textViewThirdPartyState = thirdPartyPlaceholderTicketView.
                findViewById(R.id.presence_sdk_tv_third_party_ticket_state);
        mView.widgetsWithText.add(textViewThirdPartyState);

        textViewThirdPartyState.setText(eventTicket.mOrderStatus);
        TypeFaceUtil.setTypeFace(mView.widgetsWithText);
    }

    @Override
    public void displayThirdPartyTicketParkwhiz(TmxEventTicketsResponseBody.EventTicket eventTicket) {

        View thirdPartyParkwhizTicketView = LayoutInflater.
                from(mView.getContext()).inflate(R.layout.presence_sdk_view_ticket_third_party_parkwhiz,
                mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(thirdPartyParkwhizTicketView);

        AppCompatTextView textViewThirdPartyGate = thirdPartyParkwhizTicketView.findViewById(R.id.presence_sdk_tv_third_party_gate);

        Button btnViewParkwhiz = thirdPartyParkwhizTicketView.findViewById(R.id.presence_sdk_ticket_view_parkwhiz_btn);
        btnViewParkwhiz.setOnClickListener(ButtonListener);

        // As in the completed third-party entry, an empty gate shows the no-info text instead.
        String entryGate = eventTicket.getEntryGate();
        if (!TextUtils.isEmpty(entryGate)) {
            textViewThirdPartyGate.setText(entryGate);
        } else {
            textViewThirdPartyGate.setText(R.string.presence_sdk_no_info);
        }

        AppCompatButton thirdPartyCaptionButton = thirdPartyParkwhizTicketView.
                findViewById(R.id.presence_sdk_view_caption_bar);
        thirdPartyCaptionButton.setOnClickListener(ButtonListener);

        AppCompatButton btnMoreInfo = thirdPartyParkwhizTicketView.
                findViewById(R.id.presence_sdk_view_more_info);
        btnMoreInfo.setVisibility(View.VISIBLE);
        btnMoreInfo.setOnClickListener(ButtonListener);

        mView.widgetsWithText.add(textViewThirdPartyGate);
        TypeFaceUtil.setTypeFace(mView.widgetsWithText);
    }

    /**
     * The delivery description lines replace the label and details only when non-empty. Without a
     * delivery, both keep their layout texts.
     */
    @Override
    public void displayThirdPartyTicketSuperbowl(TmxEventTicketsResponseBody.EventTicket eventTicket) {

        View thirdPartySuperbowlTicketView = LayoutInflater.
                from(mView.getContext()).inflate(R.layout.presence_sdk_view_ticket_third_party_superbowl,
                mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(thirdPartySuperbowlTicketView);

        AppCompatTextView textViewThirdPartyLabel = thirdPartySuperbowlTicketView.findViewById(R.id.presence_sdk_tv_third_party_location_label);

        AppCompatTextView textViewThirdPartyDetails = thirdPartySuperbowlTicketView.findViewById(R.id.presence_sdk_tv_third_party_location);

        View btnViewSuperbowl = thirdPartySuperbowlTicketView.findViewById(R.id.presence_sdk_ticket_view_superbowl_btn);
        btnViewSuperbowl.setOnClickListener(ButtonListener);

        if (eventTicket.getDelivery() != null) {
            if (!TextUtils.isEmpty(eventTicket.getDelivery().descriptionLine1)) {
                textViewThirdPartyLabel.setText(eventTicket.getDelivery().descriptionLine1);
            }

            if (!TextUtils.isEmpty(eventTicket.getDelivery().descriptionLine2)) {
                textViewThirdPartyDetails.setText(eventTicket.getDelivery().descriptionLine2);
            }
        }

        AppCompatButton thirdPartyCaptionButton = thirdPartySuperbowlTicketView.
                findViewById(R.id.presence_sdk_view_caption_bar);
        thirdPartyCaptionButton.setOnClickListener(ButtonListener);

        mView.widgetsWithText.add(textViewThirdPartyLabel);
        mView.widgetsWithText.add(textViewThirdPartyDetails);
        TypeFaceUtil.setTypeFace(mView.widgetsWithText);
    }

    /**
     * Uses the same date choice as displayThirdPartyTicketInProgressFlashSeats, written into this
     * layout's in-progress message. The more-info button is wired, but its visibility is left to
     * the layout. eventTicket is not read.
     */
    @Override
    public void displayThirdPartyMobileTransferTicketInProgress(TmxEventTicketsResponseBody.EventTicket eventTicket) {
        View mobileTransferInProgressView = LayoutInflater.from(mView.getContext())
                .inflate(R.layout.presence_sdk_view_ticket_third_party_mobile_transfer_in_progress,
                        mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(mobileTransferInProgressView);

        TextView textViewInProgressMessage = mobileTransferInProgressView.
                findViewById(R.id.presence_sdk_tv_third_party_in_progress_message);

        Date userDeliveryDate = mView.mPresenter.getModel().getDeliveryDate();
        Date eventDate = mView.mPresenter.getModel().getEventDate();
        if (userDeliveryDate != null && eventDate != null && eventDate.after(userDeliveryDate)) {
            textViewInProgressMessage.setText(mView.getString(R.string.presence_sdk_view_ticket_third_party_in_progress_flash_seats_date, userDeliveryDate));
        } else if (eventDate != null) {
            textViewInProgressMessage.setText(mView.getString(R.string.presence_sdk_view_ticket_third_party_in_progress_flash_seats_date, eventDate));
        } else {
            textViewInProgressMessage.
                    setText(mView.getString(R.string.presence_sdk_view_ticket_third_party_in_progress_flash_seats_text_no_date));
        }

        Button buttonCaptionBar = mobileTransferInProgressView.findViewById(R.id.presence_sdk_view_caption_bar);
        buttonCaptionBar.setOnClickListener(ButtonListener);

        Button btnMoreInfo = mobileTransferInProgressView.
                findViewById(R.id.presence_sdk_view_more_info);
        btnMoreInfo.setOnClickListener(ButtonListener);

        TextView textViewThirdPartyState = mobileTransferInProgressView.
                findViewById(R.id.presence_sdk_tv_third_party_ticket_state);
        mView.widgetsWithText.add(textViewThirdPartyState);

        TypeFaceUtil.setTypeFace(mView.widgetsWithText);
    }

    /**
     * Completed mobile transfer: a non-empty entry gate replaces the description, and the
     * get-tickets and caption buttons are wired. eventTicket must be non-null, and no typeface
     * call is made here.
     */
    @Override
    public void displayThirdPartyMobileTransferTicketCompleted(TmxEventTicketsResponseBody.EventTicket eventTicket) {
        View mobileTransferCompletedView = LayoutInflater.from(mView.getContext())
                .inflate(R.layout.presence_sdk_view_ticket_third_party_mobile_transfer_completed,
                        mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(mobileTransferCompletedView);

        TextView textViewCompletedMessage = mobileTransferCompletedView.
                findViewById(R.id.presence_sdk_tv_entry_description);
        mView.widgetsWithText.add(textViewCompletedMessage);

        String entryGate = eventTicket.getEntryGate();
        if (!TextUtils.isEmpty(entryGate)) {
            textViewCompletedMessage.setText(entryGate);
        }

        Button buttonGetTicket = mobileTransferCompletedView.findViewById(R.id.presence_sdk_btn_get_tickets);
        buttonGetTicket.setOnClickListener(ButtonListener);

        Button buttonCaptionBar = mobileTransferCompletedView.findViewById(R.id.presence_sdk_view_caption_bar);
        buttonCaptionBar.setOnClickListener(ButtonListener);
    }

    /**
     * Reuses the in-progress mobile-transfer layout, replacing its state label with the delayed
     * text and its message with the delayed explanation. Only the state label is collected for
     * styling.
     */
    @Override
    public void displayThirdPartyMobileTransferTicketDelayed(TmxEventTicketsResponseBody.EventTicket eventTicket) {
        View mobileTransferDelayedView = LayoutInflater.from(mView.getContext())
                .inflate(R.layout.presence_sdk_view_ticket_third_party_mobile_transfer_in_progress,
                        mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(mobileTransferDelayedView);

        TextView textViewThirdPartyState = mobileTransferDelayedView.
                findViewById(R.id.presence_sdk_tv_third_party_ticket_state);
        textViewThirdPartyState.setText(mView.getString(R.string.presence_sdk_order_delayed));

        TextView textViewInProgressMessage = mobileTransferDelayedView.
                findViewById(R.id.presence_sdk_tv_third_party_in_progress_message);
        textViewInProgressMessage.
                setText(mView.getString(R.string.presence_sdk_third_party_mobile_transfer_ticket_delayed_text));

        Button buttonCaptionBar = mobileTransferDelayedView.findViewById(R.id.presence_sdk_view_caption_bar);
        buttonCaptionBar.setOnClickListener(ButtonListener);

        Button btnMoreInfo = mobileTransferDelayedView.findViewById(R.id.presence_sdk_view_more_info);
        btnMoreInfo.setOnClickListener(ButtonListener);

        mView.widgetsWithText.add(textViewThirdPartyState);
        TypeFaceUtil.setTypeFace(mView.widgetsWithText);
    }

    /**
     * Timer shown before a stream starts. Like setupAvailableTicketWithTimer, the container is
     * cleared first, and the view is added only after the timer is configured with mView as the
     * expiry listener.
     */
    @Override
    public void setupStreamingTicketWithTimer(long countDownPeriod) {
        View streamingAvailableTicketTimerView = LayoutInflater.from(mView.getContext())
                .inflate(R.layout.presence_sdk_view_streaming_ticket_with_timer, mflTicketState, false);
        mflTicketState.removeAllViews();

        Button btnDetails = streamingAvailableTicketTimerView.findViewById(R.id.presence_sdk_btn_details);
        mView.widgetsWithText.add(btnDetails);
        btnDetails.setOnClickListener(ButtonListener);

        CountdownTimerView barcodeTimer = streamingAvailableTicketTimerView.findViewById(R.id.presence_sdk_cdt_watch_on);
        barcodeTimer.setCountDownDuration(countDownPeriod);
        barcodeTimer.setCountDownExpiredListener(mView);
        barcodeTimer.setVisibility(View.VISIBLE);
        mflTicketState.addView(streamingAvailableTicketTimerView);

        TypeFaceUtil.setTypeFace(mView.widgetsWithText);
    }

    /**
     * Stream-ready state: the title appears only when non-empty, and the watch button only when
     * the model has a live-stream link. Hidden widgets are not collected for styling.
     */
    @Override
    public void setupStreamingAvailableTicket(String ticketTitleText, TmxEventListResponseBody.PromoterBranding promoterBranding) {
        View streamingAvailableTicketView = LayoutInflater.from(mView.getContext())
                .inflate(R.layout.presence_sdk_view_streaming_ticket, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(streamingAvailableTicketView);
        TextView ticketTitle = streamingAvailableTicketView.findViewById(R.id.presence_sdk_tv_title);

        if (!TextUtils.isEmpty(ticketTitleText)) {
            ticketTitle.setVisibility(View.VISIBLE);
            mView.widgetsWithText.add(ticketTitle);
            ticketTitle.setText(ticketTitleText);
        } else {
            ticketTitle.setVisibility(View.GONE);
        }

        Button btnDetails = streamingAvailableTicketView.findViewById(R.id.presence_sdk_btn_details);
        mView.widgetsWithText.add(btnDetails);
        btnDetails.setOnClickListener(ButtonListener);

        Button watchOnButton = streamingAvailableTicketView.findViewById(R.id.presence_sdk_btn_watch_live_stream);
        if (!TextUtils.isEmpty(mView.mPresenter.getModel().getLinkForLiveStream())) {
            watchOnButton.setVisibility(View.VISIBLE);
            mView.widgetsWithText.add(watchOnButton);
            // Color.parseColor accepts #RRGGBB, #AARRGGBB or a supported color name and throws
            // IllegalArgumentException otherwise, so promoterBranding.color must take one of those
            // forms. A null branding or color keeps the layout's background.
            if (promoterBranding != null && promoterBranding.color != null) {
                watchOnButton.setBackgroundColor(Color.parseColor(promoterBranding.color));
            }
            watchOnButton.setOnClickListener(ButtonListener);
        } else {
            watchOnButton.setVisibility(View.GONE);
        }
        TypeFaceUtil.setTypeFace(mView.widgetsWithText);
    }
}
