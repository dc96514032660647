/*
 * Shows a full-screen WebView that loads the wallet page once, in onCreate. createWalletUrl packs
 * the package name, two tokens read from MemberPreference and a set of flags into a JSON object.
 * That JSON is URI-encoded and appended as the qprops query parameter. Back steps through the
 * page's own history before it closes the activity.
 */
package com.dranotix.mobile.android.library.activity;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.models.FanWalletFlags;
import com.dranotix.mobile.android.library.models.FanWalletLaunchProperties;
import com.dranotix.presencesdk.TmxGlobalConstants;

/**
 * Account "Manage my payments" outside the international build: the hosted fan wallet page, opened
 * with the client token the account model fetched just before (stored in MemberPreference) and the
 * member's OAuth token. Cards can be added, edited and removed there.
 */
public class FanWalletActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.tm_account_manage_my_payments);
        webView = new WebView(this);
        setContentView(webView);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on before loadUrl, so the page's scripts work from
        // the first load.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(createWalletUrl());
    }

    private String createWalletUrl() {
        FanWalletLaunchProperties properties = new FanWalletLaunchProperties(
                getPackageName(),
                MemberPreference.getFanWalletClientToken(this),
                MemberPreference.getOAuthToken(this),
                new FanWalletFlags(false, true, false));
        // Uri.encode escapes the JSON's quotes, braces and colons, so the whole object survives as
        // one query value.
        return TmxGlobalConstants.FAN_WALLET_BASE_URL + "?qprops=" + Uri.encode(properties.toJsonString());
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
