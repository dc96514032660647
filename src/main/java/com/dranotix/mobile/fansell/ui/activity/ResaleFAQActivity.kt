/*
 * Hosts the resale FAQ screen: it reads the FAQ URL from app preferences and puts a web view
 * fragment into the container, passing the URL in the fragment's arguments under the key "URL".
 */
package com.dranotix.mobile.fansell.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.databinding.ResaleFaqActivityBinding
import com.dranotix.mobile.fansell.ui.fragment.ResaleFAQWebViewFragment

class ResaleFAQActivity : AppCompatActivity() {

    private lateinit var binding: ResaleFaqActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.resale_faq_activity)
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on first creation to avoid a duplicate.
        if (savedInstanceState == null) {
            loadResaleFAQWebViewFragment()
        }
    }

    private fun loadResaleFAQWebViewFragment() {
        val faqURL = AppPreference.getFanSellerFAQUrl(applicationContext)
        val fragment = ResaleFAQWebViewFragment.newInstance()
        val args = Bundle()
        args.putString("URL", faqURL)
        fragment.arguments = args
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commitNow()
    }

    companion object {
        const val EVENT_ID = "eventId"
    }
}
