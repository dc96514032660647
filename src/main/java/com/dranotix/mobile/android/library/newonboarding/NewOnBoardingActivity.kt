/*
 * Hosts the onboarding page in a WebView and acts as its listener. The page's JavaScript calls
 * arrive through the bridge object and become activity results, sign-in screens, login-status
 * replies or analytics calls. Login state flows back to the page only through
 * UnifiedWebViewUtil.appviewLoginStatusUpdated, which is always posted to the WebView. Any path
 * that cannot show the page ends the activity with result 102.
 */
package com.dranotix.mobile.android.library.newonboarding

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.android.shared.dataservices.PresenceTokenListener
import com.dranotix.android.shared.dataservices.PresenceTokenManager
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.mobile.android.library.checkout.util.LoginUtil
import com.dranotix.mobile.android.library.databinding.NewonboardingLayoutBinding
import com.dranotix.mobile.android.library.ui.fragment.SplashScreenFragment
import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.mobile.discovery.unified.UnifiedWebViewUtil
import com.dranotix.presencesdk.login.TMLoginApi
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * First-run onboarding of North America builds: the onboarding web page ("ONBOARDING_WELCOME_URL"
 * extra, layout newonboarding_layout) talks to the app through NewOnboardingWebviewJsInterface.
 * When the page dismisses itself the activity finishes with its preferred destination as the
 * result (100 favorites, 101 home); when the page cannot load it finishes with 102. Back leaves
 * the app from the splash screen underneath.
 */
class NewOnBoardingActivity : AppCompatActivity(), NewOnboardingWebviewListener {

    private lateinit var binding: NewonboardingLayoutBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NewonboardingLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val webView = binding.onboardingWebview
        // The page needs JavaScript and DOM storage, and the bridge object is exposed to it as the
        // global name android.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.addJavascriptInterface(NewOnboardingWebviewJsInterface(this), "android")
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only a failure of the page itself ends onboarding; failed images, scripts or
                // other sub-resources are ignored.
                if (request.isForMainFrame) {
                    Timber.e("NewOnBoardingActivity page failed: %s", error.description)
                    setResult(RESULT_JAVASCRIPT_FAILED)
                    finish()
                }
            }
        }
        val url = intent.getStringExtra("ONBOARDING_WELCOME_URL")
        // A missing or empty URL ends onboarding at once with the same failure result, without
        // loading anything.
        if (url.isNullOrEmpty()) {
            setResult(RESULT_JAVASCRIPT_FAILED)
            finish()
        } else {
            webView.loadUrl(url)
        }
    }

    override fun onBackPressed() {
        // The splash screen is told before super handles Back, which finishes this activity.
        EventBus.getDefault().post(SplashScreenFragment.EventOnBackPressFromOnBoardingScreen())
        super.onBackPressed()
    }

    override fun finishActivity(prefferedDestination: Int) {
        // Bridge calls arrive on the WebView's JavaScript thread, so setting the result and
        // finishing are moved to the UI thread. The page's value is used unchanged as the result
        // code.
        runOnUiThread {
            setResult(prefferedDestination)
            finish()
        }
    }

    override fun appviewDidBecomeReady(jsonString: String) {
        Timber.i("NewOnBoardingActivity page ready")
    }

    override fun onShowSignIn(json: String) {
        // Both sign-in variants open the same screen, and the JSON argument is not used.
        startActivityForResult(LoginUtil.getSignInIntent(this), REQUEST_SIGN_IN)
    }

    override fun onShowSignIn() {
        startActivityForResult(LoginUtil.getSignInIntent(this), REQUEST_SIGN_IN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Whatever the sign-in screen returned, the page is told the current signed-in state, so a
        // cancelled sign-in still gets an answer.
        if (requestCode == REQUEST_SIGN_IN) {
            onLoginStatusRequested()
        }
    }

    override fun onUpdateLogin() {
        // On refresh the new token is stored (empty when null) and the page is told it is signed
        // in. On failure the member is signed out and the page is told it is not. Each reply is
        // posted to the WebView so it runs on the UI thread, whatever thread the callback uses.
        PresenceTokenManager.getInstance(this).refreshAccessToken(object : PresenceTokenListener {
            override fun onTokenRefreshed(backendName: TMLoginApi.BackendName?, token: String?) {
                MemberPreference.setOAuthToken(this@NewOnBoardingActivity, token ?: "")
                binding.onboardingWebview.post {
                    UnifiedWebViewUtil.appviewLoginStatusUpdated(binding.onboardingWebview, true)
                }
            }

            override fun onRefreshTokenFailed(backendName: TMLoginApi.BackendName?) {
                MemberPreference.signOut(this@NewOnBoardingActivity)
                binding.onboardingWebview.post {
                    UnifiedWebViewUtil.appviewLoginStatusUpdated(binding.onboardingWebview, false)
                }
            }
        })
    }

    override fun onLoginStatusRequested() {
        // Posted because bridge calls come off the UI thread; the state is read when the post
        // runs, not when the page asked.
        binding.onboardingWebview.post {
            UnifiedWebViewUtil.appviewLoginStatusUpdated(
                binding.onboardingWebview, MemberPreference.isSignedIn(this)
            )
        }
    }

    /**
     * MFA start requests from the page are accepted and ignored.
     */
    override fun onInitMFA(json: String) {
    }

    /**
     * The four tracking callbacks pass the page's data to UalAnalyticsDelegate unchanged.
     */
    override fun didViewPage(pageView: Map<String, String>) {
        UalAnalyticsDelegate.trackPageView(pageView)
    }

    override fun didPerformActionWith(action: Map<String, String>) {
        UalAnalyticsDelegate.trackAction(action)
    }

    override fun didTransaction(transaction: Transaction, products: List<Product>, customAttributes: Map<String, String>) {
        UalAnalyticsDelegate.trackTransaction(transaction, products, customAttributes)
    }

    override fun didAddToCart(cart: Cart, products: List<Product>, customAttributes: Map<String, String>) {
        UalAnalyticsDelegate.trackAddToCart(cart, products, customAttributes)
    }

    companion object {
        private const val RESULT_JAVASCRIPT_FAILED = 102
        /**
         * Request code that marks the sign-in screen's result in onActivityResult.
         */
        private const val REQUEST_SIGN_IN = 210
    }
}
