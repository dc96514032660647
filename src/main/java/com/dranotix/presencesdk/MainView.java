/*
 * Hosts the SDK's child screens inside one container view and moves between login, event list and
 * error screens. onCreate builds a MainModel and TmxMainPresenter from the login, token, user and
 * config singletons, and registers this fragment with TmxLoginNotifier. onViewCreated hands the
 * view to the presenter and asks it to refresh. The MainContract.View launch and load methods each
 * replace the container or start a login activity, and the login callbacks move the user on to the
 * event list. Relogin state lives in TMLoginApi fields that are cleared either at once or on the
 * next onResume, and errorBanner holds the one banner on screen.
 */
package com.dranotix.presencesdk;

import static com.dranotix.presencesdk.login.TMLoginApi.BackendName.ARCHTICS;
import static com.dranotix.presencesdk.login.TMLoginApi.BackendName.HOST;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;
import com.dranotix.presencesdk.common.TmxErrorCallback;
import com.dranotix.presencesdk.common.TmxNotificationInfoView;
import com.dranotix.presencesdk.customui.ErrorBannerHelper;
import com.dranotix.presencesdk.customui.TmxSnackbar;
import com.dranotix.presencesdk.entrance.FederatedEntranceView;
import com.dranotix.presencesdk.entrance.TermsOfUseDialogFragment;
import com.dranotix.presencesdk.entry.PresenceEntry;
import com.dranotix.presencesdk.event_tickets.EventTicketsActivityChooser;
import com.dranotix.presencesdk.event_tickets.EventTicketsView;
import com.dranotix.presencesdk.eventanalytic.PresenceAnalytics;
import com.dranotix.presencesdk.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.presencesdk.eventlist.TmxEventListModel;
import com.dranotix.presencesdk.eventlist.TmxEventListView;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.DualLoginView;
import com.dranotix.presencesdk.login.FederatedLoginAPI;
import com.dranotix.presencesdk.login.IdentityLoginView;
import com.dranotix.presencesdk.login.ModernAccountEntryPointFragment;
import com.dranotix.presencesdk.login.PresenceInternalLoginListener;
import com.dranotix.presencesdk.login.QuickModernAccountsLoginFragment;
import com.dranotix.presencesdk.login.SportsXRLoginFragment;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TmxLoginNotifier;
import com.dranotix.presencesdk.login.TmxSessionExpiredAlert;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.login.UserInfoManager;
import com.dranotix.presencesdk.login.UserInfoManager.MemberInfo;
import com.dranotix.presencesdk.resale.TmxResaleDialogView;
import com.dranotix.presencesdk.transfer.TmxTransferDialogView;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.GameDayHelper;
import com.dranotix.presencesdk.util.Log;

import java.util.List;

/**
 * The main fragment of the Presence SDK, hosting the login, event list and error views.
 */
public final class MainView extends Fragment
        implements PresenceInternalLoginListener,
        TmxEventListView.OnListFragmentInteractionListener,
        TmxErrorCallback,
        MainContract.View {

    /**
     * Log tag for relogin decisions made in performReloadAfterRelogin.
     */
    public static final String RELOGIN_TAG = "Relogin";
    /**
     * Local broadcast action sent by showReloginDialog when the tickets screen is showing, so that
     * screen can show the failure dialog itself.
     */
    public static final String FAILURE_DIALOG_BROADCAST = "TmxEventTicketsView.failureDialogBroadcast";
    /**
     * Extra keys of that broadcast; both values are sent as strings built by concatenating the
     * backend and the state with an empty string.
     */
    public static final String FAILURE_DIALOG_PARAM_BACKEND = "FailureDialogParamBACKEND";
    public static final String FAILURE_DIALOG_PARAM_STATE = "FailureDialogParamSTATE";
    /**
     * Used both as the fragment tag and as the back stack entry name in launchFederated, so the
     * same fragment can be found again and popped.
     */
    public static final String FRAG_ENTRANCE = "EntranceFragment";
    static final String TAG = MainView.class.getSimpleName();
    private static final String FRAG_EVENTS = "EventListFragment";
    private static final String FRAG_DIALOG_TERMS = "TermsOfUseDialogFragment";
    /**
     * Handler bound to the looper of the thread that builds the fragment; onDestroy removes every
     * pending post, so queued login callbacks don't run against a destroyed fragment.
     */
    private final Handler mHandler = new Handler(); // Used for dispatching LoginListener methods
    private View mView;
    private TmxSnackbar errorBanner;
    /**
     * Set by performReloadAfterRelogin when the relogin began outside the event list; onResume
     * then clears the stored relogin backend and user.
     */
    private boolean dropReloginFlag = false;
    private UserInfoManager mUserInfoManager;
    private ConfigManager mConfigManager;
    /**
     * Captured in onCreate and used by later callbacks that may run when getContext() is no longer
     * usable.
     */
    private Context mContext;
    private TmxMainPresenter mPresenter;

    public static MainView newInstance() {
        return new MainView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The login, config, user and token singletons are shared with the model, so the presenter
        // sees the same state this fragment changes.
        final TMLoginApi loginApi = TMLoginApi.getInstance(getContext());
        mConfigManager = ConfigManager.getInstance(getContext());
        mUserInfoManager = UserInfoManager.getInstance(getContext());
        MainModel mainModel = new MainModel(TokenManager.getInstance(requireContext()), mUserInfoManager, loginApi, mConfigManager);
        mPresenter = new TmxMainPresenter(mainModel);
        // Both deletions run each time the fragment is created, before the login checks below.
        PresenceEntry.shared.deleteSecretStorage(getContext());
        PresenceEntry.shared.deleteOnBoardingPreference(getContext());
        // An interrupted federated login leaves a stored progress flag. It is reset to false and
        // every backend is logged out, so no half-finished session carries over.
        if (getContext() != null && FederatedLoginAPI.hasLoginBeingInterrupted(getContext())) {
            Log.e("FederatedLoginAPI", "Federated Login being interrupted, logging out!");
            FederatedLoginAPI.storeProgress(getContext(), false);
            loginApi.logOutAll();
        }
        // Paired with the unregister in onDestroy; without it the notifier would keep calling back
        // into a destroyed fragment.
        TmxLoginNotifier.getInstance().registerLoginListener(this);
        mContext = getContext();
        if (null != getActivity()) {
            // Locks the host activity to portrait whenever this fragment is created.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Log.i(TAG, "Tmx sdk is starting.");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.presence_sdk_fragment_main, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view must be set before refreshView, because the presenter answers by calling this
        // fragment's MainContract.View methods.
        mPresenter.setView(this);
        // The two flags tell the presenter whether the host is the TM app or the LN app.
        mPresenter.refreshView(this, CommonUtils.checkIfTmApp(mContext), CommonUtils.checkIfLnApp(mContext));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes all pending callbacks and messages, not just one of them.
        mHandler.removeCallbacksAndMessages(null);
        TmxLoginNotifier.getInstance().unregisterLoginListener(this);

        PresenceAnalytics.INSTANCE.getHandler().sendAnalyticsEvent(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Deferred relogin cleanup: the flag is reset first, then the stored previous backend and
        // user are cleared, so it runs only once.
        if (dropReloginFlag) {
            dropReloginFlag = false;
            TMLoginApi loginApi = TMLoginApi.getInstance(getContext());
            loginApi.mReloginPreviousBackend = null;
            loginApi.mReloginPreviousUser = null;
        }

        if (GameDayHelper.isGameDayFlowInForeground()) {
            GameDayHelper.gameDayFlowIsDismissed();
        }
    }

    @Override
    public void loadEntrance() {
        // Returns early when detached, since the presenter's launch calls need the child fragment
        // manager.
        if (!isAdded()) {
            return;
        }
        TMLoginApi.getInstance(getContext()).setEntranceStart();
        mPresenter.launchLogin();
    }

    @Override
    public void launchModernAccounts() {
        // Unlike the quick login and SportsXR launches, this replacement adds no back stack entry,
        // so Back does not return to the previous child.
        FragmentManager fm = getChildFragmentManager();
        Fragment fragment = ModernAccountEntryPointFragment.newInstance();
        // commitAllowingStateLoss lets the swap happen even after the state is saved; the
        // trade-off is that it may not be restored after the process is recreated.
        fm.beginTransaction()
                .replace(R.id.presence_sdk_TmxMainAcitivy_FragmentContainer, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void launchModernAccountsQuickLogin(TMLoginApi.BackendName backendName) {
        FragmentManager fm = getChildFragmentManager();
        Fragment fragment = QuickModernAccountsLoginFragment.Companion.newInstance(backendName);
        fm.beginTransaction()
                .replace(R.id.presence_sdk_TmxMainAcitivy_FragmentContainer, fragment)
                .addToBackStack("")
                .commitAllowingStateLoss();
    }

    @Override
    public void launchDualLogin() {
        Log.d(TAG, "MainView.loadEntrance() - launch DualLogin WebView");

        Intent intent = new Intent(getContext(), DualLoginView.class);
        // Countdown of zero seconds and dualLogin mode are passed as extras; NEW_TASK lets the
        // activity start even when the context is not an activity.
        intent.putExtra("CountDown_Timer_Num_Of_Sec_Key", 0);
        intent.putExtra("simple_webView_LOGIN_MODE", DualLoginView.LoginMode.dualLogin.name());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void launchFederated() {
        FragmentManager fm = getChildFragmentManager();
        // Reuses the entrance fragment found by tag; only when none exists is a new one created
        // with a null argument.
        Fragment federated = fm.findFragmentByTag(FRAG_ENTRANCE);
        Log.d(TAG, "MainView.loadEntrance() - launch FederatedLogin in fragment");
        if (federated == null) {
            federated = FederatedEntranceView.getInstance(null);
        }

        // popBackStackImmediate throws once state is saved, so the pop is skipped then, and the
        // replace below still runs.
        if (!fm.isStateSaved()) {
            fm.popBackStackImmediate(FRAG_ENTRANCE, FragmentManager.POP_BACK_STACK_INCLUSIVE);//ensures a clean EntranceFragment is started
        }

        fm.beginTransaction()
                .replace(R.id.presence_sdk_TmxMainAcitivy_FragmentContainer, federated, FRAG_ENTRANCE)
                .addToBackStack(FRAG_ENTRANCE)
                .commitAllowingStateLoss();
    }

    @Override
    public void launchIdentity() {
        Log.d(TAG, "MainView.loadEntrance() - launch Identity WebView");

        Intent intent = new Intent(mContext, IdentityLoginView.class);
        // The enum is passed as a Serializable extra, which selects the HOST backend for the
        // identity login screen.
        intent.putExtra("Backend_Name_Key", TMLoginApi.BackendName.HOST);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void launchSportsXR() {
        FragmentManager fm = getChildFragmentManager();
        Fragment fragment = SportsXRLoginFragment.Companion.newInstance();
        fm.beginTransaction()
                .replace(R.id.presence_sdk_TmxMainAcitivy_FragmentContainer, fragment)
                .addToBackStack("")
                .commitAllowingStateLoss();
    }

    @Override
    public void loadEventList(@Nullable String hostToken, @Nullable String archticsToken) {
        if (!isAdded()) {
            return;
        }
        // When this reports true, the event list is not loaded in this call at all, and nothing
        // here loads it later.
        if (UserInfoManager.getInstance(getContext()).regetMemberInfoIfDirty()) {
            Log.d(TAG, "MemberInfo is dirty. Update MemberInfo before loading EventList.");
            return;
        }
        MemberInfo archticsMemberInfo = mUserInfoManager.getMemberInfoFromStorage(ARCHTICS);
        // Terms of use are checked with the Archtics member info read from storage, which may be
        // null if none was stored.
        UserInfoManager.getInstance(getContext()).checkTermsOfUse(archticsMemberInfo);
        TmxEventListView tmxFragment = TmxEventListView.newInstance(hostToken, archticsToken);
        // isAdded is checked again because the member info and terms calls above run while the
        // fragment may be detaching.
        if (isAdded()) {
            getChildFragmentManager().beginTransaction().replace(
                    R.id.presence_sdk_TmxMainAcitivy_FragmentContainer,
                    tmxFragment, FRAG_EVENTS).commitAllowingStateLoss();
        }
    }

    /**
     * Static flags are checked first and in a fixed order, so they take priority over the visible
     * fragment. For example, with a transfer dialog and tickets both shown, the result is
     * Transfer. Only then is the visible child fragment matched, and anything unmatched gives
     * Unknown.
     */
    public SDKState getSdkState() {
        if (TmxTransferDialogView.isTransferDialogShown) return SDKState.Transfer;
        if (TmxResaleDialogView.isResaleDialogShown) return SDKState.Resale;
        if (EventTicketsView.Companion.isTicketsShown()) return SDKState.Tickets;
        if (IdentityLoginView.isIdentityLoginShown) return SDKState.Login;
        if (DualLoginView.isDualLoginShown) return SDKState.Login;

        Fragment fragment = getVisibleFragment();
        if (fragment == null) return SDKState.Unknown;
        if (fragment instanceof FederatedEntranceView) return SDKState.Login;

        if (fragment instanceof TmxEventListView) return SDKState.EventList;
        if (fragment instanceof TermsOfUseDialogFragment) return SDKState.SystemDialog;

        return SDKState.Unknown;
    }

    /**
     * Returns the last visible fragment in the manager's list order. If the child fragment manager
     * cannot be reached, the exception is logged and null is returned.
     */
    private Fragment getVisibleFragment() {
        Fragment visibleFragment = null;
        try {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment f : fragments) {
                if (f.isVisible()) visibleFragment = f;
            }
        } catch (Exception e) {
            Log.e(TAG, "Fragment may be not attached");
        }
        return visibleFragment;
    }

    /**
     * Matches by substring of the fully qualified class name, case-sensitive, with the last match
     * winning. For example, "EventList" matches TmxEventListView. It returns null when nothing
     * matches or the manager cannot be reached.
     */
    Fragment getFragmentByClass(String className) {
        Fragment matchingFragment = null;
        try {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment f : fragments) {
                if (f.getClass().getName().contains(className)) matchingFragment = f;
            }
        } catch (Exception e) {
            Log.e(TAG, "Fragment may be not attached");
        }
        return matchingFragment;
    }

    /**
     * Added without a container, as a tagged dialog fragment; nothing happens when no activity is
     * attached.
     */
    public void showTermsOfUse(TermsOfUseDialogFragment.TermsOfUseListener listener) {
        if (null != getActivity()) {
            TermsOfUseDialogFragment termsOfUseDialogFragment = TermsOfUseDialogFragment.newInstance();
            termsOfUseDialogFragment.setListener(listener);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(termsOfUseDialogFragment, FRAG_DIALOG_TERMS).commitAllowingStateLoss();
        }
    }

    // MARK: PresenceInternalLoginListener

    @Override
    public void onLoginAllCompleted() {
        // These two calls run before the isAdded check, so the entrance is marked done and the
        // config is refreshed even if the fragment is detached.
        TMLoginApi.getInstance(getContext()).setEntranceCompleted();
        ConfigManager.getInstance(getContext()).forceRefreshApigeeConfig();

        if (!isAdded()) return;

        TMLoginApi loginApi = TMLoginApi.getInstance(getContext());
        if (loginApi == null) {
            Log.d(TAG, "login api is null.");
            return;
        }
        Log.d("FederatedLoginAPI", "Main View::onLoginAllCompleted() -> load EventList.");
        // A stored previous backend means this login was a relogin, and the reload decision is
        // handed to performReloadAfterRelogin instead of always reloading.
        if (loginApi.mReloginPreviousBackend != null) {
            performReloadAfterRelogin();
        } else {
            //Load Event List
            loadEventList(TokenManager.getInstance(mContext).getAccessToken(HOST), TokenManager.getInstance(mContext).getAccessToken(ARCHTICS));
        }
    }

    @Override
    public void onLoginSuccessful(@Nullable TMLoginApi.BackendName backendName, String email) {
        // Posted to the handler so the analytics work runs later on its looper. The consumer key
        // from the backend's login configuration is reported as the app id.
        mHandler.post(() -> {
            if (TMLoginApi.getInstance(getContext()) == null) {
                Log.d(TAG, "login api is null.");
                return;
            }

            if (null != mContext && mContext.getApplicationContext() != null) {

                String appId = mConfigManager.getLoginConfiguration(backendName).getConsumerKey();
                TmxProxyAnalyticsApi.getInstance(mContext).trackLogin(backendName, appId, true);
            }
        });
    }

    @Override
    public void onLoginFailed(TMLoginApi.BackendName backendName, String message) {
        mHandler.post(() -> {
            if (mView != null && isAdded()) {
                // Only outside the TM and LN apps is the entrance reloaded after a failed login;
                // in both cases an indefinite snackbar is shown until OK is tapped.
                if (!CommonUtils.checkIfTmApp(mContext) && !CommonUtils.checkIfLnApp(mContext)) {
                    MainView.this.loadEntrance();
                }
                final Snackbar snackbar = Snackbar.make(mView, getString(R.string.presence_sdk_login_error_member_info_failure_message), Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(getString(R.string.presence_sdk_login_error_user_button_ok), view -> snackbar.dismiss()).show();
            }
        });
    }

    @Override
    public void onLoginCancelled(@Nullable TMLoginApi.BackendName backendName) {
        // A cancel without a backend is ignored unless the entrance flow is active.
        if (backendName == null) {
            if (!TMLoginApi.getInstance(getContext()).mIsEntrance) return;
        }

        TMLoginApi loginApi = TMLoginApi.getInstance(getContext());
        // If the user is still not logged in, the entrance is marked completed anyway, so a
        // cancelled login ends the entrance.
        if (!PresenceSDK.getPresenceSDK(getContext()).isLoggedIn()) {
            loginApi.setEntranceCompleted();
        }

        // A cancelled relogin also goes through the reload check, so the event list matches
        // whichever user is now stored.
        if (loginApi.mReloginPreviousBackend != null) {//need to check the previous backend if reload EventList
            performReloadAfterRelogin();
        }
    }

    @Override
    public void onLoginMethodUsed(@Nullable TMLoginApi.BackendName backendName, TMLoginApi.LoginMethod loginMethod) {

    }

    @Override
    public void onLoginForgotPasswordClicked(@Nullable TMLoginApi.BackendName backendName) {

    }

    @Override
    public void onLoginWindowDidDisplay(@Nullable TMLoginApi.BackendName backendName) {

    }

    @Override
    public void onTokenRefreshed(final TMLoginApi.BackendName backendName, String email) {
        // A refreshed token re-runs the same presenter refresh as onViewCreated.
        mPresenter.refreshView(this, CommonUtils.checkIfTmApp(mContext), CommonUtils.checkIfLnApp(mContext));
    }

    @Override
    public void onRefreshTokenFailed(@Nullable TMLoginApi.BackendName backendName) {

    }

    @Override
    public void onLogoutSuccessful(@Nullable TMLoginApi.BackendName backendName) {
    }

    @Override
    public void onLogoutAllSuccessful() {

    }

    @Override
    public void onLogoutFailed(TMLoginApi.BackendName backendName, String message) {

    }

    @Override
    public void onCacheCleared() {

    }

    @Override
    public void onMemberUpdated(final TMLoginApi.BackendName backendName, UserInfoManager.MemberInfo info) {

    }

    /**
     * Compares the email stored for the previous backend with the user saved before relogin. For
     * example, a@x before and a@x now skips the reload. A different email reloads the list, and so
     * does no stored member info, because currentUser stays null.
     */
    private void performReloadAfterRelogin() {
        TMLoginApi loginApi = TMLoginApi.getInstance(getContext());

        //need to check the previous user if reload EventList
        MemberInfo memberInfo = mUserInfoManager.getMemberInfoFromStorage(loginApi.mReloginPreviousBackend);
        String currentUser = null;
        if (memberInfo != null) {
            currentUser = memberInfo.getEmail();
        }
        String previousUser = loginApi.mReloginPreviousUser;
        // If the relogin started outside the event list, the fields stay set for now and onResume
        // clears them later. Otherwise they are cleared at once.
        if (loginApi.mReloginPreviousState != SDKState.EventList) {
            Log.d(RELOGIN_TAG, "MainView:: ReloginListener Cancelled - Postpone drop relogin flags");
            dropReloginFlag = true; //postpone until back in eventList
        } else {
            loginApi.mReloginPreviousBackend = null;
            loginApi.mReloginPreviousUser = null;
        }
        if (currentUser != null && currentUser.equals(previousUser)) {
            Log.d(RELOGIN_TAG, "MainView:: No need to reload after relogin");
        } else {
            //Load Event List
            Log.d(RELOGIN_TAG, "MainView:: reload EventList");
            loadEventList(TokenManager.getInstance(mContext).getAccessToken(HOST), TokenManager.getInstance(mContext).getAccessToken(ARCHTICS));
        }
    }

    // MARK: TmxEventListView.OnListFragmentInteractionListener

    @Override
    public void onListFragmentInteraction(TmxEventListModel.EventInfo item) {
        // Any current banner is dismissed before the tickets activity opens.
        ErrorBannerHelper.dismissErrorBanner(errorBanner);

        // The chooser picks the tickets activity from the config. Both access tokens and the
        // selected event go in the bundle; either token may be null.
        Intent intent = EventTicketsActivityChooser.Companion.chooseActivity(getActivity(), mConfigManager);
        Bundle bundle = new Bundle();
        bundle.putString("host_access_token", TokenManager.getInstance(mContext).getAccessToken(HOST));
        bundle.putString("archtics_access_token", TokenManager.getInstance(mContext).getAccessToken(ARCHTICS));
        bundle.putParcelable("selected_event", item);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // MARK: TmxErrorCallback

    @Override
    public void onError(TmxNotificationInfoView.NotificationInfoState state) {
        Bundle args = new Bundle();
        args.putString("error_type_key", "event_list_error");
        args.putSerializable("notification_info_state_key", state);

        TmxNotificationInfoView fragment = TmxNotificationInfoView.newInstance(args);
        // Generic, offline and zero-ticket errors hide the banner and refresh through the
        // presenter. An obsolete modern-accounts login logs out every backend, and any other state
        // does nothing.
        fragment.setRetryCallback(retryState -> {
            switch (retryState) {
                case GENERIC_ERROR:
                case OFFLINE_ERROR:
                case ZERO_TICKETS_ERROR:
                    hideErrorBanner();
                    mPresenter.refreshView(this, CommonUtils.checkIfTmApp(mContext), CommonUtils.checkIfLnApp(mContext));
                    break;
                case OBSOLETE_MODERN_ACCOUNTS_LOGIN:
                    TMLoginApi loginApi = TMLoginApi.getInstance(getContext());
                    loginApi.logOutAll();
            }
        });

        // The error view replaces the container under the "ErrorView" tag only while attached;
        // otherwise the error is dropped.
        if (isAdded()) {

            getChildFragmentManager().beginTransaction()
                    .replace(R.id.presence_sdk_TmxMainAcitivy_FragmentContainer, fragment, "ErrorView")
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Display a default error messge banner
     *
     * @param type       - A enum type to differentiate which error message to display
     * @param millis     - Use a custom time in milliseconds for the banner to be displayed
     * @param hasTimeout - Set if want a banner with a timeout feature to automatically dismiss
     * @param callback   - Callback of the banner
     */
    public void displayErrorBanner(ErrorBannerHelper.ErrorType type, long millis, boolean hasTimeout, TmxSnackbar.TmxSnackbarCallback callback) {
        // Builds the banner on the root view and passes it to the banner overload below, which
        // decides whether it is shown.
        this.displayErrorBanner(ErrorBannerHelper.makeErrorBanner((ViewGroup) mView, type, millis, hasTimeout, callback, 0));
    }

    /**
     * Display a custom message banner
     *
     * @param title      - Title of the banner
     * @param subTitle   - Detailed message
     * @param buttonType - Type of the left side icon
     * @param timeout    - Time in milliseconds for the banner to automatically dismiss
     */
    public void displayErrorBanner(String title, String subTitle, TmxSnackbar.ButtonType buttonType, int timeout) {
        // Builds a custom banner on the root view and passes it through the same overload, so the
        // login-state rule applies to it too.
        this.displayErrorBanner(TmxSnackbar.make((ViewGroup) mView, title, subTitle, buttonType, timeout));
    }

    /**
     * Display a error message banner
     * Call ErrorBannerHelper.makeErrorBanner first to get the banner
     * ex:ErrorBannerHelper.makeErrorBanner(tmxMainView,type,duration,needCross,callback,resId)
     *
     * @param banner - The banner to show
     */
    public void displayErrorBanner(TmxSnackbar banner) {
        // The old banner is always hidden first. In the Login state the method returns before
        // storing the new banner, so it is dropped and nothing is shown.
        this.hideErrorBanner();
        if (this.getSdkState() == SDKState.Login) return; // don't display banner on login view yet.

        this.errorBanner = banner;
        if (this.errorBanner != null) {
            // A null banner leaves errorBanner null, so the next hideErrorBanner does nothing.
            this.errorBanner.show((ViewGroup) mView);
        }
    }

    /**
     * Dismiss the banner, shown by the displayErrorBanner() method.
     */
    public void hideErrorBanner() {
        if (this.errorBanner != null) {
            this.errorBanner.dismiss();
            this.errorBanner = null;
        }
    }

    public void showReloginDialog(TMLoginApi.BackendName backendName) {
        // The state is read from PresenceSDK before deciding how to report the failure.
        SDKState sdkState = PresenceSDK.getPresenceSDK(mContext).getSdkState();

        // When tickets are shown, a local broadcast is sent so that screen shows the alert;
        // otherwise the session-expired alert is shown over this fragment's activity.
        if (EventTicketsView.Companion.isTicketsShown()) {
            Intent localIntent = new Intent();
            localIntent.setAction(FAILURE_DIALOG_BROADCAST);
            localIntent.putExtra(FAILURE_DIALOG_PARAM_BACKEND, "" + backendName);
            localIntent.putExtra(FAILURE_DIALOG_PARAM_STATE, "" + sdkState);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(localIntent);
        } else {
            TmxSessionExpiredAlert.showFailureAlertDialog(getActivity(), backendName, sdkState);
        }
    }

    /**
     * Only a visible FederatedEntranceView can consume Back; false tells the caller Back was not
     * handled here.
     */
    public boolean handleBackInsideFragment() {
        Fragment visibleFragment = getVisibleFragment();
        if (visibleFragment == null) {
            return false;
        }
        if (visibleFragment instanceof FederatedEntranceView) {
            FederatedEntranceView federatedEntranceView = (FederatedEntranceView) visibleFragment;
            return federatedEntranceView.handleBack();
        }
        return false;
    }
}
