/*
 * Builds action bar and popup menu items from MenuType values, and tracks one contextual action
 * mode. For most types, requestMenuItem adds an item that carries the type's id, a string label, a
 * show-as-action flag and, for some types, an icon. createPopupMenu runs that step for each listed
 * type on a new PopupMenu. The contextual action mode sits in a static field shared by all
 * instances. openContextualActionBar sets it, getContextualActionMode and
 * isContextualActionBarActive read it, and closeContextualActionBar finishes and clears it.
 */
package com.dranotix.mobile.library.redesign.actionbar;

import android.app.Activity;
import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.SearchView;

import com.dranotix.mobile.android.library.R;

import java.util.ArrayList;

/**
 * Common actionbar functions are specified here.
 *
 */

public class ActionbarHelper {

    /**
     * Being static, the mode is seen by every ActionbarHelper instance. It stays set until
     * closeContextualActionBar assigns null.
     */
    private static ActionMode actionMode;

    /**
     * To get the menu item corresponding to the requested type.
     */
    public static MenuItem requestMenuItem(Menu menu, MenuType type) {
        // A null context means a TYPE_SEARCH item is added without a SearchView action view. Other
        // types are unaffected.
        return requestMenuItem(null, menu, type);
    }

    /**
     * Variant of requestMenuItem() that allows the context to be passed into the searchview
     * if requested.
     */
    public static MenuItem requestMenuItem(Context context, Menu menu, MenuType type) {

        // With no menu there is nothing to add to, so null is returned and callers have to check
        // for it.
        if (menu == null) {
            return null;
        }

        // For each type that has a case below, this lookup is replaced by a newly added item. It
        // is returned only for TYPE_CONTACT_US and TYPE_UNKNOWN, and then it is null if no item
        // with that id exists.
        MenuItem item = menu.findItem(type.getId());

        // Every added item uses group 0 and order 0. The item id comes from the type, for example
        // 1001 for TYPE_SEARCH.
        int showAsActionIfRoom = MenuItem.SHOW_AS_ACTION_NEVER;
        int id = 0;
        int order = 0;
        int icon = 0;

        if (menu != null) {

            switch (type) {
                case TYPE_SEARCH:
                    // The two flags together let search sit in the bar when room allows and expand
                    // into its action view when selected. The SearchView is attached only when a
                    // context was given.
                    item = menu.add(id, type.getId(), order, R.string.tm_menu_label_search);
                    showAsActionIfRoom = MenuItem.SHOW_AS_ACTION_IF_ROOM
                            | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW;
                    item.setShowAsAction(showAsActionIfRoom);
                    icon = android.R.drawable.ic_menu_search;
                    item.setIcon(icon);
                    if(context != null) {
                        item.setActionView(new SearchView(context));
                    }
                    break;
                // Calendar, share and filter are shown in the bar if there is room, each with an
                // icon. Filter uses a library drawable, the other two use platform drawables.
                case TYPE_CALENDAR:
                    item = menu.add(id, type.getId(), order, R.string.tm_menu_label_calendar);
                    showAsActionIfRoom = MenuItem.SHOW_AS_ACTION_IF_ROOM;
                    item.setShowAsAction(showAsActionIfRoom);
                    icon = android.R.drawable.ic_menu_my_calendar;
                    item.setIcon(icon);
                    break;
                case TYPE_SHARE:
                    item = menu.add(id, type.getId(), order, R.string.tm_menu_label_share);
                    showAsActionIfRoom = MenuItem.SHOW_AS_ACTION_IF_ROOM;
                    item.setShowAsAction(showAsActionIfRoom);
                    icon = android.R.drawable.ic_menu_share;
                    item.setIcon(icon);
                    break;
                case TYPE_FILTER:
                    item = menu.add(id, type.getId(), order, R.string.tm_menu_label_filter);
                    showAsActionIfRoom = MenuItem.SHOW_AS_ACTION_IF_ROOM;
                    item.setShowAsAction(showAsActionIfRoom);
                    icon = R.drawable.tm_menu_icon_filter;
                    item.setIcon(icon);
                    break;
                // This and all later cases use SHOW_AS_ACTION_NEVER and set no icon, so these
                // items always sit in the overflow menu.
                case TYPE_MY_ACCOUNT:
                    item = menu.add(id, type.getId(), order, R.string.tm_menu_label_my_account);
                    showAsActionIfRoom = MenuItem.SHOW_AS_ACTION_NEVER;
                    item.setShowAsAction(showAsActionIfRoom);
                    break;
                case TYPE_SETTINGS:
                    item = menu.add(id, type.getId(), order, R.string.tm_menu_label_settings);
                    showAsActionIfRoom = MenuItem.SHOW_AS_ACTION_NEVER;
                    item.setShowAsAction(showAsActionIfRoom);
                    break;
                case TYPE_INFO:
                    item = menu.add(id, type.getId(), order, R.string.tm_menu_label_information);
                    showAsActionIfRoom = MenuItem.SHOW_AS_ACTION_NEVER;
                    item.setShowAsAction(showAsActionIfRoom);
                    break;
                case TYPE_SIGN_IN:
                    item = menu.add(id, type.getId(), order, R.string.tm_menu_label_sign_in);
                    showAsActionIfRoom = MenuItem.SHOW_AS_ACTION_NEVER;
                    item.setShowAsAction(showAsActionIfRoom);
                    break;
                case TYPE_SIGN_OUT:
                    item = menu.add(id, type.getId(), order, R.string.tm_menu_label_sign_out);
                    showAsActionIfRoom = MenuItem.SHOW_AS_ACTION_NEVER;
                    item.setShowAsAction(showAsActionIfRoom);
                    break;
                case TYPE_FAVORITES:
                    item = menu.add(id, type.getId(), order, R.string.tm_menu_label_favorite);
                    showAsActionIfRoom = MenuItem.SHOW_AS_ACTION_NEVER;
                    item.setShowAsAction(showAsActionIfRoom);
                    break;
                case TYPE_ORDERS:
                    item = menu.add(id, type.getId(), order, R.string.tm_menu_label_orders);
                    showAsActionIfRoom = MenuItem.SHOW_AS_ACTION_NEVER;
                    item.setShowAsAction(showAsActionIfRoom);
                    break;
                case TYPE_LOCATION:
                    item = menu.add(id, type.getId(), order, R.string.tm_menu_label_location);
                    showAsActionIfRoom = MenuItem.SHOW_AS_ACTION_NEVER;
                    item.setShowAsAction(showAsActionIfRoom);
                    break;
                case TYPE_NOTICATION:
                    item = menu.add(id, type.getId(), order, R.string.tm_menu_label_notification);
                    showAsActionIfRoom = MenuItem.SHOW_AS_ACTION_NEVER;
                    item.setShowAsAction(showAsActionIfRoom);
                    break;
                case TYPE_HELP:
                    item = menu.add(id, type.getId(), order, R.string.tm_menu_label_help);
                    showAsActionIfRoom = MenuItem.SHOW_AS_ACTION_NEVER;
                    item.setShowAsAction(showAsActionIfRoom);
                    break;
                case TYPE_ABOUT_US:
                    item = menu.add(id, type.getId(), order, R.string.tm_menu_label_about_us);
                    showAsActionIfRoom = MenuItem.SHOW_AS_ACTION_NEVER;
                    item.setShowAsAction(showAsActionIfRoom);
                    break;
                // TYPE_CONTACT_US and TYPE_UNKNOWN land here, so the findItem result is returned
                // unchanged.
                default:
                    break;

            }
        }

        return item;
    }

    /**
     * To create the popup menu by specifying the corresponding menu type.
     */
    public static PopupMenu createPopupMenu(Context context, View anchorView, ArrayList<MenuType> typeList, PopupMenu.OnMenuItemClickListener mOnMenuItemClickListener) {

        // The listener is attached before any items exist. The popup is returned without being
        // shown, so the caller decides when to show it.
        PopupMenu popUpMenu = new PopupMenu(context, anchorView);

        popUpMenu.setOnMenuItemClickListener(mOnMenuItemClickListener);

        // A null list yields a popup with no items instead of an exception.
        if (typeList != null) {

            // The context is passed on, so a TYPE_SEARCH entry gets a SearchView. A null entry in
            // the list would throw at type.getId().
            for (MenuType type : typeList) {
                requestMenuItem(context, popUpMenu.getMenu(), type);
            }
        }
        return popUpMenu;
    }

    /**
     * To open the contextual actionbar on requested activity.
     */
    public void openContextualActionBar(Activity activity, ActionMode.Callback callback, String title) {
        // Overwrites the shared field with the new mode, then titles it. Any earlier stored mode
        // is no longer reachable through this class.
        actionMode = activity.startActionMode(callback);
        actionMode.setTitle(title);
    }

    /**
     * To get the currently used contextual actionbar instance.
     */
    public ActionMode getContextualActionMode() {
        return actionMode;
    }

    /**
     * To know whether the contextual actionbar is active or not.
     */
    public boolean isContextualActionBarActive() {
        // Reports true from openContextualActionBar until closeContextualActionBar clears the
        // field. Nothing else in this class resets it.
        if (actionMode != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * To close the active contextual actionbar.
     */
    public void closeContextualActionBar() {
        // The mode is finished before the reference is dropped. The field is cleared even when it
        // was already null, so afterwards isContextualActionBarActive returns false.
        if (actionMode != null) {
            actionMode.finish();
        }
        actionMode = null;
    }

}
