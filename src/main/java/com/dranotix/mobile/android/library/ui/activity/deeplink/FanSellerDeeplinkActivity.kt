/*
 * Maps the /sell path from three deep-link annotations to one Hilt activity with no members of its
 * own, so all its behaviour is inherited from BaseActivity.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink

import com.dranotix.mobile.android.library.deeplink.AppDeepLink
import com.dranotix.mobile.android.library.deeplink.TmMDotDeepLink
import com.dranotix.mobile.android.library.deeplink.TmWebDeepLink

import dagger.hilt.android.AndroidEntryPoint

@AppDeepLink("/sell")
@TmWebDeepLink("/sell")
@TmMDotDeepLink("/sell")
@AndroidEntryPoint
class FanSellerDeeplinkActivity : BaseActivity()
