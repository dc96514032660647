/*
 * Acts as a trampoline: on creation it launches FanSellerLoadingActivity and finishes itself right
 * away, so subclasses show no screen of their own.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.dranotix.mobile.fansell.ui.activity.FanSellerLoadingActivity

/**
 * Entry of the /sell deep link: opens the fan-seller hub at its loading screen, which routes to the
 * empty page when signed out or to the landing page once the events load, and finishes, so the
 * link's activity never stays on screen.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, FanSellerLoadingActivity::class.java))
        // Because it finishes in onCreate, back from the loading screen returns to whatever was
        // below this activity.
        finish()
    }
}
