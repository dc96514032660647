/*
 * Holds a single integer request code constant, 9000, for fragment requests.
 */
package com.dranotix.mobile.android.library.ui.fragmentactivity;

public class FragmentRequestCode
{
    public static final int FRAGMENT_REQUEST_CODE_ARTIST_DETAIL = 9000;
}
