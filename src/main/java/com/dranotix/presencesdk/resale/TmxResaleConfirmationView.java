/*
 * Runs the confirmation step of a ticket resale listing. It shows the event and listing summary,
 * the earnings per ticket, the seller profile, and the deposit, refund and payout method rows.
 * onCreateView finds the views, then builds a TmxResaleConfirmationPresenter over a
 * PostingPolicyRepoImpl and starts it; the presenter calls back into the package-private show,
 * enable and hide methods, while this fragment writes readiness flags and account details back
 * into the presenter's fields. Clicking an account row starts a payment setup activity for a
 * result, and onActivityResult copies the returned details into the presenter and asks it to
 * refresh. The parent TmxResaleDialogView owns the Next button and the progress indicator, and the
 * static sellerProfileIsChanged flag makes the next onResume reload the posting policy.
 */
package com.dranotix.presencesdk.resale;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.eventlist.TmxEventListModel;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.network.TmxNetworkUtil;
import com.dranotix.presencesdk.resale.posting.PostingPolicyRepo;
import com.dranotix.presencesdk.resale.posting.PostingPolicyRepoImpl;
import com.dranotix.presencesdk.util.CurrencyExtKt;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkFileUtils;
import com.dranotix.presencesdk.util.TmxToast;
import com.dranotix.presencesdk.util.TypeFaceUtil;

import java.util.ArrayList;
import java.util.List;

public class TmxResaleConfirmationView extends Fragment implements PostingPolicyRepo.PostingPolicyListener {

    /**
     * Extras key for a PaymentFlow value, which tells the payment screen whether a deposit or a
     * refund account is being set up.
     */
    public static final String PAYMENT_FLOW_KEY = "payment_flow_key";
    /**
     * Request codes 1 to 4 split add and update for the deposit and refund flows; the deposit
     * listeners also put the code into the "payment_request_code" extra.
     */
    public static final int ADD_DEPOSIT_ACCOUNT = 1;
    static final int ADD_REFUND_ACCOUNT = 2;
    public static final int UPDATE_DEPOSIT_ACCOUNT = 3;
    static final int UPDATE_REFUND_ACCOUNT = 4;
    /**
     * Request code whose result carries "payout_method", deposit account details and a
     * "deposit_account_changed" flag; onActivityResult handles it separately from codes 1 to 4.
     */
    static final int PAYOUT_METHOD_REQUEST = 5334;
    private static final String TAG = "TmxResaleConfirmationView";
    /**
     * Static, so one value is shared by every instance in the process; onResume clears it and
     * reloads the posting policy when it is true.
     */
    public static boolean sellerProfileIsChanged = false;
    /**
     * Views handed to TypeFaceUtil.setTypeFace as a group. Each enable method appends its views
     * again, so the list can hold duplicates and every call re-applies the typeface to all
     * collected views.
     */
    List<View> widgetsToSetFont = new ArrayList<>();
    /**
     * Mirrors the seller profile spinner's visibility as last set by showSellerProfileProgress.
     */
    boolean sellerProfileIsInProgress = false;
    private View mView;
    /**
     * Set in onCreateView only when the parent fragment is a TmxResaleDialogView, and cleared in
     * onDestroyView.
     */
    private TmxResaleDialogView parentFragment;
    private TmxResaleConfirmationPresenter mPresenter;
    private AppCompatTextView mTvCurrentRefundAccountInfo;
    private AppCompatTextView mTvRefundAccountAction;
    private FrameLayout mFlRefundAccount;
    private View mFlRefundAccountDivider;
    private AppCompatTextView mTvCurrentDepositAccountInfo;
    private AppCompatTextView mTvDepositAccountAction;
    private FrameLayout mFlDepositAccount;
    private View mFlDepositAccountDivider;
    private AppCompatTextView mTvArchticsPayoutMethodInfo;
    private AppCompatTextView mTvEarningPerTicket;
    private AppCompatTextView mTvListingDetailsInfo;
    private AppCompatTextView mTvEventDescription;
    private AppCompatTextView mTvEventName;
    private RelativeLayout mRlSellerProfile;
    private View mSellerProfileDivider;
    private TextView mTvSellerProfileInfo;
    private TextView mTvSellerProfilePhoneMobile;
    private View mTvSellerProfilePhoneMobileIcon;
    private TextView mTvSellerProfilePhoneHome;
    private View mTvSellerProfilePhoneHomeIcon;
    private TextView mTvSellerProfileMissing;
    private View mTvSellerProfileMissingIcon;
    private View mTvArchticsPayoutMethodDivider;
    private FrameLayout mTvArchticsPayoutMethod;
    /**
     * Resolved once when the fragment is constructed, and prefixed to the amounts shown by
     * showListingDetailsInfo and showEarningPerTicket.
     */
    private final String currencySymbol = CurrencyExtKt.getLocaleBasedCurrencySymbol();
    private View sellerProfileProgress;
    private TextView mTvSellerProfileErrorMessage;
    private TextView mTvSellerProfileRetry;

    /**
     * Packs the arguments that the rest of the class reads back by key. fileName names the stored
     * ticket list: loadPostingPolicy reads it back, and getPayoutIntent forwards it as
     * "resale_tickets". "is_host_event" feeds isHostWithFanWallet.
     */
    public static TmxResaleConfirmationView newInstance(
            TmxEventListModel.EventInfo selectedEvent,
            boolean isHostEvent,
            boolean isForEdit,
            String fileName,
            String newListingPrice, String pricePerListing) {
        TmxResaleConfirmationView fragment = new TmxResaleConfirmationView();
        Bundle args = new Bundle();
        args.putParcelable("selected_event", selectedEvent);
        args.putString("resale_tickets", fileName);
        args.putBoolean("is_resale_edit", isForEdit);
        args.putString("listing_price", newListingPrice);
        args.putString("posting_price", pricePerListing);
        args.putBoolean("is_host_event", isHostEvent);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mView = inflater.inflate(R.layout.presence_sdk_fragment_resale_confirmation, container, false);

        mRlSellerProfile = mView.findViewById(R.id.presence_sdk_fl_resale_confirmation_seller_profile);
        mSellerProfileDivider = mView.findViewById(R.id.presence_sdk_fl_resale_confirmation_seller_profile_divider);
        mTvSellerProfileInfo = mView.findViewById(R.id.presence_sdk_tv_resale_confirmation_seller_profile_info);
        mTvSellerProfilePhoneMobile = mView.findViewById(R.id.presence_sdk_tv_resale_confirmation_seller_profile_phone_mobile);
        mTvSellerProfilePhoneMobileIcon = mView.findViewById(R.id.presence_sdk_tv_resale_confirmation_seller_profile_phone_mobile_image);
        mTvSellerProfilePhoneHome = mView.findViewById(R.id.presence_sdk_tv_resale_confirmation_seller_profile_phone_home);
        mTvSellerProfilePhoneHomeIcon = mView.findViewById(R.id.presence_sdk_tv_resale_confirmation_seller_profile_phone_home_image);
        mTvSellerProfileMissing = mView.findViewById(R.id.presence_sdk_tv_resale_confirmation_seller_profile_missing);
        mTvSellerProfileMissingIcon = mView.findViewById(R.id.presence_sdk_tv_resale_confirmation_seller_profile_missing_ic);
        mTvSellerProfileRetry = mView.findViewById(R.id.presence_sdk_tv_resale_confirmation_seller_profile_retry);
        mTvSellerProfileErrorMessage = mView.findViewById(R.id.presence_sdk_tv_resale_confirmation_seller_profile_error_message);
        sellerProfileProgress = mView.findViewById(R.id.presence_sdk_tv_resale_confirmation_seller_profile_progress);
        mFlDepositAccountDivider = mView.findViewById(R.id.presence_sdk_fl_resale_confirmation_deposit_account_divider);
        mFlDepositAccount = mView.findViewById(R.id.presence_sdk_fl_resale_confirmation_deposit_account);
        mFlRefundAccountDivider = mView.findViewById(R.id.presence_sdk_fl_resale_confirmation_refund_account_divider);
        mFlRefundAccount = mView.findViewById(R.id.presence_sdk_fl_resale_confirmation_refund_account);
        mTvEventName = mView.findViewById(R.id.presence_sdk_tv_resale_confirmation_event_name);
        mTvEventDescription = mView.findViewById(R.id.presence_sdk_tv_resale_confirmation_event_description);
        mTvListingDetailsInfo = mView.findViewById(R.id.presence_sdk_tv_resale_confirmation_listing_details);
        mTvEarningPerTicket = mView.findViewById(R.id.presence_sdk_tv_resale_confirmation_earnings_per_ticket);
        mTvArchticsPayoutMethodInfo = mView.findViewById(R.id.presence_sdk_tv_resale_confirmation_archtics_payout_method_info);
        mTvArchticsPayoutMethodDivider = mView.findViewById(R.id.presence_sdk_fl_resale_confirmation_archtics_payout_method_divider);
        mTvArchticsPayoutMethod = mView.findViewById(R.id.presence_sdk_fl_resale_confirmation_archtics_payout_method);

        // The instanceof test is false for null, so parentFragment stays null under any other
        // parent. When it matches, the dialog is made tall and its Next button is routed to
        // onNextClickListener.
        if (getParentFragment() != null && getParentFragment() instanceof TmxResaleDialogView) {
            parentFragment = (TmxResaleDialogView) getParentFragment();
            parentFragment.setHeight(TmxResaleDialogView.HIGH_DIALOG);
            parentFragment.setOnNextClickListener(onNextClickListener);
        }

        // Only the static summary views are styled here; the account row views are looked up and
        // added later by the enable methods.
        widgetsToSetFont.add(mTvEventName);
        widgetsToSetFont.add(mTvEventDescription);
        widgetsToSetFont.add(mTvListingDetailsInfo);
        widgetsToSetFont.add(mTvEarningPerTicket);
        widgetsToSetFont.add(mTvArchticsPayoutMethodInfo);
        TypeFaceUtil.setTypeFace(widgetsToSetFont);

        // Any call the presenter makes back into this view's show or enable methods dereferences
        // the fields found above, so those lookups must come before start().
        PostingPolicyRepoImpl postingPolicyRepo = new PostingPolicyRepoImpl(getContext());
        mPresenter = new TmxResaleConfirmationPresenter(this, postingPolicyRepo);
        mPresenter.start();

        mRlSellerProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.launchSellerProfile();
            }
        });

        mTvArchticsPayoutMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.launchPayoutMethod();
            }
        });

        // Asks the presenter to fetch the profile again and hides the link; showSellerProfileError
        // shows it again if the fetch fails again.
        mTvSellerProfileRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getSellerProfileInfo();
                mTvSellerProfileRetry.setVisibility(View.GONE);

            }
        });

        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sends a focus accessibility event on the summary wrapper so that accessibility services
        // start from the listing summary.
        LinearLayout infoWrapper = view.findViewById(R.id.presence_sdk_resale_confirmation_info_wrapper);
        infoWrapper.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this point showForwardText does nothing, but the Next listener, setNextEnabled and
        // the policy callbacks dereference parentFragment without a check.
        parentFragment = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before the reload so that a later resume does not reload again.
        // dropPolicyData runs before loadPostingPolicy so the old policy is discarded before the
        // new request starts.
        if (sellerProfileIsChanged) {
            sellerProfileIsChanged = false;
            mPresenter.dropPolicyData();
            loadPostingPolicy();
        }
    }

    /**
     * Does nothing while no TmxResaleDialogView parent is attached.
     */
    void showForwardText(String forwardText) {
        if (parentFragment != null) {
            parentFragment.setForwardText(forwardText);
        }
    }

    void showEventName(String eventName) {
        mTvEventName.setText(eventName);
    }

    void showEventDescription(String eventDescription) {
        mTvEventDescription.setText(eventDescription);
    }

    /**
     * getQuantityString picks the plural form by count and formats it with count and the priced
     * string. For example, count 2 and costPerListing "45.00" with symbol "$" give the arguments 2
     * and "$45.00".
     */
    void showListingDetailsInfo(int count, String costPerListing) {
        mTvListingDetailsInfo.setText(getResources().getQuantityString(R.plurals.presence_sdk_resale_confirmation_listing_details, count, count, currencySymbol + costPerListing));
    }

    void showEarningPerTicket(String earningPerTicket) {
        // The earning string receives one argument: the currency symbol joined to
        // earningPerTicket, for example "$40.50".
        mTvEarningPerTicket.setText(getResources().getString(R.string.presence_sdk_resale_confirmation_earning_info, currencySymbol + earningPerTicket));
    }

    /**
     * Hides the refund row, its divider, and its action and info text. The two text views are
     * looked up here rather than in onCreateView, so they are first found by whichever refund
     * method runs first.
     */
    void enableHideRefundAccountButton() {
        mFlRefundAccountDivider.setVisibility(View.GONE);
        mFlRefundAccount.setVisibility(View.GONE);
        mTvRefundAccountAction = mView.findViewById(R.id.presence_sdk_tv_resale_confirmation_refund_account_action);
        mTvRefundAccountAction.setVisibility(View.GONE);
        mTvCurrentRefundAccountInfo = mView.findViewById(R.id.presence_sdk_tv_resale_confirmation_refund_account_info);
        mTvCurrentRefundAccountInfo.setVisibility(View.GONE);
    }

    /**
     * Opens the refund account screen to change an existing account, and stops with a toast when
     * the device is offline. It writes into the fragment's own arguments bundle, so the added keys
     * stay there afterwards. putExtras copies every entry, including the selected event and the
     * listing prices, into the intent.
     */
    private final View.OnClickListener mShowRefundAccountListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!TmxNetworkUtil.isDeviceConnected(getContext())) {
                TmxToast.showLong(getContext(), R.string.presence_sdk_tmx_error_view_offline_error);
                return;
            }
            Intent intent = getPayoutIntent();
            Bundle bundle = getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("fan_wallet_page_title", getString(R.string.presence_sdk_resale_payment_page_refund_account));
            bundle.putSerializable(PAYMENT_FLOW_KEY, PaymentFlow.REFUND);
            intent.putExtras(bundle);
            startActivityForResult(intent, UPDATE_REFUND_ACCOUNT);
        }
    };

    /**
     * Puts the refund row into its "existing account" state: gray label, account text visible, and
     * a click that starts the update flow. It also marks the refund account as ready in the
     * presenter.
     */
    void enableShowRefundAccountButton(String refundAccountInfo) {
        mFlRefundAccountDivider.setVisibility(View.VISIBLE);
        mFlRefundAccount.setVisibility(View.VISIBLE);
        mTvRefundAccountAction = mView.findViewById(R.id.presence_sdk_tv_resale_confirmation_refund_account_action);
        mTvRefundAccountAction.setText(getString(R.string.presence_sdk_resale_payment_page_refund_account));
        mTvRefundAccountAction.setTextColor(ContextCompat.getColor(mTvRefundAccountAction.getContext(), R.color.presence_sdk_gray_1));
        mTvCurrentRefundAccountInfo = mView.findViewById(R.id.presence_sdk_tv_resale_confirmation_refund_account_info);
        mTvCurrentRefundAccountInfo.setVisibility(View.VISIBLE);
        mTvCurrentRefundAccountInfo.setText(refundAccountInfo);
        widgetsToSetFont.add(mTvRefundAccountAction);
        widgetsToSetFont.add(mTvCurrentRefundAccountInfo);
        TypeFaceUtil.setTypeFace(widgetsToSetFont);
        mFlRefundAccount.setOnClickListener(mShowRefundAccountListener);
        mPresenter.mRefundAccountReady = true;
    }

    /**
     * Same as mShowRefundAccountListener except for the request code; onActivityResult treats
     * ADD_REFUND_ACCOUNT and UPDATE_REFUND_ACCOUNT alike.
     */
    private final View.OnClickListener mAddRefundAccountListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!TmxNetworkUtil.isDeviceConnected(getContext())) {
                TmxToast.showLong(getContext(), R.string.presence_sdk_tmx_error_view_offline_error);
                return;
            }
            Intent intent = getPayoutIntent();
            Bundle bundle = getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("fan_wallet_page_title", getString(R.string.presence_sdk_resale_payment_page_refund_account));
            bundle.putSerializable(PAYMENT_FLOW_KEY, PaymentFlow.REFUND);
            intent.putExtras(bundle);
            startActivityForResult(intent, ADD_REFUND_ACCOUNT);
        }
    };

    /**
     * Puts the refund row into its "add account" state: blue label, account text hidden, and a
     * click that starts the add flow. It marks the refund account as not ready. The row's own
     * visibility is left as it was.
     */
    void enableAddRefundAccountButton() {
        mTvRefundAccountAction = mView.findViewById(R.id.presence_sdk_tv_resale_confirmation_refund_account_action);
        mTvRefundAccountAction.setText(getString(R.string.presence_sdk_resale_payment_page_add_refund_account));
        mTvRefundAccountAction.setTextColor(ContextCompat.getColor(mTvRefundAccountAction.getContext(), R.color.presence_sdk_subtitle_blue));
        mTvCurrentRefundAccountInfo = mView.findViewById(R.id.presence_sdk_tv_resale_confirmation_refund_account_info);
        mTvCurrentRefundAccountInfo.setVisibility(View.GONE);
        mFlRefundAccount.setOnClickListener(mAddRefundAccountListener);
        mPresenter.mRefundAccountReady = false;
        widgetsToSetFont.add(mTvCurrentRefundAccountInfo);
        widgetsToSetFont.add(mTvRefundAccountAction);
        TypeFaceUtil.setTypeFace(widgetsToSetFont);
    }


    /**
     * Makes the payout method row and its divider visible and fills in the method text;
     * hidePayoutMethod removes both from the layout.
     */
    public void showArchticsPayoutMethod(String archticsPayoutMethod) {
        mTvArchticsPayoutMethod.setVisibility(View.VISIBLE);
        mTvArchticsPayoutMethodDivider.setVisibility(View.VISIBLE);
        mTvArchticsPayoutMethodInfo.setText(archticsPayoutMethod);
    }

    public void hidePayoutMethod() {
        mTvArchticsPayoutMethod.setVisibility(View.GONE);
        mTvArchticsPayoutMethodDivider.setVisibility(View.GONE);
    }


    void hideSellerProfileButton() {
        mRlSellerProfile.setVisibility(View.GONE);
        mSellerProfileDivider.setVisibility(View.GONE);
    }

    /**
     * Keeps the row visible but unclickable. showSellerProfileButton only changes visibility and
     * never calls setEnabled(true), so a row disabled here stays disabled.
     */
    void disableSellerProfileButton() {
        mRlSellerProfile.setVisibility(View.VISIBLE);
        mRlSellerProfile.setEnabled(false);
        mSellerProfileDivider.setVisibility(View.VISIBLE);
    }

    void showSellerProfileButton() {
        mRlSellerProfile.setVisibility(View.VISIBLE);
        mSellerProfileDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the deposit account add flow and stops with a toast when the device is offline.
     * Besides the request code, it also sends ADD_DEPOSIT_ACCOUNT as "payment_request_code" in the
     * extras.
     */
    private final View.OnClickListener mAddDepositAccountListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!TmxNetworkUtil.isDeviceConnected(getContext())) {
                TmxToast.showLong(getContext(), R.string.presence_sdk_tmx_error_view_offline_error);
                return;
            }
            Intent intent = getPayoutIntent();
            Bundle bundle = getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("fan_wallet_page_title", getString(R.string.presence_sdk_resale_fan_wallet_payout_account_title));
            bundle.putInt("payment_request_code", ADD_DEPOSIT_ACCOUNT);
            bundle.putSerializable(PAYMENT_FLOW_KEY, PaymentFlow.DEPOSIT);
            intent.putExtras(bundle);
            startActivityForResult(intent, ADD_DEPOSIT_ACCOUNT);
        }
    };

    /**
     * Starts the deposit account update flow, passing the presenter's current last digits and
     * account type so the payment screen receives the existing account.
     */
    private final View.OnClickListener mShowDepositAccountListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!TmxNetworkUtil.isDeviceConnected(getContext())) {
                TmxToast.showLong(getContext(), R.string.presence_sdk_tmx_error_view_offline_error);
                return;
            }
            Intent intent = getPayoutIntent();
            Bundle bundle = getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("fan_wallet_page_title", getString(R.string.presence_sdk_resale_fan_wallet_payout_account_title));
            bundle.putString("deposit_account_last_digits", mPresenter.mDepositAccountLastDigits);
            bundle.putSerializable("deposit_account_type", mPresenter.mDepositAccountType);
            bundle.putInt("payment_request_code", UPDATE_DEPOSIT_ACCOUNT);
            bundle.putSerializable(PAYMENT_FLOW_KEY, PaymentFlow.DEPOSIT);
            intent.putExtras(bundle);
            startActivityForResult(intent, UPDATE_DEPOSIT_ACCOUNT);
        }
    };

    void enableHideDepositAccountButton() {
        mFlDepositAccount.setVisibility(View.GONE);
        mFlDepositAccountDivider.setVisibility(View.GONE);
    }

    /**
     * The label uses the fan wallet title when isHostWithFanWallet is true, and the plain deposit
     * account title otherwise. The row then clicks into the update flow, and the deposit account
     * is marked ready.
     */
    void enableShowDepositAccountButton(String depositAccountInfo) {
        mFlDepositAccountDivider.setVisibility(View.VISIBLE);
        mFlDepositAccount.setVisibility(View.VISIBLE);
        mTvDepositAccountAction = mView.findViewById(R.id.presence_sdk_tv_resale_confirmation_deposit_account_action);
        if (isHostWithFanWallet()) {
            mTvDepositAccountAction.setText(getString(R.string.presence_sdk_resale_fan_wallet_payout_account_title));
        } else {
            mTvDepositAccountAction.setText(getString(R.string.presence_sdk_resale_payment_page_deposit_account));
        }
        mTvDepositAccountAction.setTextColor(ContextCompat.getColor(mTvDepositAccountAction.getContext(), R.color.presence_sdk_gray_1));
        mTvCurrentDepositAccountInfo = mView.findViewById(R.id.presence_sdk_tv_resale_confirmation_deposit_account_info);
        mTvCurrentDepositAccountInfo.setVisibility(View.VISIBLE);
        mTvCurrentDepositAccountInfo.setText(depositAccountInfo);
        widgetsToSetFont.add(mTvDepositAccountAction);
        widgetsToSetFont.add(mTvCurrentDepositAccountInfo);
        TypeFaceUtil.setTypeFace(widgetsToSetFont);
        mFlDepositAccount.setOnClickListener(mShowDepositAccountListener);
        mPresenter.mDepositAccountReady = true;
    }

    /**
     * Deposit counterpart of enableAddRefundAccountButton: blue "add" label, account text hidden,
     * click starts the add flow, and the ready flag is set to false.
     */
    void enableAddDepositAccountButton() {
        mTvDepositAccountAction = mView.findViewById(R.id.presence_sdk_tv_resale_confirmation_deposit_account_action);
        mTvDepositAccountAction.setText(getString(R.string.presence_sdk_resale_payment_page_add_deposit_account));
        mTvDepositAccountAction.setTextColor(ContextCompat.getColor(mTvDepositAccountAction.getContext(), R.color.presence_sdk_subtitle_blue));
        mTvCurrentDepositAccountInfo = mView.findViewById(R.id.presence_sdk_tv_resale_confirmation_deposit_account_info);
        mTvCurrentDepositAccountInfo.setVisibility(View.GONE);
        mFlDepositAccount.setOnClickListener(mAddDepositAccountListener);
        mPresenter.mDepositAccountReady = false;
        widgetsToSetFont.add(mTvDepositAccountAction);
        widgetsToSetFont.add(mTvCurrentDepositAccountInfo);
        TypeFaceUtil.setTypeFace(widgetsToSetFont);
    }

    /**
     * sellerProfile and its address must be non-null, because both are dereferenced here before
     * someSellerInfoMissing's null checks run. A null field such as line2 is printed as the text
     * "null" by %s.
     */
    public void showSellerProfileInfo(SellerProfileModel.SellerProfileInfoBody sellerProfile) {
        String profileInfo = String.format("%s %s\n%s %s\n%s, %s %s",
                sellerProfile.firstName, sellerProfile.lastName,
                sellerProfile.address.line1, sellerProfile.address.line2,
                sellerProfile.address.city, sellerProfile.address.region, sellerProfile.address.postalCode);
        mTvSellerProfileInfo.setText(profileInfo);
        // Each phone line and its icon are shown only when that number is non-empty.
        if (TextUtils.isEmpty(sellerProfile.address.mobilePhone)) {
            mTvSellerProfilePhoneMobile.setVisibility(View.GONE);
            mTvSellerProfilePhoneMobileIcon.setVisibility(View.GONE);
        } else {
            mTvSellerProfilePhoneMobile.setVisibility(View.VISIBLE);
            mTvSellerProfilePhoneMobileIcon.setVisibility(View.VISIBLE);
            mTvSellerProfilePhoneMobile.setText(sellerProfile.address.mobilePhone);
        }
        if (TextUtils.isEmpty(sellerProfile.address.homePhone)) {
            mTvSellerProfilePhoneHome.setVisibility(View.GONE);
            mTvSellerProfilePhoneHomeIcon.setVisibility(View.GONE);
        } else {
            mTvSellerProfilePhoneHome.setVisibility(View.VISIBLE);
            mTvSellerProfilePhoneHomeIcon.setVisibility(View.VISIBLE);
            mTvSellerProfilePhoneHome.setText(sellerProfile.address.homePhone);
        }
        // Stores completeness in the presenter and shows the "missing" hint when it is false. It
        // also hides any earlier error and retry link.
        boolean sellerProfileIsIncomplete = someSellerInfoMissing(sellerProfile);
        mPresenter.sellerProfileDataIsComplete = !sellerProfileIsIncomplete;
        mTvSellerProfileMissing.setVisibility(sellerProfileIsIncomplete ? View.VISIBLE : View.GONE);
        mTvSellerProfileMissingIcon.setVisibility(sellerProfileIsIncomplete ? View.VISIBLE : View.GONE);
        mTvSellerProfileRetry.setVisibility(View.GONE);
        mTvSellerProfileErrorMessage.setVisibility(View.GONE);
    }

    /**
     * Posts to the main looper, so it can be called from any thread. messageId is a string
     * resource id. The profile text is cleared and both phone lines are hidden, and the retry link
     * is shown.
     */
    void showSellerProfileError(int messageId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mTvSellerProfileErrorMessage.setVisibility(View.VISIBLE);
                mTvSellerProfileErrorMessage.setText(messageId);
                mTvSellerProfileRetry.setVisibility(View.VISIBLE);
                mTvSellerProfileInfo.setText("");
                mTvSellerProfilePhoneMobile.setVisibility(View.GONE);
                mTvSellerProfilePhoneMobileIcon.setVisibility(View.GONE);
                mTvSellerProfilePhoneHome.setVisibility(View.GONE);
                mTvSellerProfilePhoneHomeIcon.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The profile counts as incomplete when any required field is empty. Both phone numbers and
     * the country are required, while line2 is not checked.
     */
    private boolean someSellerInfoMissing(SellerProfileModel.SellerProfileInfoBody sellerProfile) {
        if (sellerProfile == null)
            return true;
        if (TextUtils.isEmpty(sellerProfile.firstName))
            return true;
        if (TextUtils.isEmpty(sellerProfile.lastName))
            return true;
        if (sellerProfile.address == null)
            return true;
        if (TextUtils.isEmpty(sellerProfile.address.city))
            return true;
        if (TextUtils.isEmpty(sellerProfile.address.country))
            return true;
        if (TextUtils.isEmpty(sellerProfile.address.region))
            return true;
        if (TextUtils.isEmpty(sellerProfile.address.postalCode))
            return true;
        if (TextUtils.isEmpty(sellerProfile.address.line1))
            return true;
        if (TextUtils.isEmpty(sellerProfile.address.mobilePhone))
            return true;
        if (TextUtils.isEmpty(sellerProfile.address.homePhone))
            return true;
        return false;
    }

    /**
     * Chooses FanWalletView for host events with the fan wallet enabled, and
     * TmxSetupPaymentAccountView otherwise. Only the second case dereferences getArguments() to
     * forward "resale_tickets", so arguments must be set, as newInstance does.
     */
    private Intent getPayoutIntent() {
        Intent intent;
        if (isHostWithFanWallet()) {
            intent = new Intent(getContext(), FanWalletView.class);
        } else {
            intent = new Intent(getContext(), TmxSetupPaymentAccountView.class);
            intent.putExtra("resale_tickets", getArguments().getString("resale_tickets"));
        }
        return intent;
    }

    /**
     * All four conditions must hold; missing arguments make the result false before
     * "is_host_event" is read.
     */
    private boolean isHostWithFanWallet() {
        return PresenceSDK.getPresenceSDK(getContext()).isLoggedIntoHost()
                && getArguments() != null
                && getArguments().getBoolean("is_host_event", false)
                && ConfigManager.getInstance(getContext()).isFanWalletEnabled();
    }

    /**
     * After the spinner toggles, the presenter rechecks whether the payment data is ready and
     * updates the Next button.
     */
    public void showSellerProfileProgress(boolean showProgress) {
        sellerProfileProgress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        sellerProfileIsInProgress = showProgress;
        mPresenter.checkPaymentDataReady();
        mPresenter.updateNextButton();
    }

    /**
     * Results without extras are ignored, and resultCode is never checked, so any result that
     * carries extras is applied. The payout method result uses the key names without the "_key"
     * suffix, while the deposit and refund flows use the suffixed names.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            if (PAYOUT_METHOD_REQUEST == requestCode) {
                mPresenter.chosenArchticsPayoutMethod = bundle.getString("payout_method");
                mPresenter.mDepositAccountLastDigits = bundle.getString("deposit_account_last_digits");
                mPresenter.mDepositAccountType = (TmxSetupPaymentAccountView.PaymentType) bundle.getSerializable("deposit_account_type");
                mPresenter.showArchticsPayoutMethod();
                mPresenter.checkPaymentDataReady();
                // When the payout screen reports a changed deposit account, the posting policy is
                // discarded and requested again.
                if (bundle.getBoolean("deposit_account_changed", false)) {
                    mPresenter.dropPolicyData();
                    loadPostingPolicy();
                }
            }
            if (ADD_DEPOSIT_ACCOUNT == requestCode || UPDATE_DEPOSIT_ACCOUNT == requestCode) {
                mPresenter.mDepositAccountLastDigits = bundle.getString("deposit_account_last_digits_key");
                mPresenter.mDepositAccountType = (TmxSetupPaymentAccountView.PaymentType) bundle.getSerializable("deposit_account_type_key");
                mPresenter.refreshDepositAccountView();
                mPresenter.checkPaymentDataReady();
            }
            if (ADD_REFUND_ACCOUNT == requestCode || UPDATE_REFUND_ACCOUNT == requestCode) {
                mPresenter.mRefundAccountLastDigits = bundle.getString("refund_account_last_digits_key");
                mPresenter.refreshRefundAccountView();
                mPresenter.checkPaymentDataReady();
            }
        }
    }

    /**
     * Hands the presenter's result to the parent and then advances the dialog. It needs a
     * TmxResaleDialogView parent.
     */
    private final View.OnClickListener onNextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            parentFragment.setPaymentPageResult(mPresenter.makeResult());
            parentFragment.showNextPage();
        }
    };

    void setNextEnabled(boolean enabled) {
        parentFragment.setNextBtnEnabled(enabled);
    }

    /**
     * Sent under PAYMENT_FLOW_KEY to tell the payment screen which account kind it is handling.
     */
    public enum PaymentFlow {DEPOSIT, REFUND}

    /**
     * The repository callbacks switch the parent's progress indicator. Of them, only
     * onArchticsPolicyReceived also refreshes this view through the presenter; the error callbacks
     * just hide the progress.
     */
    @Override
    public void onPostingPolicyRequested() {
        parentFragment.showProgress(true);
    }

    @Override
    public void onHostPolicyReceived() {
        parentFragment.showProgress(false);
    }

    @Override
    public void onHostPolicyError(int errorCode, String errorMessage) {
        parentFragment.showProgress(false);
    }

    @Override
    public void onArchticsPolicyReceived() {
        parentFragment.showProgress(false);
        Log.d(TAG, "Finish reLoading Posting policy");
        mPresenter.refreshView(true);
    }

    @Override
    public void onArchticsPolicyError(int errorCode, String errorMessage) {
        parentFragment.showProgress(false);
    }

    /**
     * Reloads the ticket list from the file named in the "resale_tickets" argument and asks the
     * presenter for the posting policy, with this fragment as the listener. The result arrives
     * through the PostingPolicyListener methods above.
     */
    private void loadPostingPolicy() {
        Log.d(TAG, "start reLoading Posting policy");
        String fileName = getArguments().getString("resale_tickets");
        List<TmxEventTicketsResponseBody.EventTicket> ticketList = PresenceSdkFileUtils.retrieveTicketList(getContext(), fileName);
        mPresenter.getPostingPolicy(ticketList, this);
    }

    /**
     * LinkMovementMethod makes any links in the tax text clickable before the view is shown.
     */
    public void showTaxInfo() {
        TextView textView = mView.findViewById(R.id.presence_sdk_tv_tax_info);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setVisibility(View.VISIBLE);
    }
}
