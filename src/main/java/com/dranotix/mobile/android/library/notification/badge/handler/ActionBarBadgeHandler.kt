/*
 * Keeps a fragment's host action bar in one of two states. Home shows a menu icon, badged when
 * there are messages, with the drawer enabled. Not home shows a back arrow with the drawer
 * disabled. An inbox listener is registered on start and removed on stop. While the fragment is
 * started, each change to the inbox message list re-applies whichever state was last chosen. Every
 * UI method first skips a finishing activity, then posts its action-bar edits with runOnUiThread
 * so they run on the main thread whatever thread calls.
 */
package com.dranotix.mobile.android.library.notification.badge.handler

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.account.AccountFragment
import com.dranotix.mobile.android.library.activity.DrawerActivity

/**
 * A class meant to allow changing the Icon and Title of the ActionBar in a fragment
 *
 * It registers itself as an observer of the given fragment's lifecycle when constructed.
 */
class ActionBarBadgeHandler(private val fragment: Fragment?) : LifecycleObserver,
    InboxMessageManager.InboxResponseListener {
    /**
     * Records the state last chosen by setHome or setNotHome so onInboxMessagesChanged can redraw
     * it; starts true.
     */
    private var home = true

    init {
        // With a null fragment nothing is observed and no UI changes happen, though setHome and
        // setNotHome still record the state.
        fragment?.lifecycle?.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Pairs with the unregister in onStop; if the push module or its inbox manager is absent,
        // the step is skipped.
        if (isInboxEnabled() && SharedToolkit.getTmPushModuleInterface() != null) {
            SharedToolkit.getTmPushModuleInterface()?.inboxMessageManager?.registerInboxResponseListener(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (isInboxEnabled() && SharedToolkit.getTmPushModuleInterface() != null) {
            SharedToolkit.getTmPushModuleInterface()?.inboxMessageManager?.unregisterInboxResponseListener(this)
        }
    }


    /**
     * Only a DrawerActivity host reacts: it updates its badge, then the remembered state is
     * re-applied so the menu icon can switch between badged and plain.
     */
    override fun onInboxMessagesChanged(messages: MutableList<InboxMessage>) {
        fragment?.activity?.let {
            if (it is DrawerActivity) {
                it.updateBadge()
                if (home) {
                    setHome()
                } else {
                    setNotHome()
                }
            }
        }
    }

    fun setActionBar(toolbar: Toolbar?) {
        fragment?.activity?.let {
            if (it.isFinishing) {
                // This return leaves setActionBar itself, not just the let block.
                return
            } else if (it is AppCompatActivity) {
                it.runOnUiThread { it.setSupportActionBar(toolbar) }
            }
        }
    }

    fun setTitle(title: CharSequence) {
        fragment?.activity?.let {
            if (it.isFinishing) {
                return
            } else if (it is AppCompatActivity) {
                // Without a support action bar the title is dropped silently.
                it.supportActionBar?.let { action ->
                    it.runOnUiThread {
                        action.setTitle(title)
                        action.setDisplayShowTitleEnabled(true)
                    }
                }
            }

        }
    }

    fun setTitle(title: Int) {
        fragment?.activity?.let {
            if (it.isFinishing) {
                return
            } else if (it is AppCompatActivity) {
                it.supportActionBar?.let { action ->
                    it.runOnUiThread {
                        action.setTitle(title)
                        action.setDisplayShowTitleEnabled(true)
                    }
                }
            }
        }
    }

    fun setHome() {
        home = true
        fragment?.activity?.let {
            if (it.isFinishing) {
                return
            }

            // Example: a DrawerActivity whose badge sum is 0 makes showBadge false and gets the
            // plain menu icon, while a non-drawer host keeps showBadge true.
            var showBadge = isInboxEnabled()
            // An AccountFragment outside a DrawerActivity keeps its current up indicator, but up
            // is still enabled and the menu invalidated.
            val inhibitedFromDrawer = this.fragment is AccountFragment && it !is DrawerActivity

            if (it is DrawerActivity) {
                it.setDrawerEnabled(true)
                showBadge = showBadge and it.isBadgeSumGreaterThanZero()
            }

            if (it is AppCompatActivity) {
                it.supportActionBar?.let { action ->
                    it.runOnUiThread {
                        if (!inhibitedFromDrawer) {
                            action.setHomeAsUpIndicator(if (showBadge) R.drawable.ic_menu_badge else R.drawable.ic_menu)
                        }
                        action.setDisplayHomeAsUpEnabled(true)
                        it.invalidateOptionsMenu()
                    }
                }
            }
        }
    }

    fun setNotHome() {
        home = false
        fragment?.activity?.let {
            if (it.isFinishing) {
                return
            } else if (it is DrawerActivity) {
                it.setDrawerEnabled(false)
            }

            if (it is AppCompatActivity) {
                it.supportActionBar?.let { action ->
                    it.runOnUiThread {
                        // Unlike setHome, the indicator is always replaced, even for an
                        // AccountFragment outside a drawer.
                        action.setHomeAsUpIndicator(R.drawable.baseline_arrow_back_white_24)
                        action.setDisplayHomeAsUpEnabled(true)
                        it.invalidateOptionsMenu()
                    }
                }
            }
        }
    }

    private fun isInboxEnabled(): Boolean {
        // Since this returns true, the inbox checks always pass and the badge depends only on the
        // drawer's badge sum.
        return true
    }

}
