/*
 * Shows a dialog with a WebView that runs the device verification page and reports the outcome to
 * a listener. onCreate builds a MultiFactorAuthModel from SDK config, the stored host access
 * token, the advertiser id, the smart-queue flag and any overrides passed to newInstance, then
 * wires a presenter with this fragment as its view. onViewCreated sets up the WebView and starts
 * the presenter, which then drives the view through supplyJsInterface, setCookies, loadContent and
 * injectJavaScript. Page script calls back through the @JavascriptInterface methods, and the
 * presenter answers with the verification or error callbacks below. A listener must be set before
 * results arrive; it is cleared in onDestroy.
 */
package com.dranotix.presencesdk.mfa;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.event_tickets.EventTicketsInterface;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkUtil;
import com.dranotix.presencesdk.util.LocaleHelper;
import com.dranotix.presencesdk.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MultiFactorAuthentication extends DialogFragment implements MultiFactorAuthContract.View {

  /**
   * Argument key for the Bundle of caller overrides; it is present only when newInstance got a
   * non-null map.
   */
  public static final String EXTRA_ADDITIONAL_PROPERTIES = "extra_additional_properties";
  /**
   * Argument key for the smart-queue flag, always written by newInstance.
   */
  public static final String EXTRA_SMART_QUEUE = "extra_smart_queue";

  private static final String TAG = "MultiFactorAuthentication";

  private MultiFactorAuthPresenter mPresenter;
  /**
   * May be null: every result callback checks it before use.
   */
  private MultiFactorAuthListener mMultiFactorAuthListener;

  private ProgressBar mProgressBar;
  private WebView mWebView;

  /**
   * Only String, Integer, Boolean, Double and Long values are copied, and any other value type is
   * dropped without notice; for example {"a":"x","b":3,"c":1.5f} keeps only "a" and "b".
   */
  public static MultiFactorAuthentication newInstance(Map<String, Object> properties, boolean smartQueue) {

    MultiFactorAuthentication mfa = new MultiFactorAuthentication();

    Bundle args = new Bundle();

    if (properties != null) {
      Bundle bundlePropertyOverrides = new Bundle();
      for (Map.Entry<String, Object> pair : properties.entrySet()) {
        Object mapValue = pair.getValue();
        if (mapValue instanceof String) {
          bundlePropertyOverrides.putString(pair.getKey(), (String) mapValue);
        } else if (mapValue instanceof Integer) {
          bundlePropertyOverrides.putInt(pair.getKey(), (Integer) mapValue);
        } else if (mapValue instanceof Boolean) {
          bundlePropertyOverrides.putBoolean(pair.getKey(), (Boolean) mapValue);
        } else if (mapValue instanceof Double) {
          bundlePropertyOverrides.putDouble(pair.getKey(), (Double) mapValue);
        } else if (mapValue instanceof Long) {
          bundlePropertyOverrides.putLong(pair.getKey(), (Long) mapValue);
        }
      }

      // With a null map no overrides bundle is stored, so getPropertyOverrides later returns null.
      args.putBundle(MultiFactorAuthentication.EXTRA_ADDITIONAL_PROPERTIES, bundlePropertyOverrides);
    }

    args.putBoolean(MultiFactorAuthentication.EXTRA_SMART_QUEUE, smartQueue);

    mfa.setArguments(args);

    return mfa;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NORMAL, R.style.PresenceSdkAppTheme_Dialog);

    String baseUrl = TmxGlobalConstants.MODERN_ACCOUNTS_LOGIN_DOMAIN;
    String hostAccessToken = TokenManager.getInstance(getContext()).getAccessToken(TMLoginApi.BackendName.HOST);

    // Opens the same private preferences file that VerifiedLocalStorageApiIml reads and writes the
    // device verification token in.
    SharedPreferences sharedPreferences = getContext().getSharedPreferences(VerifiedLocalStorageApiIml.SHARED_PREFERENCES, Context.MODE_PRIVATE);
    String advertisementId = ConfigManager.getInstance(getContext()).getAdvertiserId();
    // Missing arguments count as not smart queue.
    boolean isSmartQueue = getArguments() != null && getArguments().getBoolean(EXTRA_SMART_QUEUE);
    boolean isMfaEnabledArchtics = ConfigManager.getInstance(getContext()).isMfaEnabled();

    VerifiedLocalStorageApiIml verifiedLocalStorage = new VerifiedLocalStorageApiIml(sharedPreferences);

    ClientTokenApiImpl clientTokenApi = new ClientTokenApiImpl(getContext(), TmxNetworkRequestQueue.getInstance(getActivity()), verifiedLocalStorage);

    MultiFactorAuthModel.Arguments args = new MultiFactorAuthModel.Arguments(getProperties(), getPropertyOverrides(),
            hostAccessToken, baseUrl, advertisementId, isMfaEnabledArchtics, isSmartQueue);

    MultiFactorAuthModel model = new MultiFactorAuthModel(args, clientTokenApi);

    // The presenter exists from onCreate on; onViewCreated and the WebView callbacks depend on it.
    mPresenter = new MultiFactorAuthPresenter(model);
    mPresenter.setView(this);
  }

  /**
   * Base properties built from ConfigManager and the current web locale, passed to the model
   * beside the caller overrides.
   */
  private Map<String, Object> getProperties() {
    Map<String, Object> properties = new HashMap<>();
    properties.put("clientId", ConfigManager.getInstance(getContext()).mMfaAndroidClientId);
    properties.put("lang", LocaleHelper.getLocaleForWeb(getContext()));
    properties.put("siteToken", ConfigManager.getInstance(getContext()).mModernAccountsIntSiteToken);
    properties.put("visualPresets", ConfigManager.getInstance(getContext()).mModernAccountsVisualPresets);

    return properties;
  }

  /**
   * Rebuilds the map that newInstance flattened into a Bundle, so values come back as the boxed
   * types that were stored.
   */
  private Map<String, Object> getPropertyOverrides() {
    if (getArguments() == null) return null;

    Bundle bundle = getArguments().getBundle(EXTRA_ADDITIONAL_PROPERTIES);
    if (bundle == null) return null;

    Map<String, Object> propertyOverrides = new HashMap<>();
    for (String key : bundle.keySet()) {
      propertyOverrides.put(key, bundle.get(key));
    }

    return propertyOverrides;
  }

  public void setMultiFactorAuthListener(MultiFactorAuthListener mfaListener) {
    mMultiFactorAuthListener = mfaListener;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.presence_sdk_mfa_layout, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    mProgressBar = view.findViewById(R.id.presence_sdk_mfa_progress);

    mWebView = view.findViewById(R.id.presence_sdk_mfa_webview);
    // JavaScript and DOM storage are switched on because the verification widget is script that
    // runs in the page.
    mWebView.getSettings().setJavaScriptEnabled(true);
    mWebView.getSettings().setDomStorageEnabled(true);
    mWebView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        mPresenter.pageLoadingStarted();
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.d(TAG, "onPageFinished() called with: view = [" + view + "], url = [" + url + "]");
        // The loader is hidden both here and when the widget reports itself loaded, whichever
        // comes first.
        mPresenter.pageLoaded();
        mPresenter.dismissPageLoaderIndicator();
      }
    });


    // Connectivity is checked once, at start, and is not observed afterwards.
    mPresenter.start(TmxNetworkUtil.isDeviceConnected(getContext()));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clearing the listener means any presenter callback after destruction reaches no caller.
    mMultiFactorAuthListener = null;
  }

  @Override
  public void supplyJsInterface(String jsInterfaceBridge) {
    // Exposes this whole fragment to page script under the name the presenter chooses, so every
    // @JavascriptInterface method below becomes callable from the page.
    mWebView.addJavascriptInterface(this, jsInterfaceBridge);
  }

  /**
   * WebView calls these bridge methods on its own background thread, not the main thread; each one
   * forwards straight to the presenter.
   */
  @JavascriptInterface
  public void onClose() {
    Log.d(TAG, "onClose() called");
    mPresenter.verificationClosed();
  }

  @JavascriptInterface
  public void onCancel() {
    Log.d(TAG, "onCancel() called");
    mPresenter.verificationCancelled();
  }

  @JavascriptInterface
  public void onError(String errorData) {
    Log.d(TAG, "onError() called with: errorData = [" + errorData + "]");
    mPresenter.errorReceived(errorData);
  }

  @JavascriptInterface
  public void onDeviceVerified(final String deviceVerificationToken) {
    Log.d(TAG, "onDeviceVerified() called");
    mPresenter.deviceVerified(deviceVerificationToken);
  }

  /**
   * The progress bar is hidden here, when the widget itself reports loaded, not only on
   * onPageFinished; the change is posted to the main thread.
   */
  @JavascriptInterface
  public void onWidgetLoaded() {
    mProgressBar.post(() -> showProgress(false));
  }

  @Override
  public void showProgress(boolean show) {
    mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onVerificationSucceeded(String deviceVerificationToken) {
    // The listener gets the token before dismiss, and dismiss then triggers onDismiss, which
    // notifies the presenter.
    if (mMultiFactorAuthListener != null) {
      mMultiFactorAuthListener.onSuccess(deviceVerificationToken);
    }
    dismiss();
  }

  @Override
  public void onVerificationClosed() {
    dismiss();
  }

  @Override
  public void onVerificationCancelled() {
    dismiss();
  }

  @Override
  public void loadContent(String baseUrl, String content) {
    // The bridge goes in before the first load: an object added once a load has begun only
    // appears on the next one.
    mPresenter.pageLoadingStarted();
    mWebView.loadDataWithBaseURL("https://base." + baseUrl, content, "text/html; charset=utf-8", "UTF-8", "");
  }

  @Override
  public void setCookies(String baseUrl, String[] cookieList) {
    String urlPart = String.format("https://%s", baseUrl);

    for (String cookie : cookieList) {
      CookieManager.getInstance().setCookie(urlPart, cookie);
    }
  }

  @Override
  public void injectJavaScript(String jsText) {
    // The value the script returns is only logged.
    mWebView.evaluateJavascript(jsText, new ValueCallback<String>() {
      @Override
      public void onReceiveValue(String value) {
        Log.d(TAG, "onReceiveValue() called with: value = [" + value + "]");
      }
    });
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Runs on every dismissal, whether from the three verification callbacks or from the user
    // closing the dialog.
    mPresenter.onDismiss();
  }

  @Override
  public void closeParentActivity() {
    if (getActivity() == null) return;

    // Logs out and finishes only when the host activity implements EventTicketsInterface; any
    // other host is left as it is.
    if (getActivity() instanceof EventTicketsInterface) {
      PresenceSDK.getPresenceSDK(getContext()).logOut();
      getActivity().finish();
    }
  }

  @Override
  public void handleError(MultiFactorAuthError error) {
    // Errors do not dismiss the dialog; only the listener, if set, is told.
    if (mMultiFactorAuthListener != null) {
      mMultiFactorAuthListener.onFailure(error);
    }
  }
}
