/*
 * Shows a full-screen notice fragment whose icon, message, detail text, retry button and
 * action-bar title are chosen from a NotificationInfoState and from flags passed in its arguments
 * Bundle. onCreateView inflates the layout, applies fonts and decides whether the account switch
 * view is shown. For the tickets-list error type it also installs a custom action bar, whose title
 * view and back button the later steps rely on. onViewCreated then reads the state and fills the
 * widgets; for third-party ticket states it builds detail text in a SpannableStringBuilder plus a
 * map from link text to target, which modifySpannableString turns into web links or app-launch
 * clicks. A retry tap hides the button, shows a progress bar and hands the state to the
 * RetryCallback the host registered.
 */
package com.dranotix.presencesdk.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.eventlist.AccountSwitchPresenter;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.config.TMLoginConfiguration;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.CountryHelper;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkThemeUtil;
import com.dranotix.presencesdk.util.TypeFaceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Created through newInstance so that its configuration travels in the arguments Bundle, which
 * Android keeps when it recreates the fragment.
 */
public class TmxNotificationInfoView extends Fragment {

    private final static String TAG = TmxNotificationInfoView.class.getSimpleName();

    /**
     * ERROR_EVENT_LIST, ERROR_TICKETS_LIST and ERROR_DUAL_LOGIN are the values expected under
     * ERROR_TYPE; only the tickets-list and dual-login values are tested in this class.
     */
    public static final String ERROR_EVENT_LIST = "event_list_error";
    public static final String ERROR_TICKETS_LIST = "tickets_list_error";
    public static final String ERROR_DUAL_LOGIN = "dual_login_error";
    public static final String NOTIFICATION_INFO_MESSAGE_TEXT = "notification_info_message_text";
    public static final String NOTIFICATION_INFO_TITLE_TEXT = "notification_info_title_text";
    /**
     * Holds the raw detail string with embedded anchor markup, which the mobile-transfer branch of
     * the completed state parses one link at a time.
     */
    public static final String NOTIFICATION_INFO_DETAILS_TEXT = "notification_info_details_text";
    public static final String NOTIFICATION_INFO_DETAILS_URLS = "notification_info_details_urls";
    public static final String NOTIFICATION_INFO_DETAILS_LINKS = "notification_info_details_links";
    public static final String ERROR_TYPE = "error_type_key";
    /**
     * Holds a Serializable NotificationInfoState that is read with getSerializable and cast; a
     * missing key yields null, and then no state-specific setup runs in onViewCreated.
     */
    public static final String NOTIFICATION_INFO_STATE = "notification_info_state_key";
    /**
     * Passed through isCountryMatches to CountryHelper whenever a country-specific help link is
     * chosen.
     */
    public static final String NOTIFICATION_INFO_IS_HOST = "notification_info_is_host";
    public static final String NOTIFICATION_INFO_IMAGE = "notification_info_custom_image";

    /**
     * Third-party delivery flags and tracking data; each flag defaults to false, and the tracking
     * number falls back to "-" when absent.
     */
    public static final String NOTIFICATION_INFO_3PE_IS_UPS = "notification_info_3pe_is_ups";
    public static final String NOTIFICATION_INFO_3PE_IS_FLASH_SEAT = "notification_info_3pe_is_flash_seat";
    /**
     * Read into mIsMobileTransfer only inside the tickets-list branch of onCreateView, so on any
     * other screen the field stays false.
     */
    public static final String NOTIFICATION_INFO_3PE_IS_MOBILE_TRANSFER = "notification_info_3pe_is_mobile_transfer";
    public static final String NOTIFICATION_INFO_3PE_UPS_TRACKING_NUMBER = "notification_info_3pe_ups_tracking_number";
    public static final String NOTIFICATION_INFO_3PE_UPS_TRACKING_URL = "notification_info_3pe_ups_tracking_url";

    /**
     * Prefixes that modifySpannableString checks on link targets; LINK_TAG_PREFIX ends the
     * mobile-transfer parsing loop once no anchor opening is left in the text.
     */
    private static final String LINK_PREFIX_APP = "app:";
    private static final String LINK_PREFIX_HTTP = "http:";
    private static final String LINK_PREFIX_HTTPS = "https:";
    private static final String LINK_TAG_PREFIX = "<a";

    /**
     * Bound in onCreateView and filled in onViewCreated, which Android calls afterwards with the
     * same view.
     */
    private AppCompatImageView mIvErrorState;
    private AppCompatTextView mTvErrorMessage;
    private AppCompatTextView mTvErrorDetails;
    private AppCompatButton mBtnRetry;
    private ProgressBar mRetryProgress;

    /**
     * Set by the host through setRetryCallback; while it is null, retry taps do nothing.
     */
    private RetryCallback mRetryCallback;
    /**
     * Title TextView inside the custom action bar; it is assigned only in the tickets-list branch
     * of onCreateView, and the third-party states write their titles into it.
     */
    private TextView titleView;

    /**
     * Starts as UNKNOWN and is overwritten from the arguments in onCreateView (tickets-list
     * branch) and again in onViewCreated; this is the value onRetry receives.
     */
    NotificationInfoState mNotificationInfoState = NotificationInfoState.UNKNOWN;

    /**
     * Widgets whose typeface TypeFaceUtil.setTypeFace sets in onCreateView.
     */
    List<View> widgetsToSetFont = new ArrayList<>();
    private AccountSwitchPresenter accountSwitchPresenter;

    /**
     * Selects the back-arrow icon and the mobile-transfer texts and links in the third-party
     * states.
     */
    private boolean mIsMobileTransfer = false;

    /**
     * Implemented by the host to rerun the failed action; it receives the state that was shown, so
     * the host can tell which notice the tap came from.
     */
    public interface RetryCallback {
        void onRetry(NotificationInfoState state);
    }

    /**
     * Drives the switch in onViewCreated: the three DUAL_LOGIN_ERROR states share one layout, the
     * THIRD_PARTY states also decide the action-bar icon, and UNKNOWN falls to the default branch,
     * which leaves the layout as inflated.
     */
    public enum NotificationInfoState {
        OFFLINE_ERROR,              //#1. No connection error
        ZERO_TICKETS_ERROR,         //#2. No tickets found error
        GENERIC_ERROR,              //#3. Server error
        VOIDED_ORDER_ERROR,         //#4. Voided ticket
        PAST_EVENT_EMPTY_TICKET,    //#5. Past event with no available tickets
        RESALE_LIST_PRICE_INFO,     //#6. Resale Listing Price dialog
        DUAL_LOGIN_ERROR_FATAL,     //#7. Login failed by fatal reason
        DUAL_LOGIN_ERROR_APIGEE,    //#8. Login failed by Apigee reason
        DUAL_LOGIN_ERROR_JS,        //#9. Login failed by Authorisation reason
        THIRD_PARTY_TICKET_STATE_COMPLETED,
        THIRD_PARTY_TICKET_STATE_CONFIRMED,
        THIRD_PARTY_TICKET_STATE_TICKET_NOTIFICATION,
        OBSOLETE_MODERN_ACCOUNTS_LOGIN,
        UNKNOWN
    }

    /**
     * When args is null no arguments are set, so onViewCreated skips all configuration and the
     * state stays UNKNOWN.
     */
    public static TmxNotificationInfoView newInstance(Bundle args) {
        TmxNotificationInfoView fragment = new TmxNotificationInfoView();
        if(args!=null) {
            fragment.setArguments(args);
        }

        return fragment;
    }

    /**
     * Can be called before or after the view exists, because the click listener reads the field
     * only at tap time.
     */
    public void setRetryCallback(RetryCallback retryCallback) {
        mRetryCallback = retryCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.presence_sdk_fragment_error_view, container, false);

        // The retry progress bar bound here is made visible only by the retry click handler in
        // onViewCreated.
        mIvErrorState = view.findViewById(R.id.presence_sdk_iv_error_state);
        mTvErrorMessage = view.findViewById(R.id.presence_sdk_tv_error_message);
        mTvErrorDetails = view.findViewById(R.id.presence_sdk_tv_error_details);
        mBtnRetry = view.findViewById(R.id.presence_sdk_btn_retry);
        mRetryProgress = view.findViewById(R.id.presence_sdk_retry_progress);

        widgetsToSetFont.add(mTvErrorDetails);
        widgetsToSetFont.add(mTvErrorMessage);
        widgetsToSetFont.add(mBtnRetry);

        TypeFaceUtil.setTypeFace(widgetsToSetFont);
        boolean isTicketsListErrorScreen = false;
        boolean isDualLoginErrorScreen = false;

        // ERROR_TYPE decides two things: tickets-list screens get the custom action bar, and both
        // tickets-list and dual-login screens hide the account switch view. A missing key matches
        // neither value.
        Bundle args = getArguments();
        if (args != null && args.getString(ERROR_TYPE,"").equals(ERROR_TICKETS_LIST)) {
            isTicketsListErrorScreen = true;
        }
        if (args != null && args.getString(ERROR_TYPE,"").equals(ERROR_DUAL_LOGIN)) {
            isDualLoginErrorScreen = true;
        }

        // The presenter is created for every screen, because both branches below call into it.
        accountSwitchPresenter = new AccountSwitchPresenter(getActivity());

        // The account switch view is shown only when CommonUtils.checkIfTmApp returns false, the
        // screen is neither tickets-list nor dual-login, and the host environment is not UK; in
        // every other case it is hidden.
        if (!CommonUtils.checkIfTmApp(getContext()) && !isTicketsListErrorScreen && !isDualLoginErrorScreen
            && ConfigManager.getInstance(getActivity()).getHostEnvironment() != PresenceSDK.HostEnvironment.UK) {
            accountSwitchPresenter.takeView(view);
        } else {
            accountSwitchPresenter.hideView(view);
        }

        // The cast requires the hosting activity to be an AppCompatActivity; without a support
        // action bar the error is logged and neither titleView nor the back button is set up.
        if (isTicketsListErrorScreen) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar == null) {
                Log.e(TAG, "NO action bar to set ExperienceSDK functions button");
            } else {
                // setDisplayOptions replaces the whole option set, so the default title and home
                // icon are dropped and only the custom layout is shown.
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setCustomView(R.layout.presence_sdk_tickets_action_bar);
                View customView = actionBar.getCustomView();
                titleView = customView.findViewById(R.id.presence_sdk_actionbar_title);
                // The theme colour is applied to the title and also tints the back icon below, so
                // the two match.
                int color = PresenceSdkThemeUtil.getTheme(getContext()).getColor();
                titleView.setTextColor(color);

                if(getActivity()!=null && getArguments() != null) {
                    // The state and the mobile-transfer flag are read here, ahead of
                    // onViewCreated, because the choice of back icon below depends on them.
                    mNotificationInfoState = (NotificationInfoState) getArguments().getSerializable(NOTIFICATION_INFO_STATE);
                    mIsMobileTransfer = getArguments().getBoolean(NOTIFICATION_INFO_3PE_IS_MOBILE_TRANSFER, false);
                }

                // Example: THIRD_PARTY_TICKET_STATE_CONFIRMED without mobile transfer gives the
                // cancel cross; the same state with mobile transfer, or any non-third-party state,
                // gives the back arrow.
                boolean isStateShouldShowCancel = NotificationInfoState.THIRD_PARTY_TICKET_STATE_COMPLETED.equals(mNotificationInfoState) ||
                    NotificationInfoState.THIRD_PARTY_TICKET_STATE_CONFIRMED.equals(mNotificationInfoState) ||
                    NotificationInfoState.THIRD_PARTY_TICKET_STATE_TICKET_NOTIFICATION.equals(mNotificationInfoState);
                ImageView backButton = customView.findViewById(R.id.presence_sdk_action_bar_back);
                Drawable closeCrossDrawable;
                if (isStateShouldShowCancel && !mIsMobileTransfer) {
                    closeCrossDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.presence_sdk_ic_cancel_white);
                } else {
                    closeCrossDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.presence_sdk_ic_arrow_back);
                }
                // getDrawable can return null; in that case the tint is skipped, and
                // setImageDrawable(null) leaves the button without an image.
                if (closeCrossDrawable != null) {
                    DrawableCompat.setTint(closeCrossDrawable, color);
                }
                backButton.setImageDrawable(closeCrossDrawable);
                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Resolves the activity through ContextExtKt.getActivity from the clicked
                        // view's context; when none is returned it only logs.
                        FragmentActivity activity = (FragmentActivity)ContextExtKt.getActivity(view.getContext());
                        if (activity == null) {
                            Log.d(TAG, "Failed to get activity object.");
                        } else {
                            FragmentManager fragmentManager = activity.getSupportFragmentManager();
                            // With more than one back-stack entry the top entry is popped,
                            // otherwise the activity finishes. Example: a count of 2 pops back to
                            // the previous entry, while a count of 1 finishes the activity.
                            if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 1) {
                                fragmentManager.popBackStack();
                            } else {
                                activity.finish();
                            }
                        }
                    }
                });
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an activity or arguments nothing is configured and the layout keeps its inflated
        // defaults, but the retry listener below is still attached.
        if(getActivity()!=null && getArguments() != null) {
            // Read again here because onCreateView reads it only in the tickets-list branch.
            mNotificationInfoState = (NotificationInfoState) getArguments().getSerializable(NOTIFICATION_INFO_STATE);
            // urlMap maps visible link text to its target, either an http or https URL or an
            // app:-prefixed package; messageBuilder collects the detail text in which those keys
            // must appear.
            Map<String, String> urlMap = new HashMap<>();
            SpannableStringBuilder messageBuilder = new SpannableStringBuilder();
            if (mNotificationInfoState != null) {
                switch (mNotificationInfoState) {
                    case OFFLINE_ERROR:
                        mIvErrorState.setImageResource(R.drawable.presence_sdk_connection_error_icon);
                        mTvErrorMessage.setText(R.string.presence_sdk_tmx_error_view_offline_error);
                        mBtnRetry.setText(R.string.presence_sdk_tmx_error_view_button_try_again);
                        break;
                    // The message may name the configured team (see getZeroTicketsText); this
                    // state also forces the retry button and the detail line visible.
                    case ZERO_TICKETS_ERROR:
                        mIvErrorState.setImageResource(R.drawable.presence_sdk_icon_find);
                        mTvErrorMessage.setText(getZeroTicketsText());
                        mBtnRetry.setText(R.string.presence_sdk_tmx_error_view_button_refresh);
                        mBtnRetry.setVisibility(View.VISIBLE);
                        mTvErrorDetails.setText(R.string.presence_sdk_tmx_error_view_zero_tickets_detail);
                        mTvErrorDetails.setVisibility(View.VISIBLE);
                        break;
                    case GENERIC_ERROR:
                        mIvErrorState.setImageResource(R.drawable.presence_sdk_icon_something_wrong);
                        mTvErrorMessage.setText(R.string.presence_sdk_tmx_error_view_generic_error);
                        mBtnRetry.setText(R.string.presence_sdk_tmx_error_view_button_try_again);
                        break;
                    // All three dual-login failures reuse the generic error content and differ
                    // only in the state passed to onRetry.
                    case DUAL_LOGIN_ERROR_FATAL:
                    case DUAL_LOGIN_ERROR_APIGEE:
                    case DUAL_LOGIN_ERROR_JS:
                        mIvErrorState.setImageResource(R.drawable.presence_sdk_icon_something_wrong);
                        mTvErrorMessage.setText(R.string.presence_sdk_tmx_error_view_generic_error);
                        mBtnRetry.setText(R.string.presence_sdk_tmx_error_view_button_try_again);
                        break;
                    // The button reads as logout, but a tap still goes through onRetry with this
                    // state, so the callback decides what happens.
                    case OBSOLETE_MODERN_ACCOUNTS_LOGIN:
                        mIvErrorState.setImageResource(R.drawable.presence_sdk_ticket_exclamation_grey_bg_icon);
                        mTvErrorMessage.setText(R.string.presence_sdk_tmx_error_view_obsolete_modern_accounts_login);
                        mBtnRetry.setText(R.string.presence_sdk_logout);
                        break;
                    case VOIDED_ORDER_ERROR:
                        mIvErrorState.setImageResource(R.drawable.presence_sdk_icon_voided_tickets);
                        mTvErrorMessage.setText(R.string.presence_sdk_tmx_error_view_voided_order_error);
                        mBtnRetry.setVisibility(View.GONE);
                        break;
                    case PAST_EVENT_EMPTY_TICKET:
                        mIvErrorState.setImageResource(R.drawable.presence_sdk_icon_voided_tickets);
                        mTvErrorMessage.setText(R.string.presence_sdk_tmx_error_view_past_event_empty_tickets);
                        mBtnRetry.setVisibility(View.GONE);
                        break;
                    // Writes the activity title rather than titleView, so this state does not
                    // depend on the custom action bar from onCreateView.
                    case RESALE_LIST_PRICE_INFO:
                        getActivity().setTitle(R.string.presence_sdk_about_ticket_sell_price);
                        mTvErrorDetails.setVisibility(View.VISIBLE);
                        mTvErrorDetails.setText(R.string.presence_sdk_buyers_fee_and_commission_explanation);
                        mIvErrorState.setImageResource(R.drawable.presence_sdk_ic_ticket_icon_bg);
                        mTvErrorMessage.setText(R.string.presence_sdk_buyers_fee_and_commission);
                        mBtnRetry.setVisibility(View.GONE);
                        break;
                    case THIRD_PARTY_TICKET_STATE_COMPLETED:
                        // -1 means no title; only the mobile-transfer branch leaves it unchanged,
                        // which blanks titleView below. The NOTIFICATION_INFO_3PE_IS_UPS flag is
                        // tested before the flash-seat flag, so when both are set the tracking
                        // branch is taken.
                        int titleId = -1;
                        String trackingNumber = getArguments().getString(NOTIFICATION_INFO_3PE_UPS_TRACKING_NUMBER, "-");
                        String trackingUrl = getArguments().getString(NOTIFICATION_INFO_3PE_UPS_TRACKING_URL, "");
                        boolean isFS = getArguments().getBoolean(NOTIFICATION_INFO_3PE_IS_FLASH_SEAT, false);
                        boolean isUps = getArguments().getBoolean(NOTIFICATION_INFO_3PE_IS_UPS, false);
                        int textMessageId;
                        if (isUps) {
                            titleId = R.string.presence_sdk_tracking_info;
                            textMessageId = R.string.presence_sdk_tracking_information;
                            messageBuilder.append(getString(R.string.presence_sdk_third_party_ticket_notification_ups_complete_text,
                                trackingNumber));
                            // The tracking number itself becomes the link text, so it must appear
                            // in the formatted string for addSpannableWithUrl to find it; the URL
                            // also needs an http or https prefix, or modifySpannableString skips
                            // it.
                            urlMap.put(trackingNumber, trackingUrl);
                            modifySpannableString(messageBuilder, urlMap);
                        } else if (isFS) {
                            titleId = R.string.presence_sdk_more_info;
                            textMessageId = R.string.presence_sdk_third_party_ticket_notification_flash_seats_complete_message;
                            String partOneLink = getString(R.string.presence_sdk_third_party_ticket_notification_flash_seats_complete_link1);
                            String partTwoLink = getString(R.string.presence_sdk_third_party_ticket_notification_flash_seats_complete_link2);
                            messageBuilder.append(getString(R.string.presence_sdk_third_party_ticket_notification_flash_seats_complete_text,
                                partOneLink, partTwoLink));
                            boolean isHost = getArguments().getBoolean(NOTIFICATION_INFO_IS_HOST, false);
                            String resaleLink = isCountryMatches("CA", isHost) ?
                                "https://help.tickets-ca.example/s/article/resale?language=FR":
                                "https://help.tickets.example/s/article/resale";
                            // Append the language as a further query parameter when the link already has a query
                            resaleLink += (resaleLink.contains("?") ? "&" : "?") + "lang=" + Locale.getDefault().toString().replace("_", "-");
                            // Example: with locale en_US, the link chosen for CA already has a
                            // query and so gains &lang=en-US, while the other link gains
                            // ?lang=en-US. The first entry uses the app: prefix, so it becomes a
                            // launch click rather than a URL span.
                            urlMap.put(partOneLink, LINK_PREFIX_APP + "com.flashseats.v2");
                            urlMap.put(partTwoLink, resaleLink);
                            modifySpannableString(messageBuilder, urlMap);
                        } else if (mIsMobileTransfer) {
                            String notificationDetails = getArguments().getString(NOTIFICATION_INFO_DETAILS_TEXT, "");
                            textMessageId = R.string.presence_sdk_third_party_mobile_transfer_ticket_completed_more_info_title;
                            String urlInfo, linkInfo;
                            TmxNotificationInfoViewHelper helper = new TmxNotificationInfoViewHelper();
                            // Each pass asks the helper for a URL and a link text from the current
                            // string, stores the pair, and replaces the string with the helper's
                            // result. The loop stops once the result no longer contains the anchor
                            // prefix, and it runs once even when the details hold no anchor.
                            do {
                                urlInfo = helper.getUrlFromDynamicString(notificationDetails);
                                linkInfo = helper.getMessageLink(notificationDetails);
                                notificationDetails = helper.removeHtmlFromDynamicString(notificationDetails, linkInfo);
                                urlMap.put(linkInfo, urlInfo);
                            } while(notificationDetails.contains(LINK_TAG_PREFIX));
                            // Only the text left after the last pass is shown;
                            // modifySpannableString later looks up the stored link texts inside
                            // it.
                            messageBuilder.append(notificationDetails);

                            String partTwoLink = getString(R.string.presence_sdk_third_party_ticket_notification_flash_seats_complete_link2);
                            // Adds a second paragraph with its own resale link. Its link text must
                            // differ from every key parsed above, because putting a duplicate key
                            // replaces the earlier target in the map.
                            messageBuilder.append("\n\n").append(getString(R.string.presence_sdk_third_party_mobile_transfer_completed_more_info_text, partTwoLink));
                            boolean isHost = getArguments().getBoolean(NOTIFICATION_INFO_IS_HOST, false);
                            // Unlike the flash-seat branch, no lang parameter is added to this
                            // link.
                            String resaleLink = isCountryMatches("CA", isHost) ?
                                "https://help.tickets-ca.example/s/article/resale?language=FR":
                                "https://help.tickets.example/s/article/resale";
                            urlMap.put(partTwoLink, resaleLink);
                            modifySpannableString(messageBuilder, urlMap);
                        } else {
                            // Plain branch: with no links, messageBuilder holds only the
                            // seats-ready text and carries no spans.
                            titleId = R.string.presence_sdk_where_can_I_see_my_seat_info;
                            textMessageId = R.string.presence_sdk_your_seat_info_is_on_the_pdf;
                            messageBuilder.append(getString(R.string.presence_sdk_your_seats_ready));
                        }
                        if (titleId != -1) {
                            titleView.setText(titleId);
                        } else {
                            titleView.setText("");
                        }

                        if (isUps) {
                            mIvErrorState.setImageResource(R.drawable.presence_sdk_ups_delivery_icon);
                        } else {
                            mIvErrorState.setImageResource(R.drawable.presence_sdk_ic_ticket_icon_bg);
                        }

                        // Every branch above assigns textMessageId, so the message line is always
                        // replaced here.
                        mTvErrorMessage.setText(textMessageId);
                        mTvErrorDetails.setText(messageBuilder);
                        // LinkMovementMethod makes the spans in the detail text respond to taps;
                        // without it the URL and click spans would only be drawn.
                        mTvErrorDetails.setMovementMethod(LinkMovementMethod.getInstance());
                        mTvErrorDetails.setLinkTextColor(ContextCompat.getColor(getActivity(),R.color.presence_sdk_tm_brand_blue));
                        mTvErrorDetails.setGravity(Gravity.START);
                        mTvErrorDetails.setVisibility(View.VISIBLE);
                        mBtnRetry.setVisibility(View.GONE);
                        break;
                    case THIRD_PARTY_TICKET_STATE_CONFIRMED:

                        boolean isFS1 = getArguments().getBoolean(NOTIFICATION_INFO_3PE_IS_FLASH_SEAT, false);
                        boolean isUps1 = getArguments().getBoolean(NOTIFICATION_INFO_3PE_IS_UPS, false);
                        // Both the flash-seat flag and the tracking flag get the two-link text:
                        // the first link launches an app, the second opens the resale help page
                        // for the matched country.
                        if (isFS1 || isUps1) {

                            mIvErrorState.setImageResource(R.drawable.presence_sdk_ic_ticket_icon_bg);
                            String partOneLink = getString(R.string.presence_sdk_third_party_ticket_progress_flash_seats_link1);
                            String partTwoLink = getString(R.string.presence_sdk_third_party_ticket_progress_flash_seats_link2);
                            messageBuilder.append(getString(R.string.presence_sdk_third_party_ticket_progress_flash_seats_text,
                                partOneLink, partTwoLink));
                            boolean isHost = getArguments().getBoolean(NOTIFICATION_INFO_IS_HOST, false);
                            String resaleLink = isCountryMatches("CA", isHost) ?
                                "https://help.tickets-ca.example/s/article/resale?language=FR":
                                "https://help.tickets.example/s/article/resale";
                            urlMap.put(partOneLink, LINK_PREFIX_APP + "com.flashseats.v2");
                            urlMap.put(partTwoLink, resaleLink);
                            modifySpannableString(messageBuilder, urlMap);
                        } else {
                            // Mobile transfer gets a single resale link; any other source only
                            // changes the icon and relies on the plain texts set below.
                            if (mIsMobileTransfer) {
                                mIvErrorState.setImageResource(R.drawable.presence_sdk_ic_ticket_icon_bg);
                                String partTwoLink = getString(R.string.presence_sdk_third_party_ticket_progress_flash_seats_link2);
                                messageBuilder.append(getString(R.string.presence_sdk_third_party_mobile_transfer_ticket_progress_text,
                                    partTwoLink));
                                boolean isHost = getArguments().getBoolean(NOTIFICATION_INFO_IS_HOST, false);
                                String resaleLink = isCountryMatches("CA", isHost) ?
                                    "https://help.tickets-ca.example/s/article/resale?language=FR":
                                    "https://help.tickets.example/s/article/resale";
                                urlMap.put(partTwoLink, resaleLink);
                                modifySpannableString(messageBuilder, urlMap);
                            } else {
                                mIvErrorState.setImageResource(R.drawable.presence_sdk_seat_icon_bg);
                            }

                        }
                        // Title, details and message follow isFS1 or mIsMobileTransfer; in all
                        // other cases the plain seat texts are shown and messageBuilder is not
                        // used.
                        titleView.setText(isFS1 || mIsMobileTransfer ? R.string.presence_sdk_more_info: R.string.presence_sdk_why_dont_I_have_a_seat);

                        mTvErrorDetails.setText(isFS1 || mIsMobileTransfer ? messageBuilder: getString(R.string.presence_sdk_once_ready_you_can_view_your_seat_number_on_the_ticket));
                        mTvErrorDetails.setMovementMethod(LinkMovementMethod.getInstance());
                        mTvErrorDetails.setLinkTextColor(ContextCompat.getColor(getActivity(),R.color.presence_sdk_tm_brand_blue));
                        mTvErrorDetails.setGravity(Gravity.START);
                        mTvErrorDetails.setVisibility(View.VISIBLE);
                        mTvErrorMessage.setText(isFS1 || mIsMobileTransfer? R.string.presence_sdk_third_party_ticket_progress_flash_seats_message:
                            R.string.presence_sdk_your_seats_are_on_the_way);
                        mBtnRetry.setVisibility(View.GONE);
                        break;
                    case THIRD_PARTY_TICKET_STATE_TICKET_NOTIFICATION:

                        // linkToContactUs starts as the default help URL and is swapped per
                        // country and source below. Only the flash-seat/tracking branch appends a
                        // lang parameter, and it uses & because each of its URLs already contains
                        // a query.
                        boolean isFS2 = getArguments().getBoolean(NOTIFICATION_INFO_3PE_IS_FLASH_SEAT, false);
                        boolean isUps2 = getArguments().getBoolean(NOTIFICATION_INFO_3PE_IS_UPS, false);
                        String linkToContactUs = "https://help.tickets.example/s/article/How-do-I-contact-Customer-Service?language=en_US";
                        if (isFS2 || isUps2) {
                            String linkName = getString(R.string.presence_sdk_third_party_ticket_notification_flash_seats_link_text);
                            String notificationStateMessage = getString(R.string.presence_sdk_third_party_ticket_notification_flash_seats_text, linkName);
                            boolean isHost = getArguments().getBoolean(NOTIFICATION_INFO_IS_HOST, false);
                            boolean isInCA = isCountryMatches("CA", isHost);
                            if (isInCA) {
                                linkToContactUs = "https://www.google.com/url?q=https://www.tickets-ca.example/h/customer-service.html?link%3Dhelp_nav_4_contact&sa=D&ust=1551305892589000&usg=AFQjCNF9bb_4MEXKyxj41S5LCjLS0Yq-8g";
                            }
                            // Example: the default locale fr_CA appends &lang=fr-CA.
                            linkToContactUs += "&lang=" + Locale.getDefault().toString().replace("_", "-");
                            messageBuilder.append(notificationStateMessage);
                            urlMap.put(linkName, linkToContactUs);
                            modifySpannableString(messageBuilder, urlMap);
                        } else {
                            // Mobile transfer picks its help link by country. Every other source
                            // always uses the fixed customer-service URL and also sets the message
                            // text here.
                            if (mIsMobileTransfer) {
                                mIvErrorState.setImageResource(R.drawable.presence_sdk_ic_ticket_icon_bg);
                                String linkName = getString(R.string.presence_sdk_third_party_mobile_transfer_delayed_link);
                                messageBuilder.append(getString(R.string.presence_sdk_third_party_mobile_transfer_ticket_delayed_more_info_content,
                                    linkName));
                                boolean isHost = getArguments().getBoolean(NOTIFICATION_INFO_IS_HOST, false);
                                boolean isInCA = isCountryMatches("CA", isHost);
                                if (isInCA) {
                                    linkToContactUs = "https://help.tickets-ca.example/s/article/How-do-I-contact-Customer-Service?language=fr";
                                }
                                urlMap.put(linkName, linkToContactUs);
                                modifySpannableString(messageBuilder, urlMap);
                            } else {
                                mTvErrorMessage.setText(R.string.presence_sdk_your_seats_are_on_the_way);
                                String linkName = getString(R.string.presence_sdk_third_party_ticket_notification_state_message_second_part);
                                String notificationStateMessage = getString(R.string.presence_sdk_third_party_ticket_notification_state_message_first_part, linkName);
                                linkToContactUs = "http://www.tickets.example/h/customer-service.html?link=help_nav_4_contact";
                                urlMap.put(linkName, linkToContactUs);
                                messageBuilder.append(notificationStateMessage);
                                modifySpannableString(messageBuilder, urlMap);
                            }
                        }

                        mTvErrorDetails.setText(messageBuilder);
                        mTvErrorDetails.setMovementMethod(LinkMovementMethod.getInstance());
                        mTvErrorDetails.setLinkTextColor(ContextCompat.getColor(getActivity(),R.color.presence_sdk_tm_brand_blue));
                        mTvErrorDetails.setGravity(Gravity.START);
                        mTvErrorDetails.setVisibility(View.VISIBLE);

                        if(isFS2 || mIsMobileTransfer){
                            titleView.setText(R.string.presence_sdk_more_info);
                        } else {
                            titleView.setText(R.string.presence_sdk_why_dont_I_have_a_seat);
                        }
                        // Whatever image was set above, this line decides the final one: the
                        // NOTIFICATION_INFO_3PE_IS_UPS flag gives the exclamation icon and
                        // anything else the ticket icon. Only the flash-seat flag hides the
                        // message line.
                        mIvErrorState.setImageResource(isUps2 ? R.drawable.presence_sdk_ticket_exclamation_grey_bg_icon : R.drawable.presence_sdk_ic_ticket_icon_bg);
                        mTvErrorMessage.setVisibility(isFS2 ? View.GONE : View.VISIBLE);
                        mBtnRetry.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        }
        // Attached even when no state was configured. With no callback a tap does nothing; with
        // one, the button is swapped for the progress bar before onRetry is called with the
        // current state.
        mBtnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetryCallback != null) {
                    mBtnRetry.setVisibility(View.GONE);
                    mRetryProgress.setVisibility(View.VISIBLE);
                    mRetryCallback.onRetry(mNotificationInfoState);
                }
            }
        });
    }

    /**
     * http: and https: targets become URL spans, app: targets become click spans that launch or
     * look up the named package, and any other target is ignored. Both web prefixes are checked
     * because https: does not begin with http:, since their fifth characters differ. HashMap order
     * is unspecified, so the result must not depend on the order in which entries are applied.
     */
    private void modifySpannableString(SpannableStringBuilder spannableStringBuilder, Map<String, String> linkUrls){
        for(Map.Entry<String, String> entry: linkUrls.entrySet()){
            if(entry.getValue().startsWith(LINK_PREFIX_HTTP) || entry.getValue().startsWith(LINK_PREFIX_HTTPS)) {
                addSpannableWithUrl(spannableStringBuilder, entry.getKey(), entry.getValue());
            } else if(entry.getValue().startsWith(LINK_PREFIX_APP)) {
                // 4 is the length of LINK_PREFIX_APP, so the target app:x.y yields the package
                // x.y.
                String signature = entry.getValue().substring(4);
                CommonUtils.addSpannableWithClick(spannableStringBuilder, entry.getKey(), new LaunchAppClickListener(signature));
            }
        }
    }

    /**
     * Asks CountryHelper with the host flag; COUNTRY_MATCH means true and any other non-error
     * answer means false. Example: COUNTRY_ERROR with device locale fr_CA and code CA gives true,
     * because the fallback compares ignoring case.
     */
    private boolean isCountryMatches(String countryCode, boolean isHost) {
        int answer = CountryHelper.isCountryMatches(getContext(), countryCode, isHost);
        // -1: no answer from the helper, fall back to the device locale
        if (answer != CountryHelper.COUNTRY_ERROR) {
            return answer == CountryHelper.COUNTRY_MATCH;
        }

        return Locale.getDefault().getCountry().equalsIgnoreCase(countryCode);
    }

    /**
     * Uses the team wording only when the login configuration for BackendName.ARCHTICS exists, has
     * a team name, and has an attraction id or a venue id. Example: team set, attraction id empty
     * and venue id set gives the team text; team set with both ids empty gives the generic text.
     */
    private String getZeroTicketsText() {
        final boolean hasSportsTeam;
        final ConfigManager configManager = ConfigManager.getInstance(getActivity());
        final TMLoginConfiguration config = configManager.getLoginConfiguration(TMLoginApi.BackendName.ARCHTICS);
        if (config == null || TextUtils.isEmpty(config.getSportTeamName()) ||
                (TextUtils.isEmpty(config.getAttractionId()) && TextUtils.isEmpty(config.getVenueId()))) {
            hasSportsTeam = false;
        } else {
            hasSportsTeam = true;
        }

        if (hasSportsTeam) {
            return getString(R.string.presence_sdk_tmx_error_view_zero_tickets_error_team, config.getSportTeamName());
        } else {
            return getString(R.string.presence_sdk_tmx_error_view_zero_tickets_error);
        }
    }

    /**
     * Finds the first occurrence of text, swaps its underscores for spaces and covers it with a
     * URLSpan that has no underline. The replacement has the same length, so idxStart and idxEnd
     * still bound it; for example, My_Link found at 10 is spanned from 10 to 17 and reads My Link.
     * Only the first occurrence is linked, and str must contain text.
     */
    void addSpannableWithUrl(SpannableStringBuilder str,
        String text, final String info) {

        int idxStart = str.toString().indexOf(text);
        int idxEnd = idxStart + text.length();
        str.replace(idxStart, idxEnd, text.replace("_", " "));
        str.setSpan(new URLSpan(info) {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Calling super first keeps the link colour from setLinkTextColor; only the
                // default underline is then turned off.
                ds.setUnderlineText(false);
            }

        }, idxStart, idxEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Click handler for app: links; signature holds the package name with the prefix already
     * removed.
     */
    private class LaunchAppClickListener implements View.OnClickListener {
        private final String signature;

        LaunchAppClickListener(final String sig) {
            signature = sig;
        }

        @Override
        public void onClick(final View v) {
            // A detached fragment has no context, so the click is ignored.
            if (getContext() == null) {
                return;
            }

            // An installed package is launched through CommonUtils; otherwise the Play Store
            // details page for that package is opened, and if no activity handles that intent the
            // error is only logged.
            if (CommonUtils.isAppInstalled(getContext(), signature)) {
                CommonUtils.launchApplication(getContext(), signature);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + signature));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, "Launching PlayMarket in browser... Error " + e.getMessage());
                }
            }
        }
    }
}
