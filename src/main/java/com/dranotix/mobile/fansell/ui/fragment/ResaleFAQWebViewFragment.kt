/*
 * Shows a web page in a WebView under a toolbar whose close icon acts as back, with a progress bar
 * covering the page while it loads. onCreateView inflates the binding first, because the toolbar,
 * WebView and back-callback setup all read it. The inner WebViewClient switches visibility between
 * the progress bar and the WebView as page events arrive. onDestroyView removes the back callback
 * that onCreateView registered.
 */
package com.dranotix.mobile.fansell.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.databinding.ResaleFaqWebViewFragmentBinding

/**
 * @brief Single screen fragment to display Ticket Sales FAQ page
 */


class ResaleFAQWebViewFragment : Fragment(){

    /**
     * Set in onCreateView; the WebViewClient callbacks read it, so they rely on the view having
     * been created.
     */
    private lateinit var binding: ResaleFaqWebViewFragmentBinding
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    companion object {

        const val ARG_URL = "URL"

        fun newInstance(): ResaleFAQWebViewFragment {
            return ResaleFAQWebViewFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ResaleFaqWebViewFragmentBinding.inflate(inflater)
        setupToolBar()
        initWebView()
        addOnBackPressedCallBack()
        return binding.root
    }

    private fun initWebView() {
        binding.wvResaleFaq.apply {
            webViewClient = ResaleFAQWebViewClient()
            // JavaScript and DOM storage are switched on before loadUrl, so the first page load
            // already has them.
            settings.run {
                domStorageEnabled = true
                javaScriptEnabled = true
            }
            // Either the arguments or the URL string may be null; in both cases nothing is loaded
            // and the WebView stays blank.
            arguments?.run {
                (getString(ARG_URL))?.let {
                    loadUrl(it)
                }
            }
        }
    }

    private fun setupToolBar(){
        setHasOptionsMenu(true)

        // The is-check also covers a null activity, and then no action bar is set.
        activity.let {
            if (it is AppCompatActivity) {
                it.setSupportActionBar(binding.tbFaqWebView.toolBar)
                it.supportActionBar?.apply {
                    setHomeAsUpIndicator(R.drawable.ic_close_white)
                    setDisplayHomeAsUpEnabled(true)
                }
            }
        }

        // Sends the close icon through the back dispatcher, so the callback registered below
        // handles it.
        binding.tbFaqWebView.toolBar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun addOnBackPressedCallBack() {

        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Disabling the callback first means the next onBackPressed skips it and reaches
                // the next enabled callback or the activity's default, instead of calling back
                // into this method.
                isEnabled = false
                activity?.onBackPressed()
            }
        }

        activity?.onBackPressedDispatcher?.addCallback(onBackPressedCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onBackPressedCallback.isEnabled = false
        onBackPressedCallback.remove()
    }

    inner class ResaleFAQWebViewClient : WebViewClient(){
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            binding.run {
                // An error shows the WebView again so the progress bar does not stay up after a
                // failed load.
                wvResaleFaq.visibility = View.VISIBLE
                pbFaqWebView.visibility = View.GONE
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            binding.run {
                pbFaqWebView.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the WebView's layout space while the progress
                // bar shows.
                wvResaleFaq.visibility = View.INVISIBLE
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.run {
                pbFaqWebView.visibility = View.GONE
                wvResaleFaq.visibility = View.VISIBLE
            }
        }
    }
}
