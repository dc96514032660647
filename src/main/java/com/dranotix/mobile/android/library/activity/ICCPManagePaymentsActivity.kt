/*
 * Hosts ICCPManagePaymentsFragment and passes it the toolbar home action and back presses, so the
 * fragment's own navigation steps back before the activity closes.
 */
package com.dranotix.mobile.android.library.activity

import android.os.Bundle
import android.view.MenuItem
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.IccpManageMyaccountActivityBinding
import com.dranotix.mobile.android.library.iccp.manage_payments.ICCPManagePaymentsFragment

class ICCPManagePaymentsActivity : DrawerActivity() {

    private lateinit var binding: IccpManageMyaccountActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.iccp_manage_myaccount_activity)
        binding = IccpManageMyaccountActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The commit runs synchronously, so the fragment is in place before onCreate returns.
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, ICCPManagePaymentsFragment())
            .commitNowAllowingStateLoss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val currentFragment = getCurrentFragment()
            if (currentFragment != null && currentFragment is ICCPManagePaymentsFragment) {
                currentFragment.onOptionsItemSelected(item)
            }
        }
        // Every item reports handled, so menu items never reach the base class, including home
        // when another fragment is shown.
        return true
    }

    override fun onBackPressed() {
        val currentFragment = getCurrentFragment()
        // Back falls through to the default only when the fragment is absent, is a different type,
        // or reports it cannot go back.
        if (currentFragment != null && currentFragment is ICCPManagePaymentsFragment && currentFragment.canGoBack()) {
            currentFragment.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
