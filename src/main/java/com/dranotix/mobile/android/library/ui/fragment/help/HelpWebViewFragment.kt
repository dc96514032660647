/*
 * Shows a help page in a WebView, loading the URL found under ARG_URL in the fragment arguments,
 * with a close icon in the toolbar and back presses that walk the WebView history first.
 * onCreateView inflates the binding, then sets up the toolbar, the WebView and the back callback,
 * all of which use that binding. HelpWebViewClient swaps a progress bar and the WebView as pages
 * start, finish or fail. The back callback is disabled and removed in onDestroyView.
 */
package com.dranotix.mobile.android.library.ui.fragment.help

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.HelpWebViewFragmentBinding

class HelpWebViewFragment : Fragment() {

    private lateinit var binding: HelpWebViewFragmentBinding
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    companion object {

        /**
         * newInstance sets no arguments, so the caller must supply this key or the WebView loads
         * nothing.
         */
        const val ARG_URL = "URL"

        fun newInstance(): HelpWebViewFragment {
            return HelpWebViewFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = HelpWebViewFragmentBinding.inflate(inflater)

        setupToolBar()
        initWebView()
        addOnBackPressedCallBack()
        return binding.root
    }

    private fun initWebView() {
        binding.wvHelp.apply {
            this.webViewClient = HelpWebViewClient()
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
            // A cached copy is used whenever one exists, even if stale; the network is used only
            // when nothing is cached.
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            arguments?.getString(ARG_URL)?.let {
                loadUrl(it)
            }
        }
    }

    private fun setupToolBar() {
        // The toolbar is set up only when the host is an AppCompatActivity; other hosts skip it
        // silently.
        setHasOptionsMenu(true)
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(binding.tbHelpWebView.toolBar)
            it.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun addOnBackPressedCallBack() {
        // Enabled from the start, so back presses reach this callback before the activity's
        // default handling.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.wvHelp.canGoBack()) {
                    binding.wvHelp.goBack()
                }else{
                    // Disabled before re-dispatching, otherwise activity.onBackPressed would route
                    // back into this same callback and never leave the page.
                    isEnabled = false
                    activity?.onBackPressed()
                }
            }
        }
        // Registered without a lifecycle owner, so it stays active until onDestroyView removes it.
        activity?.onBackPressedDispatcher?.addCallback(onBackPressedCallback)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    inner class HelpWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            binding.pbHelpWebView.visibility =  View.VISIBLE
            // INVISIBLE keeps the WebView's layout space while the spinner shows.
            binding.wvHelp.visibility =  View.INVISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.pbHelpWebView.visibility =  View.GONE
            binding.wvHelp.visibility =  View.VISIBLE
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // On an error the spinner is hidden and the WebView shown, so whatever content or
            // error page loaded is visible.
            binding.pbHelpWebView.visibility =  View.GONE
            binding.wvHelp.visibility =  View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removal is required because the callback was added without a lifecycle owner and would
        // otherwise outlive the view binding it reads.
        onBackPressedCallback.isEnabled = false
        onBackPressedCallback.remove()
    }
}
