/*
 * Shows a hosted wallet web page inside a WebView and turns the card the user picks there into an
 * activity result. onCreate styles the toolbar, configures the WebView, builds a presenter from
 * the launch extras and asks it for a wallet token. The rest is driven through the view contract
 * methods below: loadFanWallet opens a URL whose query carries a JSON launch configuration, and
 * the set…Result methods store the chosen account in the launch extras and return them as the
 * result. The page talks back through a JavaScript bridge named "Android", whose result callback
 * is forwarded to the presenter.
 */
package com.dranotix.presencesdk.resale;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.base.TmxBaseActivity;
import com.dranotix.presencesdk.eventlist.TmxEventListModel;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.resale.fanwallet.FanWalletItem;
import com.dranotix.presencesdk.resale.fanwallet.FanWalletJsInterface;
import com.dranotix.presencesdk.resale.fanwallet.FanWalletLaunchProperties;
import com.dranotix.presencesdk.resale.fanwallet.FanWalletWebViewListener;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.LocaleHelper;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkBrandingColor;
import com.dranotix.presencesdk.util.PresenceSdkTheme;
import com.dranotix.presencesdk.util.PresenceSdkThemeUtil;

import java.util.Arrays;
import java.util.Map;

public class FanWalletView extends TmxBaseActivity implements FanWalletContract.View {

    /**
     * Result key for the wallet id of the chosen refund card, written only by setCreditCardResult.
     */
    static final String CLAWBACK_WALLET_ID = "clawback_wallet_id";
    /**
     * Optional launch extra for the toolbar title. It is read only when the intent has extras;
     * with no extras the payout account title string is used instead.
     */
    public static final String FAN_WALLET_PAGE_TITLE = "fan_wallet_page_title";
    private final static String TAG = FanWalletView.class.getSimpleName();
    private ProgressBar mProgressBar;

    /**
     * Filter for every flow other than DEPOSIT: only credit cards, from both supported countries.
     */
    private final static String[] FILTER_CREDITCARD = new String[]{"creditcard"};

    /**
     * Deposit sources for events whose country is "US": debit card or ACH.
     */
    private final static String[] US_DEPOSIT_ACCOUNT_SOURCES = new String[]{"debitcard", "ach"};

    /**
     * Deposit sources for any other event country, including a null one: EFT only.
     */
    private final static String[] CA_DEPOSIT_ACCOUNT_SOURCES = new String[]{"eft"};

    private final static String[] CA_SUPPORTED_COUNTRIES = new String[]{"CA"};

    private final static String[] US_SUPPORTED_COUNTRIES = new String[]{"US"};

    private final static String[] ALL_SUPPORTED_COUNTRIES = new String[]{"US", "CA"};

    private WebView mFanWalletWebView;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private FanWalletPresenter mPresenter;

    /**
     * WebView.getProgress() reports 0 to 100, and 100 means the page has fully loaded.
     */
    private final static int WEB_VIEW_LOADED = 100;
    private ProgressDialog progressDialog;

    private Toolbar mToolbar;

    /**
     * Pull-to-refresh forces a reload from inside the page; the spinner is cleared again in
     * onPageFinished or onReceivedError.
     */
    private final SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mFanWalletWebView.loadUrl("javascript:window.location.reload( true )");
        }
    };

    /**
     * Receives the callbacks that FanWalletJsInterface relays from the page. Only onGettingResult
     * acts; the others just log or do nothing.
     */
    private final FanWalletWebViewListener fanWalletWebViewListener = new FanWalletWebViewListener() {
        @Override
        public void onNoContent(String json) {
            Log.d(TAG, "appViewOnNoContent:" + json);
        }

        @Override
        public void onWalletItemChange(String json) {
            Log.i(TAG, "onWalletItemChange:" + json);
        }

        @Override
        public void onError(String json) {
            Log.e(TAG, "Fan Wallet Error:" + json);
        }

        @Override
        public void didViewPage(Map<String, String> map) {
        }

        @Override
        public void didPerformActionWith(String action) {
            Log.i(TAG, "didPerformActionWith" + action);
        }

        @Override
        public void onGettingResult(final String hasWalletItems, final String selectedCard) {
            // Passes the page's two answers to the presenter as received, so all decisions about
            // the result are made there.
            mPresenter.handleResult(hasWalletItems, selectedCard);
        }
    };

    /**
     * Keeps the WebView hidden behind the progress bar while a page loads and shows it again on
     * finish or error, so a half-rendered page is never visible.
     */
    private final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mProgressBar.setVisibility(View.VISIBLE);
            mFanWalletWebView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            mProgressBar.setVisibility(View.GONE);
            // Without this, a failed pull-to-refresh would leave the refresh spinner running.
            mSwipeRefreshLayout.setRefreshing(false);
            mFanWalletWebView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
            mFanWalletWebView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG, "shouldOverrideUrlLoading:" + url);
            // Returning false lets the WebView load every link itself, so navigation stays in this
            // view and builds the history that the back handling walks.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.presence_sdk_activity_fan_wallet);
        // FLAG_SECURE blocks screenshots and screen recording of card details in non-debuggable
        // builds.
        if (!CommonUtils.isDebuggable(getApplicationContext())) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        mProgressBar = findViewById(R.id.progressbar);
        mToolbar = findViewById(R.id.presence_sdk_tb_deposit_account);
        mFanWalletWebView = findViewById(R.id.fan_wallet_web_view);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh);

        @ColorInt int bgColor = PresenceSdkBrandingColor.getHeaderColor(this);
        @ColorInt int mainColor = PresenceSdkThemeUtil.getTheme(this).getColor();

        mToolbar.setBackgroundColor(bgColor);
        mToolbar.setTitleTextColor(mainColor);

        setSupportActionBar(mToolbar);

        Drawable upArrow;

        // The dark theme gets the black cancel icon and any other theme the white one. It is the
        // navigation icon, so taps on it arrive as android.R.id.home.
        if (PresenceSdkThemeUtil.getTheme(this) == PresenceSdkTheme.DARK) {
            upArrow = ContextCompat.getDrawable(this, R.drawable.presence_sdk_ic_cancel_black);
        } else {
            upArrow = ContextCompat.getDrawable(this, R.drawable.presence_sdk_ic_cancel_white);
        }

        mToolbar.setNavigationIcon(upArrow);
        CommonUtils.changeStatusBarColor(getWindow(), this);


        // The client and bridge are installed before the token fetch starts, because loadFanWallet
        // can load the page as soon as the presenter answers.
        initWebView();
        String presenceSdkResaleFanWalletPayoutAccountTitle = getString(R.string.presence_sdk_resale_fan_wallet_payout_account_title);

        String pageTitle = getIntent().getExtras() != null ? getIntent().getExtras().getString(FAN_WALLET_PAGE_TITLE) : presenceSdkResaleFanWalletPayoutAccountTitle;

        mToolbar.setTitle(pageTitle);

        FanWalletCreditCardRepoImpl fanWalletCreditCardRepo = new FanWalletCreditCardRepoImpl(this, TmxNetworkRequestQueue.getInstance(this));
        // The "payment_flow_key" extra picks refund or deposit behaviour; getFanWalletHostedUrl
        // reads the same extra again to build the page's flags and filters.
        boolean isRefundFlow = getIntent().getExtras().getSerializable("payment_flow_key") == TmxResaleConfirmationView.PaymentFlow.REFUND;
        TmxEventListModel.EventInfo eventInfo = getIntent().getExtras().getParcelable("selected_event");

        FanWalletModel model = new FanWalletModel(this, fanWalletCreditCardRepo, isRefundFlow, eventInfo);
        mPresenter = new FanWalletPresenter(model);
        mPresenter.setView(this);

        // Nothing more is loaded here; the page is opened later when the presenter calls back
        // through loadFanWallet or showErrorDialog.
        mPresenter.fetchFanWalletToken();

    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After releasing the WebView, any open progress dialog is dismissed so it does not
        // outlive the window.
        mFanWalletWebView.destroy();
        showProgress(false);
    }

    /**
     * The hardware back key first walks back through the page's history, and only then falls
     * through to the activity's usual handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //Checks the keyevent is a Back key press(KEYCODE_BACK) and if there is any page in the back stack of the webView.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mFanWalletWebView.canGoBack()) {
            mFanWalletWebView.goBack();
            return true;
        }
        // Process another key. The event in activity will be handled.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Page history is unwound first. If the page has not fully loaded, the activity finishes.
        // The page is then asked for its selected card, and the answer arrives later through
        // onGettingResult.
        if (mFanWalletWebView.canGoBack()) {
            mFanWalletWebView.goBack();
            return;
        }

        if (mFanWalletWebView.getProgress() != WEB_VIEW_LOADED) {
            finish();
        }
        mPresenter.executeGetSelectedJs(mFanWalletWebView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's cancel icon behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The hosted page needs JavaScript and DOM storage. The bridge object is exposed to page
     * scripts as the global "Android", and compatibility mode lets some insecure subresources load
     * on a secure page.
     */
    private void initWebView() {
        mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        WebSettings webSettings = mFanWalletWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mFanWalletWebView.addJavascriptInterface(new FanWalletJsInterface(fanWalletWebViewListener), "Android");

        mFanWalletWebView.setWebViewClient(webViewClient);
    }

    /**
     * Refund result: reuses the launch extras, drops any deposit type and stores the card as
     * method, three asterisks and last four, so "visa" and "1234" give "visa***1234". The wallet
     * id goes under CLAWBACK_WALLET_ID. With no extras it falls back to the removed-card result.
     */
    @Override
    public void setCreditCardResult(FanWalletItem.FundingInfo fundingInfo) {
        Intent returnIntent = new Intent();
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            setJustRemovedCardResult();
        } else {
            bundle.remove("deposit_account_type_key");
            bundle.putString("refund_account_last_digits_key", String.format("%s***%s", fundingInfo.getFundingMethod(), fundingInfo.getLastFour()));
            bundle.putString(CLAWBACK_WALLET_ID, fundingInfo.getWalletId());
            returnIntent.putExtras(bundle);
            setResult(RESULT_OK, returnIntent);
        }
    }

    /**
     * Deposit result: a funding source equal to DEBITCARD's name, ignoring case, is stored as
     * DEBITCARD and any other source as ACH. Either way the digits are three asterisks plus the
     * last four, for example "***6789". With no extras it falls back to the removed-card result.
     */
    @Override
    public void setDepositCardResult(FanWalletItem.FundingInfo fundingInfo) {
        Intent returnIntent = new Intent();
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            setJustRemovedCardResult();
        } else {
            if (TmxSetupPaymentAccountView.PaymentType.DEBITCARD.name().equalsIgnoreCase(fundingInfo.getFundingSource())) {
                bundle.putString("deposit_account_last_digits_key", String.format("***%s", fundingInfo.getLastFour()));
                bundle.putSerializable("deposit_account_type_key", TmxSetupPaymentAccountView.PaymentType.DEBITCARD);
            } else {
                bundle.putString("deposit_account_last_digits_key", String.format("***%s", fundingInfo.getLastFour()));
                bundle.putSerializable("deposit_account_type_key", TmxSetupPaymentAccountView.PaymentType.ACH);
            }
            returnIntent.putExtras(bundle);
            setResult(RESULT_OK, returnIntent);
        }
    }

    /**
     * Showing is skipped while a dialog is already up, so repeated calls never stack dialogs. The
     * dialog cannot be cancelled and uses a transparent background with a custom progress layout.
     * Hiding only dismisses the last dialog created.
     */
    @Override
    public void showProgress(boolean show) {
        if (show) {
            if (progressDialog != null && progressDialog.isShowing()) {
                return;
            }
            progressDialog = ProgressDialog.show(this, null, null, false, true);
            if (progressDialog.getWindow() != null) {
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setContentView(R.layout.presence_sdk_progress_bar);
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Empty strings under both digits keys tell the caller that no account is selected. A fresh
     * bundle is created when the launch intent had no extras.
     */
    @Override
    public void setJustRemovedCardResult() {
        Intent returnIntent = new Intent();
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("deposit_account_last_digits_key", "");
        bundle.putString("refund_account_last_digits_key", "");
        returnIntent.putExtras(bundle);
        setResult(RESULT_OK, returnIntent);
    }

    /**
     * Loading the URL fires onPageStarted, which hides the WebView behind the progress bar until
     * the page is ready.
     */
    @Override
    public void loadFanWallet(String token, String accessToken, TmxEventListModel.EventInfo eventInfo) {

        String url = getFanWalletHostedUrl(token, accessToken, eventInfo);

        mFanWalletWebView.loadUrl(url);
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so OK, which finishes the
     * activity, is the only way out.
     */
    @Override
    public void showErrorDialog() {
        mProgressBar.setVisibility(View.GONE);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(getString(R.string.presence_sdk_fan_wallet_client_token_error));
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(getString(R.string.presence_sdk_login_error_user_button_ok), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                finish();
            }
        });
        final AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Builds the launch configuration from the flow extra. Only a REFUND flow lets the page set a
     * default, remove or add cards and edit expiry dates. A DEPOSIT flow filters by event country,
     * and every other flow filters to credit cards. eventInfo is read only in the DEPOSIT branch.
     */
    private String getFanWalletHostedUrl(String token, String accessToken, TmxEventListModel.EventInfo eventInfo) {
        boolean hidePageBanner = false;
        boolean hideHeaders = true;
        boolean hideFollowActions = true;
        boolean allowViewEditWallet = true;
        // For REFUND these four flags are all true; for DEPOSIT they are all false, which leaves
        // the page able only to view and edit wallets.
        boolean allowSetDefaultWallet = getIntent().getSerializableExtra("payment_flow_key") == TmxResaleConfirmationView.PaymentFlow.REFUND;
        boolean allowRemoveWallet = getIntent().getSerializableExtra("payment_flow_key") == TmxResaleConfirmationView.PaymentFlow.REFUND;
        boolean allowAddWallet = getIntent().getSerializableExtra("payment_flow_key") == TmxResaleConfirmationView.PaymentFlow.REFUND;
        boolean allowEditWalletExpDate = getIntent().getSerializableExtra("payment_flow_key") == TmxResaleConfirmationView.PaymentFlow.REFUND;

        FanWalletLaunchProperties.FanWalletFlags fanWalletFlags = new FanWalletLaunchProperties.FanWalletFlags(hidePageBanner, hideHeaders, hideFollowActions, allowViewEditWallet,
                allowSetDefaultWallet, allowRemoveWallet, allowAddWallet, allowEditWalletExpDate);

        FanWalletLaunchProperties.FanWalletFilters fanWalletFilters;

        // Example: a deposit for an event in "us", matched ignoring case, gets debitcard and ach
        // in the US; "CA" or a null country gets eft in CA.
        if (getIntent().getSerializableExtra("payment_flow_key") == TmxResaleConfirmationView.PaymentFlow.DEPOSIT) {
            if (eventInfo.mCountry != null && eventInfo.mCountry.equalsIgnoreCase("US")) {
                fanWalletFilters = new FanWalletLaunchProperties.FanWalletFilters(Arrays.asList(US_DEPOSIT_ACCOUNT_SOURCES), Arrays.asList(US_SUPPORTED_COUNTRIES));
            } else {
                fanWalletFilters = new FanWalletLaunchProperties.FanWalletFilters(Arrays.asList(CA_DEPOSIT_ACCOUNT_SOURCES), Arrays.asList(CA_SUPPORTED_COUNTRIES));
            }
        } else {
            fanWalletFilters = new FanWalletLaunchProperties.FanWalletFilters(Arrays.asList(FILTER_CREDITCARD), Arrays.asList(ALL_SUPPORTED_COUNTRIES));
        }

        // The tokens, the Accept-Language value, the flags and the filters are serialised together
        // into one JSON string, which becomes the qprops query value.
        FanWalletLaunchProperties fanWalletLaunchProperties = new FanWalletLaunchProperties("presence.sdk", token, accessToken, LocaleHelper.getAcceptLanguageHeader(),
                fanWalletFlags, fanWalletFilters);

        String jsonString = fanWalletLaunchProperties.toJsonString();
        // The config and the url carry the wallet token, so only the base url is logged
        Log.i(TAG, "Fan Wallet Config created");

        // The JSON is URL encoded before it is appended.
        String urlWithParams = TmxGlobalConstants.FAN_WALLET_BASE_URL + "?qprops=" + Uri.encode(jsonString);
        Log.i(TAG, "Fan Wallet Url:" + TmxGlobalConstants.FAN_WALLET_BASE_URL);

        return urlWithParams;
    }

}
