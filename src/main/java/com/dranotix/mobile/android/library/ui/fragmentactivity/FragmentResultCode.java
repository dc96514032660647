/*
 * Defines three distinct integer result codes, 1001 to 1003, that fragments can report back.
 */
package com.dranotix.mobile.android.library.ui.fragmentactivity;

public class FragmentResultCode
{
    public static final int FRAGMENT_RESULT_CODE_BACK_KEY = 1001;
    public static final int FRAGMENT_RESULT_CODE_OK = 1002;
    public static final int FRAGMENT_RESULT_CODE_CANCEL = 1003;
}
