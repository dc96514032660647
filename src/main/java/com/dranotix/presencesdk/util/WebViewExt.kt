/*
 * Helpers for an activity that shows a page in a WebView under a toolbar with a progress bar.
 * onCreateSimpleWebView must run first, because getUIComponents looks up its views in that layout
 * and assigns them to non-null types. The returned pieces feed setupToolbar,
 * setupHistoryNavigation and loadPage. A client from getProgressWebViewClient can be passed to
 * loadPage to show and hide the bar as pages load. getCookieByToken turns a stored access token
 * into a name=value; cookie string.
 */
package com.dranotix.presencesdk.util

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.WebBackForwardList
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.login.TMLoginApi
import com.dranotix.presencesdk.login.TokenManager

fun AppCompatActivity.onCreateSimpleWebView() {
    CommonUtils.changeStatusBarColor(window, this)
    setContentView(R.layout.presence_sdk_view_tmx_login_view)
}

fun AppCompatActivity.getUIComponents(): SimpleWebViewComponent {
    val webView: WebView = findViewById(R.id.presence_sdk_login_webview)
    val wvLoginToolBar: Toolbar = findViewById(R.id.presence_sdk_login_toolbar)
    val backIcon: Drawable = resources.getDrawable(R.drawable.presence_sdk_ic_arrow_back)
    // A dark theme gets black icon and title text and any other theme gets white; setupToolbar
    // applies this one colour to both.
    val textButtonColor =
        if (PresenceSdkThemeUtil.getTheme(this) == PresenceSdkTheme.DARK) {
            resources.getColor(R.color.presence_sdk_tm_black)
        } else {
            resources.getColor(R.color.presence_sdk_white)
        }

    val loadingProgress = findViewById<ProgressBar>(R.id.presence_sdk_duallogin_progress)

    return SimpleWebViewComponent(webView, wvLoginToolBar, backIcon, textButtonColor, loadingProgress)
}

/**
 * The back key jumps straight to the oldest history entry instead of going back one page.
 */
fun WebView.setupHistoryNavigation(tag: String) {
    // allows user to go back to previous pages when landed on different webpages
    setOnKeyListener(object : View.OnKeyListener {
        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
                // retrieve history
                val backForwardList: WebBackForwardList = copyBackForwardList()
                // This is a negative step count: with 4 entries and the current page last, 1 - 4 =
                // -3 lands on entry 0.
                val backPageHistoryIndex = 1 - backForwardList.size
                Log.d(tag, "going back by $backPageHistoryIndex")
                if (canGoBackOrForward(backPageHistoryIndex)) {
                    // going back to the first page in the history
                    goBackOrForward(backPageHistoryIndex)
                }
                // The key is consumed whenever back history exists, even if the jump was not
                // possible; with no history, false lets the activity handle it.
                return true
            }
            return false
        }
    })
}

fun AppCompatActivity.setupToolbar(
    toolbar: Toolbar,
    webView: WebView,
    backIcon: Drawable,
    textButtonColor: Int,
    title: String?,
    url: String
) {
    toolbar.setBackgroundColor(PresenceSdkBrandingColor.getHeaderColor(this))
    backIcon.setColorFilter(textButtonColor, PorterDuff.Mode.SRC_ATOP)
    toolbar.navigationIcon = backIcon
    toolbar.setTitleTextColor(textButtonColor)
    // Without a title the URL shows first, and each title the page reports replaces it; assigning
    // the chrome client replaces any set before.
    if (title.isNullOrBlank()) {
        toolbar.title = url
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                toolbar.title = title
            }
        }
    } else {
        toolbar.title = title
    }

    // The navigation icon closes the activity rather than stepping back in web history.
    toolbar.setNavigationOnClickListener {
        finish()
    }
    setSupportActionBar(toolbar)
}

fun WebView.loadPage(url: String, wvClient: WebViewClient = WebViewClient()) {
    // Clearing first stops setupHistoryNavigation from returning to pages from an earlier load.
    clearHistory()
    // Pass getProgressWebViewClient() here to drive the progress bar during loads.
    webViewClient = wvClient
    settings.also {
        it.javaScriptEnabled = true
        it.domStorageEnabled = true
        it.cacheMode = WebSettings.LOAD_DEFAULT
    }
    loadUrl(url)
}

/**
 * Up/home finishes the activity and reports the item as handled; other items go to the activity's
 * own onOptionsItemSelected.
 */
fun AppCompatActivity.optionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> {
            return onOptionsItemSelected(item)
        }
    }
}

fun TokenManager.getCookieByToken(cookieName: String): String {
    // A non-blank ARCHTICS token is preferred; if it is null or blank, the HOST token is used.
    val preferredToken = getAccessToken(TMLoginApi.BackendName.ARCHTICS)?.takeIf {
        it.isNotBlank()
    } ?: getAccessToken(TMLoginApi.BackendName.HOST)
    // If the HOST fallback is also null or blank, an empty string is returned instead of a cookie.
    val accessToken = preferredToken?.takeIf {
        it.isNotBlank()
    }
    return accessToken?.let {
        getCookieString(cookieName, it)
    } ?: ""
}

/**
 * With cookieName sid and value abc, the result is sid=abc; including the trailing semicolon.
 */
private fun getCookieString(cookieName: String, value: String): String {
    return StringBuilder()
        .append(cookieName)
        .append("=")
        .append(value)
        .append(";").toString()
}

fun ProgressBar.getProgressWebViewClient(): WebViewClient {
    return object : WebViewClient() {

        /**
         * The bar shows on each page start and hides again on finish, first visible commit or a
         * reported error, whichever comes first.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (context != null) {
                visibility = View.VISIBLE
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            hideProgressBar()
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            hideProgressBar()
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            hideProgressBar()
        }

        /**
         * INVISIBLE keeps the bar's layout space, so surrounding views do not shift when it hides.
         */
        private fun hideProgressBar() {
            if (context != null) {
                visibility = View.INVISIBLE
            }
        }
    }
}
