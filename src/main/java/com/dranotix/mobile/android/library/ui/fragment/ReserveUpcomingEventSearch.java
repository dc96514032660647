/*
 * Fragment subclass with no members, so only Fragment's inherited behavior applies.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import androidx.fragment.app.Fragment;

public class ReserveUpcomingEventSearch extends Fragment {

}
