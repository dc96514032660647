/*
 * Renders the account tab as a Mosby MVP view. AccountPresenterImpl makes the decisions and calls
 * back through the AccountView methods here, which swap sign-in rows, show dialogs and snackbars,
 * and start other activities. Taps and switch changes arrive in onClick and onCheckedChanged,
 * where they are tracked and then handed to the presenter or handled directly. Sign-in,
 * location-settings and listing flows report back through onActivityResult by request code, and
 * permission results are passed on to the presenter. A headless consent SDK starts when the view
 * is created, and its success flag decides whether the privacy row can open; local broadcasts
 * close an embedded feedback form.
 */
package com.dranotix.mobile.android.library.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.api.Status;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.lansano.otpublishers.headless.Public.OTCallback;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.listeners.FavoritesNavigationViewModel;
import com.dranotix.android.shared.login.CCPALoginState;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.tracking.MParticleButtonParams;
import com.dranotix.android.shared.tracking.ToggleStatusParams;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.android.shared.util.DeviceInfoUtil;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.android.shared.util.RolloutManager;
import com.dranotix.android.shared.util.LorroviaUtil;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.App;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.account.mvp.presenter.AccountPresenterImpl;
import com.dranotix.mobile.android.library.account.mvp.view.AccountView;
import com.dranotix.mobile.android.library.activity.FanWalletActivity;
import com.dranotix.mobile.android.library.activity.ICCPManagePaymentsActivity;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.checkout.util.LoginUtil;
import com.dranotix.mobile.android.library.databinding.AccountBinding;
import com.dranotix.mobile.android.library.debug.DebugConfigurationActivity;
import com.dranotix.mobile.android.library.debug.NaDebugConfigurationActivity;
import com.dranotix.mobile.android.library.iccp.manage_payments.ICCPManagePaymentsTracker;
import com.dranotix.mobile.android.library.iccp.manage_payments.ICCPManagePaymentsTrackerImpl;
import com.dranotix.mobile.android.library.intlonboarding.IntlOnboardingNewLocationHelperImpl;
import com.dranotix.mobile.android.library.livechat.LiveChatFactory;
import com.dranotix.mobile.android.library.notification.badge.handler.ActionBarBadgeHandler;
import com.dranotix.mobile.android.library.ui.activity.InformationActivity;
import com.dranotix.mobile.android.library.ui.activity.LocationSettingActivity;
import com.dranotix.mobile.android.library.ui.activity.WebViewActivity;
import com.dranotix.mobile.android.library.ui.activity.debuginfo.DebugInfoActivity;
import com.dranotix.mobile.android.library.ui.activity.deeplink.InboxDeeplinkActivity;
import com.dranotix.mobile.android.library.ui.event.PermissionsRequest;
import com.dranotix.mobile.android.library.util.LocationAnalyticsUtil;
import com.dranotix.mobile.android.library.util.NotificationHelper;
import com.dranotix.mobile.android.library.util.SnackbarFactory;
import com.dranotix.mobile.android.library.util.WebViewUtil;
import com.dranotix.mobile.fansell.ui.activity.ActiveListingActivity;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.lorrovia.sdk.ubform.LorroviaFormCallback;
import com.lorrovia.sdk.ubform.sdk.form.FormClient;

import java.util.HashMap;
import java.util.Locale;

import timber.log.Timber;

/**
 * One object plays four callback roles: the presenter's view, the listener for both switches, the
 * listener for every row, and the receiver of the consent SDK's start result.
 */
public class AccountFragment extends MvpFragment<AccountView, AccountPresenterImpl> implements AccountView, SwitchCompat.OnCheckedChangeListener, View.OnClickListener, OTCallback {

    /**
     * Request code given to startIntentSenderForResult in showLocationSettingsPopup;
     * onActivityResult turns RESULT_OK and RESULT_CANCELED for it into presenter calls.
     */
    public static final int REQUEST_CHECK_SETTINGS = 2;
    /**
     * Used for log lines, as the tag and back-stack name of the feedback-form transaction, and in
     * onStop's lookup that decides whether the receivers are unregistered.
     */
    private static final String TAG = "AccountFragment";
    /**
     * Assigned in onCreateView; every view callback below reads it, so none may run before the
     * view exists.
     */
    private AccountBinding binding;
    /**
     * Milliseconds within which a repeat tap on the manage-payments row is dropped, measured as a
     * difference of SystemClock.elapsedRealtime values.
     */
    private final long DOUBLE_CLICK_THRESHOLD = 1000;
    /**
     * Local broadcast actions that ask this fragment to take the embedded feedback form down;
     * onStart registers the receivers for them.
     */
    private final IntentFilter closerFilter = new IntentFilter("com.lorrovia.closeForm");
    private final IntentFilter closerCampaignFilter = new IntentFilter("com.lorrovia.closeCampaign");
    private ActionBarBadgeHandler actionBarBadgeHandler;
    private FavoritesNavigationViewModel navigationViewModel;
    private ProgressBar notificationProgress;
    /**
     * Set in formLoadSuccess; the close receivers use its fragment to find and remove the form.
     */
    private FormClient lorroviaFormClient;
    private BroadcastReceiver lorroviaReceiverClosePassive;
    private BroadcastReceiver lorroviaReceiverCloseCampaign;
    /**
     * Built in setUpOneTrust; onClick opens its preference center once allowShowOneTrustBanner is
     * true.
     */
    private OTPublishersHeadlessSDK oneTrust;
    /**
     * Time of the last accepted manage-payments tap. It starts at zero, so a first tap is accepted
     * whenever the time since boot already exceeds the threshold.
     */
    private long lastClickTime = 0L;
    /**
     * Only onSuccess sets this to true; while it is false, the privacy row shows a not-loaded
     * dialog instead of the preference center.
     */
    private boolean allowShowOneTrustBanner = false;
    /**
     * Computed once in onCreate by getLiveChatStatus; picks presenter.openHelp or
     * presenter.openFanSupport for the help row.
     */
    private boolean shouldShowHelpActivity = false;
    private ICCPManagePaymentsTracker iccpManagePaymentsTracker;
    /**
     * Main-thread handler for posted tracking work; onDestroy clears its queue.
     */
    private Handler handler;
    /**
     * Built from the host activity, which must be an AppCompatActivity for the cast in
     * onCreateView to succeed; the location prompt uses it to check fine-location permission.
     */
    private IntlOnboardingNewLocationHelperImpl locationHelper;

    public AccountFragment() {
        //Nothing to do
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so the favorites request from onClick reaches
        // anything else in that activity holding the same instance.
        navigationViewModel = new ViewModelProvider(getActivity()).get(FavoritesNavigationViewModel.class);
        handler = new Handler();
        iccpManagePaymentsTracker = new ICCPManagePaymentsTrackerImpl();
        // The rollout check runs once per fragment instance; a change made while the fragment
        // lives shows up only after it is recreated.
        getLiveChatStatus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.account, container, false);
        View view = binding.getRoot();
        // The Mosby delegate is told about the view here rather than through super.onViewCreated,
        // which the override below does not call. setUpOnClick relies on the presenter being ready
        // by then.
        getMvpDelegate().onViewCreated(view, savedInstanceState);
        actionBarBadgeHandler = new ActionBarBadgeHandler(this);
        setupDrawerToolbar(view);
        setupCloserBroadcastReceiver();
        // The helper is made per view creation and is read only when a location prompt is built.
        locationHelper = new IntlOnboardingNewLocationHelperImpl((AppCompatActivity) getActivity());

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Wires listeners and sets the first switch states from the presenter; the refresh in
        // onResume then overwrites those states.
        setUpOnClick();
        // Reports the tab view to the feedback SDK on each view creation, so coming back from the
        // back stack reports it again.
        LorroviaUtil.sendEvent(SharedToolkit.getApplicationContext(), "myaccount_tab_view");
        // Builds the receiver objects again, replacing those made in onCreateView; onStart
        // registers whichever objects are current at that point.
        setupCloserBroadcastReceiver();
        // Starts the consent SDK asynchronously; its outcome arrives later in onSuccess or
        // onFailure.
        setUpOneTrust();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The debug menu is inflated only in debuggable builds, which matches the
        // setHasOptionsMenu call in setupDrawerToolbar.
        if (SharedToolkit.isDebuggable()) {
            inflater.inflate(R.menu.account_menu, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Both debug items check isDebuggable again, so in release builds any item falls through
        // to the superclass. International builds open a different configuration screen from the
        // others.
        if (SharedToolkit.isDebuggable() && item.getItemId() == R.id.menu_action_debug) {
            if (SharedToolkit.isInternationalBuild()) {
                startActivity(new Intent(getContext(), DebugConfigurationActivity.class));
            } else {
                startActivity(new Intent(getContext(), NaDebugConfigurationActivity.class));
            }
            return true;
        } else if (SharedToolkit.isDebuggable() && item.getItemId() == R.id.menu_action_debug_info) {
            startActivity(new Intent(getContext(), DebugInfoActivity.class));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Receivers are registered only if the feedback-form feature is on at start time. They use
        // local broadcasts, so only senders inside this process can reach them.
        if (getActivity() != null && AppPreference.isLorroviaFeedbackEnabled(getContext())) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(lorroviaReceiverClosePassive, closerFilter);
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(lorroviaReceiverCloseCampaign, closerCampaignFilter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes everything that may have changed while the tab was away: sign-in rows,
        // location switch, current market text and notification switch, then presenter preferences
        // and page tracking, in that order.
        updateSignInIfNeeded();
        updateLocationStatusIfNeeded();
        updateCurrentLocation();
        updateNotificationToggleFromUserPref();
        populatePreferences();
        trackPageViewAccount();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Receivers are unregistered only when the fragment manager's entry under TAG is an
        // AccountFragment; if it is not, they stay registered.
        if (getActivity() != null && getFragmentManager() != null && getFragmentManager().findFragmentByTag(TAG) instanceof AccountFragment) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(lorroviaReceiverClosePassive);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(lorroviaReceiverCloseCampaign);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued tracking runnables so none runs after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells the Mosby delegate the view is gone, matching the onViewCreated call made in
        // onCreateView.
        getMvpDelegate().onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only REQUEST_CHECK_SETTINGS and 1334 leave the switch through break and reach the
        // consent sync below; every other listed code, and the default, returns first.
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                // RESULT_OK lets the presenter go on with location. A cancel is reported to the
                // presenter and the switch is turned off so the row matches the declined state;
                // any other result code does nothing here.
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        presenter.onLocationSettingsGranted();
                        break;
                    case Activity.RESULT_CANCELED:
                        presenter.onLocationSettingsDeclined();
                        toggleOffUseMyLocation();
                }
                break;
            // 210 is the code used by directToSignIn(); a result code of 422 turns the header into
            // the signed-in rows.
            case 210:
                if (resultCode == 422) {
                    showUserNameEmail();
                }
                return;
            case 1334:
                break;
            // 233 is the code used by directToSignIn(boolean); a result code of 422 resumes the
            // payment-options flow after sign-in.
            case 233:
                if (resultCode == 422) {
                    presenter.openPaymentOptions();
                }
                return;
            // For 234, active listings open whatever the result code is.
            case 234:
                directToActiveListing();
                return;
            default:
                return;
        }
        // Sync the "do not sell" login state with the current consent for group C0004
        int consent = 0;
        // A fresh SDK instance reads the stored consent. With no activity attached, consent stays
        // 0, which the branch below treats as do-not-sell.
        if (getActivity() != null) {
            consent = new OTPublishersHeadlessSDK(getActivity()).getConsentStatusForGroupId("C0004");
        }
        // Only statuses 0 and 1 change the login state. For example, 0 gives doNotSell true and 1
        // gives false; any other value leaves the login state as it was.
        if (consent == 0 || consent == 1) {
            boolean doNotSell = consent == 0;
            SharedToolkit.getLoginHelper().toLoginState(
                    new CCPALoginState.Builder().doNotSell(doNotSell).build(), false
            );
        }

    }

    private void setupDrawerToolbar(View view) {
        Toolbar actionBar = view.findViewById(R.id.toolbar);
        // The badge handler takes over the toolbar, sets the home affordance and the title.
        actionBarBadgeHandler.setActionBar(actionBar);
        actionBarBadgeHandler.setHome();
        actionBarBadgeHandler.setTitle(getString(R.string.account));
        // The options menu is requested only in debuggable builds, so onCreateOptionsMenu runs
        // only in those builds.
        setHasOptionsMenu(SharedToolkit.isDebuggable());
    }

    /**
     * Builds two receivers that undo formLoadSuccess. Each removes the form fragment and pops the
     * back-stack entry added with it, but only while the activity is not finishing and a fragment
     * is still found in the form's container. The campaign receiver also checks that a form client
     * exists.
     */
    private void setupCloserBroadcastReceiver() {
        lorroviaReceiverClosePassive = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    // Looking the fragment up by its container id confirms something is still
                    // shown there before the remove is committed.
                    if (fragmentManager.findFragmentById(lorroviaFormClient.getFragment().getId()) != null) {
                        fragmentManager.beginTransaction()
                                .remove(lorroviaFormClient.getFragment())
                                .commit();
                        // Pops the entry recorded by addToBackStack(TAG) in formLoadSuccess; the
                        // pop runs asynchronously.
                        fragmentManager.popBackStack();
                    }
                }
            }
        };

        lorroviaReceiverCloseCampaign = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (lorroviaFormClient != null && fragmentManager.findFragmentById(lorroviaFormClient.getFragment().getId()) != null) {
                        fragmentManager.beginTransaction()
                                .remove(lorroviaFormClient.getFragment())
                                .commit();
                        fragmentManager.popBackStack();
                    }
                }
            }
        };
    }

    @Override
    public AccountPresenterImpl createPresenter() {
        // Called by the Mosby delegate whenever it needs a presenter; each call makes a new
        // instance.
        return new AccountPresenterImpl();
    }

    @Override
    public void directToSignIn() {
        // The result comes back to onActivityResult under 210.
        startActivityForResult(LoginUtil.getSignInIntent(getContext()), 210);
    }

    @Override
    public void directToSignIn(boolean managePaymentOptionsFromAccount) {

        Intent signInIntent = LoginUtil.getSignInIntent(getContext());
        // The extra marks this sign-in as started from account payment options; the result returns
        // under 233.
        signInIntent.putExtra("MANAGE_PAYMENT_OPTIONS_FROM_ACCOUNT", managePaymentOptionsFromAccount);
        startActivityForResult(signInIntent, 233);
    }

    @Override
    public void directToPaymentOptions(int requestCode) {
        launchFanWalletWidget();
    }

    @Override
    public void showUserNameEmail() {
        // This method and hideUserNameEmail set the same seven views to opposite visibilities, so
        // a row added to one needs the matching change in the other.
        binding.accountUsername.setVisibility(View.VISIBLE);
        binding.accountUserEmailAddress.setVisibility(View.VISIBLE);
        binding.accountSignOut.setVisibility(View.VISIBLE);
        binding.accountSignIn.setVisibility(View.GONE);
        binding.accountUsername.setText(MemberPreference.getMemberFullName(getContext()));
        binding.accountUserEmailAddress.setText(MemberPreference.getDecryptedMemberEmail(getContext()));

        binding.signInCopy.setVisibility(View.GONE);
        binding.signInTitle.setVisibility(View.VISIBLE);
        binding.signOutTitle.setVisibility(View.GONE);
    }

    @Override
    public void hideUserNameEmail() {
        binding.signOutTitle.setVisibility(View.VISIBLE);
        binding.signInTitle.setVisibility(View.GONE);
        binding.signInCopy.setVisibility(View.VISIBLE);
        binding.accountSignIn.setVisibility(View.VISIBLE);
        binding.accountUsername.setVisibility(View.GONE);
        binding.accountUserEmailAddress.setVisibility(View.GONE);
        binding.accountSignOut.setVisibility(View.GONE);
    }

    @Override
    public void directToFanSupport(String url) {
        // The URL may be rewritten with a language parameter first. With no activity attached,
        // nothing opens.
        if (SharedToolkit.shouldAppendLanguageENMX()) {
            url = SharedToolkit.modifyUrlWithLanguage(url);
        }

        if (getActivity() != null) {
            WebViewUtil.launchBrowser(getActivity(), url);
        }
    }

    @Override
    public void directToMyListings(String url) {
        // Passes the URL to whatever app handles ACTION_VIEW for it, not to the in-app web view.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void showSignIn(int requestCode) {
        // Unlike directToSignIn, the caller chooses the request code; onActivityResult acts on it
        // only if it is one of the codes it handles.
        startActivityForResult(LoginUtil.getSignInIntent(getActivity()), requestCode);
    }

    @Override
    public void directToActiveListing() {
        Intent intent = new Intent(getActivity(), ActiveListingActivity.class);
        // The extra picks the listings state that the activity opens in.
        intent.putExtra("FAN_SELLER_ACTIVITY_STATE", "FAN_SELLER_ACTIVITY_TICKETS_SELLING");
        startActivity(intent);
    }

    @Override
    public void directToTestUrl(String url, String pageTitle) {
        // Opens the in-app web view with the URL and the given page title as extras.
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("PAGE_TITLE", pageTitle);
        startActivity(intent);
    }

    @Override
    public void directToAbout() {
        startActivity(new Intent(getActivity(), InformationActivity.class));
    }

    @Override
    public void directToDeleteAccount(String url) {
        // Same web view launch as directToTestUrl, with a fixed title from resources.
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("PAGE_TITLE", getResources().getString(R.string.delete_account));
        startActivity(intent);
    }

    @Override
    public void directToGiveUsFeedback(String url, final String email, final String FEEDBACK_EMAIL_SUBJECT_HEADER, final String FEEDBACK_EMAIL_SUBJECT_MESSAGE) {
        // There are three routes. International builds with a non-empty URL open it in the web
        // view. Otherwise, if the form feature is on and a contact form id is set, the form SDK
        // loads it asynchronously. Any other case, and a failed form load, falls back to an email
        // draft.
        if (SharedToolkit.isInternationalBuild() && !TmUtil.isEmpty(url)) {

            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("URL", url);
            intent.putExtra("PAGE_TITLE", getResources().getString(R.string.tm_info_give_us_feedback_label));
            startActivity(intent);

        } else {
            if (AppPreference.isLorroviaFeedbackEnabled(getContext()) && !TmUtil.isEmpty(AppPreference.getLorroviaContactFormId(getContext()))) {
                LorroviaUtil.getLorrovia(SharedToolkit.getApplicationContext())
                        .loadFeedbackForm(AppPreference.getLorroviaContactFormId(SharedToolkit.getApplicationContext()),
                                null, null, new LorroviaFormCallback() {
                                    @Override
                                    public void formLoadSuccess(FormClient client) {
                                        Log.d(TAG, "formLoadSuccess: ");
                                        // Kept so the close receivers can later find and remove
                                        // this form.
                                        lorroviaFormClient = client;
                                        // The form is added over the fragment container and put on
                                        // the back stack, so Back or a close broadcast takes it
                                        // down.
                                        getParentFragmentManager()
                                                .beginTransaction()
                                                .add(R.id.fragment_container, client.getFragment(), TAG)
                                                .addToBackStack(TAG)
                                                .commit();
                                    }

                                    @Override
                                    public void formLoadFail() {
                                        // On a failed load the user still gets a way to send
                                        // feedback, through email.
                                        loadEmailFeedback(email, FEEDBACK_EMAIL_SUBJECT_HEADER, FEEDBACK_EMAIL_SUBJECT_MESSAGE);
                                    }

                                    @Override
                                    public void mainButtonTextUpdated(String text) {
                                        Log.d(TAG, "mainButtonTextUpdated: ");
                                    }
                                });
            } else {
                loadEmailFeedback(email, FEEDBACK_EMAIL_SUBJECT_HEADER, FEEDBACK_EMAIL_SUBJECT_MESSAGE);
            }
        }
    }

    /**
     * With an empty address nothing happens. The ACTION_SENDTO mailto: selector narrows the
     * candidates to apps that handle email, while the ACTION_SEND intent carries recipient,
     * subject and body; the chooser then lets the user pick an app.
     */
    private void loadEmailFeedback(String email, String FEEDBACK_EMAIL_SUBJECT_HEADER, String FEEDBACK_EMAIL_SUBJECT_MESSAGE) {
        if (!TmUtil.isEmpty(email)) {
            Intent emailSelectorIntent = new Intent(Intent.ACTION_SENDTO);
            emailSelectorIntent.setData(Uri.parse("mailto:"));

            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, FEEDBACK_EMAIL_SUBJECT_HEADER);
            emailIntent.putExtra(Intent.EXTRA_TEXT, FEEDBACK_EMAIL_SUBJECT_MESSAGE);
            emailIntent.setSelector(emailSelectorIntent);

            startActivity(Intent.createChooser(emailIntent, "Send email..."));
        }
    }

    private void setUpOneTrust() {
        // Skipped while detached, so oneTrust stays as it was and the privacy row keeps its last
        // state.
        if (getActivity() == null) {
            return;
        }
        String lang = Locale.getDefault().getLanguage();
        // Web consent sync is turned off, the device language is passed in, and this fragment
        // receives the OTCallback result. Each view creation replaces oneTrust with a new
        // instance.
        OTSdkParams otSdkParams = OTSdkParams.SdkParamsBuilder
                .newInstance()
                .setSyncWebSDKConsent(false)
                .build();
        oneTrust = new OTPublishersHeadlessSDK(getActivity());
        oneTrust.startSDK("cdn.cookielaw.org", "YOUR_ONETRUST_APP_ID", lang, otSdkParams, this);
    }

    private void setUpOnClick() {
        binding.accountSignIn.setOnClickListener(this);
        // The first state needs both the presenter's notification check and the master toggle, and
        // it is set before the listener is attached, so no onCheckedChanged fires for it. onResume
        // later uses a looser rule where either one is enough.
        binding.accountPushNotificationToggle.setChecked(presenter.isNotificationEnabled() && UserPreference.getMasterToggle(getContext()));
        if (!SharedToolkit.isInternationalBuild()) {
            binding.accountFavorites.setVisibility(View.VISIBLE);
            binding.accountFavorites.setOnClickListener(this);
        }
        binding.accountNotifications.setOnClickListener(this);

        binding.accountPushNotificationToggle.setOnCheckedChangeListener(this);

        binding.accountAboutTextview.setOnClickListener(this);
        binding.accountHelp.setOnClickListener(this);

        if (!AppPreference.isLorroviaFeedbackEnabled(getContext())) {
            binding.accountAppFeedback.setVisibility(View.GONE);
        }

        // French devices hide both the feedback and inbox rows. On other devices feedback gets its
        // listener even when the flag check above has hidden it.
        if (DeviceInfoUtil.isFrench()) {
            binding.accountAppFeedback.setVisibility(View.GONE);
            binding.accountNotifications.setVisibility(View.GONE);
        } else {
            binding.accountAppFeedback.setOnClickListener(this);
        }

        binding.accountSignOut.setOnClickListener(this);

        // The switch shows the saved auto-locate choice only if location permission is also held.
        // Like the notification switch, it is set before its listener is attached.
        boolean autoLocationActivated = presenter.isEnabledAutoLocate() && presenter.hasLocationPermission();
        binding.accountLocationToggle.setChecked(autoLocationActivated);
        binding.accountLocationToggle.setOnCheckedChangeListener(this);
        binding.accountLocation.setOnClickListener(this);

        if (AppPreference.isOneTrustEnabled(App.getInstance())) {
            binding.accountPrivacy.setVisibility(View.VISIBLE);
            binding.accountPrivacy.setOnClickListener(this);
        } else {
            binding.accountPrivacy.setVisibility(View.GONE);
        }

        // In release builds FLAG_SECURE goes on the host activity's window, not just this
        // fragment, and stays after the tab is left. It keeps the window out of screenshots and
        // non-secure displays.
        if (getActivity() != null && !SharedToolkit.isDebuggable()) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // The payments row is shown and wired unless the preference disables it; in that case it
        // keeps the visibility set by the layout.
        if (!AppPreference.isDisableAccountManagePayments(SharedToolkit.getApplicationContext())) {
            binding.accountManageMyPaymentsRow.setVisibility(View.VISIBLE);
            binding.accountManageMyPaymentsRow.setOnClickListener(this);
        }

        binding.accountMyListings.setOnClickListener(this);

        // My Listings is hidden in international builds after it has already been given its
        // listener.
        if (SharedToolkit.isInternationalBuild()) {
            binding.accountMyListings.setVisibility(View.GONE);
        }

        binding.accountDeletion.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Handlers are chosen by identity against the binding's views; a click on a view not
        // matched here does nothing.
        Tracker tracker = SharedToolkit.getTracker();
        TrackerParams trackerParams = new TrackerParams();
        MParticleButtonParams mParticleButtonParams = new MParticleButtonParams();

        if (v == binding.accountSignIn) {
            UalAnalyticsDelegate.trackAction("Navigation", "My Account - Sign In", "Click");
            presenter.openSignIn();
        } else if (v == binding.accountManageMyPaymentsRow) {
            // Example: a tap at 5000 ms sets lastClickTime to 5000. A tap at 5600 gives 600, below
            // 1000, and is dropped without updating lastClickTime. A tap at 6100 gives 1100 and is
            // accepted.
            if (SystemClock.elapsedRealtime() - lastClickTime < DOUBLE_CLICK_THRESHOLD) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            // International builds post the tracking call so it runs after this click handler
            // returns, then open the payments screen themselves. Other builds let the presenter
            // decide, which may start sign-in first.
            if (SharedToolkit.isInternationalBuild()) {
                HashMap<String, String> iccpManagePaymentParams = new HashMap<>();
                iccpManagePaymentParams.put("data-event-category", "My Account");
                iccpManagePaymentParams.put("data-event-action", "Manage Payments");
                iccpManagePaymentParams.put("data-event-label", "Access Manage Payments");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        iccpManagePaymentsTracker.trackAction(iccpManagePaymentParams);
                    }
                });
                startActivity(new Intent(getActivity(), ICCPManagePaymentsActivity.class));
            } else {
                presenter.openPaymentOptions();
            }
            // The account-toggle event is tracked for both branches, after navigation has been
            // started.
            trackerParams.setAccountToggleIdentifier(getResources().getString(R.string.tm_account_manage_my_payments));
            tracker.trackAccountToggle(trackerParams);
            mParticleButtonParams.setEventName("Account_Payments_Click");
        } else if (v == binding.accountSignOut) {
            UalAnalyticsDelegate.trackAction("Navigation", "My Account - Sign Out", "Click");
            // Sign-out needs a connection. When offline, an error dialog is shown and both the
            // session and the chat icon are left as they are.
            if (!SharedToolkit.isConnected(getActivity())) {
                AlertDialogBox.createSignOutErrorDialog(getActivity()).show();
            } else {
                presenter.signUserOut();
                LiveChatFactory.Companion.getLiveChatHelper().hideLiveChatIcon();
            }

        } else if (v == binding.accountHelp) {
            UalAnalyticsDelegate.trackAction("Navigation", "My Account - Help", "Click");
            // The rollout flag set in onCreate chooses the in-app help screen over the fan-support
            // web page.
            if (shouldShowHelpActivity) {
                presenter.openHelp(getActivity());
            } else {
                presenter.openFanSupport();
            }

        } else if (v == binding.accountAboutTextview) {
            UalAnalyticsDelegate.trackAction("Navigation", "My Account - About", "Click");
            presenter.openAbout();
        } else if (v == binding.accountAppFeedback) {
            UalAnalyticsDelegate.trackAction("Navigation", "My Account - Give Us Feedback", "Click");
            presenter.openGiveUsFeedback();
        } else if (v == binding.accountMyListings) {
            UalAnalyticsDelegate.trackAction("Navigation", "My Account - My Listings", "Click");
            // The listings page address comes from a string resource and is passed on to the
            // presenter.
            String myListingsPage = getString(R.string.my_nfl_listings_page);
            presenter.openMyListings(myListingsPage);
        } else if (v == binding.accountNotifications) {
            UalAnalyticsDelegate.trackAction("Navigation", "My Account - Inbox", "Click");
            launchInboxPage();
        } else if (v == binding.accountLocation) {
            UalAnalyticsDelegate.trackAction("Navigation", "My Account - Location", "Click");
            launchLocationSettingPage();
        } else if (v == binding.accountPrivacy) {
            // The preference center opens only after the SDK has reported success; until then, or
            // after a failure, a dismissible notice is shown.
            if (allowShowOneTrustBanner) {
                if (getActivity() != null) {
                    oneTrust.showPreferenceCenterUI(getActivity());
                }
            } else {
                AlertDialogBox.createNotificationDialog(getActivity(), getString(R.string.one_trust_is_not_loaded_message),
                        getString(R.string.one_trust_is_not_loaded_header), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        } else if (v == binding.accountFavorites) {
            UalAnalyticsDelegate.trackAction("Navigation", "My Account - Favorites", "Click");
            // The favorites request goes through the activity-scoped view model rather than a
            // direct navigation call.
            navigationViewModel.openManageFavorites();
        } else if (v == binding.accountDeletion) {
            UalAnalyticsDelegate.trackAction("Navigation", "My Account - Delete Account", "Click");
            // Account deletion skips the presenter and opens the URL stored in preferences.
            directToDeleteAccount(AppPreference.getDeleteAccountUrl(SharedToolkit.getApplicationContext()));
        }
    }

    private void launchInboxPage() {
        FragmentActivity fragmentActivity = getActivity();
        // Inside MainActivity the inbox is shown as an in-app feature; any other host starts the
        // inbox deeplink activity instead.
        if (fragmentActivity instanceof MainActivity) {
            ((MainActivity) fragmentActivity).showAppFeatureFromSFMC("inbox");
        } else {
            startActivity(new Intent(fragmentActivity, InboxDeeplinkActivity.class));
        }
    }

    private void launchLocationSettingPage() {
        startActivity(new Intent(getActivity(), LocationSettingActivity.class));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Tracker tracker = SharedToolkit.getTracker();
        TrackerParams trackerParams = new TrackerParams();
        ToggleStatusParams toggleStatusParams = new ToggleStatusParams();

        if (buttonView == binding.accountLocationToggle) {
            // There is no pressed check on this switch. A programmatic change, such as from
            // updateLocationStatusIfNeeded or toggleOffUseMyLocation, also reaches
            // enableAutoLocate whenever it changes the state.
            presenter.enableAutoLocate(isChecked);
            if (isChecked) {
                UalAnalyticsDelegate.trackAction("Navigation", "My Account - Use My Current Location", "Granted");
            } else {
                UalAnalyticsDelegate.trackAction("Navigation", "My Account - Use My Current Location", "Denied");
            }
        } else if (buttonView == binding.accountPushNotificationToggle) {
            // Filters out programmatic changes: setChecked calls from setUpOnClick, onResume or
            // toggleOffReceiveNotifications leave the switch unpressed, so only a user's tap calls
            // handleNotifications.
            if (binding.accountPushNotificationToggle.isPressed()) {
                presenter.handleNotifications(isChecked);
                if (isChecked) {
                    UalAnalyticsDelegate.trackAction("Navigation", "My Account - Receive Notifications", "Granted");
                } else {
                    UalAnalyticsDelegate.trackAction("Navigation", "My Account - Receive Notifications", "Denied");
                }
            }
        }
    }

    @Override
    public void toggleOffUseMyLocation() {
        // If the switch was on, this also fires onCheckedChanged, which passes false to
        // enableAutoLocate.
        binding.accountLocationToggle.setChecked(false);
    }

    @Override
    public void toggleOffReceiveNotifications() {
        // This path never reaches the presenter, because the pressed check in onCheckedChanged
        // blocks programmatic changes.
        binding.accountPushNotificationToggle.setChecked(false);
    }

    @Override
    public void toggleOnReceiveNotifications() {
        updateLocationStatusIfNeeded();
    }

    @Override
    public void showNotificationProgressBar() {
        getNotificationProgress().setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNotificationProgressBar() {
        getNotificationProgress().setVisibility(View.GONE);
    }


    @Override
    public void showInvalidCredentialsDialog() {
        // The lifecycle check passes in every state except DESTROYED, since INITIALIZED is the
        // lowest live state. The dialog is built on the UI thread, and confirming it signs the
        // user out.
        if (getActivity() != null && !getActivity().isFinishing()
                && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
            getActivity().runOnUiThread(() -> {
                String title = getString(R.string.tm_dialog_box_title_sorry);
                String message = getString(R.string.tm_invalid_credentials);
                AlertDialogBox.createNotificationDialog(
                        getContext(),
                        message,
                        title,
                        (dialog, which) -> presenter.signUserOut()
                ).show();
            });
        }
    }

    @Override
    public void showPushNotificationDisabledSnackBar() {
        // The action label is upper-cased with the default locale; tapping it opens this app's
        // page in system settings.
        String snackbarActionTitle = getResources().getString(R.string.tm_label_settings).toUpperCase();
        SnackbarFactory.makeAndShowWithStylingForOnboarding(
                binding.accountPushNotificationToggle.getRootView(),
                R.string.push_notification_disabled,
                snackbarActionTitle,
                view -> openAppPermissionSettings()
        );
    }

    @Override
    public void showLocationPermissionsAskingForLocationBasedNotificationDialog(@NonNull NotificationHelper.LocationPermissionEvent locationPermissionEvent) {
        // Shows the event-specific prompt and records an impression each time it is shown.
        getLocationPromptDialog(locationPermissionEvent).show();
        LocationAnalyticsUtil.Companion.trackProtectiveLocationPromptImpression(SharedToolkit.getApplicationContext());
    }

    private AlertDialog getLocationPromptDialog(@NonNull NotificationHelper.LocationPermissionEvent locationPermissionEvent) {
        // Negative dismisses the dialog, tells the presenter and tracks the click. Positive hands
        // the event back to the presenter and tracks it without dismissing here.
        DialogInterface.OnClickListener deniedAction = (dialog, which) -> {
            dialog.dismiss();
            presenter.onLocationPermissionsAskingNegative();
            LocationAnalyticsUtil.Companion.trackProtectiveLocationPromptNegativeClick(SharedToolkit.getApplicationContext());
        };
        DialogInterface.OnClickListener grantedAction = (dialog, which) -> {
            presenter.onLocationPermissionsAskingPositive(locationPermissionEvent);
            LocationAnalyticsUtil.Companion.trackProtectiveLocationPromptPositiveClick(SharedToolkit.getApplicationContext());
        };
        return AlertDialogBox.locationPromptDialog(
                getActivity(),
                R.string.tm_dialog_box_location_prompt_for_notification_title_text,
                R.string.tm_dialog_box_location_prompt_for_notification_message_text,
                R.string.tm_sounds_good_text,
                R.string.tm_dialog_box_may_be_later_text,
                R.drawable.icon_location,
                grantedAction,
                deniedAction);
    }

    @Override
    public void showLocationPermissionsDeniedForLocationBasedNotificationSnackBar() {
        String snackbarActionTitle = getResources().getString(R.string.tm_label_settings).toUpperCase();
        SnackbarFactory.makeAndShowWithStylingForOnboarding(
                binding.accountPushNotificationToggle.getRootView(),
                R.string.location_permission_for_location_based_notification_denied,
                snackbarActionTitle,
                view -> openAppPermissionSettings()
        );
    }

    /**
     * Looked up lazily from the fragment's view and cached, so it must first be called while
     * getView is non-null; later calls reuse the cached bar even across view recreation.
     */
    public ProgressBar getNotificationProgress() {
        if (notificationProgress == null) {
            notificationProgress = getView().findViewById(R.id.notification_progress);
            notificationProgress.setIndeterminate(true);
        }
        return notificationProgress;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Wraps the raw arrays so the presenter gets code, permissions and grants as one value.
        PermissionsRequest.PermissionsResult permissionsResult = new PermissionsRequest.PermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionResult(permissionsResult);
    }

    @Override
    public void showLocationSettingsDeniedSnackBar() {
        String snackbarActionTitle = getResources().getString(R.string.tm_label_settings).toUpperCase();
        SnackbarFactory.makeAndShowWithStylingForOnboarding(binding.accountLocationToggle.getRootView(),
                R.string.location_setting_denied, snackbarActionTitle, view -> openSystemLocationSettings());
    }

    @Override
    public void showLocationPermissionsDeniedSnackBar() {
        String snackbarActionTitle = getResources().getString(R.string.tm_label_settings).toUpperCase();
        SnackbarFactory.makeAndShowWithStylingForOnboarding(binding.accountLocationToggle.getRootView(),
                R.string.location_permission_denied, snackbarActionTitle, view -> openAppPermissionSettings());
    }

    private void openAppPermissionSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the settings screen at this app's own details page.
        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        startActivity(intent);
    }

    private void openSystemLocationSettings() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    @Override
    public void showLocationSettingsPopup(Status status) {
        try {
            // Opens the system resolution for the location-settings status; the user's choice
            // returns to onActivityResult under REQUEST_CHECK_SETTINGS. If sending fails, the
            // settings snackbar is shown instead.
            startIntentSenderForResult(status.getResolution().getIntentSender(), REQUEST_CHECK_SETTINGS, null,
                    0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            showLocationSettingsDeniedSnackBar();
        }
    }

    @Override
    public void requestPermission(PermissionsRequest permissionsRequest) {
        // Shows the prompt built without an event, and counts an impression each time.
        getLocationPromptDialog().show();
            LocationAnalyticsUtil.Companion.trackProtectiveLocationPromptImpression(SharedToolkit.getApplicationContext());
    }

    /**
     * The dialog type depends on permission at build time: with fine location already granted it
     * asks about background location, otherwise about location in general. The granted action
     * checks again when tapped.
     */
    private AlertDialog getLocationPromptDialog() {
        DialogInterface.OnClickListener deniedAction = (dialog, which) -> {
            dialog.dismiss();
            // Declining hides the spinner and turns the switch off only when fine permission is
            // still missing, which also makes onCheckedChanged pass false to enableAutoLocate.
            hideLocationProgress();
            if(!locationHelper.hasFineLocationPermission()) {
                toggleOffUseMyLocation();
            }
            LocationAnalyticsUtil.Companion.trackProtectiveLocationPromptNegativeClick(SharedToolkit.getApplicationContext());
        };
        DialogInterface.OnClickListener grantedAction = (dialog, which) -> {

            // Without fine permission, coarse and fine are requested together. With it, background
            // location is requested on Android Q and later; on older versions the tap only
            // dismisses the dialog.
            if(!locationHelper.hasFineLocationPermission()) {
                PermissionUtil.requestCoarseandFineLocationPermission(this);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                PermissionUtil.requestBackgroundLocationPermission(this);
            }

            dialog.dismiss();
            LocationAnalyticsUtil.Companion.trackProtectiveLocationPromptPositiveClick(SharedToolkit.getApplicationContext());
        };

        if(locationHelper.hasFineLocationPermission()) {
            return AlertDialogBox.backgroundLocationPromptDialog(
                    getActivity(),
                    grantedAction,
                    deniedAction
            );
        } else {
            return AlertDialogBox.locationPromptDialog(
                    getActivity(),
                    grantedAction,
                    deniedAction
            );
        }
    }

    @Override
    public void hideLocationProgress() {
        binding.locationProgress.setVisibility(View.GONE);
    }

    @Override
    public void showLocationProgress() {
        binding.locationProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOfflineToast() {
        Toast.makeText(getActivity(), R.string.no_connection, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLocationErrorDialog() {
        AlertDialogBox.locationOutsideOfAppRegionDialog(getActivity(),
                (dialog, which) -> dialog.dismiss()).show();
    }

    private void updateSignInIfNeeded() {
        // Picks which of the two header layouts is shown, based on the presenter's sign-in check.
        if (presenter.isUserSignedIn()) {
            showUserNameEmail();
        } else {
            hideUserNameEmail();
        }
    }

    private void updateLocationStatusIfNeeded() {
        // Uses PermissionUtil's fine-location check, while setUpOnClick uses
        // presenter.hasLocationPermission for the same switch.
        binding.accountLocationToggle.setChecked(presenter.isEnabledAutoLocate() && PermissionUtil.hasFineLocationPermission());
    }

    @Override
    public void updateCurrentLocation() {
        // Shows the short market location text held by MarketLocationManager.
        String location = MarketLocationManager.INSTANCE.getLocationAbbrevString(SharedToolkit.getApplicationContext());
        binding.currentLocation.setText(location);
    }

    private void updateNotificationToggleFromUserPref() {
        // Either the saved master-toggle preference or the presenter's notification check is
        // enough to show the switch as on.
        binding.accountPushNotificationToggle.setChecked(presenter.hasMasterTogglePref() || presenter.isNotificationEnabled());
    }

    private void getLiveChatStatus() {
        // True if the rollout bucket includes this install for the chat feature or the feature was
        // unlocked manually; either one enables the in-app help screen.
        shouldShowHelpActivity = RolloutManager.Companion.shouldShowFeature(SharedToolkit.getApplicationContext(),
                "FEATURE_CHAT_GENERATED_NUMBER", "FEATURE_CHAT_PERCENTAGE") ||
                AppPreference.isFeatureManuallyUnlocked(SharedToolkit.getApplicationContext());
    }

    private void populatePreferences() {
        presenter.populatePreferences();
    }

    private void trackPageViewAccount() {
        // Nothing is tracked when the presenter has no tracker or there is no connection.
        // Otherwise an account action and a page view are both sent through the shared tracker.
        if (presenter.getTracker() != null && presenter.isConnected()) {
            TrackerParams trackerParams = new TrackerParams();
            trackerParams.setAccountAction(getResources().getString(R.string.tm_account_page_view));
            SharedToolkit.getTracker().trackAccountAction(trackerParams);
            SharedToolkit.getTracker().pageViewed(this.getClass(), new TrackerParams());
        }
    }

    private void launchFanWalletWidget() {
        Intent fanWalletIntent;
        fanWalletIntent = new Intent();
        fanWalletIntent.setClass(getActivity(), FanWalletActivity.class);
        // Started from the activity without a request code, so no result comes back to
        // onActivityResult.
        getActivity().startActivity(fanWalletIntent);
    }

    @Override
    public void onSuccess(OTResponse otResponse) {
        // Success unlocks the privacy row's preference center; nothing resets the flag while this
        // instance lives.
        allowShowOneTrustBanner = true;
    }

    @Override
    public void onFailure(OTResponse otResponse) {
        // Failure is only logged, so allowShowOneTrustBanner stays false and the privacy row keeps
        // showing its not-loaded dialog.
        Timber.tag(this.getClass().getSimpleName()).i(otResponse.getResponseMessage());
    }
}
