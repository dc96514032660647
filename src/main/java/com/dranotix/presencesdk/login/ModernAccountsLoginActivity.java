/*
 * Runs the browser-based sign-in for one backend and receives its redirect. When launched with the
 * start flag and a backend extra, it builds a presenter over a backend-specific model and opens
 * the sign-in page in a Custom Tab. When launched by a VIEW intent, it maps the link host to a
 * backend and passes the "code" query value to the presenter for token exchange. The presenter
 * answers through the View methods to show errors or the host-linking dialog, or to finish.
 * mBackendName is set by both paths and read by onRestart to report a cancellation.
 */
package com.dranotix.presencesdk.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.customui.dialog.AuroraDialog;
import com.dranotix.presencesdk.network.TmxNetworkUtil;
import com.dranotix.presencesdk.util.DialogUtils;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkBrandingColor;
import com.dranotix.presencesdk.util.PresenceSdkTheme;
import com.dranotix.presencesdk.util.PresenceSdkThemeUtil;
import com.dranotix.presencesdk.util.WebBrowserAppTypes;
import com.dranotix.presencesdk.util.WebBrowserUtilsKt;

public class ModernAccountsLoginActivity extends AppCompatActivity implements ModernAccountsLoginContract.View {

    private static final String TAG = ModernAccountsLoginActivity.class.getSimpleName();
    /**
     * Boolean extra that selects the start path in onCreate; the backend must then come under
     * MODERN_ACCOUNTS_BACKEND as a serializable BackendName.
     */
    public static final String START_MODERN_ACCOUNTS_LOGIN_KEY = "start_modern_accounts";
    public static final String MODERN_ACCOUNTS_BACKEND = "backend";
    private ModernAccountsLoginPresenter mModernAccountsLoginPresenter;
    /**
     * Created only on the Custom Tab compatible path; onDestroy unbinds it.
     */
    private ModernAccountsCtsConnection mModernAccountsCtsConnection;
    private TMLoginApi.BackendName mBackendName;
    /**
     * Host-linking dialog, kept in a field so onDestroy can dismiss it.
     */
    private AuroraDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");

        final Intent launchIntent = getIntent();

        // The start flag is checked before the action, so an intent carrying both takes the start
        // path.
        if (launchIntent.getBooleanExtra(START_MODERN_ACCOUNTS_LOGIN_KEY, false)) {
            // A missing backend extra arrives here as null, and startLogin rejects it with
            // IllegalStateException.
            startLogin((TMLoginApi.BackendName) getIntent().getSerializableExtra(MODERN_ACCOUNTS_BACKEND));
        } else if (Intent.ACTION_VIEW.equals(launchIntent.getAction())) {
            handleDeepLink(launchIntent);
        } else {
            Log.d(TAG, "Modern accounts invoked but action was not handled");
        }
    }

    @Override
    protected void onRestart() {
        // Runs when the stopped activity comes back to the front; the presenter then finishes it,
        // and listeners hear a cancellation.
        super.onRestart();
        Log.d(TAG, "onRestart() called");
        if (mModernAccountsLoginPresenter != null) {
            mModernAccountsLoginPresenter.onRestartCalled();
        }
        // Any value other than HOST, including null when no backend was ever set, is reported as
        // ARCHTICS.
        if (mBackendName == TMLoginApi.BackendName.HOST) {
            TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.LOGIN_CANCELLED, TMLoginApi.BackendName.HOST);

        } else {
            TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.LOGIN_CANCELLED, TMLoginApi.BackendName.ARCHTICS);

        }
    }

    /**
     * HOST gets the host login query params and every other value gets the Archtics ones; a new
     * presenter replaces any earlier one on each call.
     */
    private void setPresenter(TMLoginApi.BackendName backendName) {
        final UserInfoManager userInfoManager = UserInfoManager.getInstance(this);
        final ConfigManager configManager = ConfigManager.getInstance(getApplicationContext());
        final ModernAccountsLoginModel modernAccountsLoginModel;
        if (backendName == TMLoginApi.BackendName.HOST) {
            modernAccountsLoginModel =
                    new HostModernAccountsLoginModel(this, configManager.getHostLoginQueryParams(), userInfoManager);
        } else {
            modernAccountsLoginModel =
                    new ArchticsModernAccountsLoginModel(this, configManager.getArchticsLoginQueryParams(), userInfoManager);
        }
        mModernAccountsLoginPresenter = new ModernAccountsLoginPresenter(modernAccountsLoginModel, new QuickLoginResolver(this));
        mModernAccountsLoginPresenter.setView(this);
    }

    private void startLogin(TMLoginApi.BackendName backendName) {
        // The backend is stored before the null check, so a failed start still leaves mBackendName
        // null.
        mBackendName = backendName;

        if (mBackendName == null) {
            throw new IllegalStateException("You need to pass backend extra through intent for " + TAG);
        }

        setPresenter(mBackendName);
        mModernAccountsLoginPresenter.startModernAccountsLogin();
    }

    private void handleDeepLink(Intent launchIntent) {
        Uri uri = launchIntent.getData();

        // A VIEW intent with no data or no host is ignored and leaves no presenter.
        if (uri != null && uri.getHost() != null) {

            // Hosts match without regard to case, so "LOGIN" also selects HOST; any other host
            // logs a warning and returns before a presenter exists.
            if (uri.getHost().equalsIgnoreCase("login")) {
                mBackendName = TMLoginApi.BackendName.HOST;
            } else if (uri.getHost().equalsIgnoreCase("archticslogin")) {
                mBackendName = TMLoginApi.BackendName.ARCHTICS;
            } else {
                Log.w(TAG, "This Host uri isn't supported in " + TAG);
                return;
            }

            setPresenter(mBackendName);
            // getQueryParameter gives null when "code" is absent; the presenter shows the
            // login-failed dialog for that and for an empty value.
            final String authCode = uri.getQueryParameter("code");
            mModernAccountsLoginPresenter.handleDeepLink(authCode, TmxNetworkUtil.isDeviceConnected(this));
        }
    }

    /**
     * Modern Accounts uses the authorization code flow for apps so we need to display the modern accounts login page with a
     * redirect uri that our app listens to. From here the user will go on to login or create an account.
     *
     * @param uri URI to redirect the user to.
     */
    @Override
    public void showModernAccountsLogin(String uri) {

        // Spaces are encoded before parsing, so the Uri and the Custom Tab connection both see the
        // same encoded string.
        uri = sanitize(uri);

        Uri webUri = Uri.parse(uri);

        // With no browsers, the error dialog finishes the activity on dismiss. With browsers but
        // none supporting Custom Tabs, a warning is shown and the page opens afterwards. Otherwise
        // the first compatible browser is bound and used.
        WebBrowserAppTypes webBrowserAppTypes = WebBrowserUtilsKt.getInstalledWebBrowserAppTypes(this);

        if (webBrowserAppTypes instanceof WebBrowserAppTypes.NoWebBrowserAppsAvailable) {
            DialogUtils.showNotAvailableWebBrowsersError(this,
                    (dialog) -> finish()
            );

        } else if (webBrowserAppTypes instanceof WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable) {
            // The package is null here, so the intent is not pinned and the system resolves the
            // browser once the dialog closes.
            DialogUtils.showNonChromeBrowserError(this,
                    (dialog) -> launchCustomTabs(this, webUri, null)
            );

        } else if (webBrowserAppTypes instanceof WebBrowserAppTypes.CustomTabCompatibleAppsAvailable) {
            // Only the first listed compatible browser is used.
            String customTabsPackageName = ((WebBrowserAppTypes.CustomTabCompatibleAppsAvailable) webBrowserAppTypes)
                    .getPackageNames()
                    .get(0).resolvePackageName;


            // The service is bound before launch and the connection kept so onDestroy can unbind
            // it.
            mModernAccountsCtsConnection = new ModernAccountsCtsConnection(this, uri, customTabsPackageName);
            mModernAccountsCtsConnection.bindCustomTabService();
            launchCustomTabs(this, webUri, customTabsPackageName);
        }
    }

    /**
     * Replaces each space with %20 and leaves other characters alone; for example, "a b c" becomes
     * "a%20b%20c".
     */
    private String sanitize(String uri) {
        return uri.replaceAll(" ", "%20");
    }

    @Override
    public void displayOfflineError() {
        DialogUtils.showOfflineError(this);
    }

    /**
     * Once the user has logged in or created a modern accounts the user should be prompted to associate their host account with their recently
     * created modern accounts.
     */
    @Override
    public void showLinkHostAccount() {
        dialog = new AuroraDialog(this);
        dialog.setTitle(R.string.presence_sdk_loading_additional_tickets);
        dialog.setText(getString(R.string.presence_sdk_now_we_try_link_your_accounts));
        dialog.addButton(getString(R.string.presence_sdk_okay), AuroraDialog.ButtonStyle.COLOR);
        // The single button dismisses the dialog and starts a HOST sign-in in this same activity,
        // replacing the presenter and mBackendName.
        dialog.setResultListener(
                (dialog, index) -> {
                    dialog.dismiss();
                    startLogin(TMLoginApi.BackendName.HOST);
                });
        // Not cancelable, so the button is the only way out of the dialog.
        dialog.setCancelable(false);
        // Skipped while the activity is finishing, since the dialog's window would belong to an
        // activity that is going away.
        if (!this.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * If anything goes wrong during login display an error message and once the user taps okay let the presenter
     * finish the login process.
     */
    @Override
    public void displayLoginFailed() {
        // Tapping OK reaches onFinishLogin through the presenter and so calls finish().
        DialogUtils.showModernAccountsAlertDialog(this,
                (dialog, which) -> mModernAccountsLoginPresenter.onDialogOkayTapped());
    }

    /**
     * Finish the current activity.
     */
    @Override
    public void onFinishLogin() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A connection exists only if the Custom Tab compatible path ran.
        if (mModernAccountsCtsConnection != null) {
            mModernAccountsCtsConnection.unbindCustomTabService();
        }

        // Dismissed so the dialog does not outlive the activity's window.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Builds a Custom Tab intent styled with the header branding color and a back-arrow close
     * icon, then opens the uri; launchUrl may throw ActivityNotFoundException if nothing handles
     * the intent.
     */
    private void launchCustomTabs(final Context context, Uri uri, final String packageName) throws ActivityNotFoundException {
        final CustomTabsIntent.Builder customTabsIntentBuilder = new CustomTabsIntent.Builder();
        customTabsIntentBuilder.setToolbarColor(
                PresenceSdkBrandingColor.getHeaderColor(context)
        );

        PresenceSdkTheme theme = PresenceSdkThemeUtil.getTheme(context);
        // The LIGHT theme gets the white arrow, and any other theme the black one.
        int backArrowId = theme.equals(PresenceSdkTheme.LIGHT) ? R.drawable.presence_sdk_ic_action_arrow_back_white : R.drawable.presence_sdk_ic_action_arrow_back_black;
        Bitmap backArrow = BitmapFactory.decodeResource(context.getResources(), backArrowId);
        customTabsIntentBuilder.setCloseButtonIcon(backArrow);

        final CustomTabsIntent customTabsIntent = customTabsIntentBuilder.build();

        if (!(context instanceof Activity)) {
            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        customTabsIntent.intent.setFlags(0);

        // A null package leaves the intent unpinned so the system chooses the handler.
        if (packageName != null) {
            customTabsIntent.intent.setPackage(packageName);
        }

        customTabsIntent.launchUrl(context, uri);
    }
}
