/*
 * Handles redeem deep links without showing any UI. onCreate reads the token and tmId query
 * parameters from the launching URI, opens a browser page carrying both when a token is present,
 * and finishes either way.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink

import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.dranotix.mobile.android.library.deeplink.AppDeepLink
import com.dranotix.mobile.android.library.util.WebViewUtil

/**
 * Activity class to handle deeplink for redeem ticket
 */
@AppDeepLink("/redeem/.*")
class TicketRedemptionActivity : AppCompatActivity() {

    /**
     * An empty value means absent; only non-empty query values replace these defaults.
     */
    private var redeemTokenId: String = ""
    private var tmId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.apply {
            data?.apply {
                with(getQueryParameter("token")) {
                    if (!this.isNullOrEmpty()) {
                        redeemTokenId = this
                    }
                }
                with(getQueryParameter("tmId")) {
                    if (!this.isNullOrEmpty()) {
                        tmId = this
                    }
                }
            }
        }

        if (redeemTokenId.isNotEmpty()) {
            // Both values are URI-encoded, so a token "a b" is sent as "a%20b". A missing tmId
            // still yields an empty tmId parameter.
            WebViewUtil.launchBrowser(this, "https://myorder.dranotix.com/redeem?token=${Uri.encode(redeemTokenId)}&tmId=${Uri.encode(tmId)}")
        }
        // Finishing in every case means a link without a token simply closes.
        finish()
    }
}
