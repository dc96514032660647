/*
 * Adds a FragmentManager extension that replaces whatever is in R.id.fragment_container with the
 * given fragment and records the change on the back stack, so Back restores the previous screen.
 */
package com.dranotix.mobile.android.library.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dranotix.mobile.android.library.R

class FragmentTransaction {

    companion object {
        fun FragmentManager.showFragment(frag: Fragment) {
            this.beginTransaction().replace(R.id.fragment_container, frag)
                .addToBackStack(null)
                .commit()
        }
    }
}
