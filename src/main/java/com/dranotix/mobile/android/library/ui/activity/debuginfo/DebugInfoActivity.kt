/*
 * Hosts the version details screen. onCreated sets a layout with a fragment container and adds a
 * DebugInfoFragment on first creation only. Both up-navigation and back close the activity.
 */
package com.dranotix.mobile.android.library.ui.activity.debuginfo

import android.os.Bundle

import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.ui.activity.AbstractActivity as BaseActivity

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DebugInfoActivity : BaseActivity() {

  /**
   * Returning true marks up-navigation as handled once the activity is finished.
   */
  override fun onSupportNavigateUp(): Boolean {
    finish()
    return true
  }

  override fun onCreated(savedInstanceState: Bundle?) {

    setContentView(R.layout.debug_info_activity_layout)

    // A new instance is built on every call, but it is only attached when savedInstanceState is
    // null.
    val debugInfoFragment = DebugInfoFragment()

    // The fragment is added only on first creation; after recreation the fragment
    // manager restores it.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction().run {
        add(R.id.fragment_container, debugInfoFragment)
        show(debugInfoFragment)
        commit()
      }
    }
  }

  /**
   * Empty override: nothing in this activity issues a request that could be cancelled.
   */
  override fun cancelRequest() {
  }

  override fun onBackPressed() {
    super.onBackPressed()
    finish()
  }

}
