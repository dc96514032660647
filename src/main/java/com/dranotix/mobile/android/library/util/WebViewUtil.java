/*
 * Opens URLs in a custom tab, in Chrome or in the default browser, and chooses the web view host.
 * The host comes from a CCP dev override first, then from device language and market country. It
 * also computes how far a web view's content extends past its visible height, and tests a version
 * string for an RF prefix.
 */
package com.dranotix.mobile.android.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewUtil {

    private static final String US = "us";
    private static final String CA = "ca";

    public static void openInChromeCustomTab(Context context, String url) {
        Uri uri = Uri.parse(url);
        CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
        intent.launchUrl(context, uri);
    }

    /**
     * To determine if Chrome browser is available or not.
     *
     * @param context Application context
     * @return The status whether chrome is enabled or not.
     */
    public static boolean isChromeEnabled(Context context) {
        ApplicationInfo applicationInfo;

        try {
            // An installed but disabled Chrome returns false, so launchBrowser falls back to the
            // default browser.
            applicationInfo = context.getPackageManager()
                    .getApplicationInfo("com.android.chrome", 0);
        } catch (PackageManager.NameNotFoundException exception) {
            return false;
        }
        return applicationInfo.enabled;
    }

    /**
     * Check if device is set to French, since we don't support more local languages
     * only there two options supported.
     *
     * @return current language of the device
     */
    public static String getCurrentLanguage() {
        // Any locale whose language is "fr", for example fr_FR or fr_CA, maps to "fr-ca"; every
        // other language maps to "en-us".
        return Locale.getDefault().getLanguage().equals("fr") ? "fr-ca" : "en-us";
    }

    public static String getWebViewHost(Context context) {
        // A non-empty CCP dev environment path overrides both hosts below, whatever the language
        // or country.
        String ccpEnvironment = CCPDevEnvironmentUtil.getInstance().getCCP_Disco_EnvironmentPath();
        if (!TmUtil.isEmpty(ccpEnvironment)) {
            return ccpEnvironment;
        }
        if (getCurrentLanguage().equals("fr-ca")) {
            return context.getString(R.string.webview_host_name_canada);
        }
        return context.getString(R.string.webview_host_name);
    }

    public static String getFavoritesWebHost(Context context) {
        String ccpEnvironment = CCPDevEnvironmentUtil.getInstance().getCCP_Disco_EnvironmentPath();
        if (!TmUtil.isEmpty(ccpEnvironment)) {
            return ccpEnvironment;
        }

        // The Canada host is chosen when the market country is "ca" in any case or the device
        // language is French; getWebViewHost checks only the language.
        if (MarketLocationManager.INSTANCE.getCountry(context).equalsIgnoreCase(CA) || getCurrentLanguage().equals("fr-ca")) {
            return context.getString(R.string.webview_host_name_canada);
        }
        return context.getString(R.string.webview_host_name);
    }

    public static void launchBrowser(Activity activity, String url) {
        // A null or empty URL is ignored rather than launched.
        if (TextUtils.isEmpty(url)) return;
        if (isChromeEnabled(activity)) {
            launchWithChrome(activity, url);
        } else {
            launchWithDefaultBrowser(activity, url);
        }
    }

    private static void launchWithChrome(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Only the Chrome path adds FLAG_ACTIVITY_NEW_TASK; the default-browser intent starts in
        // the caller's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    private static void launchWithDefaultBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    public static float getContentHeightInPixel(WebView webView) {
        // Converts content height into pixels by scale and screen density, then subtracts the view
        // height. With content 1000, scaleY 1, density 2 and view height 1500, the result is 2000
        // - 1500 = 500; content shorter than the view gives a negative value.
        float webViewContentHeight = webView.getContentHeight() * webView.getScaleY() * webView.getContext().getResources().getDisplayMetrics().density;
        float containerHeight = webView.getHeight();
        return webViewContentHeight - containerHeight;
    }

    private static String parseOBVersion(String inputString) {
        // Captures the text after the first "obVersion=" up to the next comma or the end. For
        // example, "a=1,obVersion=RF2,b=3" yields "RF2".
        Pattern p = Pattern.compile("obVersion=([^,]*)");
        Matcher m = p.matcher(inputString);
        return m.find() ? m.group(1) : null;
    }

    public static boolean isRFOBVersion(String inputString) {
        String obVersion = parseOBVersion(inputString);
        // No obVersion key, or an empty value, returns false; only values starting with uppercase
        // "RF" return true.
        return obVersion != null && obVersion.startsWith("RF");
    }
}
