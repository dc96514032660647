/*
 * Supplies a fixed two-page pager in which each page is a FanSellerIntroFragment given its
 * position and the adapter's FragmentType.
 */
package com.dranotix.mobile.fansell.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dranotix.mobile.fansell.ui.fragment.FanSellerIntroFragment
import com.dranotix.mobile.fansell.ui.fragment.FanSellerIntroFragment.FragmentType

class FanSellSlidePagerAdapter(fa: FragmentActivity, val type: FragmentType) :
    FragmentStateAdapter(fa) {

    private val NUM_PAGES = 2

    override fun getItemCount(): Int = NUM_PAGES

    override fun createFragment(position: Int): Fragment {
        // The pager calls this when it needs a page, so position is 0 or 1 given the item count.
        return FanSellerIntroFragment(position, type)
    }
}
