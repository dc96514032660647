/*
 * Hosts the orders screen: it sets up a drawer or back-arrow toolbar, shows a sign-in prompt when
 * no member is stored, and otherwise makes sure a usable token exists before TmxSdkDelegate places
 * the SDK view into the presence_sdk_holder container. A token is renewed in one of two ways:
 * PresenceTokenManager reports back through onTokenRefreshed or onRefreshTokenFailed, or a
 * credential sign-in returns account data that replaces the stored Member. Sign-in and sign-out
 * events from EventBus set needsToHandleUserChange, and the next onResume removes the embedded SDK
 * fragment and rebuilds the screen. Most UI steps are posted to tmxHandler on the main thread with
 * short delays. A jump to an event or order, read from the arguments in onCreate, is posted once
 * after the SDK view is first requested.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.MyOrderPopup;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.PresenceTokenListener;
import com.dranotix.android.shared.dataservices.PresenceTokenManager;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.ModelPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.preferences.UserSignInEvent;
import com.dranotix.android.shared.preferences.UserSignOutEvent;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.android.shared.util.DeviceInfoUtil;
import com.dranotix.android.shared.util.RolloutManager;
import com.dranotix.android.shared.util.TmxSdkDelegate;
import com.dranotix.android.shared.util.LorroviaUtil;
import com.dranotix.android.shared.util.VoltronToLegacyUtils;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.views.SignInToViewOrderView;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.DrawerActivity;
import com.dranotix.mobile.android.library.checkout.util.LoginUtil;
import com.dranotix.mobile.android.library.databinding.PresenceDrawerFragmentBinding;
import com.dranotix.mobile.android.library.delegate.IndexingDelegate;
import com.dranotix.mobile.android.library.livechat.LiveChatFactory;
import com.dranotix.mobile.android.library.livechat.LiveChatHelper;
import com.dranotix.mobile.android.library.tracking.LiveChatTrackingUtil;
import com.dranotix.mobile.android.library.ui.activity.HelpActivity;
import com.dranotix.mobile.android.library.util.WebViewUtil;
import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.eventlist.ContextMenuListener;
import com.dranotix.presencesdk.login.CompletionCallback;
import com.dranotix.presencesdk.login.PresenceSdkConfigListener;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.voltron.Identity;
import com.dranotix.voltron.IdentityOauthHolder;
import com.dranotix.voltron.NetworkCall;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.UserAccountData;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Acts as its own listener for the sign-in button, dialog buttons, token refresh results, the SDK
 * help menu and SDK configuration results, so every one of those callbacks works on this
 * fragment's fields.
 */
public class PresenceSdkOrdersFragment extends Fragment implements View.OnClickListener,
                                                                   DialogInterface.OnClickListener,
                                                                   PresenceTokenListener,
                                                                   ContextMenuListener,
                                                                   PresenceSdkConfigListener {

    /**
     * Label tracked when the toolbar help item is tapped; help opened from inside the SDK view
     * tracks ANALYTICS_PSDK_HELP_EVENT instead.
     */
    private static final String ANALYTICS_HELP_LABEL = "My Events - Help";
    /**
     * Tag that removeTmxFragment looks up in the activity's fragment manager to find the embedded
     * SDK fragment.
     */
    private static final String PSDK_VIEW_ID = "MainViewId";
    private View rootView;
    private PresenceDrawerFragmentBinding binding;
    /**
     * Set by the EventBus sign-in and sign-out handlers and cleared at the end of updateUI; while
     * it is true, onResume tears down and rebuilds the SDK view.
     */
    private boolean needsToHandleUserChange = false;
    /**
     * Cached views, created on first use by getInfomationLayout and getNotSignInLayout; use those
     * getters, because these fields stay null until then.
     */
    private FrameLayout informationLayout;
    private SignInToViewOrderView notSignInLayout;
    private AlertDialog connectivityDialog;
    private String jumpToID;
    /**
     * Main-thread handler for every delayed UI step; onDestroy sets it to null, and several
     * callbacks check for null so they skip work after that.
     */
    private Handler tmxHandler;
    private AlertDialog connectivitySignInDialog;
    /**
     * Action passed to the SDK jump; it stays view unless the arguments carry JUMP_ACTION_TYPE.
     */
    private PresenceSDK.ActionType actionType = PresenceSDK.ActionType.view;
    /**
     * Jump targets read from the arguments; postJumpAction prefers eventId and falls back to
     * jumpOrderId.
     */
    private String eventId;
    private String jumpOrderId;
    /**
     * True only when the arguments named an action type; showPresenceFragment clears it after
     * posting the jump, so the jump is posted only once.
     */
    private boolean readyToJump = false;
    private static final String TAG = PresenceSdkOrdersFragment.class.getSimpleName();
    /**
     * Pending credential sign-in, kept so that onStop can cancel it.
     */
    private NetworkCall<UserAccountData> voltronNetworkCall;
    /**
     * Computed once in onCreate; it controls both the SDK's own help option and whether the help
     * menu is inflated.
     */
    private boolean shouldShowHelpButton = false;

    /**
     * Badge counts above this show the capped text instead: 7 unread shows 5+, while exactly 5
     * shows 5.
     */
    private static final int UNREAD_MESSAGES_LIMIT = 5;
    private static final String UNREAD_MESSAGES_LIMIT_TEXT = String.format("%d+", UNREAD_MESSAGES_LIMIT);
    private static final String LIMIT_TEXT_PATTERN = "%d+";

    /**
     * Receives the result of the credential sign-in started by fetchNewOauthTokenFromIdentityApi.
     */
    private final NetworkCallback<UserAccountData> voltronIdentityCallback = new NetworkCallback<UserAccountData>() {
        @Override
        public void onSuccess(final UserAccountData userAccountData) {
            // Every lifecycle state except DESTROYED is at least INITIALIZED, so this check only
            // skips the work once the activity is destroyed. On success the returned account
            // replaces the stored member and token, and then the SDK view is shown.
            if (getActivity() != null &&
                getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
                updateMember(userAccountData);
                showTmxSdkFragment();
            }
        }

        // Nothing is done on failure here; updateUI has already scheduled showTmxSdkFragment
        // separately.
        @Override
        public void onFail(NetworkFailure networkFailure) {
        }
    };
    private static final String ANALYTICS_PSDK_HELP_EVENT = "My Tickets - Help";

    /**
     * Registers for sign-in and sign-out events and for the SDK help menu before any view exists,
     * and reads the jump request from the arguments; onDestroy undoes both registrations.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
        // Bound to the main looper, so delayed posts run on the UI thread whichever thread calls
        // them.
        tmxHandler = new Handler(Looper.getMainLooper());
        getJumpAction(getArguments());

        // Enabled here, but overwritten at the end of onCreate with the rollout result, so the
        // value that stays in effect is shouldShowHelpButton.
        PresenceSDK.getPresenceSDK(getContext()).setCanShowHelp(true);
        PresenceSDK.getPresenceSDK(SharedToolkit.getApplicationContext()).registerContextMenuListener(this);

        // help button follows the chat rollout or a manual feature unlock
        shouldShowHelpButton =
                RolloutManager.Companion.shouldShowFeature(SharedToolkit.getApplicationContext(),
                        "FEATURE_CHAT_GENERATED_NUMBER", "FEATURE_CHAT_PERCENTAGE") ||
                AppPreference.isFeatureManuallyUnlocked(SharedToolkit.getApplicationContext());
        PresenceSDK.getPresenceSDK(getContext()).setCanShowHelp(shouldShowHelpButton);
    }

    /**
     * Starts SDK configuration before the toolbar is set up; both configuration callbacks, success
     * and failure, call updateUI, and that call is what first fills the screen.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.presence_drawer_fragment, null, false);
        configurePSDK();
        rootView = binding.getRoot();
        setupDrawerToolbar(rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a sign-in or sign-out, the old embedded SDK fragment is removed first; the 300 ms
        // delay lets that removal commit run before updateUI builds the new state.
        if (needsToHandleUserChange) {
            removeTmxFragment();
            tmxHandler.postDelayed(this::updateUI, 300);
        }
    }

    /**
     * Runs on the main thread and only marks the change; the next onResume acts on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSignInEvent(final UserSignInEvent event) {
        needsToHandleUserChange = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSignOutEvent(final UserSignOutEvent event) {
        // Signs the embedded SDK out straight away, while the screen rebuild waits for onResume.
        TmxSdkDelegate.signOutTmx();
        needsToHandleUserChange = true;
    }

    /**
     * Puts back the toolbar theme overlay that setupDrawerToolbar swapped, and cancels any
     * credential sign-in still running.
     */
    @Override
    public void onStop() {
        super.onStop();
        final Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.getContext().setTheme(R.style.MyThemeOverlay_ActionBar);
        }

        if (voltronNetworkCall != null) {
            voltronNetworkCall.cancel();
        }
    }

    /**
     * Calls setHasOptionsMenu, without which onCreateOptionsMenu and onOptionsItemSelected are not
     * called on this fragment. Inside a DrawerActivity the up indicator is the menu icon;
     * elsewhere the default up arrow is shown and wired to onBackPressed.
     */
    private void setupDrawerToolbar(final View rootView) {
        // Drawer toolbar
        setHasOptionsMenu(true);
        final Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.getContext().setTheme(R.style.MyThemeOverlay_ActionBar_Medium);
        if (toolbar != null && getActivity() instanceof DrawerActivity) {
            ((DrawerActivity) getActivity()).setSupportActionBar(toolbar);
            final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle(getString(R.string.tm_events_tab_text));

            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } else {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle(getString(R.string.tm_events_tab_text));
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        }
    }


    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The help menu is added only when the rollout or the manual unlock allowed it in
        // onCreate.
        if (shouldShowHelpButton) {
            inflater.inflate(R.menu.menu_help, menu);
            setHelpMenuItem(menu);
        }
    }

    /**
     * Finds the help item by comparing each item's title with the localized help label; the last
     * match wins, and if nothing matches, no click or badge handling is attached. The item uses a
     * custom action view, so the click handler goes on its text view, because taps on an action
     * view do not reach onOptionsItemSelected.
     */
    private void setHelpMenuItem(Menu menu) {
        final String helpLabel = getContext().getString(R.string.tm_menu_label_help);
        MenuItem menuItem = null;

        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().equals(helpLabel)) {
                menuItem = menu.getItem(i);
            }
        }

        if (menuItem == null) {
            return;
        }

        TextView helpText = menuItem.getActionView().findViewById(R.id.item_text);
        helpText.setText(helpLabel);
        helpText.setOnClickListener(view -> {
            LiveChatTrackingUtil.Companion.trackClickAction(ANALYTICS_HELP_LABEL);

            // Passes an empty event id, unlike openHelp, where the SDK supplies the id.
            openHelpActivity(getContext(), "");
        });

        setLiveChatObserver(menuItem);
    }

    /**
     * Both observers use the activity as lifecycle owner. The chat-active observer redraws the
     * badge using the unread count it reads at that moment, so the badge is hidden whenever chat
     * becomes active, whatever the count.
     */
    private void setLiveChatObserver(MenuItem menuItem) {
        LiveChatHelper liveChatHelper = LiveChatFactory.Companion.getLiveChatHelper();
        TextView notificationBadge = menuItem.getActionView().findViewById(R.id.item_badge);

        liveChatHelper.isLiveChatActive().observe(getActivity(),
                liveChatActive ->
                        updateNotificationBadge(notificationBadge, liveChatActive, LiveChatFactory.Companion.getLiveChatUnreadCountHolder().getUnreadMessagesCount().getValue())
        );

        LiveChatFactory.Companion.getLiveChatUnreadCountHolder().getUnreadMessagesCount().observe(getActivity(),
                integer -> {
                    Boolean liveChatActive = liveChatHelper.isLiveChatActive().getValue();

                    if (!liveChatActive) {// Only update the badge while no live chat is active
                        updateNotificationBadge(notificationBadge, false, integer);
                    }
                });
    }

    /**
     * Hidden when chat is active or nothing is unread; otherwise shows the count up to the cap, so
     * 3 shows 3 and 12 shows 5+.
     */
    private void updateNotificationBadge(TextView notificationBadge, Boolean liveChatActive, int unreadMessages) {
        if (liveChatActive || unreadMessages == 0) {
            notificationBadge.setVisibility(View.GONE);
        } else {
            if (unreadMessages > UNREAD_MESSAGES_LIMIT) {
                notificationBadge.setText(UNREAD_MESSAGES_LIMIT_TEXT);
            } else {
                notificationBadge.setText(String.valueOf(unreadMessages));
            }

            notificationBadge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the help item when it is delivered as a normal menu item, with the same tracking and
     * help screen as a tap on the action view's text.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.action_help) {
            LiveChatTrackingUtil.Companion.trackClickAction(ANALYTICS_HELP_LABEL);

            openHelpActivity(getContext(), "");
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the stored popup only when all four checks pass: a popup exists, its version is not
     * empty, it was not dismissed, and the member is signed in. A popup with an empty version
     * counts as absent.
     */
    private void setupRefundPopup() {
        final MyOrderPopup popup = ModelPreference.INSTANCE.getOrderPopup(SharedToolkit.getApplicationContext());
        if (popup != null && !TmUtil.isEmpty(popup.getVersion()) && !popup.getDisMissed() && MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) {
            binding.refundPopUpLayout.refundPopUp.setVisibility(View.VISIBLE);
            // Text language is chosen in this order: French on a non-international build, then
            // Spanish on a Mexico build, otherwise the default text.
            if (DeviceInfoUtil.isFrench() && !SharedToolkit.isInternationalBuild()) {
                binding.refundPopUpLayout.refundHelpTitle.setText(popup.getHeaderTextFr());
                binding.refundPopUpLayout.refundHelpBody.setText(popup.getBodyTextFr());
                binding.refundPopUpLayout.popUpGoButton.setText(popup.getButtonTextFr());
            } else if (SharedToolkit.isMexicoBuild() && DeviceInfoUtil.isSpanish()) {
                binding.refundPopUpLayout.refundHelpTitle.setText(popup.getHeaderTextEs());
                binding.refundPopUpLayout.refundHelpBody.setText(popup.getBodyTextEs());
                binding.refundPopUpLayout.popUpGoButton.setText(popup.getButtonTextEs());
            } else {
                binding.refundPopUpLayout.refundHelpTitle.setText(popup.getHeaderText());
                binding.refundPopUpLayout.refundHelpBody.setText(popup.getBodyText());
                binding.refundPopUpLayout.popUpGoButton.setText(popup.getButtonText());
            }
            // Dismissing the popup hides it and saves the dismissed flag, so the check above fails
            // on every later call.
            binding.refundPopUpLayout.popUpCloseButton.setOnClickListener(v -> {
                binding.refundPopUpLayout.refundPopUp.setVisibility(View.GONE);
                popup.setDisMissed(true);
                ModelPreference.INSTANCE.saveOrderPopup(SharedToolkit.getApplicationContext(), popup);
                UalAnalyticsDelegate.trackAction("Refund Popup", "Dismissed", "Click");
            });

            // The URL is chosen in a different order from the text: any international build uses
            // the generic URL even in French, then French gets the Canadian French URL, then a
            // stored country of ca in any letter case gets the Canadian URL, and everything else
            // gets the US URL.
            binding.refundPopUpLayout.popUpGoButton.setOnClickListener(v -> {
                if (SharedToolkit.isInternationalBuild()) {
                    WebViewUtil.launchBrowser(getActivity(), popup.getUrl());
                } else if (DeviceInfoUtil.isFrench()) {
                    WebViewUtil.launchBrowser(getActivity(), popup.getUrlCaFr());
                } else if (UserPreference.getCountry(SharedToolkit.getApplicationContext()).toLowerCase().equals("ca")) {
                    WebViewUtil.launchBrowser(getActivity(), popup.getUrlCa());
                } else {
                    WebViewUtil.launchBrowser(getActivity(), popup.getUrlUs());
                }
                UalAnalyticsDelegate.trackAction("Refund Popup", "Url Opened", "Click");
            });
        }
    }

    /**
     * Only the prompt's sign-in button is handled; when offline, a dialog is shown instead of
     * starting sign-in. Calling getNotSignInLayout here creates the prompt if it does not exist
     * yet.
     */
    @Override
    public void onClick(final View v) {
        if (v == getNotSignInLayout().getNotSignInButton()) {
            if (!SharedToolkit.isConnected()) {
                getNoConnectivitySignInDialog().show();
            } else {
                startActivity(LoginUtil.getSignInIntent(getActivity()));
            }
        }
    }

    /**
     * Every button of the offline sign-in dialog only dismisses it.
     */
    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        dialogInterface.dismiss();
    }

    /**
     * With no stored member the sign-in prompt is shown. Otherwise the refund popup is set up, and
     * if a token needs renewing, a refresh starts before the SDK view is shown.
     * AppPreference.isPresenceLoginEnabled picks the refresh path: the token manager when it is
     * true, a credential sign-in when it is false.
     */
    public void updateUI() {
        if ((getActivity() != null) && !getActivity().isFinishing()) {
            final Member member = MemberPreference.getMember(getActivity().getApplicationContext());
            if (member == null) {
                showLoginRequiredState();
            } else {
                setupRefundPopup();
                // Example: online, presence login enabled, presence token valid and identity token
                // expired; the inner clause is false because presence login is enabled, so the SDK
                // view is shown directly. When offline, no refresh is attempted and the view is
                // shown with whatever token is stored.
                if (SharedToolkit.isConnected() && (!PresenceTokenManager.getInstance(SharedToolkit.getApplicationContext()).hasValidAccessToken()
                                                    || (!Identity.getInstance().isTokenValid() && !AppPreference.isPresenceLoginEnabled(SharedToolkit.getApplicationContext())))) {
                    // If we have a valid access token then skip this step
                    if (AppPreference.isPresenceLoginEnabled(SharedToolkit.getApplicationContext())) {
                        PresenceTokenManager.getInstance(SharedToolkit.getApplicationContext()).refreshAccessToken(this);
                    } else {
                        fetchNewOauthTokenFromIdentityApi(member);
                    }
                    // The SDK view is scheduled 250 ms later without waiting for the refresh; the
                    // refresh callbacks also call showTmxSdkFragment, so it can run more than
                    // once.
                    if (tmxHandler != null && getActivity() != null && !getActivity().isFinishing()) {
                        tmxHandler.postDelayed(this::showTmxSdkFragment, 250);
                    }
                } else {
                    showTmxSdkFragment();
                }
            }
            // Cleared whichever state was chosen, but only when the activity is present and not
            // finishing.
            needsToHandleUserChange = false;
        }
    }

    private void clearPSDKUi() {
        //clear current fragment, if shown.
        if (TmxSdkDelegate.isShowingTmxSdk()) {
            tmxHandler.postDelayed(this::removeTmxFragment, 250);
        }
    }

    /**
     * Replaces whatever the information container holds with the sign-in prompt and makes the
     * container visible.
     */
    private void showLoginRequiredState() {
        getInfomationLayout().setVisibility(View.VISIBLE);
        getInfomationLayout().removeAllViews();
        getInfomationLayout().addView(getNotSignInLayout());
    }

    private void showOfflineState() {
        getInfomationLayout().setVisibility(View.VISIBLE);
        getInfomationLayout().removeAllViews();
        getInfomationLayout().addView(getNotSignInLayout());
    }

    /**
     * Reads from binding, so it is only usable after onCreateView has inflated the layout; the
     * first result is cached.
     */
    public FrameLayout getInfomationLayout() {
        if (informationLayout == null) {
            informationLayout = binding.informationLayout;
        }
        return informationLayout;
    }

    /**
     * Built once per fragment, with this fragment as the button's click listener, which sends taps
     * to onClick.
     */
    public SignInToViewOrderView getNotSignInLayout() {
        if (notSignInLayout == null) {
            notSignInLayout = new SignInToViewOrderView(getActivity());
            notSignInLayout.getNotSignInTextView()
                    .setText(getString(R.string.tm_signin_to_view_order));
            notSignInLayout.getNotSignInButton().setText(R.string.tm_log_in_button_label);
            notSignInLayout.getNotSignInButton().setOnClickListener(this);

        }
        return notSignInLayout;
    }

    /**
     * Created once and reused; this fragment is its button listener, so taps reach the dialog
     * onClick.
     */
    private AlertDialog getNoConnectivitySignInDialog() {
        if (connectivitySignInDialog == null) {
            connectivitySignInDialog = AlertDialogBox.adu_offlineModeSignDialog(getActivity(), this);
        }
        return connectivitySignInDialog;
    }

    /**
     * Sends the tab view event each time the view is created.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LorroviaUtil.sendEvent(SharedToolkit.getApplicationContext(), "myevents_tab_view");
    }

    /**
     * Created once, with a listener that only dismisses it; the login failure path later adds a
     * dismiss listener that finishes the activity.
     */
    private AlertDialog getNoConnectivityDialog() {
        if (connectivityDialog == null) {

            final DialogInterface.OnClickListener onClickListener = (dialogInterface, i) -> dialogInterface.dismiss();
            connectivityDialog = AlertDialogBox.noConnectivityNetworkDialog(getActivity(), onClickListener);
        }
        return connectivityDialog;
    }

    /**
     * Stores the sign-in result: the OAuth access and refresh tokens go to IdentityOauthHolder,
     * the hmac id is saved, and a Member rebuilt from the account data and the stored decrypted
     * password replaces the stored member, carrying the access token and its expiry.
     */
    private void updateMember(final UserAccountData userAccountData) {
        MemberPreference.getMember(SharedToolkit.getApplicationContext());
        IdentityOauthHolder.setAuthToken(userAccountData.oauthToken(), userAccountData.oauthToken().refreshToken());
        MemberPreference.setTmMemberHmacid(SharedToolkit.getApplicationContext(), userAccountData.hmacId());
        final Member newMember = VoltronToLegacyUtils.mapToMember(userAccountData, MemberPreference.getDecryptedMemberPassword(SharedToolkit.getApplicationContext()));
        newMember.setOAuthToken(userAccountData.oauthToken().accessToken(), userAccountData.oauthToken().expiresIn());
        MemberPreference.setMember(SharedToolkit.getApplicationContext(), newMember);
    }

    /**
     * The stored email and password are decrypted before use; if decryption throws, the stack
     * trace is printed and the stored values are sent unchanged.
     */
    private void fetchNewOauthTokenFromIdentityApi(final Member member) {
        String email = member.getEmail();
        String password = member.getPassword();
        try {
            email = Utils.decrypt(member.getEmail());
            password = Utils.decrypt(member.getPassword());
        } catch (final GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }

        // The call is kept in voltronNetworkCall so that onStop can cancel it; its result arrives
        // in voltronIdentityCallback.
        voltronNetworkCall = Identity.getInstance().signInWithCredentials(email, password);
        voltronNetworkCall.execute(voltronIdentityCallback);
    }

    /**
     * Registers the listener before starting configuration, so a result reported during that call
     * still reaches updateUI.
     */
    private void configurePSDK() {
        PresenceSDK.getPresenceSDK(SharedToolkit.getApplicationContext()).registerConfigListener(this);
        TmxSdkDelegate.configurePresenceSdk();
    }

    /**
     * Hides the prompt, then schedules showPresenceFragment for 250 ms later. When presence login
     * is disabled, a successful login callback also posts showPresenceFragment, so the SDK view
     * can be requested twice.
     */
    public void showTmxSdkFragment() {
        hideLoginLayout();
        // Pass the credentials to the SDK again unless presence login is used
        if (!AppPreference.isPresenceLoginEnabled(SharedToolkit.getApplicationContext())) {
            TmxSdkDelegate.passLoginToTmxSdk(getActivity(), presenceLoginCompletionCallback);
        }
        if (getInfomationLayout().getVisibility() == View.VISIBLE) {
            tmxHandler.postDelayed(this::hideLoginLayout, 10);
        }
        // Checks tmxHandler because this method is reached from callbacks that can fire after
        // onDestroy has cleared it.
        if (tmxHandler != null && getActivity() != null && !getActivity().isFinishing()) {
            tmxHandler.postDelayed(this::showPresenceFragment, 250);
        }
    }

    /**
     * Success and failure are handled the same way; both rebuild the screen from the stored member
     * and token state.
     */
    @Override
    public void onPresenceSdkConfigSuccessful() {
        updateUI();
    }

    @Override
    public void onPresenceSdkConfigFailed(final String reason) {
        updateUI();
    }

    private void hideLoginLayout() {
        getInfomationLayout().setVisibility(View.GONE);
    }

    /**
     * TmxSdkDelegate.showTmx puts the SDK view into presence_sdk_holder; any pending jump is
     * posted right after, and the flag is cleared so later calls do not repeat it.
     */
    private void showPresenceFragment() {
        if ((getActivity() != null) && !getActivity().isFinishing()) {
            TmxSdkDelegate.printOauthCredentials();
            TmxSdkDelegate.showTmx((AppCompatActivity) getActivity(), R.id.presence_sdk_holder, null);
            if (readyToJump) {
                postJumpAction();
                readyToJump = false;
            }
        }

    }

    /**
     * Runs 200 ms later. With EVENT_TAP_ID set to abc and orderNumber set to 42, the jump goes to
     * abc. If both are empty, jumpToID keeps its earlier value, and that value is still passed on.
     */
    private void postJumpAction() {
        tmxHandler.postDelayed(() -> {
            if (!TmUtil.isEmpty(eventId)) {
                jumpToID = eventId;
            } else if (!TmUtil.isEmpty(jumpOrderId)) {
                jumpToID = jumpOrderId;
            }
            TmxSdkDelegate.jumpToOrderOrEvent(SharedToolkit.getApplicationContext(), jumpToID, actionType);
        }, 200);
    }

    /**
     * Fragment transactions are attempted only when the activity exists and its fragment manager
     * is neither destroyed nor past saving state, so removal is skipped instead of running at
     * those times.
     */
    private boolean isReadyToChangeFragment() {
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        return (activity != null) && (!activity.getSupportFragmentManager().isDestroyed()) && (!activity.getSupportFragmentManager().isStateSaved());
    }

    /**
     * Uses the activity's fragment manager, not a child manager of this fragment; if no fragment
     * has the tag, nothing happens.
     */
    private void removeTmxFragment() {
        if (!isReadyToChangeFragment()) {
            return;
        }
        final FragmentManager fm = getActivity().getSupportFragmentManager();
        final Fragment fragmentToRemove = fm.findFragmentByTag(PSDK_VIEW_ID);
        if (fragmentToRemove != null) {
            final FragmentTransaction ft = fm.beginTransaction();
            ft.remove(fragmentToRemove);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * valueOf throws IllegalArgumentException if JUMP_ACTION_TYPE does not name an ActionType
     * constant. The ids are read whether or not an action type is present, but without one
     * readyToJump stays false and no jump is posted.
     */
    private void getJumpAction(final Bundle bundle) {
        if (bundle != null) {
            if (bundle.getString("JUMP_ACTION_TYPE") != null) {
                actionType = PresenceSDK.ActionType.valueOf(bundle.getString("JUMP_ACTION_TYPE"));
                readyToJump = true;
            }
            eventId = bundle.getString("EVENT_TAP_ID");
            jumpOrderId = bundle.getString("orderNumber");
        }
    }

    /**
     * Once tmxHandler is null, the null checks in the login callback and the show paths skip their
     * work; runnables that were already posted still run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        tmxHandler = null;
        EventBus.getDefault().unregister(this);
        PresenceSDK.getPresenceSDK(SharedToolkit.getApplicationContext()).unregisterContextMenuListener();
    }

    /**
     * Sends the given event id as the eventId extra; the intent is built with the application
     * context but started from the context passed in.
     */
    private void openHelpActivity(final Context context, final String eventId) {
        final Intent intent = new Intent(SharedToolkit.getApplicationContext(), HelpActivity.class);
        intent.putExtra("eventId", eventId);
        context.startActivity(intent);
    }

    /**
     * Called by the SDK through the listener registered in onCreate, with an event id supplied by
     * the SDK; it tracks a separate label from the toolbar help item.
     */
    @Override
    public void openHelp(final Context context, final String eventId) {
        LiveChatTrackingUtil.Companion.trackClickAction(ANALYTICS_PSDK_HELP_EVENT);

        openHelpActivity(context, eventId);
    }

    /**
     * Runs only while tmxHandler exists and the fragment is not destroyed. Success shows the SDK
     * view after 250 ms. A message containing 401 - Unauthorized signs the member out and starts
     * sign-in with request code 11017. Any other failure shows the no-connectivity dialog, whose
     * dismissal finishes the activity. Both failure paths log to Timber and Crashlytics.
     */
    private final CompletionCallback presenceLoginCompletionCallback = new CompletionCallback() {
        @Override
        public void onCompletion(final boolean status, String errorMessage) {
            if ((tmxHandler != null) && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
                if (status) {
                    Timber.i("Tmx: onLoginSuccessful");
                    tmxHandler.postDelayed(() -> showPresenceFragment(), 250);

                } else {
                    if (errorMessage != null && errorMessage.contains("401 - Unauthorized")) {
                        MemberPreference.signOut(SharedToolkit.getApplicationContext());
                        final Intent signInIntent = LoginUtil.getSignInIntent(getActivity());
                        IndexingDelegate.isAppLaunchedByDeepLink = false;
                        startActivityForResult(signInIntent, 11017);
                    } else {
                        tmxHandler.postDelayed(() -> {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                // The dismiss listener is set on the cached dialog, so from then
                                // on closing that dialog finishes the activity.
                                getNoConnectivityDialog().setOnDismissListener(dialog -> {
                                    getActivity().finish();
                                });
                                getNoConnectivityDialog().show();
                            }
                        }, 200);
                    }
                    Timber.e("Tmx: login failure");
                    FirebaseCrashlytics.getInstance().log("Error passing login to TMX");
                }
            }
        }
    };

    /**
     * Saves the refreshed token in MemberPreference before showing the SDK view; the lifecycle
     * check skips the view once the fragment is destroyed.
     */
    @Override
    public void onTokenRefreshed(final TMLoginApi.BackendName backendName, final String accessToken) {
        Timber.i("psdk: onTokenRefreshed:%s", accessToken);
        MemberPreference.setOAuthToken(SharedToolkit.getApplicationContext(), accessToken);
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
            showTmxSdkFragment();
        }
    }

    /**
     * Also skipped when the fragment is destroyed, the activity is missing or finishing, or
     * SharedToolkit has no instance; otherwise the stored member is signed out and sign-in starts
     * with request code 210.
     */
    @Override
    public void onRefreshTokenFailed(TMLoginApi.BackendName backendName) {
        Timber.i("psdk: onRefreshTokenFailed");
        // Signs out only when the refresh fails while online; when offline nothing happens here.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)
            && (getActivity() != null && !getActivity().isFinishing())
            && (SharedToolkit.getInstance() != null) && SharedToolkit.isConnected()) {
            Timber.d("onRefreshTokenFailed, clearing login data and showing fresh login");
            MemberPreference.signOut(SharedToolkit.getApplicationContext());
            final Intent signInIntent = LoginUtil.getSignInIntent(SharedToolkit.getApplicationContext());
            startActivityForResult(signInIntent, 210);
        }
    }
}
