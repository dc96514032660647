/*
 * Holds drawable ids for the tab menu background and the notification icon as public constants.
 */
package com.dranotix.mobile.android.library.resource;

import com.dranotix.mobile.android.library.R;

public class TabMenuResource {    
    // Menu Background    
    public static final int MENU_TAB_BACKGROUND_ENABLED = R.drawable.tab_selected_pressed_tmactionbar;
    public static final int NOTIFICATION_ICON = R.drawable.notification_icon;
}
